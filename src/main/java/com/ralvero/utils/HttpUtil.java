package com.ralvero.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.ralvero.GApplication;

/**
 * 全局唯一的AsyncHttpClient，每次请求都带上登录令牌(header "token")
 */
public class HttpUtil {

    private static AsyncHttpClient client = new AsyncHttpClient();

    private HttpUtil() {
    }

    public static AsyncHttpClient getClient(Context context) {
        String token = GApplication.getInstance().getAuthConfig().getToken();
        if (token == null || "".equals(token)) {
            client.removeHeader("token");
        } else {
            client.addHeader("token", token);
        }
        return client;
    }
}
