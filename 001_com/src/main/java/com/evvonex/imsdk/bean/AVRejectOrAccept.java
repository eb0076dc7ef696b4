/*
 * Carries a target id, two further long ids, two byte codes, a channel id and a path as a
 * Parcelable value object. The base class writes its part first. writeToParcel then appends the
 * seven fields here, and the Parcel constructor reads them back in one fixed order. CREATOR passes
 * incoming parcels to that constructor. The getters and setters only store and return values, with
 * no checks, so any id or byte value is accepted as given.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class AVRejectOrAccept extends BaseModel {
    private long targetId;
    private long local;
    private long remote;
    private byte type;
    private String channelId;
    private byte videoType;
    private String path;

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

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String toString() {
        return "AVRejectOrAccept{targetId=" + this.targetId + ", local=" + this.local + ", remote=" + this.remote + ", type=" + this.type + ", channelId=\'" + this.channelId + '\'' + ", videoType=" + this.videoType + ", path=\'" + this.path + '\'' + '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The sequence long, long, long, byte, string, byte, string is the only record of which value
     * is which. The Parcel constructor must read in exactly this sequence, or later fields pick up
     * the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.targetId);
        dest.writeLong(this.local);
        dest.writeLong(this.remote);
        dest.writeByte(this.type);
        dest.writeString(this.channelId);
        dest.writeByte(this.videoType);
        // Parcel.writeString accepts null, so an unset path or channelId survives the round trip
        // as null.
        dest.writeString(this.path);
    }

    public AVRejectOrAccept() {
    }

    /**
     * super(in) comes first because writeToParcel called super.writeToParcel before writing any of
     * these fields.
     */
    protected AVRejectOrAccept(Parcel in) {
        super(in);
        this.targetId = in.readLong();
        this.local = in.readLong();
        this.remote = in.readLong();
        this.type = in.readByte();
        this.channelId = in.readString();
        this.videoType = in.readByte();
        this.path = in.readString();
    }

    /**
     * Must stay public static and keep the name CREATOR, since the platform looks it up by that
     * name.
     */
    public static final Parcelable.Creator<AVRejectOrAccept> CREATOR = new Parcelable.Creator<AVRejectOrAccept>() {
        @Override
        public AVRejectOrAccept createFromParcel(Parcel source) {
            return new AVRejectOrAccept(source);
        }

        @Override
        public AVRejectOrAccept[] newArray(int size) {
            return new AVRejectOrAccept[size];
        }
    };
}
