/*
 * Loads the home screen's ad list and passes the IndexBean data to IIndexView. The response
 * handler is built with two extra arguments, false and an empty string, as in
 * MessageListModel.getMsgCount.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.IndexBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IIndexView;

public class IndexModel implements IBaseModel{

    public void index(Context context, final IIndexView indexView) {
        try {
            HttpUtil.getClient(context).get(context, "http://app-server.example:8085/redpacketInfo/adsList", new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        ResponseBeanUtils<IndexBean> responseBeanUtils = new Gson().fromJson(response,new TypeToken<ResponseBeanUtils<IndexBean>>(){}.getType());
                        // Only the wrapper is checked: the code is ignored and data may be null.
                        // The view must therefore cope with a null bean or with the data of an
                        // error reply.
                        if(responseBeanUtils!=null){
                            indexView.success(responseBeanUtils.getData());
                        }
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
