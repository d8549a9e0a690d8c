/*
 * Makes the status bar translucent on KitKat and later, and pushes a title bar's content below it
 * by the system status bar height.
 */
package com.ralvero.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 状态栏透明，标题栏向下让出状态栏的高度
 */
public class SettingSatusBarTopUtils {

    public void initStatusBar(Context context, RelativeLayout titleBar) {
        // Only an activity has a window to change, so other contexts and older releases leave
        // everything as it was.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = 0;
        // The height comes from the platform's status_bar_height dimension; when that dimension is
        // not found, the added amount stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (titleBar != null) {
            // Height and top padding grow by the same amount, so the bar keeps its old content
            // height. The bar must already have layout params, and each call adds the height
            // again.
            titleBar.getLayoutParams().height += statusBarHeight;
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
