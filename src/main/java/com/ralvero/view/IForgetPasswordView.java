package com.ralvero.view;

public interface IForgetPasswordView extends IBaseView {
    /**
     * Receives the data and message of a password reset request.
     */
    void success(String data, String msg);
}
