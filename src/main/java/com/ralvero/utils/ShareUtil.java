/*
 * Shares through ShareSDK. share builds a webpage card for WeChat, with the image path made into a
 * full address by UrlUtils; shareImage sends a local image file to WeChat or QQ. Both go through
 * doShare, which sets the platform's result listener and then starts the share. Success, error and
 * cancel each show a toast. Only a successful share that carries an IndexBean also reports its ad
 * and red packet ids to the server through ShareModel.
 */
package com.ralvero.utils;

import android.content.Context;

import com.ralvero.bean.IndexBean;
import com.ralvero.model.ShareModel;
import com.ralvero.view.IShareView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享（ShareSDK）：红包、视频的网页分享到微信，邀请卡图片分享；红包、视频分享成功后上报分享统计。
 */
public class ShareUtil {
    private static ShareUtil instance;

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        if (null == instance) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 分享网页到微信
     *
     * @param avatar 图片的服务端路径
     * @param url    服务端给的 H5 分享地址
     */
    public void share(Context context, String title, String text, String avatar, String url, IndexBean indexBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(UrlUtils.getInstance().getUrl(avatar));
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        doShare(context, Wechat.NAME, sp, indexBean);
    }

    /**
     * 分享本地图片
     *
     * @param type 1 微信，其它 QQ
     */
    public void shareImage(Context context, int type, String path) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImagePath(path);
        sp.setShareType(Platform.SHARE_IMAGE);
        doShare(context, type == 1 ? Wechat.NAME : QQ.NAME, sp, null);
    }

    private void doShare(final Context context, String platformName, Platform.ShareParams sp, final IndexBean indexBean) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The success toast also shows for image shares, which pass a null bean; only the
                // statistics call depends on indexBean.
                ToastUtil.getInstance().show(context, "分享成功");
                if (indexBean != null) {
                    // getType() + "" turns the type into the string that toShare takes, next to
                    // the ad and red packet ids.
                    new ShareModel().toShare(context, indexBean.getAdsId(), indexBean.getRedpacketId(), indexBean.getType() + "", new IShareView() {
                        @Override
                        public void success(String code, String msg) {
                            // The statistics answer is only logged, so a failed report never
                            // reaches the user, and the empty showToast drops any message from the
                            // model.
                            DevLog.e("分享统计：" + code + "|" + msg);
                        }

                        @Override
                        public void showToast(String msg) {
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                ToastUtil.getInstance().show(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.getInstance().show(context, "取消分享");
            }
        });
        platform.share(sp);
    }
}
