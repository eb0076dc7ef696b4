/*
 * Carries one audio or video call event between Android components as a Parcelable. It holds the
 * calling user, call type, channel, video mode, session description and, for multi-party calls, a
 * version and member list. writeToParcel writes the BaseModel part and then each field, and the
 * Parcel constructor reads them back in the same order. CREATOR is what Android uses to rebuild
 * the object, or an array of them, from a Parcel.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明 音视频通话事件
 */
public class ChannelEvent extends BaseModel implements Parcelable {
	//音频
	public static final byte TYPE_AUDIO = 1;
	//视频
	public static final byte TYPE_VIDEO = 2;
	//多人音频
	public static final byte TYPE_AUDIO_CONFER = 3;
	//多人视频
	public static final byte TYPE_VIDEO_CONFER = 4;

	//来源账号
	private Long userId;
	//呼叫类型 ,1.音频2.视频3.多人音频4.多人视频
	private byte type;
	//通道ID
	private long channelId;
	//视频类型，当type为视频时有效, 0:音视频 1:纯音频 2:纯视频
	private byte videoType;
	//视频配置文件 数据
	private String sdp;
	//多人对话的版本号（视频可以忽略）
	private byte version;
	//多人对话的成员（视频可以忽略）
	private List<Long> members;
	/**
	 * Travels through the parcel between videoType and sdp and is shown in toString; no other code
	 * here reads it.
	 */
	private String fileName;

	/**
	 * userId is a boxed Long, so unlike the other ids it can be null.
	 */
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
		// Prints the length of sdp rather than its text, so a 1200-character sdp shows as
		// sdp='1200' and a null one as sdp='0'.
		return "ChannelEvent{" +
				"userId=" + userId +
				", type=" + type +
				", channelId=" + channelId +
				", videoType=" + videoType +
				", fileName='" + fileName + '\'' +
				", sdp='" + (sdp == null ? 0 : sdp.length()) + '\'' +
				", version=" + version +
				", members=" + members +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The BaseModel part goes first to match super(in) in the Parcel constructor, and every
		// later write must keep the same order and type as its read, or all following fields come
		// back shifted.
		super.writeToParcel(dest, flags);
		// writeValue is used because userId may be null; the matching readValue restores the null.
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
		super(in);
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.type = in.readByte();
		this.channelId = in.readLong();
		this.videoType = in.readByte();
		this.fileName = in.readString();
		this.sdp = in.readString();
		this.version = in.readByte();
		// A fresh list is always allocated before readList fills it, so members is never null
		// after unparceling.
		this.members = new ArrayList<Long>();
		in.readList(this.members, Long.class.getClassLoader());
	}

	public static final Creator<ChannelEvent> CREATOR = new Creator<ChannelEvent>() {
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
