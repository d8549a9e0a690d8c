/*
 * Registration screen that collects a phone number, SMS code, password and region, then submits
 * them together with the id and type extras from the launching intent. Taps on the bound views all
 * go through onClick. The code button checks the phone field, calls CodeModel and, on a "0" reply,
 * starts a 60-second MyCount countdown that relabels the button. The submit button runs check()
 * and then register(), which closes the screen on a "0" reply. The region is set only by the city
 * picker's callback and the agreement state only by the checkbox toggle, and check() reads both
 * before anything is sent.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lljjcoder.citywheel.CityConfig;
import com.ralvero.R;
import com.ralvero.model.CodeModel;
import com.ralvero.model.RegisterModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.PhoneCheckUtils;
import com.ralvero.utils.SettingSatusBarTopUtils;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBaseView;
import com.ralvero.view.ICodeView;
import com.ralvero.view.IRegisterView;
import com.ralvero.weight.CitySelectorWeight;

/**
 *
 * 注册界面
 */
public class RegisterActivity extends IBaseActivity implements IBaseView,View.OnClickListener {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.forget_tv_code)
    EditText et_code;
    @BindView(R.id.forget_tv_getcode)
    TextView tv_getCode;
    @BindView(R.id.login_et_username)
    EditText et_username;
    @BindView(R.id.login_et_city)
    TextView tv_city;
    @BindView(R.id.login_et_password)
    EditText et_password;
    @BindView(R.id.login_tv_login)
    TextView tv_submit;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.register_iv_agree)
    ImageView iv_agree;
    @BindView(R.id.register_tv_pro)
    TextView tv_pro;

    /**
     * Tracks the agreement checkbox; it is flipped only in onClick and must be true for check() to
     * pass.
     */
    private boolean isAgree = false;

    /**
     * Countdown for the code button, created anew on each successful code request.
     */
    private MyCount mc;

    /**
     * Region chosen in the city picker; it stays null until the picker's selected callback runs,
     * and check() rejects null or empty.
     */
    private String address;
    /**
     * Passed through to RegisterModel.register; onCreate replaces a missing extra with an empty
     * string, so null is never sent.
     */
    private String id="";
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the annotated views up
        // in the window's content.
        setContentView(R.layout.register_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        if(id==null){
            id="";
        }

        type = getIntent().getStringExtra("type");
        if(type == null){
            type = "";
        }

        // Runs after binding because rel_global is null until then.
        new SettingSatusBarTopUtils().initStatusBar(this, rel_global);//改变状态条的颜色
        initViews();
    }

    /**
     * Every clickable view shares this activity as its listener, so onClick tells them apart by
     * view id.
     */
    private void initViews(){
        tv_getCode.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        iv_agree.setOnClickListener(this);
        tv_pro.setOnClickListener(this);
        tv_city.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_tv_getcode:
                // The send button is disabled before the request; on success the countdown
                // re-enables it in onFinish, a non-"0" reply re-enables it at once.
                if(checkPhone()) {
                    tv_getCode.setClickable(false);
                    getCode();
                }
                break;
            case R.id.login_tv_login:
                if(check()){
                    register();
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.register_iv_agree:
                // Flips the flag and swaps the icon together, so the image always matches isAgree.
                if(isAgree == true){
                    iv_agree.setImageResource(R.mipmap.icon_uncheck);
                    isAgree = false;
                }else{
                    isAgree = true;
                    iv_agree.setImageResource(R.mipmap.icon_checked);
                }
                break;
            case R.id.register_tv_pro:
                // Opens the agreement page in WebViewActivity, passing type, url and title as
                // extras.
                Intent intent = new Intent();
                intent.putExtra("type", "08");
                intent.putExtra("url", "http://www.app.example/RegistrationAgreement.html");
                intent.putExtra("title", "用户注册协议");
                intent.setClass(RegisterActivity.this,WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.login_et_city:
                // A new picker is built on each tap; only its selected callback updates the label
                // and address, and cancelling keeps the previous choice.
                CitySelectorWeight citySelectorWeight = new CitySelectorWeight(RegisterActivity.this);
                citySelectorWeight.setCityCallback(new CitySelectorWeight.CityCallback() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void selected(int position, String cityStr) {
                        tv_city.setText(cityStr);
                        address = cityStr;
                        DevLog.e("address:"+address);
                    }
                });
                citySelectorWeight.showView("请选择地域", CityConfig.WheelType.PRO_CITY, true);
                break;
            default:
                break;
        }
    }
    /**
     * Only rejects an empty number here; the number's format is tested later by check() at submit.
     */
    private boolean checkPhone(){
        if(et_username.getText().toString() == null || "".equals(et_username.getText().toString())){
            ToastUtil.getInstance().show(this,"手机号不能为空");
            return false;
        }

        return true;
    }

    private void getCode(){
        // "REGISTER" tells CodeModel which kind of code to request for this number.
        new CodeModel().getCode(this, et_username.getText().toString(), "REGISTER", new ICodeView() {
            @Override
            public void success(String code, String data) {
                if("0".equals(code)){
                    ToastUtil.getInstance().show(RegisterActivity.this,"发送验证码成功！");
                    // 60000 ms in total with a 1000 ms tick, so the label changes about once a
                    // second until onFinish restores the button.
                    mc = new MyCount(60000,1000);
                    mc.start();
                }else{
                    // On a non-"0" reply the button is re-enabled at once and the server's data
                    // text is shown.
                    tv_getCode.setClickable(true);
                    ToastUtil.getInstance().show(RegisterActivity.this,data);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }
    private void register() {
       // Sends id, type and address with the form fields; on "0" the screen closes, otherwise the
       // server's data text is shown and the form stays open.
       new RegisterModel().register(this, et_username.getText().toString(), et_password.getText().toString(), et_code.getText().toString(), type, id, address, new IRegisterView() {
           @Override
           public void success(String code, String data) {
               if("0".equals(code)){
                   ToastUtil.getInstance().show(RegisterActivity.this,"注册成功");
                   RegisterActivity.this.finish();
               }else{
                   ToastUtil.getInstance().show(RegisterActivity.this,data);
               }
           }

           @Override
           public void showToast(String msg) {

           }
       });


    }

    /**
     * Tests the fields in a fixed order and stops at the first failure with one toast: empty
     * phone, the PhoneCheckUtils result (true counts as failure), empty password, empty code, no
     * region, no agreement.
     */
    private boolean check(){
        if(et_username.getText().toString() == null || "".equals(et_username.getText().toString())){
            ToastUtil.getInstance().show(this,"用户名不能为空");
            return false;
        }else if(PhoneCheckUtils.getInstance().checkPhone(this,et_username.getText().toString()) == true){
            ToastUtil.getInstance().show(this,"请输入正确的手机号");
            return false;
        }
        else if(et_password.getText().toString() == null || "".equals(et_password.getText().toString())){
            ToastUtil.getInstance().show(this,"密码不能为空");
            return false;
        }else if(et_code.getText().toString() == null || "".equals(et_code.getText().toString())){
            ToastUtil.getInstance().show(this,"验证码不能为空");
            return false;
        }else if(address == null || "".equals(address)){
            ToastUtil.getInstance().show(this,"请选择地域");
            return false;
        }else if(isAgree == false){
            ToastUtil.getInstance().show(this,"请同意注册协议");
            return false;
        }
        return true;
    }


    @Override
    public void showToast(String msg) {

    }

    /**
     * Inner class so it can reach tv_getCode directly; the button stays unclickable from the
     * successful request until onFinish.
     */
    class  MyCount extends CountDownTimer{


        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //计时完毕时触发
        @Override
        public void onFinish() {
            tv_getCode.setText("重新发送");
            tv_getCode.setClickable(true);
        }

        //计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining shows as "59秒".
            tv_getCode.setText( millisUntilFinished / 1000+"秒");
        }
    }
}
