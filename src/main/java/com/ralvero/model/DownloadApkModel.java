/*
 * Fetches update information and an APK through HttpUtil's client, handing responses to a
 * caller-supplied handler, so no dialog or parsing happens here.
 */
package com.ralvero.model;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvero.utils.HttpUtil;

public class DownloadApkModel implements IBaseModel {

    public void chekVersion(Context context, String cid, JsonHttpResponseHandler handler){

        try{
            String addr = "http://api.example:8085/appUpdate";
            HttpUtil.getClient(context).get(addr,handler);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取最新apk包
     */
    public void downApk(Context context, String url, JsonHttpResponseHandler handler){

        // An Accept header listing images, JSON, XML and any type is added to the client before
        // the GET.
        HttpUtil.getClient(context).addHeader("Accept","image/jpeg, image/png, image/gif, " +
                "application/json, application/xml, */*");

        HttpUtil.getClient(context).get(url,handler);
    }






}
