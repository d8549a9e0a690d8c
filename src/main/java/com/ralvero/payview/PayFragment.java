/*
 * Shows a top-aligned, full-width password dialog for a withdrawal. onCreateDialog builds the
 * window and then calls initView, which reads a PaySettingBean from the arguments' JSON to show
 * the destination and amount. It also links the PayPwdView to the key pad view in the same layout
 * and hands it the input callback. That callback is read only inside initView, so
 * setPaySuccessCallBack must be called before the dialog is shown. The forget-password callback is
 * read at click time instead.
 */
package com.ralvero.payview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.PaySettingBean;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.JSONUtil;

public class PayFragment extends DialogFragment implements View.OnClickListener{

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay);
        dialog.setCanceledOnTouchOutside(false); // 点击外部不取消
        // 设置宽度为屏宽, 靠近屏幕顶部。
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        // Must run after setContentView, since initView looks up the views inside the dialog.
        initView(dialog);

        return dialog;
    }
    private PayPwdView psw_input;
    private ForgetPwdCallback forgetPwdCallback;
    /**
     * Copied into psw_input once, during initView; setting it later does not reach the view.
     */
    private PayPwdView.InputCallBack inputCallBack;
    private TextView tv_tips,tv_content,tv_payType,tv_submit;

    private void initView(Dialog dialog){
        tv_tips = (TextView) dialog.findViewById(R.id.dialog_tv_tips);
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_payType = (TextView) dialog.findViewById(R.id.tv_type);
        type=1;

        tv_tips.setText("请输入交易密码");

        // EXTRA_CONTENT holds the bean as a JSON string. With no arguments or no bean, only the
        // tip text is set and the content line keeps its layout defaults.
        Bundle arguments = getArguments();
        if(arguments!=null){
            PaySettingBean payBean = JSONUtil.getInstance().getObject(arguments.getString(EXTRA_CONTENT), PaySettingBean.class);
            if(payBean!=null){
                // "1" and "2" select one of two destination labels; any other value leaves
                // tv_payType with its layout text.
                if(payBean.getToType().equals("1")){
                    tv_payType.setText("提现到：微信");
                }else if(payBean.getToType().equals("2")){
                    tv_payType.setText("提现到：支付宝");
                }
                tv_content.setVisibility(View.VISIBLE);
                // A money value of "10.5" shows as "提现：10.5元".
                tv_content.setText("提现："+payBean.getMoney()+"元");
            }
        }
        psw_input = (PayPwdView) dialog.findViewById(R.id.payPwdView);
        PwdInputMethodView inputMethodView = (PwdInputMethodView) dialog.findViewById(R.id.inputMethodView);
        psw_input.setInputMethodView(inputMethodView);
        // Passes null if setPaySuccessCallBack was not called before the dialog was created.
        psw_input.setInputCallBack(inputCallBack);

        dialog.findViewById(R.id.iv_close).setOnClickListener(this);
        dialog.findViewById(R.id.login_tv_login).setOnClickListener(this);
    }
    public static final String EXTRA_CONTENT = "extra_content";
    private int type;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            // With no callback set, this click does nothing and the dialog stays open.
            case R.id.login_tv_login:
                DevLog.e("点击了哈哈哈哈哈");
                if (forgetPwdCallback != null) {
                    // The dialog is closed before the callback runs, so it is gone before whatever
                    // screen the callback opens.
                    dismiss();
                    forgetPwdCallback.forgetPwd();
                }
                break;
        }
    }
    /**
     * 回调事件
     */
    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        this.inputCallBack = callBack;
    }

    /**
     * 判断用户是点否设置过支付密码
     * @return true:设置过
     * false:没有设置过
     */
    private boolean isPaySetting() {
        // Reads the walletpwd flag from the stored user info and returns it unchanged.
        if (GApplication.getInstance().userdb.getUserInfo().isWalletpwd())
            return true;
        else
            return false;
    }
    public interface ForgetPwdCallback {
        void forgetPwd();
    }

    /**
     * Read only when the forget link is clicked, so it can be set any time before that.
     */
    public void setForgetPwdCallback(ForgetPwdCallback callback) {
        this.forgetPwdCallback = callback;
    }

}
