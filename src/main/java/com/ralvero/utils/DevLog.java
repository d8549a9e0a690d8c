/*
 * Sends error-level log lines, either under the fixed tag TAG or under a tag the caller gives.
 */
package com.ralvero.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DevLog {
    private static final String TAG = "ralvero";

    private DevLog() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
