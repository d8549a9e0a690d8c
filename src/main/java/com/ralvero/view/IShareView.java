package com.ralvero.view;

public interface IShareView extends IBaseView {
    /**
     * Receives the result code and message; here "0" means success.
     */
    void success(String code, String msg);
}
