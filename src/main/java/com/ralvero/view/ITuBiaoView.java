/*
 * Callback contract delivering one TuBiaoBean to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.TuBiaoBean;

public interface ITuBiaoView extends IBaseView {
    void success(TuBiaoBean data);
}
