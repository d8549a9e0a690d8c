/*
 * Handles sign-in against the server: password login, third-party login, and binding a third-party
 * account. The two login calls store the token the server returns in the application's auth config
 * before notifying the view. All three report through ILoginView.login(code, msg). Requests that
 * can't be built, or replies that can't be parsed, are printed and leave the view uncalled.
 */
package com.ralvero.model;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.ralvero.GApplication;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.ILoginView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class LoginModel implements IBaseModel {
    //用户名密码登录
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void login(Context context, String userName, String password, final ILoginView loginView) {
        // The RequiresApi annotation makes lint flag callers that may run below API 26 without a
        // version check.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName",userName);
            // The password goes through SignUtil.Encrypt with the same numeric argument as
            // ForgetPasswordModel and ModifyModel; these calls must stay in step.
            jsonObject.put("password", SignUtil.Encrypt(password,20181101));
            StringEntity entity = new StringEntity(jsonObject.toString());
            HttpUtil.getClient(context).post(context, "http://app-server.example:8085/login", entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Only a code of "0" means the data field holds the token. For
                                // other codes data is not read, so an error reply without data
                                // still reaches the view.
                                if(code.equals("0")){
                                    String token = jsonObject.getString("data");
                                    // The token is saved before loginView.login runs, so a view
                                    // that moves on to authenticated screens finds it already set.
                                    GApplication.getInstance().getAuthConfig().setToken(token);
                                }
                                loginView.login(code,msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String msg) {
                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //第三方登录
    public void thirdLogin(Context context, String openid, String oauthType, final ILoginView loginView) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The openid value travels under the key "json".
            jsonObject.put("json",openid);
            StringEntity entity = new StringEntity(jsonObject.toString());
            // oauthType is the last path segment, so a type of "a" ends the path in /oauthLogin/a.
            String url = "http://app-server.example:8085/oauthLogin/" + oauthType;
            HttpUtil.getClient(context).post(context, url, entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // As in login, a code "0" reply carries the token in data, and the
                                // token is stored before the view is told.
                                if(code.equals("0")){
                                    String token = jsonObject.getString("data");
                                    GApplication.getInstance().getAuthConfig().setToken(token);
                                }
                                loginView.login(code,msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String msg) {

                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //第三方绑定
    public void bindAccount(Context context, String openid, String oauthType, final ILoginView loginView) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("json",openid);
            StringEntity entity = new StringEntity(jsonObject.toString());
            // Binding uses its own path but the same body shape and path-segment rule for
            // oauthType as thirdLogin.
            String url = "http://app-server.example:8085/user/bindOAuth/" + oauthType;
            HttpUtil.getClient(context).post(context, url, entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // No token is read or stored here. The view gets code and msg
                                // through the same login callback used by the two login calls, so
                                // it must know which request it made.
                                loginView.login(code,msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String msg) {

                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
