/*
 * Callback contract delivering one Message to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.Message;

/**
 * 消息详情
 *
 */
public interface IMessageDetailView extends IBaseView {
    void success(Message bean);
}
