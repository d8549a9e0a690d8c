/*
 * Keeps the login token in the private SharedPreferences file auth_config; writes go through
 * commit, which blocks until the value is stored.
 */
package com.ralvero.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录令牌存储(SharedPreferences)
 */
public class AuthConfig {
    private static final String NAME = "auth_config";
    private static final String KEY_TOKEN = "token";
    private SharedPreferences sp;

    public AuthConfig(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void setToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).commit();
    }

    public String getToken() {
        // Returns null when no token was ever stored or after removeToken.
        return sp.getString(KEY_TOKEN, null);
    }

    /**
     * 退出登录时删除令牌
     */
    public void removeToken(Context context) {
        sp.edit().remove(KEY_TOKEN).commit();
    }
}
