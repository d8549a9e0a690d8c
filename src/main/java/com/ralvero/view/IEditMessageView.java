package com.ralvero.view;

/**
 * 编辑消息
 */
public interface IEditMessageView extends IBaseView {
    /**
     * Receives the result code of a message edit.
     */
    void editMessage(String code);
}
