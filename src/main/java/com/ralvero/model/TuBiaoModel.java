/*
 * Loads red-packet chart statistics in three forms: one TuBiaoBean for a given type, one
 * TuBiaoBean across all types, and a list of TuBiaoBean for a comparison line chart. Each method
 * sends a GET, logs the raw body and parses it with Gson into the matching wrapper. The view is
 * called only when the code is "0" and data is non-null. The first two methods report to
 * ITuBiaoView; the third uses IDoubleLinearChartView because it receives a list.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.TuBiaoBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IDoubleLinearChartView;
import com.ralvero.view.ITuBiaoView;

public class TuBiaoModel implements IBaseModel{
	public void getRedPacketTubiao(Context context , String type , final ITuBiaoView view) {
		// type becomes the last path segment, e.g. "2" gives .../user/statistics/2; it is not
		// URL-encoded.
		String url = "http://app-backend.example:8085/user/statistics/" + type;
		HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {

				DevLog.e(data);
				Gson gson = new Gson();
				ResponseBeanUtils<TuBiaoBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseBeanUtils<TuBiaoBean>>() {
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

	public void getRedPacketTubiaoAll(Context context  , final ITuBiaoView view){
		// Same endpoint as the typed call above, with no type segment.
		String url = "http://app-backend.example:8085/user/statistics";
		HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {
				DevLog.e(data);
				Gson gson = new Gson();
				ResponseBeanUtils<TuBiaoBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseBeanUtils<TuBiaoBean>>() {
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

	public void getRedPacketLinearChart(Context context , String type , final IDoubleLinearChartView view) {
		String url = "http://app-backend.example:8085/user/statisticsCompare/" + type;
		HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
			@Override
			public void onSuccess(int statusCode, String data) {

				DevLog.e(data);
				Gson gson = new Gson();
				// Parsed as a list wrapper, unlike the two methods above, because the comparison
				// endpoint's data is read as an array of TuBiaoBean.
				ResponseListBeanUtils<TuBiaoBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseListBeanUtils<TuBiaoBean>>() {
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
