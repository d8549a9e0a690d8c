/*
 * Asks the server to send an SMS code to a phone number for a given type. It passes the raw code
 * and msg strings from the reply to the view without checking their values.
 */
package com.ralvero.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IOauthLoginView;

import org.json.JSONObject;

public class OauthLoginModel extends BaseModel {
	/**
	 * 登录获取验证码
	 */
	public void oauthLogin(Context context, String type, String phoneNumber,
			final IOauthLoginView iOauthLoginView) {
		// This outer try covers only building and sending the request; reply parsing has its own
		// catch inside onSuccess.
		try {
			// The phone number comes before type in the path, so the argument order matters.
			String url = "http://api.redpacket.example:8085/smsSend/" + phoneNumber + "/" + type;
			AsyncHttpClient httpClient = HttpUtil.getClient(context);
			httpClient.get(url, new GsonHttpResponseHandler(context,
					new JsonResponseInter() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								// JSONObject.getString throws if code or msg is absent, so such a
								// reply is printed and the view is not called.
								JSONObject jsonObject = new JSONObject(content);
								String code = jsonObject.getString("code");
								String msg = jsonObject.getString("msg");
								iOauthLoginView.success(code, msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, String content) {
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
