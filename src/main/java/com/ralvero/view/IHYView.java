/*
 * Callback contract delivering a list of BottomToUpBean items to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.BottomToUpBean;

import java.util.List;

public interface IHYView extends IBaseView {
    void success(List<BottomToUpBean> list);
}
