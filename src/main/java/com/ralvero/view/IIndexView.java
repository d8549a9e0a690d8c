/*
 * Callback contract delivering one IndexBean to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.IndexBean;

public interface IIndexView extends IBaseView {
    void success(IndexBean data);
}
