package com.ralvero.bean;

import java.io.Serializable;

/**
 * A red-packet ad: publisher, text, pictures (res, comma separated), video, link and its type,
 * red-packet type and countdown.
 */
public class RedPacketBean implements Serializable {
    private String id;
    private String userId;
    private String nickName;
    private String avatar;
    private String title;
    private String desp;
    private String res;
    private String video;
    private int likeNum;
    private String link;
    private String linkType;
    private String redpacketType;
    private String countDown;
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

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public String getCountDown() {
        return countDown;
    }

    public boolean isColl() {
        return isColl;
    }

    public boolean isLike() {
        return isLike;
    }
}
