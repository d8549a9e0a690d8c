/*
 * Fetches and refreshes upload credentials and hands them to an IUpLoadParamsView. Both methods
 * POST through HttpUtil's client with a handler showing the default loading dialog, then parse the
 * same response shape: a data object holding uploadAuth, uploadAddress and videoId. uploadAuth is
 * decoded by the project's Base64 helper into JSON text, which is mapped to an UpLoadBean. The
 * bean is passed to the view together with the three raw strings. A failed request or any parsing
 * error leaves the view uncalled; errors are only printed.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.bean.UpLoadBean;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.Base64;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.JSONUtil;
import com.ralvero.view.IUpLoadParamsView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ALiUpLoadModel{

    public void getParams(final Context context, final String fileName, final String title, final IUpLoadParamsView view){
        try{
            JSONObject obj = new JSONObject();
            obj.put("fileName",fileName);
            obj.put("title",title);
            // The body is encoded as UTF-8 and sent with content type application/json.
            StringEntity entity = new StringEntity(obj.toString(),"utf-8");
            final String addr = "http://api.example:8085/redpacketInfo/uploadAuth";
            HttpUtil.getClient(context).post(context,addr, entity,"application/json",new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        // A missing key, or a decoded uploadAuth that is not a JSON object, throws
                        // and is caught below, so view.success runs only when every step succeeds.
                        JSONObject object = new JSONObject(msg);
                        JSONObject data = object.getJSONObject("data");
                        String uploadAuth = data.getString("uploadAuth");//UploadAuth
                        String uploadAddress = data.getString("uploadAddress");//UploadAddress
                        String videoId = data.getString("videoId");//VideoId
                        // The decoded bytes become text using the platform's default charset.
                        String authStr =  new String(Base64.decode(uploadAuth));
                        // Parsing into a JSONObject first rejects decoded text that is not an
                        // object before JSONUtil maps it.
                        JSONObject jsonObj = new JSONObject(authStr);
                        UpLoadBean bean = JSONUtil.getInstance().getObject(jsonObj.toString(),UpLoadBean.class);
                        DevLog.e("查看返回参数：");
                        view.success(bean,uploadAuth,uploadAddress,videoId);
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch(Exception e){e.printStackTrace();}
    }


    /**
     * 刷新上传凭证
     */
    public void refreshParams(final Context context, String videoId, final IUpLoadParamsView view){
        try{
            // The video id goes straight into the path, and this POST carries no body.
            String addr = "http://api.example:8085/refreshUploadAuth/"+videoId;
            HttpUtil.getClient(context).post(addr,new GsonHttpResponseHandler(context,new JsonResponseInter(){
                @Override
                public void onSuccess(int statusCode, String msg) {
                    try{
                        JSONObject object = new JSONObject(msg);
                        JSONObject data = object.getJSONObject("data");
                        String uploadAuth = data.getString("uploadAuth");//UploadAuth
                        String uploadAddress = data.getString("uploadAddress");//UploadAddress
                        // This local shadows the method's videoId, so the view receives the id the
                        // server returned.
                        String videoId = data.getString("videoId");//VideoId
                        String authStr =  new String(Base64.decode(uploadAuth));
                        JSONObject jsonObj = new JSONObject(authStr);
                        UpLoadBean bean = JSONUtil.getInstance().getObject(jsonObj.toString(),UpLoadBean.class);
                        DevLog.e("查看返回参数：");
                        view.success(bean,uploadAuth,uploadAddress,videoId);
                    }catch(Exception e){e.printStackTrace();}
                }
                @Override
                public void onFailure(int statusCode, String msg) {
                }
            }));
        }catch (Exception e){e.printStackTrace();}
    }

}
