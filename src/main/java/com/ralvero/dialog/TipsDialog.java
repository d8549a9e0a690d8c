/*
 * Behaves exactly like SubmitDialog; without a listener the button only dismisses.
 */
package com.ralvero.dialog;

import android.content.Context;

/**
 * 说明弹窗：一段说明文字和一个关闭按钮（如“我知道了”），即没有回调的 SubmitDialog
 */
public class TipsDialog extends SubmitDialog {

    public TipsDialog(Context context, String content, String buttonText) {
        super(context, content, buttonText);
    }
}
