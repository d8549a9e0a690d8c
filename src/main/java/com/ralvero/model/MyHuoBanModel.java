/*
 * Fetches two sets of user data over HTTP using the shared client from HttpUtil: a paged list for
 * one user and page, and a single count record. Each request is asynchronous. Its callback parses
 * the response body with Gson into a ResponseBeanUtils wrapper. The view's success runs only when
 * the wrapper and its data are non-null and the code equals the string "0". Parse errors are
 * caught and printed, and request failures are ignored, so in those cases the view hears nothing.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.MyHuoBanBean;
import com.ralvero.bean.User;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IHuoBanTongJIView;
import com.ralvero.view.IMyHuoBanView;

import java.lang.reflect.Type;

public class MyHuoBanModel implements IBaseModel {

	/**
	 * 我的好伴列表
	 */
	public void getData(Context context, int userId, int page, final IMyHuoBanView iMyHuoBanView) {
		// userId and page are appended as path segments, so user 5 and page 2 give a URL ending in
		// /5/2.
		String url = "http://api.redpacket.example:8085//user/myFriends/"+userId+"/"+page;
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// The body is logged before parsing, so a reply that fails to parse still
					// shows up in the log.
					DevLog.e("我的伙伴列表："+content);
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic argument MyHuoBanBean,
					// which Gson needs in order to build the wrapper's data field as that bean.
					Type type=new TypeToken<ResponseBeanUtils<MyHuoBanBean>>(){}.getType();
					ResponseBeanUtils<MyHuoBanBean> responseBean = gson.fromJson(content, type);
					if(responseBean!=null&&responseBean.getData()!=null){
						if("0".equals(responseBean.getCode())){
							// Only the page's content and its total page count leave this method,
							// not the wrapper itself.
							iMyHuoBanView.success(responseBean.getData().getContent(),responseBean.getData().getTotalPages());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			
			@Override
			public void onFailure(int statusCode, String content) {
			}
		}));
		
	}
	
	/**
	 * 我的好伴统计
	 */
	public void getHuoBanTongJi(Context context, final IHuoBanTongJIView iHuoBanTongJIView){
		// This path carries no user id or page, unlike the one in getData.
		String url = "http://api.redpacket.example:8085//user/myFriendsCount";
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					Gson gson = new Gson();
					Type type=new TypeToken<ResponseBeanUtils<User>>(){}.getType();
					ResponseBeanUtils<User> responseBean = gson.fromJson(content, type);
					if(responseBean!=null&&responseBean.getData()!=null){
						if("0".equals(responseBean.getCode())){
							// The whole User bean is passed on, not a list.
							iHuoBanTongJIView.success(responseBean.getData());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			
			@Override
			public void onFailure(int statusCode, String content) {
			}
		}));
	
	}
	
	
}
