/*
 * Requests an SMS code for a phone number by POSTing to a path built from the phone and a type,
 * and reports the response's code and msg to an ICodeView. The default loading dialog is shown,
 * HTTP failures are ignored, and a response missing either key is printed without calling the
 * view.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.ICodeView;

import org.json.JSONObject;

public class CodeModel extends BaseModel {

    public void getCode(Context context, String phone,String type, final ICodeView view){
        try{
            // phone and type are put in the path exactly as given.
            String url = "http://api.example:8085/smsSend/"+phone+"/"+type;
            HttpUtil.getClient(context).post(url,new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject object = new JSONObject(msg);
                        String code = object.getString("code");
                        String content = object.getString("msg");
                        view.success(code,content);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }
}
