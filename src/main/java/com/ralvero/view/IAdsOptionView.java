package com.ralvero.view;

public interface IAdsOptionView extends IBaseView {
    /**
     * Receives the result code, message and data of an ad operation.
     */
    void success(String code, String msg, String data);
}
