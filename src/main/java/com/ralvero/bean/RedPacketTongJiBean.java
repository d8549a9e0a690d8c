/*
 * Serializable holder of seven statistics kept as strings: browerStoreNum, collectionNum, likeNum,
 * receiceNum, redpacketAmount, redpacketNum and shareNum. Each has a plain getter and setter.
 * TuBiaoBean holds the same seven names as floats. Because these are strings, callers must parse
 * them before doing any arithmetic, and any value never set stays null.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class RedPacketTongJiBean implements Serializable {
    private String browerStoreNum;
    private String collectionNum;
    private String likeNum;
    private String receiceNum;
    /**
     * An amount held as text, so its format is whatever was stored; the class neither parses nor
     * rounds it.
     */
    private String redpacketAmount;
    private String redpacketNum;
    /**
     * Null until set, like every field here, since none has an initializer.
     */
    private String shareNum;

    public String getBrowerStoreNum() {
        return browerStoreNum;
    }

    public void setBrowerStoreNum(String browerStoreNum) {
        this.browerStoreNum = browerStoreNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getReceiceNum() {
        return receiceNum;
    }

    public void setReceiceNum(String receiceNum) {
        this.receiceNum = receiceNum;
    }

    public String getRedpacketAmount() {
        return redpacketAmount;
    }

    public void setRedpacketAmount(String redpacketAmount) {
        this.redpacketAmount = redpacketAmount;
    }

    public String getRedpacketNum() {
        return redpacketNum;
    }

    public void setRedpacketNum(String redpacketNum) {
        this.redpacketNum = redpacketNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }
}
