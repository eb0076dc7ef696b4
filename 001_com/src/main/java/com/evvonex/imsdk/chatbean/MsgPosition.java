/*
 * Models a location message of type 4. It holds a place description, latitude and longitude as
 * doubles, flags for delayed sending and read receipt, and the scheduled send time. Type coercion
 * follows the same mask rule as the other message classes, keyed on 4. Booleans are parcelled as
 * the bytes 1 or 0 and read back as true for any non-zero byte, and the write and read sequences
 * must stay in the same order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

/**
 * 位置消息
 */
public class MsgPosition extends ChatMsg {

    public MsgPosition() {
        setMsgType(4);
    }

    @Override
    public void setMsgType(int msgType) {
        // 4 is a single bit, so any type with that bit set, such as 6 or 12, is kept, while 3
        // becomes 4.
        if ((msgType & 4) == 4) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(4);
        }
    }

    @Override
    public int getMsgType() {
        // Always 4, whatever value was stored.
        return 4;
    }

    /**
     * 是否是定时消息
     */
    private boolean isDelay;
    /**
     * 是否是回执消息
     */
    private boolean isReceipt;
    /**
     * 地理位置
     */
    private String position;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 发送定时消息发送的日期
     */
    private long delayTime;

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public String toString() {
        // The printed name is not declared in this class; position and isReceipt are not printed.
        return "MsgPosition{" +
                "isDelay=" + isDelay +
                ", name='" + name + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", delayTime=" + delayTime +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The two flags come first, each as one byte, ahead of the string and the doubles.
        dest.writeByte(this.isDelay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReceipt ? (byte) 1 : (byte) 0);
        dest.writeString(this.position);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.delayTime);
    }

    /**
     * Reads isDelay, isReceipt, position, latitude, longitude and delayTime, the same order
     * writeToParcel uses.
     */
    protected MsgPosition(Parcel in) {
        super(in);
        this.isDelay = in.readByte() != 0;
        this.isReceipt = in.readByte() != 0;
        this.position = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.delayTime = in.readLong();
    }

    public static final Creator<MsgPosition> CREATOR = new Creator<MsgPosition>() {
        @Override
        public MsgPosition createFromParcel(Parcel source) {
            return new MsgPosition(source);
        }

        @Override
        public MsgPosition[] newArray(int size) {
            return new MsgPosition[size];
        }
    };
}
