package com.ralvero.bean;

import java.io.Serializable;

/**
 * Serializable pair of an id and a text field, both strings left null until set.
 */
public class HYBean implements Serializable{
    private String indutry;
    private String id;

    public String getIndutry() {
        return indutry;
    }

    public void setIndutry(String indutry) {
        this.indutry = indutry;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
