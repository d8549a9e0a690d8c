package com.ralvero.bean;

import java.io.Serializable;

/**
 * The invitation: link put into the QR code, reward amount, inviter's avatar and nickname.
 */
public class RQCode implements Serializable {
    private String url;
    /**
     * The amount is text and is not parsed here.
     */
    private String amount;
    private String avatar;
    private String nickName;

    public String getUrl() {
        return url;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
