/*
 * Callback contract delivering one RedPacketTongJiBean to the view, plus toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.RedPacketTongJiBean;

public interface IRedPacketTongJiView extends IBaseView {
    void success(RedPacketTongJiBean bean);
}
