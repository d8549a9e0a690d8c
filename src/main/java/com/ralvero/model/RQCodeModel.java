/*
 * Fetches one RQCode record from the invitationInfo path and delivers it to an IRQCodeView. The
 * body is logged, then parsed with Gson into ResponseBeanUtils<RQCode>. It is forwarded only when
 * data is present and the code is "0". Parse errors are printed, and request failures are dropped.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.bean.RQCode;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IRQCodeView;

import java.lang.reflect.Type;

public class RQCodeModel implements IBaseModel {

	/**
	 * 获取二维码
	 * @param context
	 * @param iRQCodeView
	 */
	public void getRQCode(Context context, final IRQCodeView iRQCodeView){
		String url = "http://api.redpacket.example:8085/invitationInfo";
		AsyncHttpClient httpClient = HttpUtil.getClient(context);
		httpClient.get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {

			@Override
			public void onSuccess(int statusCode, String content) {
				// Logging happens before the try, so even a body that later fails to parse is
				// recorded.
				DevLog.e(content);
				try {
					Gson gson = new Gson();
					Type type=new TypeToken<ResponseBeanUtils<RQCode>>(){}.getType();
					ResponseBeanUtils<RQCode> responseBean = gson.fromJson(content, type);
					// A reply with a code other than "0", or with no data, ends here without any
					// call to the view.
					if(responseBean!=null&&responseBean.getData()!=null){
						if("0".equals(responseBean.getCode())){
							iRQCodeView.success(responseBean.getData());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, String content) {
			}
		}, false, ""));
	}
	
}
