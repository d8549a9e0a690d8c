/*
 * Robolectric tests that drive the sign-in screens against the test server and check the results
 * both on screen and through the server's API. Each test builds an activity, fills its fields with
 * text(), taps views, then waits with Jobs.idleUntil for a toast, a finishing screen or
 * server-side state. That state includes the stored token from token(), the SMS codes recorded by
 * smsCode and smsCodes, and user/info read through api(...). The helpers at the bottom share the
 * submit button id, so the same submit() works for the register, login, forget-password and
 * change-password forms.
 */
package com.ralvero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvero.model.LoginModel;
import com.ralvero.model.UserModel;
import com.ralvero.ui.activity.AccountSettingActivity;
import com.ralvero.ui.activity.FirstLoginActivity;
import com.ralvero.ui.activity.ForgetPasswordActivity;
import com.ralvero.ui.activity.LoginActivity;
import com.ralvero.ui.activity.ModifyPasswordActivity;
import com.ralvero.ui.activity.RegisterActivity;
import com.ralvero.ui.activity.SettingActivity;
import com.ralvero.ui.activity.WebViewActivity;
import com.ralvero.view.ILoginView;
import com.ralvero.view.IUserInfoView;
import com.ralvero.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import kankan.wheel.widget.WheelView;

import static com.ralvero.Jobs.api;
import static com.ralvero.Jobs.freshPhone;
import static com.ralvero.Jobs.signInFresh;
import static com.ralvero.Jobs.smsCode;
import static com.ralvero.Jobs.smsCodes;
import static com.ralvero.Jobs.status;
import static com.ralvero.Jobs.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in jobs: register, password login, third-party login, forgotten and changed
 * password, account and security, logout and session expiry, the WeChat callback. Jobs that change
 * an account use a freshly registered phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Runs before every test. Both ShareSDK accounts are then set to null, so a third-party button
     * tapped without an account set by the test finds no account.
     */
    @Before
    public void noThirdPartyAccounts() {
        Jobs.server();
        // thirdPartyLoginKnownUnknownAndRefused relies on this: its first WeChat tap must start
        // nothing and store no token.
        ShareSDK.setAccount(Wechat.NAME, null, null, null);
        ShareSDK.setAccount(QQ.NAME, null, null, null);
    }

    /**
     * Walks the whole register form. The countdown comes first, then each refusal the form gives,
     * then a wrong SMS code, and finally a successful registration that the server confirms.
     */
    @Test
    public void registerWithSmsCodeCityAndAgreement() throws Exception {
        String phone = freshPhone();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.forget_tv_getcode);
        text(a, R.id.login_et_username, phone);
        getCode.performClick();
        Jobs.idleUntil(() -> "发送验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // While counting down, the button shows digits followed by 秒 and cannot be clicked.
        assertTrue(getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isClickable());
        // Sixty-one seconds of main-looper time runs the countdown out, which gives the button
        // back its resend text and makes it clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        // The code the server recorded for this phone is the one that must be typed into the form.
        String code = smsCode(phone);

        text(a, R.id.login_et_password, "abc123");
        a.findViewById(R.id.login_et_city).performClick();
        // Wheel indexes 19 and 2 are the province and city that the assertion below expects to see
        // as text in the city field.
        pickCity(19, 2);
        assertEquals("广东省 深圳市", ((TextView) a.findViewById(R.id.login_et_city)).getText().toString());
        text(a, R.id.forget_tv_code, code);
        // Every field is filled but the agreement is not ticked, so the refusal toast is already
        // there when the next line reads it, with no wait on the server.
        submit(a);
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());

        ImageView agree = a.findViewById(R.id.register_iv_agree);
        agree.performClick();
        // Ticking the agreement swaps the image to icon_checked.
        assertEquals(R.mipmap.icon_checked, shadowOf(agree.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.register_tv_pro).performClick();
        // The agreement link opens a WebViewActivity, and the WebView's last loaded URL must be
        // the agreement page.
        WebViewActivity page = Jobs.next(a, WebViewActivity.class);
        assertEquals("http://www.app.example/RegistrationAgreement.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // A seven-digit number fails the phone check without waiting on the server.
        text(a, R.id.login_et_username, "1380000");
        submit(a);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        text(a, R.id.login_et_username, phone);
        // This builds a wrong code by raising the first digit by one, modulo 10, and keeping the
        // rest. For example, "4821" becomes "5821" and "9821" becomes "0821", so the result always
        // differs from the real code.
        text(a, R.id.forget_tv_code, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        submit(a);
        Jobs.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open and stores no token.
        assertFalse(a.isFinishing());
        assertNull(token());

        text(a, R.id.forget_tv_code, code);
        submit(a);
        // With the right code the screen finishes and a token is stored. user/info, read with that
        // token, must hold the phone as userName and the chosen city.
        Jobs.idleUntil(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        String info = api("GET", "user/info", token(), null).toString();
        assertTrue(info, info.contains("\"userName\":\"" + phone + "\"") && info.contains("广东省 深圳市"));
    }

    /**
     * Checks three cases in turn: an empty phone is refused at once, the already registered
     * 13800000002 is refused by the server, and a fresh number gets a code.
     */
    @Test
    public void smsCodeRefusedForARegisteredNumberStartsNoCountdown() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.forget_tv_getcode);
        getCode.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        text(a, R.id.login_et_username, "13800000002");
        getCode.performClick();
        Jobs.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no countdown starts: the button keeps its first label and stays
        // clickable.
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        String phone = freshPhone();
        text(a, R.id.login_et_username, phone);
        getCode.performClick();
        // The wait ends only once the server has recorded a code for the fresh phone.
        Jobs.idleUntil(() -> smsCode(phone) != null);
    }

    @Test
    public void passwordLoginFromTheOtherWayLink() {
        Robolectric.buildActivity(MainActivity.class).setup();
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        // The "other way" link finishes the first-login screen and starts LoginActivity.
        first.findViewById(R.id.login_tv_other).performClick();
        assertTrue(first.isFinishing());
        LoginActivity a = Jobs.next(first, LoginActivity.class);

        // The register and forget links on the login screen each start their own screen.
        a.findViewById(R.id.login_tv_register).performClick();
        Jobs.next(a, RegisterActivity.class);
        a.findViewById(R.id.login_tv_forget).performClick();
        Jobs.next(a, ForgetPasswordActivity.class);

        // A wrong password is refused by the server; the screen stays open and no token is stored.
        login(a, "13800000003", "654321");
        Jobs.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(token());

        login(a, "13800000003", "123456");
        // With the right password the wait ends when the signed-in user is stored locally. Its
        // nickname must be the server's, and the token must read that user's info.
        Jobs.idleUntil(() -> GApplication.getInstance().userdb.getUserInfo() != null);
        assertTrue(a.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", GApplication.getInstance().userdb.getUserInfo().getNickName());
        assertTrue(api("GET", "user/info", token(), null).toString().contains("13800000003"));
    }

    /**
     * Covers three third-party login cases: no account, which gives no login; an unknown QQ
     * account, which sends the user to register; and a WeChat account the server already knows,
     * which signs that user in.
     */
    @Test
    public void thirdPartyLoginKnownUnknownAndRefused() {
        FirstLoginActivity a = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        a.findViewById(R.id.login_tv_weixin).performClick();
        // With no WeChat account set, two seconds of looper time pass with no screen started, no
        // finish and no token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(token());

        // Appending a fresh phone makes the openid one that no user has yet, so the server treats
        // it as unknown.
        String openid = "qq-new-" + freshPhone();
        ShareSDK.setAccount(QQ.NAME, openid, "qq-token", openid);
        a.findViewById(R.id.login_tv_qq).performClick();
        Jobs.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // An unknown QQ account opens RegisterActivity, carrying the openid as "id" and "QQ" as
        // "type".
        RegisterActivity register = Jobs.next(a, RegisterActivity.class);
        assertEquals(openid, register.getIntent().getStringExtra("id"));
        assertEquals("QQ", register.getIntent().getStringExtra("type"));
        String phone = freshPhone();
        registerOnScreen(register, phone);
        // Removing the token makes the next QQ tap sign in from scratch. The screen then finishes
        // signed in as the phone just registered, which shows that the registration tied the QQ
        // openid to it.
        GApplication.getInstance().getAuthConfig().removeToken(a);
        a.findViewById(R.id.login_tv_qq).performClick();
        Jobs.idleUntil(a::isFinishing);
        assertTrue(api("GET", "user/info", token(), null).toString().contains(phone));

        // on a device where another user signed in before, under the main screen
        Jobs.signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        FirstLoginActivity b = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        // The assertions below show that the server links this WeChat openid to 13800000003, while
        // 13800000001 was the user signed in before.
        ShareSDK.setAccount(Wechat.NAME, "wx-openid-1003", "wx-token", null);
        b.findViewById(R.id.login_tv_weixin).performClick();
        Jobs.idleUntil(b::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(api("GET", "user/info", token(), null).toString().contains("13800000003"));
        // Waits until the locally stored user has switched to 13800000003, because the account
        // screen built next must show that user's name and WeChat binding.
        Jobs.idleUntil(() -> "13800000003".equals(GApplication.getInstance().userdb.getUserInfo().getUserName()));
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals("13800000003", ((TextView) account.findViewById(R.id.account_tv_username)).getText().toString());
        assertEquals("已绑定:小明", ((TextView) account.findViewById(R.id.accountsetting_tv_bindweixin)).getText().toString());
        account.findViewById(R.id.setting_rel_clear).performClick();
    }

    /**
     * The fresh user signs out first, so the forget-password flow runs with no token.
     */
    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        String phone = signInFresh();
        GApplication.getInstance().getAuthConfig().removeToken(RuntimeEnvironment.getApplication());
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        TextView getCode = a.findViewById(R.id.forget_tv_getcode);
        // A fresh number is not registered, so the server refuses it and no countdown starts.
        text(a, R.id.login_et_username, freshPhone());
        getCode.performClick();
        Jobs.idleUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        text(a, R.id.login_et_username, phone);
        // Registering already sent this phone a code. Counting the codes first lets the wait below
        // end only when a new one arrives.
        int sent = smsCodes(phone).size();
        getCode.performClick();
        Jobs.idleUntil(() -> smsCodes(phone).size() > sent);
        text(a, R.id.login_et_password, "fresh789");
        text(a, R.id.forget_tv_code, smsCode(phone));
        submit(a);
        Jobs.idleUntil(a::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After the reset the old password 123456 is refused and the new one signs in.
        login(login, phone, "123456");
        Jobs.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(login, phone, "fresh789");
        Jobs.idleUntil(login::isFinishing);
        assertNotNull(token());
    }

    /**
     * A mismatched confirmation is refused locally, a wrong old password is refused by the server,
     * and then the change succeeds.
     */
    @Test
    public void changePasswordNeedsMatchingNewAndTheRightOldOne() {
        String phone = signInFresh();
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertEquals("修改密码", ((TextView) a.findViewById(R.id.title_title)).getText().toString());
        text(a, R.id.modify_et_oldpwd, "123456");
        text(a, R.id.modify_et_newpwd, "next456");
        text(a, R.id.modify_et_subpwd, "next457");
        submit(a);
        assertEquals("两次输入的密码必须一致", ShadowToast.getTextOfLatestToast());
        text(a, R.id.modify_et_subpwd, "next456");
        text(a, R.id.modify_et_oldpwd, "999999");
        submit(a);
        Jobs.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        text(a, R.id.modify_et_oldpwd, "123456");
        submit(a);
        Jobs.idleUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // loginCode returns the server's result code: "0" for the new password and "1" for the old
        // one, so the old password no longer works.
        assertEquals("0", loginCode(phone, "next456"));
        assertEquals("1", loginCode(phone, "123456"));
    }

    /**
     * A fresh user starts with neither QQ nor WeChat bound; the test binds QQ, is refused a WeChat
     * account that belongs to someone else, and opens the password screen.
     */
    @Test
    public void accountAndSecurityShowsAndBindsAccounts() {
        String phone = signInFresh();
        AccountSettingActivity a = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        TextView qq = a.findViewById(R.id.accountsetting_tv_bindqq);
        TextView wx = a.findViewById(R.id.accountsetting_tv_bindweixin);
        assertEquals("账号与安全", ((TextView) a.findViewById(R.id.title_title)).getText().toString());
        assertEquals(phone, ((TextView) a.findViewById(R.id.account_tv_username)).getText().toString());
        assertEquals("去绑定", qq.getText().toString());
        assertEquals("去绑定", wx.getText().toString());

        String openid = "qq-bind-" + phone;
        ShareSDK.setAccount(QQ.NAME, openid, "qq-token", openid);
        // The view with id setting_rel_clear starts the QQ bind here, as the QQ row's change
        // shows.
        a.findViewById(R.id.setting_rel_clear).performClick();
        Jobs.idleUntil(() -> qq.getText().toString().startsWith("已绑定:"));
        // The bound name is "QQ用户" followed by the openid's last four characters. For example,
        // "qq-bind-13812345678" shows "QQ用户5678".
        assertEquals("已绑定:QQ用户" + openid.substring(openid.length() - 4), qq.getText().toString());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.setting_rel_clear).performClick();
        // Once QQ is bound, a second tap is refused at once, without a server call.
        assertEquals("您已经绑定过QQ了！", ShadowToast.getTextOfLatestToast());

        ShareSDK.setAccount(Wechat.NAME, "wx-openid-1001", "wx-token", null);
        a.findViewById(R.id.accountsetting_rel_bindweixin).performClick();
        // wx-openid-1001 is linked to another user, so the server refuses it and the WeChat row
        // keeps "去绑定".
        Jobs.idleUntil(() -> "该账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("去绑定", wx.getText().toString());

        // The row with id setting_rel_yingjain opens the change-password screen.
        a.findViewById(R.id.setting_rel_yingjain).performClick();
        Jobs.next(a, ModifyPasswordActivity.class);
    }

    /**
     * Logging out clears the token and the server stops accepting it. When a later request uses
     * that token, the app opens the first-login screen.
     */
    @Test
    public void logoutDropsTheTokenAndAnExpiredSessionOpensFirstLogin() throws Exception {
        signInFresh();
        String token = token();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.setting_tv_loginout).performClick();
        // Several dialogs may be showing, so only the one whose content is the logout question
        // gets its right button tapped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.dialog_tv_content);
            if (d.isShowing() && content != null && "确认要退出登录吗？".equals(content.getText().toString())) {
                d.findViewById(R.id.dialog_tv_right).performClick();
            }
        }
        // the screen asked for the storage permission on opening: wait for the logout itself
        Jobs.idleUntil(() -> token() == null);
        Jobs.next(a, FirstLoginActivity.class);
        // The old token now gets 401 from user/info, so the logout ended the session on the server
        // as well.
        assertEquals(401, status("http://api.example:8085/user/info", token));

        // Putting the ended token back makes the next user-info request fail as an expired session
        // would.
        GApplication.getInstance().getAuthConfig().setToken(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            new UserModel().getUserInfo(main, new IUserInfoView() {
                public void getUserInfo(com.ralvero.bean.User user) {
                }

                public void showToast(String msg) {
                }
            });
            Jobs.idleUntil(() -> {
                // Every started intent is drained, so other screens started first do not hide the
                // FirstLoginActivity one.
                for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                    if (i.getComponent() != null && FirstLoginActivity.class.getName().equals(i.getComponent().getClassName())) return true;
                }
                return false;
            });
        } finally {
            // This runs even when the wait fails, so the main screen is finished and dropped from
            // the EventBus before the next test.
            main.finish();
            org.greenrobot.eventbus.EventBus.getDefault().unregister(main);
        }
    }

    /**
     * For both an OK and a user-cancel result, a SendAuth response is packed into the intent with
     * the message extras that WXEntryActivity reads. Either way the screen must be finishing right
     * after setup.
     */
    @Test
    public void weChatCallbackIsHandledAndTheScreenCloses() {
        for (int err : new int[]{BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = err;
            resp.code = "auth-code";
            Bundle b = new Bundle();
            resp.toBundle(b);
            String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                    .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                    .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000000)
                    .putExtra("_mmessage_appPackage", "com.tencent.mm")
                    .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000000, "com.tencent.mm"))
                    .putExtra("_wxapi_command_type", 1);
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        }
    }

    // ---- helpers ----

    private static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Every form in this file uses login_tv_login as its submit button.
     */
    private static void submit(Activity a) {
        a.findViewById(R.id.login_tv_login).performClick();
    }

    /**
     * Fills the phone and password fields, then submits the form.
     */
    private static void login(LoginActivity a, String phone, String pwd) {
        text(a, R.id.login_et_username, phone);
        text(a, R.id.login_et_password, pwd);
        submit(a);
    }

    /** Turns the city dialog's wheels as a user would and confirms. */
    private static void pickCity(int province, int city) {
        // The latest alert dialog is the city picker, which the tap on the city field has just
        // opened.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) d.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) d.findViewById(R.id.id_city)).setCurrentItem(city);
        // The positive button confirms the wheels' choice. Idling then lets the result reach the
        // city field before callers read it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the register screen (code from the server's log) and submits it. */
    private static void registerOnScreen(RegisterActivity a, String phone) {
        // Registers with password 123456 and the first province and city (indexes 0, 0), using the
        // code the server recorded, then ticks the agreement.
        text(a, R.id.login_et_username, phone);
        a.findViewById(R.id.forget_tv_getcode).performClick();
        Jobs.idleUntil(() -> smsCode(phone) != null);
        text(a, R.id.forget_tv_code, smsCode(phone));
        text(a, R.id.login_et_password, "123456");
        a.findViewById(R.id.login_et_city).performClick();
        pickCity(0, 0);
        a.findViewById(R.id.register_iv_agree).performClick();
        submit(a);
        // Returns only once the register screen finishes, which is what a successful registration
        // does.
        Jobs.idleUntil(a::isFinishing);
    }

    /**
     * Calls LoginModel directly, with no screen, and returns the code its callback receives. The
     * one-element array lets the anonymous callback store that code.
     */
    private static String loginCode(String phone, String pwd) {
        String[] code = new String[1];
        new LoginModel().login(RuntimeEnvironment.getApplication(), phone, pwd, new ILoginView() {
            public void login(String c, String msg) {
                code[0] = c;
            }

            public void showToast(String msg) {
            }
        });
        // Blocks until the callback has run; a callback that never comes leaves the result null.
        Jobs.idleUntil(() -> code[0] != null);
        return code[0];
    }
}
