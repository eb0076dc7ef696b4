/*
 * Carries a call-style request: a target id, two long ids, a channel id, two byte codes and a
 * hung-up flag, as a Parcelable value object. The base class handles its own part first.
 * writeToParcel and the Parcel constructor then write and read this class's seven fields in one
 * shared order. CREATOR hands incoming parcels to that constructor. Any change to the fields has
 * to be made in both methods at once.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class AVRequest extends BaseModel {

    private long targetId;
    private long local;
    private long remote;
    private String channelId;
    private byte type;
    /**
     * Parcel has no boolean writer in this code, so this flag travels as a single byte.
     */
    private boolean hungUp;
    private byte videoType;


    public long getTargetId() {
        return this.targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getLocal() {
        return this.local;
    }

    public void setLocal(long local) {
        this.local = local;
    }

    public long getRemote() {
        return this.remote;
    }

    public void setRemote(long remote) {
        this.remote = remote;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public boolean isHungUp() {
        return this.hungUp;
    }

    public void setHungUp(boolean hungUp) {
        this.hungUp = hungUp;
    }

    public byte getVideoType() {
        return this.videoType;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public String toString() {
        return "AVRequest{targetId=" + this.targetId + ", local=" + this.local + ", remote=" + this.remote + ", channelId=\'" + this.channelId + '\'' + ", type=" + this.type + ", hungUp=" + this.hungUp + ", videoType=" + this.videoType + '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is long, long, long, string, byte, byte, byte. The Parcel constructor must read in
     * the same order, or later fields pick up the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.targetId);
        dest.writeLong(this.local);
        dest.writeLong(this.remote);
        dest.writeString(this.channelId);
        dest.writeByte(this.type);
        // Encodes true as 1 and false as 0. For example, hungUp=true writes the byte 1.
        dest.writeByte((byte) (this.hungUp ? 1 : 0));
        dest.writeByte(this.videoType);
    }

    public AVRequest() {
    }

    protected AVRequest(Parcel in) {
        super(in);
        this.targetId = in.readLong();
        this.local = in.readLong();
        this.remote = in.readLong();
        this.channelId = in.readString();
        this.type = in.readByte();
        // Any nonzero byte reads back as true. The 1 written for hungUp=true restores true, and 0
        // restores false.
        this.hungUp = in.readByte() != 0;
        this.videoType = in.readByte();
    }

    /**
     * Kept public static under the exact name CREATOR, because the platform finds it by that name.
     */
    public static final Parcelable.Creator<AVRequest> CREATOR = new Parcelable.Creator<AVRequest>() {
        @Override
        public AVRequest createFromParcel(Parcel source) {
            return new AVRequest(source);
        }

        @Override
        public AVRequest[] newArray(int size) {
            return new AVRequest[size];
        }
    };
}
