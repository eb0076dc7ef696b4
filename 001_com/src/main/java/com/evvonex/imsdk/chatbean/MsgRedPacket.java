/*
 * Represents a red-packet message of type 88 that carries only a packet type string and a packet
 * identifier on top of the ChatMsg fields. The type setter keeps values containing every bit of 88
 * and otherwise stores 88, while the getter always returns 88. Both strings are parcelled after
 * the superclass data.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

public class MsgRedPacket extends ChatMsg {
    public MsgRedPacket() {
        setMsgType(88);
    }

    @Override
    public void setMsgType(int msgType) {
        // 88 is binary 1011000. For example 120 (1111000) passes, while 80 (1010000) lacks a bit
        // and is replaced by 88.
        if ((msgType & 88) == 88) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(88);
        }
    }

    @Override
    public int getMsgType() {
        return 88;
    }

    // 红包的类型
    private String packetType;
    // 红包的唯一标识
    private String packetID;

    public String getPacketType() {
        return packetType;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    public String getPacketID() {
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    @Override
    public String toString() {
        return "MsgRedPacket{" +
                "packetType='" + packetType + '\'' +
                ", packetID='" + packetID + '\'' +
                '}' + " " + super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written and read as packetType then packetID. Both are strings, so swapping the order on
        // one side would silently swap the two values.
        dest.writeString(this.packetType);
        dest.writeString(this.packetID);
    }

    protected MsgRedPacket(Parcel in) {
        super(in);
        this.packetType = in.readString();
        this.packetID = in.readString();
    }

    public static final Creator<MsgRedPacket> CREATOR = new Creator<MsgRedPacket>() {
        @Override
        public MsgRedPacket createFromParcel(Parcel source) {
            return new MsgRedPacket(source);
        }

        @Override
        public MsgRedPacket[] newArray(int size) {
            return new MsgRedPacket[size];
        }
    };
}
