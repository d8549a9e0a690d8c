package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages: the items and the number of pages.
 */
public class MessageBean implements Serializable {
    private List<Message> content;
    /**
     * 0 when the response leaves the field out.
     */
    private int totalPages;

    public List<Message> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
