/*
 * Reads the display width in pixels and the density factor from the context's resources.
 */
package com.ralvero.utils;

import android.content.Context;

/**
 * 屏幕参数
 */
public class Screen {

    private Screen() {
    }

    public static int getWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
