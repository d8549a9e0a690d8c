/*
 * Talks to the server for the feedback screen: feedback posts the user's text as JSON, and
 * getFeedbackQQ fetches a contact value shown with the form. Both report through the same
 * IFeedBackView.success(code, text) callback, so the view must tell the two replies apart by which
 * call it made. A reply that can't be parsed is printed and not reported.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IFeedBackView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class FeedBackModel implements IBaseModel{
	//意见反馈
    public void feedback(Context context, String desp, final IFeedBackView feedBackView) {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("desp",desp);
            // UTF-8 keeps non-ASCII feedback text intact in the request body.
            StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
            HttpUtil.getClient(context).post(context, "http://app-server.example:8085/suggestion", entity, "application/json",
                 new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if(code.equals("0")){
                                  
                                }
                                // Every parsed reply reaches the view with its code and msg;
                                // acting on a non-zero code is left to the view.
                                feedBackView.success(code,msg);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, String msg) {

                        }
                    }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	//获取意见反馈qq
    public void getFeedbackQQ(Context context, final IFeedBackView feedBackView){
        try{
            HttpUtil.getClient(context).get(context, "http://app-server.example:8085/opinion",new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // data is read with getString before the code is checked. A reply without
                        // a data field therefore fails here even when it is an error reply, and
                        // the view is not called.
                        String data = jsonObject.getString("data");
                        // The second argument changes meaning with the code: with code "0" and
                        // data "12345" the view gets ("0","12345"); with code "1" and msg "busy"
                        // it gets ("1","busy").
                        if("0".equals(code)){
                        	feedBackView.success(code,data);
                        }else {
                        	feedBackView.success(code,msg);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, String msg) {

                }
            }));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
