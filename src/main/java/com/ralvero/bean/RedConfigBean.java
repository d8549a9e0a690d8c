package com.ralvero.bean;

import java.io.Serializable;

/**
 * One entry of the red-packet publishing limits (redpacketConfig), read through RedConfigUtils.
 */
public class RedConfigBean implements Serializable {
    //配置项，如 amount_min_click
    private String key;
    //配置值（数字文本）
    private String value;

    /**
     * The value is text. Readers must parse it and handle a missing key.
     */
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
