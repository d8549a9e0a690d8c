package com.ralvero.view;

public interface IForgetPasswordView extends IBaseView {
    /**
     * Receives the result code and message of a password reset request.
     */
    void success(String code, String msg);
}
