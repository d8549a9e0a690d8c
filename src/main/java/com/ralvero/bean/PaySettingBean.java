package com.ralvero.bean;

import java.io.Serializable;

/**
 * A withdrawal request handed to PayFragment: amount and target (1 WeChat, 2 Alipay).
 */
public class PaySettingBean implements Serializable {
    /**
     * The amount is kept as text; this class does no number check.
     */
    private String money;
    private String toType;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }
}
