/*
 * Fetches the start-up ad data with a GET request and hands the raw response body to the view
 * unparsed, leaving all reading of it to the view.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IStartAdsView;

public class StartAdsModel extends BaseModel{
	public void getAdsUrl(Context context, final IStartAdsView iStartAdsView){
		HttpUtil.getClient(context).get("http://app-backend.example:8085/indexAds", new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String data) {
				// The body is passed on whatever its code field holds; no status check happens
				// here.
				iStartAdsView.success(data);
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				
			}
			
		},false,""));
	}
}
