// Stand-in for ShareSDK's WXAppExtendObject (not served here): app data WeChat hands back.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
