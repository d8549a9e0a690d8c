/*
 * Fetches the list of report types and submits a report, each through the shared client, with
 * results delivered to view callbacks. getReportList parses the body with Gson into a generic list
 * wrapper. reportSubmit posts a UTF-8 JSON body and passes back the raw code and message.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.ReportBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IReportListView;
import com.ralvero.view.IReportSubmitView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ReportModel extends BaseModel{
	public void getReportList(Context context , final IReportListView view) {
		HttpUtil.getClient(context).get("http://app-backend.example:8085/reportTypeList", new GsonHttpResponseHandler(context, new JsonResponseInter() {
			
			@Override
			public void onSuccess(int statusCode, String data) {
				try {
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the ReportBean type argument, so Gson
					// builds ReportBean elements rather than untyped maps.
					ResponseListBeanUtils<ReportBean> beanUtils = gson.fromJson(data, new TypeToken<ResponseListBeanUtils<ReportBean>>() {
					}.getType());

					// The view sees only a non-null list from a code "0" response; a non-zero
					// code, missing data or a parse error (caught below) leaves it uncalled.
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
	
	public void reportSubmit(Context context, String reportId, String entryId, String type, String desp, final IReportSubmitView view) {
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("reportId",reportId);
			jsonObject.put("entryId",entryId);
			jsonObject.put("type",type);
			jsonObject.put("desp",desp);
			StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
			HttpUtil.getClient(context).post(context, "http://app-backend.example:8085/report", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
				@Override
				public void onSuccess(int statusCode, String data) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						String code = jsonObject.getString("code");
						String msg = jsonObject.getString("msg");
						if(code.equals("0")){
						}
						// Called for any parsed response whatever the code, so the view decides
						// what a non-zero code means; a body lacking code or msg makes getString
						// throw and skips this call.
						view.success(code,msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFailure(int statusCode, String error_msg) {
				}
			}));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
