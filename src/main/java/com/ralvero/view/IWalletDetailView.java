package com.ralvero.view;

import com.ralvero.bean.WalletBean;

import java.util.List;

public interface IWalletDetailView extends IBaseView {
    /**
     * Receives one page of wallet entries together with a result code.
     */
    void success(List<WalletBean> list, int code);
}
