/*
 * Callback contract delivering one TotalMoneyBean to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.TotalMoneyBean;

/**
 * 合伙人总收益
 */
public interface ITotalMoneyView extends IBaseView {
    void success(TotalMoneyBean bean);
}
