package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 说明弹窗：一段说明文字和一个关闭按钮（如“我知道了”）
 */
public class TipsDialog extends Dialog {
    private String content;
    private String buttonText;

    public TipsDialog(Context context, String content, String buttonText) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.content = content;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submitdialog_layout);
        ((TextView) findViewById(R.id.dialog_tv_content)).setText(content);
        TextView tv_button = (TextView) findViewById(R.id.dialog_tv_right);
        tv_button.setText(buttonText);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
