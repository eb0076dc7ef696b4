/*
 * Holds a message of type 15 with a one-byte type and a comment string. Both fields go through a
 * Parcel after the inherited ChatMsg fields.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgConference extends ChatMsg {

    /**
     * Byte values 1 and 2, named for use with setType. They are static but not final.
     */
    public static  byte TYPE_AUDIO = 1;
    public static  byte TYPE_VIDEO = 2;

    private byte type;
    private String comment;

    public MsgConference(){
        super();
        setMsgType(15);
    }

    /**
     * Keeps msgType only when all bits of 15 (binary 1111) are set, so 31 is kept and 13 becomes
     * 15.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 15) == 15) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(15);
        }
    }

    /**
     * Returns 15 whatever setMsgType stored, even an accepted wider value such as 31.
     */
    @Override
    public int getMsgType() {
        return 15;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "MsgConference{" +
                "type=" + type +
                ", comment='" + comment + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends type and then comment after the parent fields. The Parcel constructor reads them
     * back in this exact order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.type);
        dest.writeString(this.comment);
    }

    protected MsgConference(Parcel in) {
        super(in);
        this.type = in.readByte();
        this.comment = in.readString();
    }

    public static final Parcelable.Creator<MsgConference> CREATOR = new Parcelable.Creator<MsgConference>() {
        @Override
        public MsgConference createFromParcel(Parcel source) {
            return new MsgConference(source);
        }

        @Override
        public MsgConference[] newArray(int size) {
            return new MsgConference[size];
        }
    };
}
