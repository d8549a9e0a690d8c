package com.ralvero.view;

public interface IH5View extends IBaseView {
    /**
     * Receives the result code, message and data of the request.
     */
    void success(String code, String msg, String data);
}
