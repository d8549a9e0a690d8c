/*
 * Serializable holder of temporary access values kept as strings: Expiration, AccessKeySecret,
 * SecurityToken, AccessKeyId and Region. The first four match the credential parameters that
 * UpLoadVideoUtils.init takes, while Region has no counterpart there. Every field is null until
 * set.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class UpLoadBean implements Serializable {
    /**
     * Kept as raw text; nothing here parses or compares it against the current time.
     */
    private String Expiration;
    private String AccessKeySecret;
    private String SecurityToken;
    private String AccessKeyId;
    private String Region;

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }
}
