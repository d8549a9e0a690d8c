/*
 * Callback contract delivering one loaded RedPacketBean to the view, plus toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.RedPacketBean;

public interface IRedpacketDetailView extends IBaseView {
    void success(RedPacketBean bean);
}
