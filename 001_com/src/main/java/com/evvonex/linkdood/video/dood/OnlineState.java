/*
 * Plain bean for one presence record: a user id, a connection id, a device type byte and a flag
 * byte, with only accessors and toString. The four constants name the device type values 1 to 4.
 */
package com.evvonex.linkdood.video.dood;

public class OnlineState {

    /**
     * 用户在线状态
     */
    public static final byte ON_COMPUTER = 1;
    public static final byte ONLINE_ON_PHONE = 2;
    public static final byte ON_PAD = 3;
    public static final byte ON_HTML = 4;
    private static byte[] onLines = new byte[]{ON_COMPUTER, ONLINE_ON_PHONE, ON_PAD, ON_HTML};
    /**
     * The ids are primitives, so an unset record reads 0, not null.
     */
    private long userID;
    private long connectID;
    private byte deviceType;
    private byte flag;


    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getConnectID() {
        return connectID;
    }

    public void setConnectID(long connectID) {
        this.connectID = connectID;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "OnlineState{" +
                "userID=" + userID +
                ", connectID=" + connectID +
                ", deviceType=" + deviceType +
                ", flag=" + flag +
                "} ";
    }

    /**
     * Returns 0 unconditionally.
     */
    public int describeContents() {
        return 0;
    }
}
