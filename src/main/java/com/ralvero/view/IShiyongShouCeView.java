/*
 * Callback contract delivering a list of ShouCeObjBean entries to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.ShouCeObjBean;

import java.util.List;

public interface IShiyongShouCeView extends IBaseView {
    void success(List<ShouCeObjBean> list);
}
