/*
 * Fetches the industry list and hands it to IHYView as BottomToUpBean items. Gson maps the reply
 * onto ResponseListBeanUtils, whose data is a list rather than a single object.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.BottomToUpBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IHYView;

public class HYModel implements IBaseModel{

    public void getData(Context context, final IHYView hyView){
        try{
            HttpUtil.getClient(context).get("http://app-server.example:8085/indutryList", new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        // The TypeToken subclass carries the BottomToUpBean element type past
                        // erasure, so Gson builds the right item objects.
                        ResponseListBeanUtils<BottomToUpBean> responseBeanUtils = new Gson().fromJson(response,new TypeToken<ResponseListBeanUtils<BottomToUpBean>>(){}.getType());
                        // Only a non-null list with code "0" reaches the view. An empty list still
                        // passes and is delivered as it is.
                        if(responseBeanUtils!=null&&responseBeanUtils.getData()!=null){
                            if("0".equals(responseBeanUtils.getCode())){
                                hyView.success(responseBeanUtils.getData());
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
}
