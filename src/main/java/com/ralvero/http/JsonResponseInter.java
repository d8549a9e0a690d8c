/*
 * Callback receiving a request's status code and its body as text.
 */
package com.ralvero.http;

public interface JsonResponseInter {

    void onSuccess(int statusCode, String msg);

    void onFailure(int statusCode, String msg);

}
