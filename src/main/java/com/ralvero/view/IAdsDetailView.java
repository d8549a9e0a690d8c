/*
 * Callback contract delivering one loaded AdsBean to a view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.AdsBean;

public interface IAdsDetailView extends IBaseView {
    void success(AdsBean bean);
}
