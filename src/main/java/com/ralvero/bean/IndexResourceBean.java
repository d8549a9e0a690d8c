/*
 * Read-only serializable record of a feed video. RedPacketBean extends it, so these fields are
 * shared by both. likeNum is an int and isColl and isLike are booleans; every other field is a
 * string.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * A platform video of the home feed (IndexBean.platformVideoDto); RedPacketBean adds what a red packet has more.
 */
public class IndexResourceBean implements Serializable {
    private String id;
    private String userId;
    private String nickName;
    private String avatar;
    private String title;
    private String desp;
    private String res;
    private String video;
    /**
     * An int, so it reads 0 when never set.
     */
    private int likeNum;
    private String linkType;
    /**
     * Both flags default to false when never set; their getters keep the field names unchanged.
     */
    private boolean isColl;
    private boolean isLike;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getRes() {
        return res;
    }

    public String getVideo() {
        return video;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLinkType() {
        return linkType;
    }

    public boolean isColl() {
        return isColl;
    }

    public boolean isLike() {
        return isLike;
    }
}
