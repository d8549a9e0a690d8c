/*
 * Sends follow requests to the server and reports the reply to an IShareView. gZ follows a target
 * named by scene, type and id, and gzByUserid follows a user from their home page. Both post with
 * no body, so the data travels only in the path, and both pass code and msg to the view.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IShareView;

import org.json.JSONObject;

public class GZModel {
	public void gZ(Context context, String scene, String type, String id, final IShareView shareView) {
		String url = "";
		try {
			// The three values are appended as path segments in the order scene, type, id. For
			// example, scene "a", type "b" and id "7" end the path in /a/b/7, and a value
			// containing a slash would add a segment.
			url = "http://app-server.example:8085/user/follow/" + scene + "/" + type + "/" + id;
			HttpUtil.getClient(context).post(
					url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
						@Override
						public void onSuccess(int statusCode, String response) {
							try{
								JSONObject jsonObject = new JSONObject(response);
								String code = jsonObject.getString("code");
								String msg = jsonObject.getString("msg");
								if(code.equals("0")){
								}
								// Code and msg go to the view for any parsed reply. Parse errors
								// are printed, and the view is not called.
								shareView.success(code, msg);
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
	
	public void gzByUserid(Context context, String userId, final IShareView shareView) {
		String url = "";
		try {
			url = "http://app-server.example:8085//user/homePageFollow/" + userId;
			HttpUtil.getClient(context).post(
					url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
						@Override
						public void onSuccess(int statusCode, String response) {
							try{
								JSONObject jsonObject = new JSONObject(response);
								String code = jsonObject.getString("code");
								String msg = jsonObject.getString("msg");
								if(code.equals("0")){
								}
								// Reports through the same IShareView callback as gZ, so the view
								// receives the same code and msg pair from both calls.
								shareView.success(code, msg);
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
