package com.ralvero.bean;

/**
 * A red-packet ad: what a platform video has (publisher, text, pictures, video, likes), plus the
 * link, the red-packet type and the countdown.
 */
public class RedPacketBean extends IndexResourceBean {
    private String link;
    private String redpacketType;
    /**
     * Kept as text; callers must parse it before counting down.
     */
    private String countDown;

    public String getLink() {
        return link;
    }

    public String getRedpacketType() {
        return redpacketType;
    }

    public String getCountDown() {
        return countDown;
    }
}
