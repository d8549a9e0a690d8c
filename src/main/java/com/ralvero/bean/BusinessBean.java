/*
 * Serializable holder for a desp string and a phone string, each read and set through a plain
 * getter and setter.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class BusinessBean implements Serializable {
    private String desp;
    private String phone;

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
