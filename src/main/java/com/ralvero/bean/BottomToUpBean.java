/*
 * Mutable serializable pair of id and name. The two-argument constructor takes the id first and
 * the name second, while the fields are declared name first.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class BottomToUpBean implements Serializable{
    private String name;
    private String id;

    public BottomToUpBean() {
    }

    public BottomToUpBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
