/*
 * Sets the wallet payment password by posting a code and the encrypted password as JSON. The
 * server's code and message are reported through the login view's login callback.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.ILoginView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class SetPayPwdModel implements IBaseModel{
	public void setPayPwd(Context context,String code,String pwd,final ILoginView loginView){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("code",code);
			// confirmPassword and password both come from the same pwd argument encrypted with the
			// same key, so the two fields always match.
			jsonObject.put("confirmPassword",SignUtil.Encrypt(pwd,20181101));
			jsonObject.put("password",SignUtil.Encrypt(pwd,20181101));
			// No charset is given here, so StringEntity uses its default encoding rather than the
			// UTF-8 used by the other models.
			StringEntity entity = new StringEntity(jsonObject.toString());
			HttpUtil.getClient(context).post(context, "http://app-backend.example:8085/wallet/settingPwd", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String data) {
					
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						loginView.login(code,msg);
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
