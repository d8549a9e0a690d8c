/*
 * Passes a WeChat Pay order made by the server on to the WeChat client. initWXPay must run first
 * to keep the context and create the API object. requestWXPay then parses the JSON order,
 * registers its app id and sends the request, and shows a toast when WeChat refuses it or the JSON
 * is bad.
 */
package com.ralvero.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付：发布红包选微信支付时，把服务端下单返回的支付参数交给微信客户端。
 */
public class PaytUtils {
    private Context context;
    private IWXAPI api;

    public void initWXPay(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, null);
    }

    /**
     * @param payStr 服务端返回的 JSON：appid, partnerid, prepayid, noncestr, timestamp, package, sign
     */
    public void requestWXPay(String payStr) {
        // A missing key, text that is not JSON, or an api that was never created all end in the
        // catch block and its parameter-error toast.
        try {
            JSONObject json = new JSONObject(payStr);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            api.registerApp(req.appId);
            if (!api.sendReq(req)) {
                ToastUtil.getInstance().show(context, "请先安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().show(context, "微信支付参数错误");
        }
    }
}
