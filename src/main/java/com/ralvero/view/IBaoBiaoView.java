/*
 * Callback contract delivering a loaded User to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.User;

public interface IBaoBiaoView extends IBaseView {
    void success(User userInfo);
}
