/*
 * Single-button message dialog: the button reports its own label through common and then
 * dismisses. A cancel, such as the back key, reports close instead.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 单按钮提示弹窗（提交成功等）：按下按钮先回调再关闭弹窗
 */
public class SubmitDialog extends Dialog {
    private String content;
    private String buttonText;
    private DialogCommonListener listener;

    public SubmitDialog(Context context, String content, String buttonText) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.content = content;
        this.buttonText = buttonText;
    }

    public void setDialogConnectListener(DialogCommonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submitdialog_layout);
        ((TextView) findViewById(R.id.dialog_tv_content)).setText(content);
        TextView tv_button = (TextView) findViewById(R.id.dialog_tv_right);
        tv_button.setText(buttonText);
        // The button calls common and then dismisses; dismiss is not a cancel, so close is not
        // also called.
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.common(buttonText);
                }
                dismiss();
            }
        });
        // Set in onCreate, so it replaces any cancel listener a caller set before the dialog was
        // first shown.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }

    public interface DialogCommonListener {
        void common(String value);

        void close();
    }
}
