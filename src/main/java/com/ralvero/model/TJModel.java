/*
 * Sends a bodiless POST to a red-packet look4Store URL built from a type and an id.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IZWView;

public class TJModel implements IBaseModel{
	public void tjData(Context context,String type,String id,final IZWView zwview){
		// Both values become path segments as given, e.g. type "1" and id "42" give
		// .../look4Store/1/42; neither is URL-encoded.
		String url = "http://app-backend.example:8085/redpacketInfo/look4Store/"+type+"/"+id;
		HttpUtil.getClient(context).post(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			
			@Override
			public void onSuccess(int statusCode, String msg) {
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				
			}
		},false,""));
	}
}
