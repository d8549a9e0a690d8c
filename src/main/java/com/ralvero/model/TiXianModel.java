/*
 * Requests a wallet cash withdrawal by posting the amount, pay type and encrypted password as
 * UTF-8 JSON. The server's code and message go to the view.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.ITixianView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class TiXianModel extends BaseModel{
	/**
	 * 
	 * @param amount 金额
	 */
	public void tixian(Context context,String amount,String password,String type,final ITixianView iTixianView){
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("amount",amount);
			// The type argument is sent under the key payType.
			jsonObject.put("payType",type);
			// Encrypted with the same fixed key as the registration and pay-password requests.
			jsonObject.put("password", SignUtil.Encrypt(password, 20181101));
			StringEntity entity = new StringEntity(jsonObject.toString(),"utf-8");
			HttpUtil.getClient(context).post(context, "http://app-backend.example:8085/wallet/cash", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String data) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						// The view receives every parsed response; what to do with a non-zero code
						// is left to it.
						iTixianView.success(code,msg);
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
