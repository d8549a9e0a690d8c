/*
 * Static helpers that convert between dp or sp and pixels. Each one multiplies or divides by
 * Screen.getDensity and adds 0.5 before truncating, which rounds to the nearest integer.
 */
package com.ralvero.utils;

import android.content.Context;

/**
 * 尺寸工具类
 */
public class Dimension {
    private Dimension(){}

    /**
     * 将dp转化为px(代码的)
     */
    public static int dp2px(Context context, float dpVal) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28 px.
        return (int) (dpVal * Screen.getDensity(context) + 0.5f);
    }

    /**
     * 将px转化为dp
     */
    public static int px2dp(Context context, float pxVal) {
        return (int) (pxVal / Screen.getDensity(context) + 0.5f);
    }

    /**
     * 将sp转化为px(代码的)
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * Screen.getDensity(context) + 0.5f);
    }

    /**
     * 将px转化为sp
     */
    public static int px2sp(Context context, float pxVal) {
        return (int) (pxVal / Screen.getDensity(context) + 0.5f);
    }
}
