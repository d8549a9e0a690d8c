package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the grab results of a red packet: the items and the number of pages.
 */
public class RedGetResultBean implements Serializable {
    /**
     * RedGetResult has no fields, so the items carry no data that can be read here.
     */
    private List<RedGetResult> content;
    private int totalPages;

    public List<RedGetResult> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
