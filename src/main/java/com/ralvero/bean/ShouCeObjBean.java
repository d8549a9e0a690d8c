/*
 * Serializable group pairing a name with a list of SohuCeBean entries, each with a plain getter
 * and setter.
 */
package com.ralvero.bean;

import java.io.Serializable;
import java.util.List;

public class ShouCeObjBean implements Serializable {
    private String name;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<SohuCeBean> artcleDtos;

    public List<SohuCeBean> getArtcleDtos() {
        return artcleDtos;
    }

    public void setArtcleDtos(List<SohuCeBean> artcleDtos) {
        this.artcleDtos = artcleDtos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
