/*
 * Serializable value with one name field and a getter, but no setter.
 */
package com.bellara.cascade.model;

import java.io.Serializable;

/**
 * 滚轮选择框的一项：显示的名称
 */
public class Key implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
