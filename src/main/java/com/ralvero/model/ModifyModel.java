/*
 * Changes the signed-in user's password. The old, new and confirmation passwords each go through
 * SignUtil.Encrypt and are posted as JSON, and the reply's code and msg go to IModifyView.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.IModifyView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ModifyModel implements IBaseModel{
    //修改密码
    public void modify(Context context, String oldPassword, String newPassword, String cpass,final IModifyView modifyView) {
        try {
            JSONObject jsonObject = new JSONObject();
            // All three fields use the same numeric argument as the login and reset calls, so they
            // must be changed together.
            jsonObject.put("pwd",SignUtil.Encrypt(oldPassword,20181101));
            jsonObject.put("newPwd",SignUtil.Encrypt(newPassword,20181101));
            // The confirmation is sent as given and is not compared with the new password in this
            // method.
            jsonObject.put("confirmNewPwd",SignUtil.Encrypt(cpass,20181101));
            StringEntity entity = new StringEntity(jsonObject.toString());
            HttpUtil.getClient(context).post(context, "http://app-server.example:8085/user/cpass", entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if(code.equals("0")){
                                }
                                // The view receives code and msg for any parsed reply. A reply
                                // without either is printed and not reported.
                                modifyView.success(code,msg);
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
