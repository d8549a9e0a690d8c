/*
 * Holds the one shared AsyncHttpClient and sets or removes its "token" header from the current
 * login token each time the client is fetched.
 */
package com.ralvero.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralvero.GApplication;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 全局唯一的AsyncHttpClient，每次请求都带上登录令牌(header "token")
 */
public class HttpUtil {

    /**
     * Shared by every caller of getClient, so a header set here applies to every later request
     * made through this client.
     */
    private static AsyncHttpClient client = new AsyncHttpClient() {
        // 每个请求用自己的上下文(共享的作为父级)：同时进行的请求不再互相读到对方已释放的连接
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // A BasicHttpContext built with a parent stores its own attributes and falls back to
            // the shared context only for reads.
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };

    private HttpUtil() {
    }

    public static AsyncHttpClient getClient(Context context) {
        // The token is read on every call, so logging in or out takes effect on the next
        // getClient.
        String token = GApplication.getInstance().getAuthConfig().getToken();
        // The same null-or-empty test as IsloginUtil: without a token, the header is removed
        // rather than sent empty.
        if (token == null || "".equals(token)) {
            client.removeHeader("token");
        } else {
            client.addHeader("token", token);
        }
        return client;
    }
}
