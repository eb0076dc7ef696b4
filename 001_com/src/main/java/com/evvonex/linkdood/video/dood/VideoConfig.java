/*
 * Holds the single-byte codes for the call-signalling message types and two integer call-state
 * values that the calling code shares.
 */
package com.evvonex.linkdood.video.dood;

public class VideoConfig
{
    /**
     * Each channel type has its own byte value, and the list is not in numeric order: 0x09 follows
     * 0x0B, and 0x13 comes last.
     */
    public static final byte CHANNEL_TYPE_REQUEST = (byte) 0x01;
    public static final byte CHANNEL_TYPE_HANG_UP = (byte) 0x02;
    public static final byte CHANNEL_TYPE_REFUSE = (byte) 0x03;
    public static final byte CHANNEL_TYPE_USER_BUSY = (byte) 0x04;
    public static final byte CHANNEL_TYPE_TIME_OUT = (byte) 0x05;
    public static final byte CHANNEL_TYPE_CANCEL = (byte) 0x06;
    public static final byte CHANNEL_TYPE_SET_REMOTE_SDP = (byte) 0x0B;
    public static final byte CHANNEL_TYPE_OTHER_DEVICE_HANDLE = (byte) 0x09;
    public static final byte CHANNEL_TYPE_OWNER_HANG_UP = 0x0D;
    public static final byte CHANNEL_TYPE_INTERCONNECT = 0x12;
    public static final byte CHANNEL_TYPE_SWITCH_AUDIO = (byte) 0x14;
    public static final byte CHANNEL_TYPE_SWITCH_PRESENT = (byte) 0x16;
    public static final byte CHANNEL_TYPE_PEER_BUSY = 0x17;//通知双方自己正在通话中
    public static final byte CHANNEL_TYPE_INNER_CALL = 0x13;
    /**
     * 视频通话状态 :自由
     */
    public static final int VIDEOSTATE_FREE = 10001;
    /**
     * 视频通话状态 :忙碌
     */
    public static final int VIDEOSTATE_BUSY = 10002;

}
