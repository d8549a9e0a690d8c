package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of followed users (关注): the items and the number of pages.
 */
public class GuanZhuBean implements Serializable {
    /**
     * null, not an empty list, when the response has no content.
     */
    private List<User> content;
    private int totalPages;

    public List<User> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
