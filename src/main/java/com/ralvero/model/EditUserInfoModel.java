/*
 * Sends the user's edited profile to the server as one JSON object and hands the reply's code and
 * message to the IEditInfoView. editUserInfo builds the body from its arguments, posts it, and in
 * the response callback parses code and msg before calling the view. Exceptions while building the
 * request or parsing the reply are printed, and the view is not called.
 */
package com.ralvero.model;

import android.content.Context;

import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.utils.HttpUtil;
import com.ralvero.view.IEditInfoView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class EditUserInfoModel extends BaseModel{

    //编辑个人信息
    public void editUserInfo(Context context,String avatar,String bothDate,String gender,String industry,
                       String link,String linkType, String nickName, String position,String travelTools, String typeOfResidence,
                        String address,final IEditInfoView editInfoView){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("avatar",avatar);
            // bothDate is left out of the body when null. Android's JSONObject.put also drops a
            // key whose value is null, so the other fields are omitted the same way when null.
            if(bothDate!=null){
                jsonObject.put("bothDate",bothDate);
            }
            jsonObject.put("gender",gender);
            jsonObject.put("industry",industry);
            jsonObject.put("link",link);
            jsonObject.put("linkType",linkType);
            jsonObject.put("nickName",nickName);
            jsonObject.put("position",position);
            jsonObject.put("travelTools",travelTools);
            jsonObject.put("typeOfResidence",typeOfResidence);
            jsonObject.put("address",address);
            // The body is encoded as UTF-8 so that non-ASCII profile text reaches the server
            // intact.
            StringEntity entity = new StringEntity(jsonObject.toString(),"utf-8");
            HttpUtil.getClient(context).post(context, "http://app-server.example:8085/user/edit", entity, "application/json",
                    new GsonHttpResponseHandler(context, new JsonResponseInter() {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try{
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if code or msg is absent; that lands in the
                                // catch below and the view is never told.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if(code.equals("0")){
                                }
                                // The view gets the code and msg for every parsed reply, success
                                // or not, and decides from the code what to show.
                                editInfoView.success(code,msg);
                            }catch (Exception e){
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
