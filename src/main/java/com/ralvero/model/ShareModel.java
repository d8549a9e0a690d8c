/*
 * Reports a share of an ad's red packet by posting a JSON body. The server's code and message are
 * forwarded to the view; each call builds its own request and keeps no state.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IShareView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ShareModel {
	public void toShare(Context context, String adsId, String redpacketId, String type , final IShareView iShareView) {
		try{
			JSONObject jsonObject = new JSONObject();
			// org.json removes a key when put is given null, so a null argument leaves that field
			// out of the body.
			jsonObject.put("adsId",adsId);
			jsonObject.put("redpacketId",redpacketId);
			jsonObject.put("type",type);
			StringEntity entity = new StringEntity(jsonObject.toString(),"utf-8");
			HttpUtil.getClient(context).post(context, "http://app-backend.example:8085/redpacketInfo/share", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String data) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						if(code.equals("0")){
						}
						// Runs whenever the response has both code and msg, regardless of the code
						// value.
						iShareView.success(code,msg);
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
