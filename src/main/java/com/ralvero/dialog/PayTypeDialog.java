/*
 * Shows the amount with a yuan sign and four options. Each tap first dismisses, then, if a
 * listener is set, maps the clicked view to a pay-type code: weixin "1", zhifubao "2", yue "3".
 * Any other view, here only the close text, reports close.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvero.R;

/**
 * 选择支付方式：微信 "1"、支付宝 "2"、余额 "3"，选中后交给监听者发布红包
 */
public class PayTypeDialog extends Dialog implements View.OnClickListener {
    private String money;
    private DialogPayTypeListener listener;

    public PayTypeDialog(Context context, String money) {
        super(context);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paytype_dialog);
        ((TextView) findViewById(R.id.paytype_tv_money)).setText("￥" + money);
        findViewById(R.id.paytype_tv_weixin).setOnClickListener(this);
        findViewById(R.id.paytype_tv_zhifubao).setOnClickListener(this);
        findViewById(R.id.paytype_tv_yue).setOnClickListener(this);
        findViewById(R.id.paytype_tv_close).setOnClickListener(this);
    }

    public void setDialogConnectListener(DialogPayTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes before the listener check, so every button closes the dialog even when no
        // listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.paytype_tv_weixin:
                listener.submit("1");
                break;
            case R.id.paytype_tv_zhifubao:
                listener.submit("2");
                break;
            case R.id.paytype_tv_yue:
                listener.submit("3");
                break;
            // Reached by the close text and by any other view registered here later.
            default:
                listener.close();
                break;
        }
    }

    public interface DialogPayTypeListener {
        void submit(String payType);

        void close();
    }
}
