/*
 * Tests a string against an 11-digit mobile pattern and answers true when the string does not fit,
 * null included.
 */
package com.ralvero.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * 手机号校验：号码不正确时返回true
 */
public class PhoneCheckUtils {
    /**
     * For example, 13912345678 matches, while 12345678901 fails on its second digit and any
     * 12-digit string fails on length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static PhoneCheckUtils instance;

    private PhoneCheckUtils() {
    }

    public static PhoneCheckUtils getInstance() {
        if (instance == null) {
            instance = new PhoneCheckUtils();
        }
        return instance;
    }

    public boolean checkPhone(Context context, String phone) {
        return phone == null || !MOBILE.matcher(phone).matches();
    }
}
