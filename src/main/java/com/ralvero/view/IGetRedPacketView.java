package com.ralvero.view;

public interface IGetRedPacketView extends IBaseView {
    /**
     * Receives the code, message and data of a red packet grab.
     */
    void success(String code, String msg, String data);
}
