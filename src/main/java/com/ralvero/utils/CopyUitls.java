/*
 * Copies plain text to the system clipboard through a lazily created singleton.
 */
package com.ralvero.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public class CopyUitls {
    private static CopyUitls instance;

    private CopyUitls() {
    }

    public static CopyUitls getInstance() {
        if (instance == null) {
            instance = new CopyUitls();
        }
        return instance;
    }

    public void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets the clip labelled "text" as the primary clip, which replaces whatever was on the
        // clipboard before.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
