/*
 * Resets a forgotten password. The user name, the new password and a verification code are posted
 * as JSON, and the reply's code and msg go to IForgetPasswordView. Parse failures are printed and
 * leave the view uncalled.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.IForgetPasswordView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ForgetPasswordModel implements IBaseModel{
	//忘记密码
    public void forgetPassword(Context context, String userName, String password, String code, final IForgetPasswordView forgetPasswordView) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName",userName);
            // The new password goes through SignUtil.Encrypt with the same numeric argument used
            // by LoginModel and ModifyModel. Keep the argument in step with those calls.
            jsonObject.put("password", SignUtil.Encrypt(password,20181101));
            jsonObject.put("code",code);
            // No charset is given, so the entity uses StringEntity's default charset, not the
            // UTF-8 named in the feedback and profile requests.
            StringEntity entity = new StringEntity(jsonObject.toString());
            HttpUtil.getClient(context).post(context, "http://app-server.example:8085/forgetPwd", entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // The view receives code and msg for any parsed reply and decides
                                // from the code whether the reset worked.
                                forgetPasswordView.success(code,msg);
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
