/*
 * Draws a LinearLayout onto a white bitmap and saves it as a PNG in the external cache directory,
 * then returns the file's absolute path.
 */
package com.ralvero.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把布局画成图片保存, 返回图片路径 (分享用)
 */
public class LayouToImageUtils {
    private static LayouToImageUtils instance;

    public static LayouToImageUtils getInstance() {
        if (instance == null) {
            instance = new LayouToImageUtils();
        }
        return instance;
    }

    public String getShareImagepath(LinearLayout layout) {
        // The layout must already be measured and laid out. A width or height of 0 makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the layout come out white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        // The millisecond timestamp in the name keeps each share image in its own file.
        File file = new File(layout.getContext().getExternalCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null instead of a path when the file cannot be written.
            return null;
        }
        return file.getAbsolutePath();
    }
}
