/*
 * Loads two paged lists of MyRedPacketBean records for one user, one from the receiveRedpacket
 * path and one from the myredpacket path. Each hands a page's content and total page count to the
 * same IMySendRedPacketListView type. Both requests use the shared client from HttpUtil and parse
 * the body into ResponseBeanUtils with Gson. The view's success runs only when the wrapper and its
 * data exist and the code equals "0". Only the second list reports a request failure to the view,
 * by passing the failure content to showToast.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.MyRedPacketBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IMySendRedPacketListView;

import java.lang.reflect.Type;

public class MySendRedPacketListModel extends BaseModel {

	/**
	 * 接收列表
	 */
	public void getReceiveRedData(Context context, int userId, int page,
			final IMySendRedPacketListView iMySendRedPacketView) {
		// The page follows the user id, so user 7 and page 1 give a path ending in
		// /receiveRedpacket/7/1.
		String url = "http://api.redpacket.example:8085/user/receiveRedpacket/" + userId + "/"
				+ page;
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							Gson gson = new Gson();
							Type type = new TypeToken<ResponseBeanUtils<MyRedPacketBean>>() {
							}.getType();
							ResponseBeanUtils<MyRedPacketBean> responseBean = gson
									.fromJson(content, type);
							if (responseBean != null
									&& responseBean.getData() != null) {
								// Comparing with the literal first means a missing code yields
								// false instead of a NullPointerException.
								if ("0".equals(responseBean
										.getCode())) {
									iMySendRedPacketView.success(responseBean
											.getData().getContent(),
											responseBean.getData()
													.getTotalPages());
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
	 * 发出列表
	 */
	public void getSendRedData(Context context, int userId, int page,
			final IMySendRedPacketListView iMySendRedPacketView) {
		// Same path shape as the receive list (user id, then page), but under myredpacket.
		String url = "http://api.redpacket.example:8085/user/myredpacket/" + userId + "/" + page;
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context,
				new JsonResponseInter() {

					@Override
					public void onSuccess(int statusCode, String content) {
						try {
							Gson gson = new Gson();
							Type type = new TypeToken<ResponseBeanUtils<MyRedPacketBean>>() {
							}.getType();
							ResponseBeanUtils<MyRedPacketBean> responseBean = gson
									.fromJson(content, type);
							if (responseBean != null
									&& responseBean.getData() != null) {
								if ("0".equals(responseBean
										.getCode())) {
									iMySendRedPacketView.success(responseBean
											.getData().getContent(),
											responseBean.getData()
													.getTotalPages());
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, String content) {
						// The failure body text is shown as given; the receive list has no
						// matching call.
						iMySendRedPacketView.showToast(content);
					}
				}));

	}

}
