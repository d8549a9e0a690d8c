// Stand-in for ShareSDK's WechatHandlerActivity (not served here): the Activity WeChat opens, with
// the two messages an app may override; both do nothing here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
