/*
 * Reads values from the server's red packet config, a list of key/value beans, by a linear search
 * on the key. The other methods are fixed-key lookups built on getValue.
 */
package com.ralvero.utils;

import com.ralvero.bean.RedConfigBean;

import java.util.List;

/**
 * 红包发布配置（redpacketConfig）的读取：按 key 取值、最小总金额、广告倒计时
 */
public class RedConfigUtils {
    private static RedConfigUtils instance;

    private RedConfigUtils() {
    }

    public static RedConfigUtils getInstance() {
        if (instance == null) {
            instance = new RedConfigUtils();
        }
        return instance;
    }

    /**
     * 按 key 取配置值，没有这一项时为 null
     */
    public String getValue(List<RedConfigBean> configs, String key) {
        if (configs != null) {
            for (RedConfigBean bean : configs) {
                // key.equals runs first, so a bean with a null key is skipped while a null key
                // argument throws. When keys repeat, the first match wins.
                if (key.equals(bean.getKey())) {
                    return bean.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 红包最小总金额（amount_min）
     */
    public String getMinTotalMoney(List<RedConfigBean> configs) {
        return getValue(configs, "amount_min");
    }

    /**
     * 总金额不小于最小总金额时为 true
     */
    public boolean isMinMoney(List<RedConfigBean> configs, String totalMoney, String count) {
        String min = getMinTotalMoney(configs);
        // With no amount_min entry any total passes. Otherwise both strings are parsed as floats,
        // so text that is not a number throws NumberFormatException. For example, min "5" with
        // total "4.5" gives false.
        return min == null || Float.parseFloat(totalMoney) >= Float.parseFloat(min);
    }

    /**
     * 广告倒计时（秒，ads_time）
     */
    public String getAdsTime(List<RedConfigBean> configs, String totalMoney, String count) {
        return getValue(configs, "ads_time");
    }
}
