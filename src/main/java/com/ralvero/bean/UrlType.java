package com.ralvero.bean;

import java.io.Serializable;

/**
 * Serializable holder of a URL string with a name, an int Length and an int Type, each with a
 * plain getter and setter. Both ints read 0 until set, and the class gives no meaning to
 * particular Type values.
 */
public class UrlType implements Serializable {
    private  int Length;
    private  int Type;
    private String UrlString;
    private String UrlName;
    public String getUrlString() {
        return UrlString;
    }

    public void setUrlString(String urlString) {
        UrlString = urlString;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUrlName() {
        return UrlName;
    }

    public void setUrlName(String urlName) {
        UrlName = urlName;
    }
}
