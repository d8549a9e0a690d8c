/*
 * Callback contract whose login method receives a result code and a message.
 */
package com.ralvero.view;

/**
 * 登陆和注册的回调
 */
public interface ILoginView extends IBaseView {
    void login(String code, String msg);
}
