/*
 * Loads cooperation details and performs login, both through HttpUtil's client with a handler
 * showing the default loading dialog. business parses the GET response with Gson and calls the
 * view only when data is present and the code is "0". login posts the user name and an encrypted
 * password as JSON. A code of "0" stores the response data as the token in GApplication's auth
 * config before the view is told, so the view can rely on it being set. HTTP failures are ignored
 * and parse errors are only printed.
 */
package com.ralvero.model;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.GApplication;
import com.ralvero.bean.BusinessBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.IBusinessView;
import com.ralvero.view.ILoginView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class BusinessModel implements IBaseModel {


    public void business(Context context, final IBusinessView view){
        try{
            final String addr = "http://api.example:8085/cooperation";
            HttpUtil.getClient(context).get(addr,new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        Gson gson = new Gson();
                        ResponseBeanUtils<BusinessBean> bean = gson.fromJson(msg, new TypeToken<ResponseBeanUtils<BusinessBean>>() {}.getType());
                        if(bean!=null){
                            if(bean.getData()!=null) {
                                if ("0".equals(bean.getCode())) {
                                    view.success(bean.getData());
                                }
                            }
                        }
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }





    /**
     * The annotation tells lint that callers must run on API level 26 or newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void login(Context context, String userName, String password, final ILoginView loginView){
        try{
            JSONObject obj = new JSONObject();
            obj.put("userName",userName);
            // The password passes through SignUtil.Encrypt, so the plain value never goes into the
            // body.
            obj.put("password",SignUtil.Encrypt(password,20181101));
            // No charset is named here, unlike the UTF-8 bodies elsewhere, so the library's
            // default encoding applies.
            StringEntity entity = new StringEntity(obj.toString());
            final String addr = "http://api.example:8085/login";
            HttpUtil.getClient(context).post(context,addr, entity,"application/json",new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject obj = new JSONObject(msg);
                        String code = obj.getString("code");
                        String content = obj.getString("msg");
                        // data is read only for code "0"; on any other code the token is left
                        // unchanged and only code and message reach the view.
                        if(code.equals("0")){
                            String data = obj.getString("data");
                            GApplication.getInstance().getAuthConfig().setToken(data);
                        }
                        loginView.login(code,content);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){
            e.printStackTrace();
        }
    }







}
