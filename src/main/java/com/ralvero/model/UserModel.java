/*
 * Fetches the current user's profile with a GET request. On a code "0" response with data, it
 * caches the profile and refreshes push tags before handing the User to the view.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.GApplication;
import com.ralvero.bean.User;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.JSONUtil;
import com.ralvero.utils.JpushUtils;
import com.ralvero.view.IUserInfoView;

public class UserModel implements IBaseModel{
	public void getUserInfo(Context context , final IUserInfoView view) {
		String url = "http://app-backend.example:8085/user/info";
		HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {

				DevLog.e(data);
				Gson gson = new Gson();
				ResponseBeanUtils<User> beanUtils = gson.fromJson(data, new TypeToken<ResponseBeanUtils<User>>() {
				}.getType());

				if (beanUtils != null && beanUtils.getData()!=null && "0".equals(beanUtils.getCode())) {
					// The User is turned back into a JSON string via JSONUtil and stored in the
					// application's userdb. This happens before the view is called, so the cache
					// is already updated when the view runs.
					GApplication.getInstance().userdb.setUserInfo(JSONUtil.getInstance().
							getString(beanUtils.getData()));
					// Push tags are set after the cache write, using the context captured from the
					// outer method.
					JpushUtils.getInstance().setTags(context);
					view.getUserInfo(beanUtils.getData());
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {

			}
		},false,""));
	}
}
