/*
 * Callback contract delivering a list of WalletAdsBean entries to the view.
 */
package com.ralvero.view;

import com.ralvero.bean.WalletAdsBean;

import java.util.List;

public interface IWalletLinkiew extends IBaseView {
    void success(List<WalletAdsBean> list);
}
