package com.ralvero.bean;

import java.io.Serializable;

/**
 * A withdrawal amount offered on the withdrawal screen, and whether it is selected.
 */
public class TiXianItemBean implements Serializable {
    private String rechargeMoney;
    /**
     * false after the constructor; only setSelect changes it.
     */
    private boolean isSelect;

    public TiXianItemBean(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
