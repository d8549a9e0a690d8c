/*
 * Stores the current user as a raw JSON string and rebuilds a User through JSONUtil on every read;
 * writes are blocking commits.
 */
package com.ralvero.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvero.bean.User;
import com.ralvero.utils.JSONUtil;

/**
 * 当前登录用户存储，以JSON保存在SharedPreferences
 */
public class UserDB {
    private static final String NAME = "user_db";
    private static final String KEY_USER = "user";
    private SharedPreferences sp;

    public UserDB(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void setUserInfo(String userJson) {
        sp.edit().putString(KEY_USER, userJson).commit();
    }

    /**
     * 没有保存过用户时返回null
     */
    public User getUserInfo() {
        String json = sp.getString(KEY_USER, null);
        // An empty stored string is treated like a missing one, so no parse is attempted and null
        // is returned.
        if (json == null || "".equals(json)) {
            return null;
        }
        return JSONUtil.getInstance().getObject(json, User.class);
    }
}
