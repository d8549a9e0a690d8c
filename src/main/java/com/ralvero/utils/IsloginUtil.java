/*
 * Treats the user as logged in when the stored auth token is neither null nor empty.
 */
package com.ralvero.utils;

import com.ralvero.GApplication;

/**
 * 是否已登录(有令牌)
 */
public class IsloginUtil {
    private static IsloginUtil instance;

    private IsloginUtil() {
    }

    public static IsloginUtil getInstance() {
        if (instance == null) {
            instance = new IsloginUtil();
        }
        return instance;
    }

    public boolean isLogin() {
        String token = GApplication.getInstance().getAuthConfig().getToken();
        return token != null && !"".equals(token);
    }
}
