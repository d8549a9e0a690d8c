/*
 * Loads the list of RedConfigBean entries from the redpacketConfig path. It hands the whole list
 * to an IRedConfigView when the reply's data is non-null and its code is "0". The body is logged
 * before it is parsed with Gson.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.RedConfigBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IRedConfigView;

import java.lang.reflect.Type;
import java.util.List;

public class RedConfigModel implements IBaseModel {

	/**
	 * 获取配置信息
	 * @param context
	 * @param iRedConfigView
	 */
	public void getRedConfig(Context context, final IRedConfigView iRedConfigView){
		String url = "http://api.redpacket.example:8085/redpacketInfo/redpacketConfig";
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String content) {
				DevLog.e(content);
				Gson gson = new Gson();
				// The TypeToken captures List<RedConfigBean> as the data type, so Gson builds a
				// list of beans rather than a list of generic maps.
				Type type=new TypeToken<ResponseBeanUtils<List<RedConfigBean>>>(){}.getType();
				ResponseBeanUtils<List<RedConfigBean>> responseBean = gson.fromJson(content, type);
				if(responseBean!=null&&responseBean.getData()!=null){
					// An empty list still passes the null check and is delivered to the view as
					// is.
					if("0".equals(responseBean.getCode())){
						iRedConfigView.success(responseBean.getData());
					}
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content) {
			}
		}, false, ""));
	}
	
}
