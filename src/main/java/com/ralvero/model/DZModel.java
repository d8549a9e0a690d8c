/*
 * Sends a like for either an ad or a red packet and reports the response's code and msg to an
 * IDZView. type selects which id goes into the UTF-8 JSON body; the request runs without a loading
 * dialog, HTTP failures are ignored and a parse error leaves the view uncalled.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IDZView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class DZModel {

    public void dZ(Context context, String adsId,String redpacketId, int type, final IDZView view) {
        try {
            JSONObject obj = new JSONObject();
            // type 1 sends only adsId; any other value, such as 2, sends only redpacketId, so the
            // other id argument is dropped.
            if(type == 1){ //广告
                obj.put("adsId", adsId);
            }else{
                obj.put("redpacketId", redpacketId);
            }
            StringEntity entity = new StringEntity(obj.toString(), "utf-8");
            final String addr = "http://api.example:8085/redpacketInfo/redpacketLike";
            HttpUtil.getClient(context).post(context, addr, entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String msg) {
                            try {
                                JSONObject object = new JSONObject(msg);
                                String code = object.getString("code");
                                String content = object.getString("msg");
                                view.success(code,content);
                            } catch (Exception e) {e.printStackTrace();}
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                        }
                    }, false,""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
