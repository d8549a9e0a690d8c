/*
 * Runs Alipay account binding as a chain of asynchronous steps. It fetches the signed auth string
 * from the server, runs AuthTask.authV2 on a new background thread, returns to the UI thread, and
 * parses and checks the result. It then binds the returned auth code and user id to the account,
 * reloads user info, and posts an EventBus event with what 9. A failing step either shows a toast
 * and stops the chain or, where its callback is empty, stops silently. The singleton holds no
 * state.
 */
package com.ralvero.alipayauthlogin;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.User;
import com.ralvero.model.AlipayParamsModel;
import com.ralvero.model.LoginModel;
import com.ralvero.model.UserModel;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IH5View;
import com.ralvero.view.ILoginView;
import com.ralvero.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权：取服务端签好的授权参数，AuthTask 授权后把 auth_code、user_id 绑定到当前账号（bindOAuth/ALI），
 * 刷新用户信息，再发 what=9 让提现页刷新支付宝一栏。
 */
public class AlipayAuthUtils {
    private static AlipayAuthUtils instance;

    private AlipayAuthUtils() {
    }

    public static AlipayAuthUtils getInstance() {
        // Created on the first call and reused afterwards.
        if (null == instance) {
            instance = new AlipayAuthUtils();
        }
        return instance;
    }

    public void authAlipay(final Activity activity) {
        new AlipayParamsModel().getParams(activity, new IH5View() {
            @Override
            public void success(String code, String msg, final String authInfo) {
                // Server code "0" means the parameters were issued; any other code shows the
                // server's message and skips authorization.
                if (!"0".equals(code)) {
                    ToastUtil.getInstance().show(activity, msg);
                    return;
                }
                // 授权要在子线程调用
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // authV2 blocks this thread until the Alipay flow finishes and returns its
                        // outcome as a map of string fields; the second argument is passed as
                        // true.
                        final Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                        // Hands the result back so the toasts and the binding call start on the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAuthResult(activity, result);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void showToast(String msg) {
            }
        });
    }

    /**
     * Success needs both resultStatus "9000" in the map and result_code "200" inside the result
     * string; if either is missing, authorization counts as failed.
     */
    private void onAuthResult(final Activity activity, Map<String, String> result) {
        // result 形如 success=true&result_code=200&auth_code=xxx&user_id=xxx
        Map<String, String> fields = new HashMap<>();
        String resultText = result.get("result");
        if (resultText != null) {
            // Splits on '&' and then on the first '=', so a value that itself contains '=' stays
            // whole, and a piece with no key (i <= 0) is dropped. For example,
            // "success=true&auth_code=ab=c" gives success→true and auth_code→ab=c.
            for (String kv : resultText.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) fields.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
        if (!"9000".equals(result.get("resultStatus")) || !"200".equals(fields.get("result_code"))) {
            ToastUtil.getInstance().show(activity, "支付宝授权失败");
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // The auth code is sent as access_token and the user id as openid, under account type
            // "ALI".
            obj.put("access_token", fields.get("auth_code"));
            obj.put("openid", fields.get("user_id"));
            new LoginModel().bindAccount(activity, obj.toString(), "ALI", new ILoginView() {
                @Override
                public void login(String code, String msg) {
                    if (!"0".equals(code)) {
                        ToastUtil.getInstance().show(activity, msg);
                        return;
                    }
                    // User info is reloaded only after a successful bind; its callback posts what
                    // 9 without looking at the user argument.
                    new UserModel().getUserInfo(activity, new IUserInfoView() {
                        @Override
                        public void getUserInfo(User userInfo) {
                            ToastUtil.getInstance().show(activity, "绑定成功");
                            MessageEvent event = new MessageEvent();
                            event.setWhat(9);
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        public void showToast(String msg) {
                        }
                    });
                }

                @Override
                public void showToast(String msg) {
                }
            });
        } catch (Exception e) {
            // Any exception here, such as a JSON error, is only printed, and the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
