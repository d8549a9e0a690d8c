package com.ralvero.view;

import com.ralvero.bean.User;

import java.util.List;

public interface IMySendRedPacketListView extends IBaseView {
    /**
     * Receives one page of users together with the page count.
     */
    void success(List<User> list, int totalPages);
}
