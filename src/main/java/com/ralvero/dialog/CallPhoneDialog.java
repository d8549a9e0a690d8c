package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 拨号确认弹窗：显示号码，确认后由回调拨打
 */
public class CallPhoneDialog extends Dialog implements View.OnClickListener {
    private String link;
    private String content;
    private String title;
    private String buttonText;
    private DialogCommonListener listener;

    public CallPhoneDialog(Context context, String link, String content, String title, String buttonText) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.link = link;
        this.content = content;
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
        ((TextView) findViewById(R.id.dialog_tv_title)).setText(title);
        //没有说明文字时显示号码
        ((TextView) findViewById(R.id.dialog_tv_content)).setText(content == null || "".equals(content) ? link : content);
        TextView tv_right = (TextView) findViewById(R.id.dialog_tv_right);
        tv_right.setText(buttonText);
        tv_right.setOnClickListener(this);
        findViewById(R.id.dialog_tv_left).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.dialog_tv_right) {
                listener.common(link);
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
