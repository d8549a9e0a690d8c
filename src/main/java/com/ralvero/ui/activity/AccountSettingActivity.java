/*
 * Shows the account-and-security screen with the stored user's name and whether QQ and WeChat are
 * bound, and lets the user bind either one. A tap on an unbound row starts a ShareSDK
 * authorization. Its completion callback parses the platform's exported data into the shared
 * openid and access_token fields, then posts a Handler message whose code picks the bind type. The
 * handler calls bindAccount, which sends those fields through LoginModel. On result "0" it asks
 * UserModel for user info and then re-runs initData to refresh the labels.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralvero.GApplication;
import com.ralvero.R;
import com.ralvero.bean.User;
import com.ralvero.model.LoginModel;
import com.ralvero.model.UserModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.ILoginView;
import com.ralvero.view.IUserInfoView;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 账号与安全的页面
 */
public class AccountSettingActivity extends IBaseActivity implements View.OnClickListener {

    @BindView(R.id.setting_rel_aboutus)
    RelativeLayout rel_aboutus;//关于我们

    @BindView(R.id.setting_rel_accountinfo)
    RelativeLayout rel_accountinfo;//账号与安全

    @BindView(R.id.setting_rel_clear)
    RelativeLayout rel_clear;//绑定QQ的布局

    @BindView(R.id.setting_rel_tongzhi)
    LinearLayout rel_tongzhi;//消息通知的

    @BindView(R.id.setting_rel_yingjain)
    RelativeLayout rel_yingjian;//修改密码

    @BindView(R.id.setting_tv_loginout)
    TextView tv_loginout;//退出登录

    @BindView(R.id.account_tv_username)
    TextView tv_username;//账号名称

    @BindView(R.id.accountsetting_rel_bindweixin)
    RelativeLayout rel_bindweixin;//绑定微信的布局

    @BindView(R.id.accountsetting_tv_bindqq)
    TextView tv_bindqq;

    @BindView(R.id.accountsetting_tv_bindweibo)
    TextView tv_bindweibo;

    @BindView(R.id.accountsetting_tv_bindweixin)
    TextView tv_bindweixin;//绑定微信的文案信息

    @BindView(R.id.setting_tv_version)
    TextView tv_version;

    /**
     * Filled by initData from userdb and null when nothing is stored; in that case the labels keep
     * their layout text and both bind rows start authorization on tap.
     */
    private User user = null;

    /**
     * Written by the last completed authorization callback and read by bindAccount, so a later
     * authorization overwrites an earlier one.
     */
    private String access_token;
    private String openid;
    /**
     * Set to "1" by the WeChat callback and "2" by the QQ callback.
     */
    private String type;

    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;

    @BindView(R.id.title_back)
    TextView tv_back;

    @BindView(R.id.title_title)
    TextView tv_title;

    /**
     * Maps message codes to bind type tags: 1 to "WX", 2 to "QQ", 3 to "WB"; any other code is
     * ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://微信
                    bindAccount("WX");
                    break;
                case 2://qq
                    bindAccount("QQ");
                    break;
                case 3://微博
                    bindAccount("WB");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the views exist, and bind must run
        // before initViews and initData, which dereference the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountsetting_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * A non-empty openid counts as bound and shows the platform's account name; a null or ""
     * openid shows the bind prompt. Also re-run after a successful bind.
     */
    private void initData() {
        user = GApplication.getInstance().userdb.getUserInfo();
        if (user != null) {
            tv_username.setText(user.getUserName());
            if (user.getQqOpenid() != null && !"".equals(user.getQqOpenid())) {
                tv_bindqq.setText("已绑定:" + user.getQqName());
            } else {
                tv_bindqq.setText("去绑定");
            }
            if (user.getWxOpenid() != null && !"".equals(user.getWxOpenid())) {
                tv_bindweixin.setText("已绑定:" + user.getWxName());
            } else {
                tv_bindweixin.setText("去绑定");
            }
        }
    }

    /**
     * Every view registered here routes taps to onClick, which dispatches on the view id.
     */
    private void initViews() {
        rel_aboutus.setOnClickListener(this);
        rel_accountinfo.setOnClickListener(this);
        rel_clear.setOnClickListener(this);
        rel_tongzhi.setOnClickListener(this);
        rel_yingjian.setOnClickListener(this);
        tv_loginout.setOnClickListener(this);
        rel_bindweixin.setOnClickListener(this);
        tv_title.setText("账号与安全");
        tv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.setting_rel_yingjain://修改密码
                ActivityUtil.getInstance().leftToRightActivity(this, ModifyPasswordActivity.class);
                break;
            // Already-bound accounts only get a toast, so a second authorization is never started
            // for them.
            case R.id.setting_rel_clear://QQ绑定
                // Without a local user (see initData) the account counts as not bound.
                if (user != null && user.getQqOpenid() != null && !"".equals(user.getQqOpenid())) {
                    ToastUtil.getInstance().show(this, "您已经绑定过QQ了！");
                } else {
                    qqLogin();
                }
                break;
            case R.id.accountsetting_rel_bindweixin://微信绑定
                if (user != null && user.getWxOpenid() != null && !"".equals(user.getWxOpenid())) {
                    ToastUtil.getInstance().show(this, "您已经绑定过微信了！");
                } else {
                    wechatLogin();
                }
                break;
            default:
                break;
        }
    }

    //    微信授权登录
    private void wechatLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                try {
                    // The exported platform data is JSON; WeChat stores the id under "openid" and
                    // the credential under "token".
                    DevLog.e("微信exportdata:" + platform.getDb().exportData());

                    type = "1";
                    JSONObject json = new JSONObject(platform.getDb().exportData());

                    // A missing key throws here; the catch only logs it, so no message is sent and
                    // no bind happens.
                    openid = json.getString("openid");
                    access_token = json.getString("token");

                    // Both fields are set before this message is posted, so bindAccount("WX")
                    // reads the new values.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors and cancellation are only logged and leave the screen unchanged.
            public void onError(Platform plat, int action, Throwable t) {
                DevLog.e("onError:" + plat.getDb().exportData());
            }

            public void onCancel(Platform plat, int action) {
                DevLog.e("onCancel:" + plat.getDb().exportData());
            }
        });
        wechat.SSOSetting(true);
        wechat.isAuthValid();
        // The result arrives in the listener attached above, which is why the listener is set
        // before this call.
        wechat.authorize();
    }

    //  qq 授权登录
    private void qqLogin() {

        Platform platform = ShareSDK.getPlatform(QQ.NAME);

        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                try {
                    DevLog.e("QQexportdata:" + platform.getDb().exportData());
                    type = "2";
                    // QQ's exported data keeps the user id under "userID" instead of the "openid"
                    // key used in the WeChat branch.
                    JSONObject json = new JSONObject(platform.getDb().exportData());

                    access_token = json.getString("token");//授权凭证
                    openid = json.getString("userID");//用户的唯一标识

                    // Code 2 makes the handler call bindAccount("QQ") with the values just stored.
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // QQ errors and cancellation are ignored, so nothing is bound and nothing is shown.
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        //发起授权
        platform.authorize();
    }

    /**
     * @Description 绑定第三方账号
     */
    private void bindAccount(String type) {
        // Sends the last stored credentials as a JSON body with keys access_token and openid,
        // together with the type tag taken from the handler.
        try {
            JSONObject json = new JSONObject();
            json.put("access_token", access_token);
            json.put("openid", openid);

            LoginModel loginModel = new LoginModel();
            loginModel.bindAccount(this, json.toString(), type, new ILoginView() {
                public void login(String result, String msg) {

                    // Only result "0" counts as success; any other result shows the server message
                    // as a toast.
                    if ("0".equals(result)) {
                        getUserInf();
                        ToastUtil.getInstance().show(AccountSettingActivity.this, "绑定成功");
                    } else {
                        ToastUtil.getInstance().show(AccountSettingActivity.this, msg);
                    }
                    DevLog.e("看看登录的效果：" + result + "|" + msg);
                }

                // Toast requests from the model are dropped, so feedback comes only from login.
                @Override
                public void showToast(String msg) {
                }
            });
        } catch (Exception e) {
            // A failure while building the request is logged and the bind is skipped.
            e.printStackTrace();
        }
    }

    /**
     * The returned user object is only logged, and the labels are refreshed by initData, which
     * reads the stored user again rather than this object.
     */
    private void getUserInf() {
        UserModel userModel = new UserModel();
        userModel.getUserInfo(this, new IUserInfoView() {
            @Override
            public void getUserInfo(User user) {
                DevLog.e("用户基础信息：" + user);
                initData();
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }
}
