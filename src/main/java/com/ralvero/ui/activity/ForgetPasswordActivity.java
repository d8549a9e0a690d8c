/*
 * Screen for resetting a password with a phone number, a new password and an SMS verification
 * code. Taps are routed through onClick. The get-code button checks only that a phone number is
 * present, then asks CodeModel for a FORGET_PASS code. On a success code of "0" it starts a 60
 * second MyCount timer that drives the button label. The submit button runs check() and then sends
 * all three fields through ForgetPasswordModel, closing the screen when the server answers "0".
 * The get-code button's clickable state is shared between onClick, the request callback and the
 * timer.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.model.CodeModel;
import com.ralvero.model.ForgetPasswordModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.PhoneCheckUtils;
import com.ralvero.utils.SettingSatusBarTopUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBaseView;
import com.ralvero.view.ICodeView;
import com.ralvero.view.IForgetPasswordView;

/*
* 忘记密码
*
* */
public class ForgetPasswordActivity extends IBaseActivity implements IBaseView, View.OnClickListener {
    @BindView(R.id.forget_tv_code)
    EditText et_code;
    @BindView(R.id.forget_tv_getcode)
    TextView tv_getCode;
    @BindView(R.id.login_et_username)
    EditText et_username;
    @BindView(R.id.login_et_password)
    EditText et_password;
    @BindView(R.id.login_tv_login)
    TextView tv_submit;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;

    /**
     * Countdown for the get-code button; a fresh timer replaces it on each successful code
     * request.
     */
    private MyCount mc;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpassword_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Binding must run after setContentView, since the bound views are looked up in the
        // inflated layout, and before initStatusBar and initViews, which use them.
        ButterKnife.bind(this);
        SettingSatusBarTopUtils stUtils = new SettingSatusBarTopUtils();
        stUtils.initStatusBar(this, rel_global);
        initViews();
    }

    private void initViews() {
        tv_getCode.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.forget_tv_getcode:
                if (checkPhone()) {
                    // Disables the button before the request so repeated taps cannot send several
                    // codes. It is enabled again when the countdown finishes or the request is
                    // refused.
                    tv_getCode.setClickable(false);
                    getCode();
                }
                break;
            case R.id.login_tv_login:
                if (check()) {
                    forgetPassword();
                }
                break;
        }
    }


    // 判断手机号码是否输入
    private boolean checkPhone() {
        // Only checks that the field is not empty; the number's format is checked in check()
        // before submitting.
        if (et_username.getText().toString() == null || "".equals(et_username.getText().toString())) {
            ToastUtil.getInstance().show(this, "手机号不能为空");
            return false;
        }
        return true;
    }

    // 获取验证码
    private void getCode() {
        // Sends the phone number with the "FORGET_PASS" purpose string to CodeModel; the result
        // arrives in success(code, msg) below.
        new CodeModel().getCode(this, et_username.getText().toString(), "FORGET_PASS", new ICodeView() {
            @Override
            public void success(String code, String msg) {
                // A 60 second countdown ticking every second. It only starts once the code request
                // reports success; any other code shows the server's message and re-enables the
                // button.
                if ("0".equals(code)) {
                    mc = new MyCount(60 * 1000, 1000);
                    mc.start();
                } else {
                    tv_getCode.setClickable(true);
                    ToastUtil.getInstance().show(ForgetPasswordActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    // 忘记密码
    private void forgetPassword() {
        // Sends phone, new password and verification code in that order. On "0" a toast confirms
        // and the activity finishes; otherwise the server's msg is shown and the form stays open.
        new ForgetPasswordModel().forgetPassword(this, et_username.getText().toString(), et_password.getText().toString(), et_code.getText().toString(), new IForgetPasswordView() {
            @Override
            public void success(String code, String msg) {
                if ("0".equals(code)) {
                    ToastUtil.getInstance().show(ForgetPasswordActivity.this, "找回密码成功");
                    ForgetPasswordActivity.this.finish();
                } else {
                    ToastUtil.getInstance().show(ForgetPasswordActivity.this, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    // 判断是否输入内容
    private boolean check() {
        // Checks run in a fixed order: username empty, phone format, password empty, code empty.
        // The first failure shows its toast and returns false, so only one message appears per
        // tap.
        if (et_username.getText().toString() == null || "".equals(et_username.getText().toString())) {
            ToastUtil.getInstance().show(this, "用户名不能为空");
            return false;
        } else {
            // A true result from checkPhone is treated here as a rejected number.
            if (PhoneCheckUtils.getInstance().checkPhone(this, et_username.getText().toString())) {
                ToastUtil.getInstance().show(this, "请输入正确的手机号");
                return false;
            } else {
                if (et_password.getText().toString() == null || "".equals(et_password.getText().toString())) {
                    ToastUtil.getInstance().show(this, "密码不能为空");
                    return false;
                } else {
                    if (et_code.getText().toString() == null || "".equals(et_code.getText().toString())) {
                        ToastUtil.getInstance().show(this, "验证码不能为空");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 定义一个倒计时的内部类
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button after the full minute so another code can be requested.
            tv_getCode.setText("重新发送");
            tv_getCode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 59500 ms left shows "59秒".
            tv_getCode.setText((millisUntilFinished / 1000) + "秒");
        }

    }
}
