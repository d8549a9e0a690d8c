/*
 * Serializable holder of a red packet total amount and count, both kept as strings and null until
 * set.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class TotalMoneyBean implements Serializable {

    private String redpacketAmount;
    /**
     * A count held as text, so a caller must parse it before comparing or summing.
     */
    private String redpacketNum;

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
}
