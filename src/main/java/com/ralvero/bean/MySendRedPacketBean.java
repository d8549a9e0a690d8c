/*
 * Read-only serializable result that carries the publisher's profile fields next to one page of
 * items, so a single object fills both a header and a list. totalPages gives how many pages the
 * list is split into.
 */
package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A publisher's home page: the publisher, whether I follow him, and one page of his red packets.
 */
public class MySendRedPacketBean implements Serializable {
    private String userId;
    private String nickName;
    private String avatar;
    private String link;
    private String linkType;
    /**
     * Defaults to false when never set.
     */
    private boolean isColl;
    /**
     * Items are RedPacketBean, so each also carries the IndexResourceBean fields.
     */
    private List<RedPacketBean> content;
    private int totalPages;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isColl() {
        return isColl;
    }

    public List<RedPacketBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
