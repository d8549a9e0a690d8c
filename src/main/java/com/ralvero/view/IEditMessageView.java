package com.ralvero.view;

/**
 * 编辑消息
 */
public interface IEditMessageView extends IBaseView {
    /**
     * Receives the edited message text.
     */
    void editMessage(String edit);
}
