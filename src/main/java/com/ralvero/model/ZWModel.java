/*
 * Fetches a list of BottomToUpBean over HTTP, parses it with Gson and gives it to the IZWView only
 * when the data is present and the reply code is "0"; failures and parse errors are dropped
 * silently.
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
import com.ralvero.view.IZWView;

public class ZWModel implements IBaseModel {


    /**
     * Holds no state; each call makes its own handler, so overlapping calls don't interfere.
     */
    public void getData(Context context, final IZWView izwView) {
        HttpUtil.getClient(context).get("http://api.redpacket.example:8085/positionList", new GsonHttpResponseHandler(context, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    Gson gson = new Gson();
                    ResponseListBeanUtils<BottomToUpBean> responsebean = gson.fromJson(response, new TypeToken<ResponseListBeanUtils<BottomToUpBean>>() {
                    }.getType());
                    // Putting "0" first avoids an exception when the code is null.
                    if (responsebean != null && responsebean.getData() != null && "0".equals(responsebean.getCode())) {
                        izwView.success(responsebean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Left empty, so the view is not told of network failures.
            @Override
            public void onFailure(int statusCode, String response) {

            }
        }));
    }





}
