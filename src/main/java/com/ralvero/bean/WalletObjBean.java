package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records: the items and the number of pages.
 */
public class WalletObjBean implements Serializable {
    private List<WalletBean> content;
    /**
     * totalPages counts pages, not items; content holds only the current page.
     */
    private int totalPages;

    public List<WalletBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
