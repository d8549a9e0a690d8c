package com.ralvero.view;

import com.ralvero.bean.WalletBean;

import java.util.List;

public interface IWalletDetailView extends IBaseView {
    /**
     * Receives one page of wallet entries together with the page count.
     */
    void success(List<WalletBean> list, int totalPages);
}
