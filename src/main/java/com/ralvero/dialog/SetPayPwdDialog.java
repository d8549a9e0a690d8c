/*
 * Collects a six-digit payment password twice and passes it on only when both entries agree.
 * Validation errors show a toast and keep the dialog open with the input intact. Success
 * dismisses, clears both fields so a reshown dialog starts empty, and then calls submit; the close
 * text dismisses and calls close.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ralvero.R;
import com.ralvero.utils.ToastUtil;

/**
 * 设置/重置支付密码：输入两次6位数字密码，两次一致才交给监听者提交
 */
public class SetPayPwdDialog extends Dialog implements View.OnClickListener {

    /**
     * Bound in onCreate; onClick reads them, which only happens once the layout exists.
     */
    private EditText et_first, et_second;
    private SetPayPwdDialogListener listener;

    public SetPayPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setpaypwd_dialog);
        et_first = (EditText) findViewById(R.id.setpaypwd_et_first);
        et_second = (EditText) findViewById(R.id.setpaypwd_et_second);
        findViewById(R.id.setpaypwd_tv_submit).setOnClickListener(this);
        findViewById(R.id.setpaypwd_tv_close).setOnClickListener(this);
    }

    public void setDialogConnectListener(SetPayPwdDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpaypwd_tv_submit:
                String first = et_first.getText().toString();
                String second = et_second.getText().toString();
                // The regex must match the whole string: "123456" passes, "12345" and "12345a"
                // fail. Only the first entry is checked, but the equality test below forces the
                // second to match as well.
                if (!first.matches("\\d{6}")) {
                    ToastUtil.getInstance().show(getContext(), "请输入6位数字支付密码");
                    return;
                }
                if (!first.equals(second)) {
                    ToastUtil.getInstance().show(getContext(), "两次输入的密码不一致");
                    return;
                }
                dismiss();
                // Cleared before the callback; the password is already held in locals, so clearing
                // does not change what is submitted.
                et_first.setText("");
                et_second.setText("");
                // Both arguments are equal at this point.
                if (listener != null) listener.submit(first, second);
                break;
            case R.id.setpaypwd_tv_close:
                dismiss();
                if (listener != null) listener.close();
                break;
        }
    }

    public interface SetPayPwdDialogListener {
        /**
         * @param first  第一次密码
         * @param second 第二次密码
         */
        void submit(String first, String second);

        void close();
    }
}
