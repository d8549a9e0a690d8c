/*
 * Manages JPush tags for this device: setTags tags it with the stored user's id, and setDeleteTags
 * clears all of its tags.
 */
package com.ralvero.utils;

import android.content.Context;

import com.ralvero.GApplication;
import com.ralvero.bean.User;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送标签：登录后按用户 id 给设备打标签，退出登录时删除。
 */
public class JpushUtils {
    private static JpushUtils instance;

    private JpushUtils() {
    }

    public static JpushUtils getInstance() {
        if (null == instance) {
            instance = new JpushUtils();
        }
        return instance;
    }

    public void setTags(Context context) {
        User user = GApplication.getInstance().userdb.getUserInfo();
        // With no stored user or no id, no tag call is made.
        if (user == null || user.getId() == null) return;
        Set<String> tags = new HashSet<>();
        tags.add(user.getId());
        // The set holds only the user id, so this device is tagged with that id alone.
        JPushInterface.setTags(context, 1, tags);
    }

    public void setDeleteTags(Context context) {
        // Clears every tag on the device, not just the user-id tag added by setTags.
        JPushInterface.cleanTags(context, 2);
    }
}
