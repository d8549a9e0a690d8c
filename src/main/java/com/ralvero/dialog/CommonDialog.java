/*
 * Two-button confirm dialog on the shared dialog theme; texts come from the constructor and are
 * set in onCreate. Both buttons go through one onClick: the right one reports its own label
 * through common, any other view reports close, and the dialog dismisses afterwards whether or not
 * a listener is set.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 通用确认弹窗：提示文字，左边取消，右边确认；按下任一按钮先回调再关闭弹窗
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String leftText;
    private String rightText;
    private DialogCommonListener listener;

    public CommonDialog(Context context, String content, String leftText, String rightText) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Optional; with no listener both buttons just dismiss.
     */
    public void setDialogConnectListener(DialogCommonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commondialog_layout);
        ((TextView) findViewById(R.id.dialog_tv_content)).setText(content);
        TextView tv_left = (TextView) findViewById(R.id.dialog_tv_left);
        TextView tv_right = (TextView) findViewById(R.id.dialog_tv_right);
        tv_left.setText(leftText);
        tv_right.setText(rightText);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.dialog_tv_right) {
                // The right button's label is passed back, so a right text of "OK" arrives as
                // common("OK").
                listener.common(rightText);
            } else {
                listener.close();
            }
        }
        // Dismiss runs after the callback, so the dialog is still showing while the listener
        // works.
        dismiss();
    }

    public interface DialogCommonListener {
        void common(String value);

        void close();
    }
}
