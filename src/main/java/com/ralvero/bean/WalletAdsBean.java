/*
 * Serializable holder for one banner entry with picture, link and title; only the banner has a
 * setter, so link and title are read-only here.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * A banner: picture, link and title.
 */
public class WalletAdsBean implements Serializable {
    private String banner;
    private String link;
    private String title;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
