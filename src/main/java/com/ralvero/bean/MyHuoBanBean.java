package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of partners (我的伙伴): the items and the number of pages.
 */
public class MyHuoBanBean implements Serializable {
    private List<User> content;
    /**
     * 0 when the response leaves the field out.
     */
    private int totalPages;

    public List<User> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
