package com.ralvero.view;

import com.ralvero.bean.MySendRedPacketBean;

public interface IMySendRedPacketView extends IBaseView {
    /**
     * Receives the sent red packet data together with a result code.
     */
    void success(MySendRedPacketBean bean, int code);
}
