package com.ralvero.view;

public interface ISendRedPacketView extends IBaseView {
    /**
     * Receives the code, data and extra params of a red packet send.
     */
    void success(String code, String data, String params);
}
