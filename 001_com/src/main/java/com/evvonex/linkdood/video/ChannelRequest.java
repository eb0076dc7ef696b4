/*
 * Carries one audio or video call request: the target id, whether the call is rejected, the media
 * type, the first SDP text and an operation type. writeToParcel and the Parcel constructor move
 * these five fields in the same order. CREATOR builds new objects from a parcel with that
 * constructor.
 */
package com.evvonex.linkdood.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音视频通话请求
 */

public class ChannelRequest {

    private long targetId;
    /**
     * 是否拒绝通话
     */
    private boolean reject;
    /**
     * 视频类型
     */
    private byte videoType;
    /**
     * Values for videoType: 1 and 2 are one-to-one calls, and 3 and 4 are their group forms.
     */
    public static final byte TYPE_AUDIO = 1;
    public static final byte TYPE_VIDEO = 2;
    public static final byte TYPE_MULTI_AUDIO = 3;//群音频
    public static final byte TYPE_MULTI_VIDEO = 4;//群视频
    /**
     * 首次数据
     */
    private String firstSdp;

    private int optType;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public boolean isReject() {
        return reject;
    }

    public void setReject(boolean reject) {
        this.reject = reject;
    }

    public byte getVideoType() {
        return videoType;
    }

    public void setVideoType(byte videoType) {
        this.videoType = videoType;
    }

    public void setFirstSdp(String firstSdp) {
        this.firstSdp = firstSdp;
    }

    public String getFirstSdp() {
        return this.firstSdp;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    @Override
    public String toString() {
        // Only the SDP length is printed, not its text. A null firstSdp is printed as null.
        return "ChannelRequest{" +
                "targetId=" + targetId +
                ", reject=" + reject +
                ", videoType=" + videoType +
                ", firstSdp=" + (firstSdp == null ? null : firstSdp.length()) +
                ", optType=" + optType +
                '}';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly: long, byte, byte, string,
     * int. Changing one side without the other shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.targetId);
        // The boolean travels as a byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.reject ? (byte) 1 : (byte) 0);
        dest.writeByte(this.videoType);
        // Parcel.writeString accepts null and readString gives null back, so an unset SDP survives
        // the round trip.
        dest.writeString(this.firstSdp);
        dest.writeInt(this.optType);
    }

    public ChannelRequest() {
    }

    protected ChannelRequest(Parcel in) {
        this.targetId = in.readLong();
        this.reject = in.readByte() != 0;
        this.videoType = in.readByte();
        this.firstSdp = in.readString();
        this.optType = in.readInt();
    }

    public static final Parcelable.Creator<ChannelRequest> CREATOR = new Parcelable.Creator<ChannelRequest>() {
        @Override
        public ChannelRequest createFromParcel(Parcel source) {
            return new ChannelRequest(source);
        }

        @Override
        public ChannelRequest[] newArray(int size) {
            return new ChannelRequest[size];
        }
    };
}
