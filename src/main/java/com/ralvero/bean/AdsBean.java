/*
 * Serializable data holder in which every field is a string, including the review status and the
 * link type. Only getters are defined, so nothing in this class sets the fields.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * An ad copy (广告文案): text, link, pictures (res), video and review status.
 */
public class AdsBean implements Serializable {
    private String id;
    private String title;
    private String desp;
    private String link;
    private String linkType;
    private String res;
    private String video;
    private String authStatus;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getRes() {
        return res;
    }

    public String getVideo() {
        return video;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}
