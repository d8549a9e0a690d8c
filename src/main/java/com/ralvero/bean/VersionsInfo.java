/*
 * Serializable holder of version-check data. It keeps two overlapping groups of fields. One uses
 * capitalised names (VersionId, VersionsSize, Versionslength, VersionsMessage, VersionName,
 * VersionUrl, VersionCode). The other uses lower-case names (version, url, update, mustUpdate,
 * fileSize), and there is also a Disable flag. Each field has a plain getter and setter, and
 * nothing in the class copies values between the two groups, so callers must read whichever group
 * was filled.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class VersionsInfo implements Serializable {

    private  String VersionId;
    public String getVersionId() {
        return VersionId;
    }

    public void setVersionId(String versionId) {
        VersionId = versionId;
    }

    /**
     * Declared after the first accessor pair; in Java, field order has no effect on behaviour.
     */
    private String VersionsSize;
    private int Versionslength;
    private String VersionsMessage;
    private String VersionName;
    private  String VersionUrl;
    /**
     * An int that defaults to 0, so a missing code compares lower than any positive version code.
     */
    private int VersionCode;
    /**
     * Separate from update; the class does not require mustUpdate to imply update.
     */
    private boolean mustUpdate;
    private String version;
    private String url;
    private boolean update;
    /**
     * An int count, while VersionsSize holds a size as a string; the two are not kept in step.
     */
    private int fileSize;
    /**
     * Defaults to false when never set.
     */
    private boolean Disable;
    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getVersionUrl() {
        return VersionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        VersionUrl = versionUrl;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getVersionsSize() {
        return VersionsSize;
    }

    public void setVersionsSize(String versionsSize) {
        VersionsSize = versionsSize;
    }

    public int getVersionslength() {
        return Versionslength;
    }

    public void setVersionslength(int versionslength) {
        Versionslength = versionslength;
    }

    public String getVersionsMessage() {
        return VersionsMessage;
    }

    public void setVersionsMessage(String versionsMessage) {
        VersionsMessage = versionsMessage;
    }

    public boolean isDisable() {
        return Disable;
    }

    public void setDisable(boolean disable) {
        Disable = disable;
    }
}
