package com.ralvero.view;

import com.ralvero.bean.AdsBean;

import java.util.List;

/**
 * 推广互动我的推广
 */
public interface IAdsView extends IBaseView {
    /**
     * Receives one page of ads together with the page count.
     */
    void success(List<AdsBean> list, int totalPages);
}
