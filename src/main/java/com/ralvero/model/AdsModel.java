/*
 * Client calls for ads: a paged list, adding, editing, one ad's detail, and deletion by ids. Each
 * method sends its request through HttpUtil's client and wraps the caller's view in a
 * GsonHttpResponseHandler. List and detail responses are parsed by Gson into ResponseBeanUtils and
 * reach the view only with code "0" and data present, apart from the list's null-data case. Add,
 * edit and delete read code and msg with org.json and report them once parsing succeeds, leaving
 * the code check to the view. HTTP failures are ignored throughout.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.AdsBean;
import com.ralvero.bean.AdsListBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IAdsDetailView;
import com.ralvero.view.IAdsOptionView;
import com.ralvero.view.IAdsView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class AdsModel extends BaseModel {

    public void getAds(Context context, String type,final int pageNo,int pageSize, final IAdsView view){
        // Page values go into the path, so type t with pageNo 2 and pageSize 10 requests
        // /ads/adsList/t/2/10.
        String url = "http://api.example:8085/ads/adsList/"+type+"/"+pageNo+"/"+pageSize;
        HttpUtil.getClient(context).get(url,new GsonHttpResponseHandler(context,new JsonResponseInter(){
            @Override
            public void onSuccess(int statusCode, String msg) {
                try{
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic argument so Gson fills data as an
                    // AdsListBean.
                    ResponseBeanUtils<AdsListBean> bean = gson.fromJson(msg, new TypeToken<ResponseBeanUtils<AdsListBean>>() {}.getType());
                    if(bean!=null){
                        // Three outcomes: data present with code "0" gives the page contents and
                        // total pages; data present with any other code calls nothing; data
                        // missing gives null with -1 pages whatever the code.
                        if(bean.getData()!=null){
                            if("0".equals(bean.getCode())){
                                view.success(bean.getData().getContent(),bean.getData().getTotalPages());
                            }
                        }else{
                            view.success(null,-1);
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        }));
    }


    public void addAds(Context context, String title, String link,String linkType, String res,String desc,String video, final IAdsOptionView view){
        try{
            JSONObject obj = new JSONObject();
            obj.put("title",title);
            obj.put("link",link);
            obj.put("linkType",linkType);
            obj.put("res",res);
            // The description is sent under the key "desp"; editAds uses the same key.
            obj.put("desp",desc);
            obj.put("video",video);
            StringEntity entity = new StringEntity(obj.toString(),"utf-8");
            final String addr = "http://api.example:8085/ads/addAds";
            HttpUtil.getClient(context).post(context,addr, entity,"application/json",new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject object = new JSONObject(msg);
                        // getString throws when code, msg or data is missing, and the catch then
                        // skips view.success.
                        String code = object.getString("code");
                        String content = object.getString("msg");
                        String data = object.getString("data");
                        // This branch is empty, so success and error codes reach the view the same
                        // way.
                        if(code.equals("0")){

                        }
                        view.success(code,content,data);
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }

    public void editAds(Context context, String id,String title, String link,String linkType, String res,String desc,String video, final IAdsOptionView view){
        try{
            JSONObject obj = new JSONObject();
            // Same body as addAds plus the id of the ad to change.
            obj.put("id",id);
            obj.put("title",title);
            obj.put("link",link);
            obj.put("linkType",linkType);
            obj.put("res",res);
            obj.put("desp",desc);
            obj.put("video",video);
            StringEntity entity = new StringEntity(obj.toString(),"utf-8");
            final String addr = "http://api.example:8085/ads/editAds";
            HttpUtil.getClient(context).post(context,addr, entity,"application/json",new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject object = new JSONObject(msg);
                        String code = object.getString("code");
                        String content = object.getString("msg");
                        String data = object.getString("data");
                        if(code.equals("0")){

                        }
                        view.success(code,content,data);
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }


    public void adsDetails(Context context, String id, final IAdsDetailView view){
        String url = "http://api.example:8085/ads/adsDetail/"+id;
        HttpUtil.getClient(context).get(url,new GsonHttpResponseHandler(context,new JsonResponseInter(){
            @Override
            public void onSuccess(int statusCode, String msg) {
                DevLog.e(msg);
                Gson gson = new Gson();
                // Unlike the other callbacks, this parse has no try, so malformed JSON throws out
                // of onSuccess.
                ResponseBeanUtils<AdsBean> bean = gson.fromJson(msg, new TypeToken<ResponseBeanUtils<AdsBean>>() {}.getType());
                if(bean!=null){
                    if(bean.getData()!=null) {
                        // A code other than "0" or missing data leaves the view uncalled.
                        if ("0".equals(bean.getCode())) {
                            view.success(bean.getData());
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String msg) {
            }
        },false,""));
    }


    public void delAds(Context context, String ids, final IAdsOptionView view){
        try{
            // ids go into the path exactly as given.
            String url = "http://api.example:8085/ads/delAds/"+ids;
            HttpUtil.getClient(context).post(url,new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject object = new JSONObject(msg);
                        String code = object.getString("code");
                        String content = object.getString("msg");
                        if(code.equals("0")){

                        }
                        // Delete responses are not read for data, so the view receives null for
                        // it.
                        view.success(code,content,null);
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }



}
