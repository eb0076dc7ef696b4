/*
 * Holds a contact-card chat message whose card target is kept in mediaUrl, where ChatMsgBuilder
 * stores the user ID as a string, plus delay and receipt flags. The type is pinned to 7, and the
 * object can be passed through an Android Parcel.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @note 名片消息类
 */

public class MsgCard extends ChatMsg {

    private boolean isDelay;
    private boolean isReceipt;
    private String mediaUrl;
    private long delayTime;

    public MsgCard() {
        setMsgType(7);
    }

    @Override
    public void setMsgType(int msgType) {
        // Kept only when all three low bits are set: 15 & 7 == 7 keeps 15, but 3 & 7 == 3 is
        // replaced by 7.
        final int msgmask = 7;
        if ((msgType & msgmask) == msgmask) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(msgmask);
        }
    }

    @Override
    public int getMsgType() {
        // Always 7, whatever setMsgType stored.
        return 7;
    }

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

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public String toString() {
        return "MsgCard{" +
                "isDelay=" + isDelay +
                ", delayTime=" + delayTime +
                "} " + super.toString();
    }

    /**
     * Implement the Parcelable interface
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans travel as single bytes, 1 for true and 0 for false; the Parcel constructor
        // reads them back in this same order and takes any non-zero byte as true.
        dest.writeByte(this.isDelay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReceipt ? (byte) 1 : (byte) 0);
        dest.writeString(this.mediaUrl);
        dest.writeLong(this.delayTime);
    }

    protected MsgCard(Parcel in) {
        super(in);
        this.isDelay = in.readByte() != 0;
        this.isReceipt = in.readByte() != 0;
        this.mediaUrl = in.readString();
        this.delayTime = in.readLong();
    }

    public static final Parcelable.Creator<MsgCard> CREATOR = new Parcelable.Creator<MsgCard>() {
        @Override
        public MsgCard createFromParcel(Parcel source) {
            return new MsgCard(source);
        }

        @Override
        public MsgCard[] newArray(int size) {
            return new MsgCard[size];
        }
    };
}
