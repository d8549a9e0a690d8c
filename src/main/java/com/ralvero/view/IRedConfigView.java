/*
 * Callback contract delivering a list of RedConfigBean entries to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.RedConfigBean;

import java.util.List;

public interface IRedConfigView extends IBaseView {
    void success(List<RedConfigBean> list);
}
