/*
 * Holds one answer, accept or reject, for a target and a channel, together with a video type byte
 * and SDP text. type is meant to be TYPE_ACCEPT or TYPE_REJECT, but the setter accepts any byte.
 */
package com.evvonex.imsdk.extbean;

public class RejectOrAccept {
    /**
     * 1 and 2 are the only named values for type. A default-constructed instance has type 0, which
     * matches neither.
     */
    public static final byte TYPE_ACCEPT = 1;
    public static final byte TYPE_REJECT = 2;


    private long targetId;
    private byte type;
    private long channelId;
    private byte videoType;
    private String sdps;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public byte getVideoType() {
        return videoType;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public void setSdps(String sdps) {
        this.sdps = sdps;
    }

    public String getSdps() {
        return sdps;
    }

    /**
     * Prints only the length of sdps, not its text, so null and an empty string both show as
     * sdp=0.
     */
    @Override
    public String toString() {
        return "RejectOrAccept{" +
                "targetId=" + targetId +
                ", type=" + type +
                ", channelId=" + channelId +
                ", videoType=" + videoType +
                ", sdp=" + (sdps == null ? 0 : sdps.length()) +
                '}';
    }
}
