/*
 * Asks the server for an authorization address built from a nickname and gender, and passes code,
 * msg and data to IH5View.success.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IH5View;

import org.json.JSONObject;

public class H5Model {
	public void getData(Context context, String gender, String nickName, final IH5View h5View) {
		String url = "";
		try {
			// The nickname comes before the gender in the path, the reverse of the parameter
			// order.
			url = "http://app-server.example:8085/genOAuthUrl/" + nickName + "/" + gender;
			HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String response) {
					try {
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						// optString yields an empty string when data is missing, so the view is
						// still called. code and msg are required, and the callback stops if
						// either is absent.
						String data = jsonObject.optString("data");
							h5View.success(code,msg,data);
					}catch (Exception e) {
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
