/*
 * Announces the withdrawal of an earlier message, as type 18, by holding that message's id. It
 * parcels only that long after the ChatMsg data.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

/**
 * 撤销消息的消息体
 */
public class MsgRevoke extends ChatMsg {
    public MsgRevoke() {
        setMsgType(18);
    }

    /**
     * 被撤销消息的msgid
     */
    private long revokeMsgId;

    public long getRevokeMsgId() {
        return revokeMsgId;
    }

    public void setRevokeMsgId(long revokeMsgId) {
        this.revokeMsgId = revokeMsgId;
    }

    @Override
    public void setMsgType(int msgType) {
        // 18 is binary 10010. For example 19 or 50 keep both bits and are stored, while 16 becomes
        // 18.
        if ((msgType & 18) == 18) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(18);
        }
    }

    @Override
    public int getMsgType() {
        return 18;
    }

    @Override
    public String toString() {
        return "MsgRevoke{" +
                "revokeMsgId=" + revokeMsgId +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // revokeMsgId is 0 if never set, and that 0 is what gets written.
        dest.writeLong(this.revokeMsgId);
    }

    protected MsgRevoke(Parcel in) {
        super(in);
        this.revokeMsgId = in.readLong();
    }

    public static final Creator<MsgRevoke> CREATOR = new Creator<MsgRevoke>() {
        @Override
        public MsgRevoke createFromParcel(Parcel source) {
            return new MsgRevoke(source);
        }

        @Override
        public MsgRevoke[] newArray(int size) {
            return new MsgRevoke[size];
        }
    };
}
