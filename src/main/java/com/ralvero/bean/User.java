/*
 * One serializable shape reused for several kinds of server data, so in a given use only some
 * fields are set and the rest stay null, 0 or false. Nearly every field is a string, including
 * age, amount, receiveAmount and count; bothDate is a long and isWalletpwd a boolean. Setters
 * exist only for nickName, avatar, gender, bothDate, address, industry, position, typeOfResidence,
 * travelTools, linkType and link.
 */
package com.ralvero.bean;

import java.io.Serializable;

/**
 * A user as the server describes it: own profile (user/info), a partner, follow or red-packet
 * row, or a red packet's report header; kept in GApplication.userdb as JSON.
 */
public class User implements Serializable {
    private String id;
    private String userName;
    private String nickName;
    private String avatar;
    private String gender;
    private String age;
    /**
     * The only long field; it reads 0 when never set.
     */
    private long bothDate;
    private String address;
    private String industry;
    /**
     * Has no setter, so setIndustry changes only the name and this id keeps its loaded value.
     */
    private String industryId;
    private String position;
    /**
     * Has no setter either, so setPosition leaves this id as loaded.
     */
    private String positionId;
    private String typeOfResidence;
    private String travelTools;
    private String linkType;
    private String link;
    /**
     * The QQ, WeChat and Alipay fields have getters only, so this class never changes them after
     * loading.
     */
    private String qqOpenid;
    private String qqName;
    private String wxOpenid;
    private String wxName;
    private String alipayId;
    private String aliName;
    /**
     * Defaults to false when never set.
     */
    private boolean isWalletpwd;
    /**
     * Kept as text, so this class does no arithmetic or rounding on the amount.
     */
    private String amount;
    private String receiveAmount;
    /**
     * Also a string; any numeric use needs parsing.
     */
    private String count;
    private String eography;
    private String adsId;
    private String title;
    /**
     * Has a getter only, like the other account fields below it.
     */
    private String regType;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public long getBothDate() {
        return bothDate;
    }

    /**
     * Only the number is stored; no conversion happens here.
     */
    public void setBothDate(long bothDate) {
        this.bothDate = bothDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        // Changes only the display name; industryId keeps its old value.
        this.industry = industry;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        // Changes only the display name; positionId keeps its old value.
        this.position = position;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getTypeOfResidence() {
        return typeOfResidence;
    }

    public void setTypeOfResidence(String typeOfResidence) {
        this.typeOfResidence = typeOfResidence;
    }

    public String getTravelTools() {
        return travelTools;
    }

    public void setTravelTools(String travelTools) {
        this.travelTools = travelTools;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        // linkType and link have separate setters, so updating one leaves the other unchanged.
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public String getWxName() {
        return wxName;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getAliName() {
        return aliName;
    }

    public boolean isWalletpwd() {
        return isWalletpwd;
    }

    public String getAmount() {
        return amount;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getCount() {
        return count;
    }

    public String getEography() {
        return eography;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getTitle() {
        return title;
    }

    public String getRegType() {
        return regType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
