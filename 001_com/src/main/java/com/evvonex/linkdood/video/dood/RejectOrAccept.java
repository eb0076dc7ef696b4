/*
 * Bean for an answer to a call invitation: type holds TYPE_ACCEPT (1) or TYPE_REJECT (2),
 * alongside the target user, channel, media kind and an SDP string. toString shows the SDP only by
 * its length, so a 900-character SDP appears as sdp=900.
 */
package com.evvonex.linkdood.video.dood;

public class RejectOrAccept {

    //接受 拒绝
    public static final byte TYPE_ACCEPT = 1;
    public static final byte TYPE_REJECT = 2;

    private long targetId;
    private byte type;
    private long channelId;
    private byte videoType;
    /**
     * A single String despite the plural name; null is allowed and shows as sdp=null.
     */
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

    @Override
    public String toString() {
        return "RejectOrAccept{" +
                "targetId=" + targetId +
                ", type=" + type +
                ", channelId=" + channelId +
                ", videoType=" + videoType +
                ", sdp=" + (sdps == null ? null : sdps.length()) +
                "}";
    }
}
