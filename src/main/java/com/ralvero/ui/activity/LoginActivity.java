/*
 * Phone-and-password login screen. onCreate registers the activity with ActivityUtil, binds views
 * and wires clicks; the login button checks that both fields are non-empty and then calls
 * LoginModel. On code "0" it posts a MessageEvent with what 1 on the default EventBus, shows a
 * toast and finishes; any other code toasts the server message. Register and forget-password open
 * their screens through ActivityUtil.leftToRightActivity.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.MessageEvent;
import com.ralvero.model.LoginModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBaseView;
import com.ralvero.view.ILoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号密码登录（第一次的登录界面里的"其他方式登录"），可去注册和忘记密码
 */
public class LoginActivity extends IBaseActivity implements IBaseView, View.OnClickListener {

    TextView tv_back;
    TextView tv_title;
    EditText et_username;// 手机号
    EditText et_password;// 密码
    TextView tv_login;
    TextView tv_register;// 注册账号
    TextView tv_forget;// 忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Adds this screen to ActivityUtil's tracked group before any view is bound.
        ActivityUtil.getInstance().addSmaillActivitys(this);
        tv_back = (TextView) findViewById(R.id.title_back);
        tv_title = (TextView) findViewById(R.id.title_title);
        et_username = (EditText) findViewById(R.id.login_et_username);
        et_password = (EditText) findViewById(R.id.login_et_password);
        tv_login = (TextView) findViewById(R.id.login_tv_login);
        tv_register = (TextView) findViewById(R.id.login_tv_register);
        tv_forget = (TextView) findViewById(R.id.login_tv_forget);
        initViews();
    }

    private void initViews() {
        tv_title.setText("登录");
        tv_back.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_tv_login:
                if (check()) {
                    login();
                }
                break;
            case R.id.login_tv_register:
                ActivityUtil.getInstance().leftToRightActivity(this, RegisterActivity.class);
                break;
            case R.id.login_tv_forget:
                ActivityUtil.getInstance().leftToRightActivity(this, ForgetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    private boolean check() {
        // Only emptiness is checked, so a single space or a malformed number passes; the phone is
        // checked before the password.
        if ("".equals(et_username.getText().toString())) {
            ToastUtil.getInstance().show(this, "手机号不能为空");
            return false;
        } else if ("".equals(et_password.getText().toString())) {
            ToastUtil.getInstance().show(this, "密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 登录成功：令牌已由LoginModel保存；通知其他页面(what 1, 主页面取用户信息存到本地)并关闭
     */
    private void login() {
        // The fields are read again here, after check has passed, so the values sent are the ones
        // just validated.
        new LoginModel().login(this, et_username.getText().toString(), et_password.getText().toString(), new ILoginView() {
            @Override
            public void login(String code, String msg) {
                // Success is the string "0"; any other code, including null, shows msg.
                if ("0".equals(code)) {
                    MessageEvent event = new MessageEvent();
                    event.setWhat(1);
                    // Posted before finish, so subscribers receive it while this screen is still
                    // alive.
                    EventBus.getDefault().post(event);
                    ToastUtil.getInstance().show(LoginActivity.this, "登录成功");
                    finish();
                } else {
                    ToastUtil.getInstance().show(LoginActivity.this, msg);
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
}
