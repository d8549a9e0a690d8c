/*
 * Shows the first login screen: WeChat or QQ sign-in through ShareSDK, or a link to the regular
 * LoginActivity. A platform's authorize callback stores openid and access_token, then posts a
 * message to the handler. The handler calls thirdLogin with the platform code. thirdLogin sends
 * both values to LoginModel; on code "0" it broadcasts a MessageEvent and closes, and on "4044" it
 * opens RegisterActivity. Pressing back twice within 2 seconds ends the app.
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralvero.R;
import com.ralvero.bean.MessageEvent;
import com.ralvero.model.LoginModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IBaseView;
import com.ralvero.view.ILoginView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 第一次的登录界面
 */
public class FirstLoginActivity extends IBaseActivity implements IBaseView, View.OnClickListener {

    @BindView(R.id.login_tv_weixin)
    TextView tv_weixin;// 微信快速登录
    @BindView(R.id.login_tv_qq)
    TextView tv_qq;// QQ快速登录

    @BindView(R.id.login_tv_other)
    TextView tv_other;

    /**
     * These fields pass the platform credentials from the ShareSDK callbacks to thirdLogin. They
     * must be set before the handler message is sent.
     */
    private String openid;   // 第三方登录后，返回的授权id
    private String access_token;// 第三方登录后，返回的access_token
    private String type;// 第三方登录标识，微信=1，QQ=2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstlogin_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tv_qq.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv_other:
                // Switches to the regular login screen and closes this one.
                ActivityUtil.getInstance().leftToRightActivity(this, LoginActivity.class);
                finish();
                break;

            case R.id.login_tv_qq:
                qqLogin();
                break;

            case R.id.login_tv_weixin:
                wechatLogin();
                break;

            default:
                break;
        }
    }

    /**
     * Turns the message number into the platform code that thirdLogin sends: 1 is "WX", 2 is "QQ"
     * and 3 is "WB". Because this runs on the handler's thread, the thread the activity was built
     * on, the login request starts from there and not from inside the ShareSDK callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    thirdLogin("WX");
                    break;
                case 2:
                    thirdLogin("QQ");
                    break;
                case 3:
                    thirdLogin("WB");
                    break;

                default:
                    break;
            }
        }
    };

    private void wechatLogin() {
        DevLog.e("wechartlogin：start");
        // Errors and cancels are only logged, so a failed or cancelled WeChat login leaves this
        // screen as it is.
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                DevLog.e("onError:" + platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                DevLog.e("onCancel:" + platform.getName());
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
                try {
                    DevLog.e("微信exportdata:" + platform.getName());
                    type = "1";
                    // Reads "openid" and "token" from the platform's exported auth data. A missing
                    // key throws, the catch prints it, and no handler message is sent, so the
                    // login stops there.
                    JSONObject object = new JSONObject(
                            platform.getDb().exportData());
                    openid = object.getString("openid");
                    access_token = object.getString("token");
                    handler.sendEmptyMessage(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        wechat.SSOSetting(true);
        wechat.isAuthValid();
        // Starts authorization; the result arrives in the listener set above.
        wechat.authorize();
        DevLog.e("wechartlogin：end");
    }

    private void qqLogin() {
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> userInfo) {
                try {
                    DevLog.e("QQexportdata:" + platform.getName());
                    type = "2";
                    // The QQ data uses different keys: "token" for access_token and "userID" for
                    // openid. As with WeChat, a missing key ends the attempt in the catch.
                    JSONObject object = new JSONObject(platform.getDb()
                            .exportData());
                    access_token = object.getString("token");
                    openid = object.getString("userID");
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });

        qq.authorize();
    }

    /**
     * 微信及QQ登录请求<br>
     * {access_token、openid} type（微信传WX，QQ传QQ）
     */
    private void thirdLogin(final String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("access_token", access_token);
            json.put("openid", openid);
            DevLog.e("第三那方登录传递的参数：" + openid);
            // The request body is JSON holding access_token and openid. The platform code goes as
            // a separate argument.
            new LoginModel().thirdLogin(this, json.toString(), type, new ILoginView() {

                @Override
                public void login(String code, String message) {
                    // Code "0" means the login succeeded: a MessageEvent with what 1 is posted on
                    // the default EventBus, and the screen closes.
                    if ("0".equals(code)) {
                        MessageEvent event = new MessageEvent();
                        event.setWhat(1);
                        EventBus.getDefault().post(event);
                        ToastUtil.getInstance().show(FirstLoginActivity.this, "登录成功");
                        finish();
                    } else if ("4044".equals(code)) {
                        // 未注册
                        Intent intent = new Intent();
                        // The type parameter hides the type field here, so RegisterActivity
                        // receives "WX" or "QQ", not "1" or "2". This screen stays open under
                        // RegisterActivity.
                        intent.putExtra("id",openid);
                        intent.putExtra("type",type);
                        intent.setClass(FirstLoginActivity.this, RegisterActivity.class);
                        startActivity(intent);
                    } else {
                        // Any other code shows the server's message text.
                        ToastUtil.getInstance().show(FirstLoginActivity.this, message);
                    }
                    DevLog.e("看看登录的效果：" + code + "|" + message);
                }

                @Override
                public void showToast(String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // For example, a second press 1500 ms after the first falls inside the 2000 ms window and
        // exits the app. A press after 2500 ms only shows the hint again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.getInstance().show(FirstLoginActivity.this, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Closes every activity registered through addSmaillActivitys, then this one, and then
            // ends the process.
            ActivityUtil.getInstance().finishSmaillActivitys(false);
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
