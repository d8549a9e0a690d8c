/*
 * Fetches statistics for one user by id, stores them and then hands them to an
 * IRedPacketTongJiView. The data must be non-null and the code must be "0". When both hold, the
 * RedPacketTongJiBean is passed through JSONUtil and saved through the application's userdb, and
 * after that the view's success runs. Other replies and request failures end without any storage
 * or view call.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.GApplication;
import com.ralvero.bean.RedPacketTongJiBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.JSONUtil;
import com.ralvero.view.IRedPacketTongJiView;

import java.lang.reflect.Type;

public class RedPacketTongJiModel implements IBaseModel {

	public void getRedPacketTongJi(Context context,String userId, final IRedPacketTongJiView iRedPacketTongJiView){
		// The user id is the last path segment, unlike the count endpoints in RedPacketModel,
		// which send none.
		String url = "http://api.redpacket.example:8085/user/statistics/"+userId;
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String content) {
				DevLog.e(content);
				Gson gson = new Gson();
				Type type=new TypeToken<ResponseBeanUtils<RedPacketTongJiBean>>(){}.getType();
				ResponseBeanUtils<RedPacketTongJiBean> responseBean = gson.fromJson(content, type);
				if(responseBean!=null&&responseBean.getData()!=null){
					if("0".equals(responseBean.getCode())){
	                    // Storage happens before the view callback, and only the data bean, not
	                    // the whole reply wrapper, is handed to JSONUtil.
	                    GApplication.getInstance().userdb.setUserInfo(JSONUtil.getInstance().getString(responseBean.getData()));
						iRedPacketTongJiView.success(responseBean.getData());
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content) {
			}
		}, false, ""));
	}
	
}
