/*
 * Carries one change of a multi-party call or conference channel as a plain bean: the user it
 * concerns, the event kind, the channel, the media kind, a file name, an SDP string, a version
 * byte and the member list. The CREATOR rebuilds an object from an Android Parcel by calling the
 * protected constructor. writeToParcel must emit the fields in exactly the order that constructor
 * reads them. toString prints only the length of the SDP, not its text.
 */
package com.evvonex.linkdood.video.dood;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人视频状态改变事件
 */
public class ChannelEvent {

    /**
     * Audio and video media kinds; TYPE_AUDIO_CONFER and TYPE_VIDEO_CONFER below are their
     * conference counterparts.
     */
    public static final byte TYPE_AUDIO = 1;
    public static final byte TYPE_VIDEO = 2;

    public static final byte TYPE_AUDIO_CONFER = 5;
    public static final byte TYPE_VIDEO_CONFER = 6;

    /**
     * Boxed Long, so it may be null; writeValue and readValue carry that null across a Parcel,
     * which writeLong could not.
     */
    private Long userId;
    private byte type;
    private long channelId;
    private byte videoType;
    private String fileName;
    private String sdp;
    private byte version;
    private List<Long> members;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public byte getVideoType() {
        return videoType;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getVersion() {
        return version;
    }

    public List<Long> getMembers() {
        return members;
    }

    public void setMembers(List<Long> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        // The SDP appears only as its length or null, so a 1200-character SDP is shown as
        // sdp='1200'.
        return "ChannelEvent{" +
                "userId=" + userId +
                ", type=" + type +
                ", channelId=" + channelId +
                ", videoType=" + videoType +
                ", fileName='" + fileName + '\'' +
                ", sdp='" + (sdp == null ? null : sdp.length()) + '\'' +
                ", version=" + version +
                ", members=" + members +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor one for one; adding or moving a field
     * on only one side shifts every later read.
     */
    public void writeToParcel(Parcel dest) {
        dest.writeValue(this.userId);
        dest.writeByte(this.type);
        dest.writeLong(this.channelId);
        dest.writeByte(this.videoType);
        dest.writeString(this.fileName);
        dest.writeString(this.sdp);
        dest.writeByte(this.version);
        dest.writeList(this.members);
    }

    public ChannelEvent() {
    }

    protected ChannelEvent(Parcel in) {
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.type = in.readByte();
        this.channelId = in.readLong();
        this.videoType = in.readByte();
        this.fileName = in.readString();
        this.sdp = in.readString();
        this.version = in.readByte();
        // A fresh list is created before readList fills it, so members is non-null after
        // unparceling.
        this.members = new ArrayList<Long>();
        in.readList(this.members, Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChannelEvent> CREATOR = new Parcelable.Creator<ChannelEvent>() {
        @Override
        public ChannelEvent createFromParcel(Parcel source) {
            return new ChannelEvent(source);
        }

        @Override
        public ChannelEvent[] newArray(int size) {
            return new ChannelEvent[size];
        }
    };
}
