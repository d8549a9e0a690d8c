package com.ralvero.view;

import com.ralvero.bean.Message;

import java.util.List;

public interface IMessageListView extends IBaseView {
    /**
     * Receives one page of messages together with the page count.
     */
    void getMessageData(List<Message> list, int totalPages);
}
