/*
 * Handles callbacks from the WeChat client. onCreate builds the WeChat API object and registers
 * the app id. It then passes the launching intent to handleIntent with this activity as the
 * handler, which leads to onReq or onResp. onResp closes the activity on success, denial or
 * cancel, logging each case. The message hooks either open the app's launcher screen or toast an
 * app-extend payload.
 */
package com.ralvero.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.ralvero.utils.DevLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private IWXAPI mWeiXinApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true asks the API to check the WeChat client's signature.
        mWeiXinApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWeiXinApi.registerApp("YOUR_WECHAT_APP_ID");
        // This uses mWeiXinApi, so it has to run after the create and register steps above.
        mWeiXinApi.handleIntent(getIntent(), this);

    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     */
    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than these three match no case, so nothing is logged and finish is not
        // called.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                DevLog.e("授权");
                finish();
                if (resp instanceof SendAuth.Resp) {
                    final String code = ((SendAuth.Resp) resp).code;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                DevLog.e("授权2");
                finish();
                Log.e("entyCode", "发送被拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                DevLog.e("授权1");
                finish();
                Log.e("entyCode", "发送取消");
                finish();
                break;
        }
    }

    /**
     * 第三方应用请求打开本应用，允许开发者根据传入的数据做出特定的响应
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage req) {
        DevLog.e("onGetMessageFromWXReq");
        if (req != null) {
            // Builds this app's own launcher intent from its package name, and only when a message
            // was actually delivered.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * 请求第三方应用本地内容
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage req) {
        DevLog.e("onShowMessageFromWXReq");
        // Only WXAppExtendObject payloads are shown; a null message, a null media object or any
        // other media type is ignored.
        if (req != null && req.mediaObject != null && (req.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject extendObject = (WXAppExtendObject) req.mediaObject;
            Toast.makeText(this, extendObject.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
