package com.ralvero.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralvero.bean.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for WeChat Pay results; it is opened by WeChat, handles one intent and then finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the launching intent to onReq or onResp on this instance; the app id is
        // WXEntryActivity's.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信支付的结果：支付成功时发 what=4，让发红包的设置页关闭
     */
    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed payments post nothing; every response still finishes this activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MessageEvent event = new MessageEvent();
            event.setWhat(4);
            EventBus.getDefault().post(event);
        }
        // The activity finishes after the response, so WeChat returns to the screen below it.
        finish();
    }
}
