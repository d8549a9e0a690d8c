package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of ad copies (广告文案): the items and the number of pages.
 */
public class AdsListBean implements Serializable {
    private List<AdsBean> content;
    /**
     * 0 when the response leaves the field out.
     */
    private int totalPages;

    public List<AdsBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
