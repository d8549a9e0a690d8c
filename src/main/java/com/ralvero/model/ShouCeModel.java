/*
 * Loads the user's usage notes with a GET request and passes the parsed list to the view only when
 * the code is "0" and data is non-null.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.ShouCeObjBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IShiyongShouCeView;

public class ShouCeModel extends BaseModel{
	public void getData(Context context , final IShiyongShouCeView view) {
		HttpUtil.getClient(context).get("http://app-backend.example:8085/user/usednote/", new GsonHttpResponseHandler(context, new JsonResponseInter() {
			
			@Override
			public void onSuccess(int statusCode, String data) {
				try {
					Gson gson = new Gson();
					// Gson relies on the TypeToken's captured type to build ShouCeObjBean
					// elements. A malformed body throws, the catch below handles it, and the view
					// is not called.
					ResponseListBeanUtils<ShouCeObjBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseListBeanUtils<ShouCeObjBean>>() {
					}.getType());

					if (beanUtils != null && beanUtils.getData()!=null && "0".equals(beanUtils.getCode())) {
						view.success(beanUtils.getData());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String error_msg) {
				
			}
		}));
	}
}
