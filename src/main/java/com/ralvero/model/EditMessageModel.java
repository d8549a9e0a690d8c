/*
 * Applies an operation to messages chosen by ids with a GET whose query string carries op and ids,
 * and passes only the response code to an IEditMessageView.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IEditMessageView;

import org.json.JSONObject;

public class EditMessageModel implements IBaseModel {



    public void editMessage(Context context, String op, String ids, final IEditMessageView view){
        // op and ids are concatenated into the query without URL encoding.
        String url = "http://api.example:8085/msg/edit?op="+op+"&ids="+ids;
        HttpUtil.getClient(context).get(url,new GsonHttpResponseHandler(context,new JsonResponseInter(){
            @Override
            public void onSuccess(int statusCode, String msg) {
                try{
                    JSONObject obj = new JSONObject(msg);
                    String code = obj.getString("code");
                    // These values are discarded; reading them only requires msg and data to
                    // exist, since a missing key throws and editMessage is skipped.
                    obj.getString("msg");
                    obj.getString("data");
                    view.editMessage(code);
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
