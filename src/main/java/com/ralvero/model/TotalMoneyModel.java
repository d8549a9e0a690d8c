/*
 * Fetches the user's red-packet totals with a GET request and logs the raw body. The parsed
 * TotalMoneyBean reaches the view only when the code is "0" and data is present.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.TotalMoneyBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.ITotalMoneyView;

public class TotalMoneyModel implements IBaseModel {
	public void getUserInfo(Context context , final ITotalMoneyView view) {
		String url = "http://app-backend.example:8085/user/myredpacketCount";
		HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {

				DevLog.e(data);
				Gson gson = new Gson();
				// Parsing here has no try/catch, so a malformed body throws out of onSuccess; an
				// empty body makes Gson return null, which the check below filters out.
				ResponseBeanUtils<TotalMoneyBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseBeanUtils<TotalMoneyBean>>() {
				}.getType());

				if (beanUtils != null && beanUtils.getData()!=null && "0".equals(beanUtils.getCode())) {
					view.success(beanUtils.getData());
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {

			}
		},false,""));
	}
}
