/*
 * Serializable pairing of a local URL string with an int type, built either empty or straight from
 * a URL.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class LocalImage implements Serializable {
    /**
     * Starts at 0 in both constructors; only setType changes it.
     */
    private int type = 0;
    private String localUrl;

    /**
     * Leaves localUrl null until setLocalUrl is called.
     */
    public LocalImage() {

    }

    public LocalImage(String url) {
        this.localUrl = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
