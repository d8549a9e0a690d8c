/*
 * Serializable record for one index item. It holds an isGet flag, an adsId, an IndexResourceBean
 * named platformVideoDto, a redpacketId with its RedPacketBean details, and an int type. Nothing
 * in the class ties type to which of the nested objects is filled in, so callers must check for
 * null.
 */
package com.ralvero.bean;

import java.io.Serializable;

public class IndexBean  implements Serializable{

    /**
     * The field is named isGet, so its accessors come out as isGet and setGet.
     */
    private boolean isGet;
    private String adsId;
    private IndexResourceBean platformVideoDto;
    private String redpacketId;
    private RedPacketBean redpacketInfoDto;
    /**
     * Defaults to 0 when never set; the class gives no meaning to particular values.
     */
    private int type;

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public IndexResourceBean getPlatformVideoDto() {
        return platformVideoDto;
    }

    public void setPlatformVideoDto(IndexResourceBean platformVideoDto) {
        this.platformVideoDto = platformVideoDto;
    }

    public String getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }

    public RedPacketBean getRedpacketInfoDto() {
        return redpacketInfoDto;
    }

    public void setRedpacketInfoDto(RedPacketBean redpacketInfoDto) {
        this.redpacketInfoDto = redpacketInfoDto;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
