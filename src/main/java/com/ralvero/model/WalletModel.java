/*
 * Wraps the wallet's HTTP calls: each method sends one asynchronous request through the shared
 * HttpUtil client and hands the reply to a GsonHttpResponseHandler callback. The four read methods
 * parse the body with Gson into a generic response wrapper and pass the data to the given view
 * interface only when the data is present and the code is "0". setPayPwd instead posts a JSON body
 * and passes the raw reply on unparsed. Network failures and parse errors never reach a view, so a
 * caller gets either one success call or nothing.
 */
package com.ralvero.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.bean.WalletBean;
import com.ralvero.bean.WalletObjBean;
import com.ralvero.http.BaseModel;
import com.ralvero.http.GsonHttpResponseHandler;
import com.ralvero.http.JsonResponseInter;
import com.ralvero.http.ResponseBeanUtils;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.HttpUtil;
import com.ralvero.utils.SignUtil;
import com.ralvero.view.ISettingPayPwdView;
import com.ralvero.view.IWalletDetailView;
import com.ralvero.view.IWalletLinkiew;
import com.ralvero.view.IWalletMoneyView;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Keeps no fields, so each call is independent and builds its own Gson instance inside the
 * callback.
 */
public class WalletModel extends BaseModel {

    /**
     *  获取赚钱链接
     */
    public void getAdsLinks(Context context, final IWalletLinkiew iWalletLinkiew) {
        HttpUtil.getClient(context).get("http://api.redpacket.example:8085/packageAds", new GsonHttpResponseHandler(context, new JsonResponseInter() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic argument at
                            // runtime, so Gson builds WalletAdsBean elements rather than plain
                            // maps.
                            ResponseListBeanUtils<WalletAdsBean> responsebean = gson.fromJson(response, new TypeToken<ResponseListBeanUtils<WalletAdsBean>>() {
                            }.getType());
                            // The literal comes first in equals, so a null code gives false
                            // instead of throwing.
                            if (responsebean != null && responsebean.getData() != null && "0".equals(responsebean.getCode())) {
                                iWalletLinkiew.success(responsebean.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Left empty, so a failed request is not reported to the view.
                    @Override
                    public void onFailure(int statusCode, String response) {

                    }
                }, false, ""));
    }

    /**
     *  获取钱包总金额
     */
    public void getWalletMoney(Context context, final IWalletMoneyView iWalletMoneyView) {
        HttpUtil.getClient(context).get("http://api.redpacket.example:8085/wallet/walletInfo", new GsonHttpResponseHandler(context, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    Gson gson = new Gson();
                    // Uses the single-object wrapper, unlike getAdsLinks, because this reply
                    // carries one WalletBean rather than a list.
                    ResponseBeanUtils<WalletBean> responsebean = gson.fromJson(response, new TypeToken<ResponseBeanUtils<WalletBean>>() {
                    }.getType());
                    if (responsebean != null && responsebean.getData() != null && "0".equals(responsebean.getCode())) {
                        iWalletMoneyView.success(responsebean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {

            }
        }, false, ""));
    }


    /**
     *  获取钱包的各种金额
     */
    public void getWalletDetail(Context context, final IWalletDetailView iWalletDetailView) {
        HttpUtil.getClient(context).get("http://api.redpacket.example:8085/wallet/recordInfo", new GsonHttpResponseHandler(context, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    Gson gson = new Gson();
                    ResponseListBeanUtils<WalletBean> responsebean = gson.fromJson(response, new TypeToken<ResponseListBeanUtils<WalletBean>>() {
                    }.getType());
                    // Logs the raw body before the code check, so failed replies are logged too.
                    DevLog.e("钱包的各种类型："+response);
                    if (responsebean != null && responsebean.getData() != null && "0".equals(responsebean.getCode())) {
                        // Shares IWalletDetailView with getWalletDetailList; the fixed 0 fills the
                        // slot where that method passes the total page count.
                        iWalletDetailView.success(responsebean.getData(),0);
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(int statusCode, String response) {

            }
        }));
    }

    /**
     * 获取钱包的详细记录
     */
    public void getWalletDetailList(Context context, int page, String type, final IWalletDetailView iWalletDetailView) {
        // The page size is fixed at 10; for page 2 and type "1" this builds
        // ".../walletRecord/2/10//1".
        String url = "http://api.redpacket.example:8085/wallet/walletRecord/" + page + "/" + 10 + "/" + "/" + type;
        HttpUtil.getClient(context).get(url, new GsonHttpResponseHandler(context, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    Gson gson = new Gson();
                    ResponseBeanUtils<WalletObjBean> responsebean = gson.fromJson(response, new TypeToken<ResponseBeanUtils<WalletObjBean>>() {}.getType());
                    if (responsebean != null && responsebean.getData() != null && "0".equals(responsebean.getCode())) {
                        // Unwraps the paged object, handing over only the current page's content
                        // and the total page count, which lets the caller tell when paging is
                        // finished.
                        iWalletDetailView.success(responsebean.getData().getContent(),responsebean.getData().getTotalPages());
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(int statusCode, String response) {

            }
        }));
    }

    /**
     *  设置支付密码
     */
    public void setPayPwd(Context context, String payPwd, String payPwdConf, String smsCode, final ISettingPayPwdView iSettingPayPwdView) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", smsCode);
            // The password and its confirmation go through SignUtil.Encrypt with the same second
            // argument; the SMS code is sent as given.
            jsonObject.put("password", SignUtil.Encrypt(payPwd, 20181101));
            jsonObject.put("confirmPassword", SignUtil.Encrypt(payPwdConf, 20181101));
            // Encodes the body as UTF-8; the JSON content type is supplied separately in the post
            // call.
            StringEntity entity = new StringEntity(jsonObject.toString(), "utf-8");
            HttpUtil.getClient(context).post(context, "http://api.redpacket.example:8085/wallet/settingPwd", entity, "application/json", new GsonHttpResponseHandler(context, new JsonResponseInter() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    try {
                        // Passes the reply unchecked, so the view must read the code itself.
                        iSettingPayPwdView.success(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {

                }
            }));
        } catch (Exception e) {
            // A failure while building the JSON or the entity lands here before post is called, so
            // no request is sent.
            e.printStackTrace();
        }
    }


}
