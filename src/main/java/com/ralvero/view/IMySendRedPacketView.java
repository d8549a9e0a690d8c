package com.ralvero.view;

import com.ralvero.bean.MySendRedPacketBean;

public interface IMySendRedPacketView extends IBaseView {
    /**
     * Receives the sent red packet data together with the page count.
     */
    void success(MySendRedPacketBean bean, int totalPages);
}
