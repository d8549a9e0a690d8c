/*
 * Loads one page of the user's followed list and gives its items and total page count to
 * IGuanZhuView. Gson maps the reply onto the generic ResponseBeanUtils wrapper, which holds a
 * GuanZhuBean page.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.GuanZhuBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IGuanZhuView;

public class GuanZhuModel extends BaseModel{
	//我的关注列表
    public void getData(Context context, int page, int pageSize, final IGuanZhuView guanZhuView) {
        String url = "";
        try {
            // Page and page size are path segments; page 2 with size 10 ends the path in /2/10.
            url = "http://app-server.example:8085/user/myCollection/" + page + "/" + pageSize;
            HttpUtil.getClient(context).get(url,new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument GuanZhuBean,
                        // which a plain class literal would lose to erasure.
                        ResponseBeanUtils<GuanZhuBean> responseBeanUtils = new Gson().fromJson(response,new TypeToken<ResponseBeanUtils<GuanZhuBean>>(){}.getType());
                        // The view is called only with non-null data and code "0"; any other reply
                        // is dropped without notice.
                        if(responseBeanUtils!=null&&responseBeanUtils.getData()!=null){
                            if("0".equals(responseBeanUtils.getCode())){
                                guanZhuView.success(responseBeanUtils.getData().getContent(),responseBeanUtils.getData().getTotalPages());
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
