/*
 * Formats server timestamps, given as text in seconds, into date strings and parses a yyyy-MM-dd
 * date back to epoch milliseconds. Both directions use the device's default time zone and a new
 * formatter on each call.
 */
package com.ralvero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：服务器的时间是秒数字符串
 */
public class TimeUtil {
    private static TimeUtil instance;

    private TimeUtil() {
    }

    public static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    /**
     * 秒数 -> yyyy-MM-dd
     */
    public String getTime(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 秒数 -> yyyy-MM-dd HH:mm:ss
     */
    public String getTimeHSM(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd -> 毫秒数
     */
    public long getLongDate(String date) {
        try {
            // Null input or text that does not parse returns 0. SimpleDateFormat is lenient by
            // default, so out-of-range fields roll over instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String format(String seconds, String pattern) {
        try {
            // Seconds become milliseconds: "1" formats as one second after the epoch in local
            // time. Null, empty or non-numeric text gives an empty string.
            long time = Long.parseLong(seconds) * 1000;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }
}
