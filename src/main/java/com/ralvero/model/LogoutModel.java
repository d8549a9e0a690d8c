/*
 * Tells the server to end the session with a post that has no body, and passes the reply's code
 * and msg to ILogoutView. The locally stored token is not touched here.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.ILogoutView;

import org.json.JSONObject;

public class LogoutModel implements IBaseModel{
    //退出登陆
    public void logout(Context context,final ILogoutView logoutView) {
        try {
            HttpUtil.getClient(context).post("http://app-server.example:8085/loginOut", new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if(code.equals("0")){
                        }
                        // The view is called for any parsed reply, whatever the code. A reply
                        // missing code or msg is printed and not reported.
                        logoutView.success(code,msg);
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
