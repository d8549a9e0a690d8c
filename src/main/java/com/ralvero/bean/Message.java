/*
 * Read-only serializable system message. msgType is a plain int with no constants defined here,
 * createTime is kept as text, and isRead defaults to false when never set.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * A system message; msgType 16 carries HTML content and a cover image.
 */
public class Message implements Serializable {
    private String id;
    private String title;
    private String content;
    private String image;
    private int msgType;
    private String createTime;
    private boolean isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return isRead;
    }
}
