/*
 * Shows a local image in an ImageView through one lazily created shared instance: a drawable
 * resource is set directly, and a file path is loaded by Glide.
 */
package com.ralvero.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 显示本地图片：资源图片或存储卡上的文件
 */
public class LoadLocalImageUtil {
    private static LoadLocalImageUtil instance;

    private LoadLocalImageUtil() {
    }

    public static LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    public void displayFromDrawable(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public void displayFromSDCard(Context context, String path, ImageView imageView) {
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(context.getApplicationContext()).load(new File(path)).into(imageView);
    }
}
