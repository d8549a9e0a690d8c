/*
 * Callback contract delivering one WalletBean to the view, plus inherited toasts.
 */
package com.ralvero.view;

import com.ralvero.bean.WalletBean;

public interface IWalletMoneyView extends IBaseView {
    void success(WalletBean bean);
}
