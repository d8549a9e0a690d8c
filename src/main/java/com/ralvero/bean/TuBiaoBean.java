/*
 * Serializable holder of seven float statistics. They use the same names as RedPacketTongJiBean's
 * string fields: browerStoreNum, collectionNum, likeNum, receiceNum, redpacketAmount, redpacketNum
 * and shareNum. Each has a plain getter and setter. Because these are floats, unset values read as
 * 0 rather than null, and the numbers can be used directly in arithmetic.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class TuBiaoBean implements Serializable {

    /**
     * A float stores every whole number exactly only up to 16,777,216; beyond that, a count of
     * 16,777,217 is read back as 16,777,216.
     */
    private float browerStoreNum;
    private float collectionNum;
    private float likeNum;
    private float receiceNum;
    /**
     * Stored as a binary float, so an amount like 0.1 is kept as the nearest float rather than
     * exactly.
     */
    private float redpacketAmount;
    private float redpacketNum;
    private float shareNum;

    public float getBrowerStoreNum() {
        return browerStoreNum;
    }

    public void setBrowerStoreNum(float browerStoreNum) {
        this.browerStoreNum = browerStoreNum;
    }

    public float getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(float collectionNum) {
        this.collectionNum = collectionNum;
    }

    public float getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(float likeNum) {
        this.likeNum = likeNum;
    }

    public float getReceiceNum() {
        return receiceNum;
    }

    public void setReceiceNum(float receiceNum) {
        this.receiceNum = receiceNum;
    }

    public float getRedpacketAmount() {
        return redpacketAmount;
    }

    public void setRedpacketAmount(float redpacketAmount) {
        this.redpacketAmount = redpacketAmount;
    }

    public float getRedpacketNum() {
        return redpacketNum;
    }

    public void setRedpacketNum(float redpacketNum) {
        this.redpacketNum = redpacketNum;
    }

    public float getShareNum() {
        return shareNum;
    }

    public void setShareNum(float shareNum) {
        this.shareNum = shareNum;
    }
}
