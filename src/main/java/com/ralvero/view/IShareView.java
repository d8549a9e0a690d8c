package com.ralvero.view;

public interface IShareView extends IBaseView {
    /**
     * Receives the result type and message; here "0" means success.
     */
    void success(String type, String msg);
}
