/*
 * Asks the server for Alipay parameters with a bodyless POST and forwards the response's code, msg
 * and data to an IH5View, showing the default loading dialog.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IH5View;

import org.json.JSONObject;

public class AlipayParamsModel {

    public void getParams(Context context, final IH5View view){
        final String url = "http://api.example:8085/user/genAlipayParam";
        HttpUtil.getClient(context).post(url, new GsonHttpResponseHandler(context,new JsonResponseInter(){
            @Override
            public void onSuccess(int statusCode, String msg) {
                try{
                    JSONObject obj = new JSONObject(msg);
                    // All three keys must exist; a missing one throws, is printed and leaves the
                    // view uncalled, while any code value is passed on unchecked.
                    String code = obj.getString("code");
                    String content = obj.getString("msg");
                    String data = obj.getString("data");
                    view.success(code,content,data);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        }));
    }
}
