/*
 * Titled dialog that shows content and hands value to the listener when the right button is
 * pressed. value starts as the shown content, and subclasses such as CallPhoneDialog replace it
 * after construction, so the displayed text and the returned text can differ. A missing title
 * falls back by link type; the left button reports close, and both buttons dismiss after the
 * callback.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 复制弹窗：显示公众号、微信号等推广内容，点按钮把内容交给回调去复制
 */
public class CopyDialog extends Dialog implements View.OnClickListener {
    private String content;
    /**
     * 点按钮时交给回调的值，复制弹窗里就是显示的内容
     */
    protected String value;
    /**
     * Used only for the title fallback: "3" and "4" pick a label, any other value, including null,
     * gives an empty title.
     */
    private String linkType;
    private String title;
    private String buttonText;
    private DialogCommonListener listener;

    public CopyDialog(Context context, String content, String linkType, String title, String buttonText) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.content = content;
        this.value = content;
        this.linkType = linkType;
        this.title = title;
        this.buttonText = buttonText;
    }

    public void setDialogConnectListener(DialogCommonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.copydialog_layout);
        //没有标题时按推广类型显示：3公众号 4微信号
        if (title == null || "".equals(title)) {
            // Calling equals on the literal keeps a null linkType safe; it falls through to the
            // empty title.
            title = "3".equals(linkType) ? "公众号" : "4".equals(linkType) ? "微信号" : "";
        }
        ((TextView) findViewById(R.id.dialog_tv_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_tv_content)).setText(content);
        TextView tv_right = (TextView) findViewById(R.id.dialog_tv_right);
        tv_right.setText(buttonText);
        tv_right.setOnClickListener(this);
        findViewById(R.id.dialog_tv_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.dialog_tv_right) {
                // Returns value rather than content, which is where CallPhoneDialog's number comes
                // back.
                listener.common(value);
            } else {
                listener.close();
            }
        }
        dismiss();
    }

    public interface DialogCommonListener {
        void common(String content);

        void close();
    }
}
