/*
 * Serves the message screens: getData loads a page of a user's messages, getMsgDetail loads one
 * message, and getMsgCount reads a count value. The first two map the reply with Gson onto
 * ResponseBeanUtils and call their view only with non-null data and code "0". The count call
 * parses code, msg and data by hand and reports through IH5View's three-argument success. Parse
 * failures in any of them are printed, and the view is not called.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.Message;
import com.ralvero.bean.MessageBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IH5View;
import com.ralvero.view.IMessageDetailView;
import com.ralvero.view.IMessageListView;

import org.json.JSONObject;

public class MessageListModel implements IBaseModel{
    //消息列表
    public void getData(Context context, String userId,String page, final IMessageListView messageListView) {
        String url = "";
        try {
            // The page size is fixed at 10 in the path, so user "u1" and page "3" end the path in
            // /u1/3/10. page is a string and goes in unchanged.
            url = "http://app-server.example:8085/massageList/" + userId + "/" + page + "/10";
            HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        // TypeToken keeps MessageBean as the wrapper's generic argument through
                        // erasure, so Gson builds the page object.
                        ResponseBeanUtils<MessageBean> responseBeanUtils = new Gson().fromJson(response,new TypeToken<ResponseBeanUtils<MessageBean>>(){}.getType());
                        if(responseBeanUtils!=null&&responseBeanUtils.getData()!=null){
                            if("0".equals(responseBeanUtils.getCode())){
                                // The view gets the page's items and the total page count, which
                                // it can use to stop paging.
                                messageListView.getMessageData(responseBeanUtils.getData().getContent(),responseBeanUtils.getData().getTotalPages());
                            }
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
    //消息详情
    public void getMsgDetail(Context context, String msgId, final IMessageDetailView messageDetailView) {
        String url = "";
        try {
            // msgId is the only path segment after the detail prefix.
            url = "http://app-server.example:8085/massageDetail/" + msgId;
            HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        // Here the wrapper's data is a single Message rather than a page.
                        ResponseBeanUtils<Message> responseBeanUtils = new Gson().fromJson(response,new TypeToken<ResponseBeanUtils<Message>>(){}.getType());
                        if(responseBeanUtils!=null&&responseBeanUtils.getData()!=null){
                            // Replies with a non-zero code or null data are dropped without
                            // notice.
                            if("0".equals(responseBeanUtils.getCode())){
                                messageDetailView.success(responseBeanUtils.getData());
                            }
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
    //消息数量
    public void getMsgCount(Context context, final IH5View h5View) {
        String url = "";
        try {
            url = "http://app-server.example:8085/msgcount";
            // Like IndexModel, this handler is built with false and an empty string as extra
            // arguments.
            HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // getString makes data mandatory, unlike H5Model, which uses optString. A
                        // reply without data therefore never reaches the view.
                        String data = jsonObject.getString("data");
                        // The count reaches the view through IH5View, the same interface H5Model
                        // uses, so code, msg and data arrive as strings.
                        h5View.success(code,msg,data);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg) {

                }
            },false,""));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
