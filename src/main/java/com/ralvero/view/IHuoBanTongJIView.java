/*
 * Callback contract delivering a single loaded User to the view, plus toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.User;

public interface IHuoBanTongJIView extends IBaseView {
    void success(User bean);
}
