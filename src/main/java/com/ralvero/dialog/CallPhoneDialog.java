/*
 * Reuses CopyDialog with no link type, showing the description or, when it is null or empty, the
 * number, while returning the number.
 */
package com.ralvero.dialog;

import android.content.Context;

/**
 * 拨号确认弹窗：显示说明（没有时显示号码），确认后把号码交给回调拨打
 */
public class CallPhoneDialog extends CopyDialog {

    public CallPhoneDialog(Context context, String link, String content, String title, String buttonText) {
        super(context, content == null || "".equals(content) ? link : content, null, title, buttonText);
        this.value = link;
    }
}
