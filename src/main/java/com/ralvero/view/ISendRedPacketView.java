package com.ralvero.view;

public interface ISendRedPacketView extends IBaseView {
    /**
     * Receives the code, message and data of a red packet send.
     */
    void success(String code, String msg, String data);
}
