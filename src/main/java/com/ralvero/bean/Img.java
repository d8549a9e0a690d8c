package com.ralvero.bean;

import java.io.Serializable;

/**
 * An uploaded picture: paths of its small and original sizes on the file server.
 */
public class Img implements Serializable {
    /**
     * Neither field has a setter, so both are read only here.
     */
    private String smallImg;
    private String originalImg;

    public String getSmallImg() {
        return smallImg;
    }

    public String getOriginalImg() {
        return originalImg;
    }
}
