/*
 * Carries one audio/video event (a user id, three byte codes and a channel id) as a Parcelable
 * value object. writeToParcel writes whatever the base class writes and then appends these five
 * fields. The Parcel constructor reads the base part through super(in) and then the same five
 * fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class AVEvent extends BaseModel {

    private long userId;
    private byte avType;
    private byte type;
    private String channelId;
    private byte videoType;

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public byte getAvType() {
        return this.avType;
    }

    public void setAvType(byte avType) {
        this.avType = avType;
    }

    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public byte getVideoType() {
        return this.videoType;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public String toString() {
        return "AVEvent{userId=" + this.userId + ", avType=" + this.avType + ", type=" + this.type + ", channelId=\'" + this.channelId + '\'' + ", videoType=" + this.videoType + '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so the order long, byte, byte, string, byte is the only
     * layout. Changing it without the matching change in the Parcel constructor shifts every later
     * read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userId);
        dest.writeByte(this.avType);
        dest.writeByte(this.type);
        dest.writeString(this.channelId);
        dest.writeByte(this.videoType);
    }

    public AVEvent() {
    }

    /**
     * super(in) must run first so the base class consumes its bytes before these fields are read.
     */
    protected AVEvent(Parcel in) {
        super(in);
        this.userId = in.readLong();
        this.avType = in.readByte();
        this.type = in.readByte();
        this.channelId = in.readString();
        this.videoType = in.readByte();
    }

    /**
     * The platform finds this field by the exact name CREATOR when it unparcels, so it must stay
     * public static final.
     */
    public static final Parcelable.Creator<AVEvent> CREATOR = new Parcelable.Creator<AVEvent>() {
        @Override
        public AVEvent createFromParcel(Parcel source) {
            return new AVEvent(source);
        }

        @Override
        public AVEvent[] newArray(int size) {
            return new AVEvent[size];
        }
    };
}
