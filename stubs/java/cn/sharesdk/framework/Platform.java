// Stand-in for ShareSDK's Platform (not served here): sign-in and share for one platform (WeChat,
// QQ). With the account a test gave through ShareSDK.setAccount, authorize() and share() report
// onComplete; without one they report onError (refused). Results come on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private ShareParams lastShare;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** 是否用客户端授权；这里没有客户端，不用记 */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return db.hasAccount();
    }

    /**
     * Unlike ShareSDK, which signs in through the platform's client or web page, this only reports
     * onComplete or onError depending on whether a test gave an account, and onCancel is never
     * called.
     */
    public void authorize() {
        report(ACTION_AUTHORIZING);
    }

    /**
     * Nothing is sent to the platform, unlike ShareSDK; the params are only kept for getLastShare.
     */
    public void share(ShareParams params) {
        lastShare = params;
        report(ACTION_SHARE);
    }

    /** 最后一次分享的内容（测试查看用） */
    public ShareParams getLastShare() {
        return lastShare;
    }

    private void report(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (db.hasAccount()) {
                    l.onComplete(Platform.this, action, new HashMap<String, Object>());
                } else {
                    l.onError(Platform.this, action, new Throwable(name + ": no account"));
                }
            }
        });
    }

    /** 分享内容 */
    public static class ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String imagePath;
        public String url;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
