package com.ralvero.view;

public interface ILogoutView extends IBaseView {
    /**
     * Receives the result code and message of a logout request.
     */
    void success(String code, String msg);
}
