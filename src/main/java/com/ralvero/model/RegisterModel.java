/*
 * Registers a user by posting a JSON body asynchronously through the shared HTTP client. When the
 * server answers with code "0", the returned token is stored in the application's auth config
 * before the view is told. The view receives the code and message only from the success callback,
 * and only after the response body parses.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.GApplication;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.IRegisterView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class RegisterModel implements IBaseModel{
	public void register(Context context,String username,String password, String code,String type,String uid,String city,final IRegisterView iRegisterView){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userName",username);
			// The password goes through SignUtil.Encrypt with a fixed numeric key, so the server
			// never receives the plain text; the pay-password and withdrawal models use the same
			// key.
			jsonObject.put("password", SignUtil.Encrypt(password, 20181101));
			jsonObject.put("code",code);
			jsonObject.put("type",type);
			jsonObject.put("uid",uid);
			jsonObject.put("city",city);
			// UTF-8 keeps non-ASCII user names and cities intact in the body.
			StringEntity entity = new StringEntity(jsonObject.toString(),"utf-8");
			HttpUtil.getClient(context).post(context, "http://app-backend.example:8085/register", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String data) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						// The token is stored only on code "0", but the view is called for any
						// code, so the view must check the code itself.
						if(code.equals("0")){
							String token = jsonObject.getString("data");
							GApplication.getInstance().getAuthConfig().setToken(token);
						}
						iRegisterView.success(code,msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, String error_msg) {
				}
			})); 
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
