/*
 * Lets the user change their password. The submit button runs check, which validates the three
 * fields in order and stops at the first problem with a toast. Only when every check passes does
 * modifyPwd send the old, new and confirm values through ModifyModel. The reply callback shows a
 * success toast on code "0" and the server's message otherwise.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.R;
import com.ralvero.model.ModifyModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBaseView;
import com.ralvero.view.IModifyView;

public class ModifyPasswordActivity extends IBaseActivity implements IBaseView, View.OnClickListener {

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;

    @BindView(R.id.modify_et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.modify_et_newpwd)
    EditText et_newpwd;
    @BindView(R.id.modify_et_subpwd)
    EditText et_subpwd;
    @BindView(R.id.login_tv_login)
    TextView tv_submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd_layout);
        ActivityUtil.getInstance().addSmaillActivitys(ModifyPasswordActivity.this);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        tv_title.setText("修改密码");
        tv_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        //根据控件的id来写对应的方法。
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.login_tv_login:
                // Invalid input never reaches the network call.
                if (check()) {
                    modifyPwd();
                }
                break;
        }
    }

    /**
     * 检查密码
     *
     * @return 输入是否有效
     */
    private boolean check() {

        // Checks run in the order old, new, confirm, then equality, so only the first failing rule
        // is reported; for example, empty old and new fields yield only the old-password toast.
        if (et_oldpwd.getText().toString() == null || "".equals(et_oldpwd.getText().toString())) {
            ToastUtil.getInstance().show(ModifyPasswordActivity.this, "原密码不能为空");
            return false;
        } else if (et_newpwd.getText().toString() == null || "".equals(et_newpwd.getText().toString())) {
            ToastUtil.getInstance().show(ModifyPasswordActivity.this, "新密码不能为空");
            return false;
        } else if (et_subpwd.getText().toString() == null || "".equals(et_subpwd.getText().toString())) {
            ToastUtil.getInstance().show(ModifyPasswordActivity.this, "确认密码");
            return false;
        } else if (!et_subpwd.getText().toString().equals(et_newpwd.getText().toString())) {
            ToastUtil.getInstance().show(ModifyPasswordActivity.this, "两次输入的密码必须一致");
            return false;
        } else {
            return true;
        }
    }


    /**
     * 修改密码
     */
    private void modifyPwd() {
        // The confirmation is sent as well, even though it has already matched the new password
        // locally.
        new ModifyModel().modify(ModifyPasswordActivity.this, et_oldpwd.getText().toString(), et_newpwd.getText().toString(), et_subpwd.getText().toString(), new IModifyView() {
            @Override
            public void success(String code, String msg) {
                // Only code "0" counts as success; the activity stays open in either case.
                if ("0".equals(code)) {
                    ToastUtil.getInstance().show(ModifyPasswordActivity.this, "修改密码成功");
                } else {
                    ToastUtil.getInstance().show(ModifyPasswordActivity.this, msg);
                }

            }

            // Errors passed to this callback's showToast are dropped, as are those passed to the
            // activity's own showToast below.
            @Override
            public void showToast(String msg) {

            }
        });
    }


    @Override
    public void showToast(String msg) {

    }
}
