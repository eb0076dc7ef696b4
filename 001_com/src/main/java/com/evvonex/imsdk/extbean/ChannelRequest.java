/*
 * Describes an audio or video call request, or the answer to one, and passes it between Android
 * components as a Parcelable. It holds the target user, a reject flag, the video mode, the first
 * session description and the request type. writeToParcel writes the BaseModel part and then each
 * field, and the Parcel constructor reads them back in the same order.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 说明 音视频通话请求
 */
public class ChannelRequest extends BaseModel implements Parcelable {
	//音频
	public static final byte TYPE_AUDIO = 1;
	//视频
	public static final byte TYPE_VIDEO = 2;
	//多人音频
	public static final byte TYPE_MULTI_AUDIO = 3;
	//多人视频
	public static final byte TYPE_MULTI_VIDEO = 4;

	//目标账号
	private long targetId;
	//是否拒绝通话；true:拒绝，false:不拒绝
	private boolean reject;
	//视频类型，当type为视频时有效, 0:音视频 1:纯音频 2:纯视频
	private byte videoType;
	//视频配置文件 数据
	private String firstSdp;
	//请求类型 1:P2p 2：P2S  3：P2Pg 4：P2Sg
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
		return firstSdp;
	}

	public int getOptType() {
		return optType;
	}

	public void setOptType(int optType) {
		this.optType = optType;
	}

	@Override
	public String toString() {
		// Shows only the length of firstSdp, or 0 when it is null, so a 900-character description
		// prints as firstSdp=900.
		return "ChannelRequest{" +
				"targetId=" + targetId +
				", reject=" + reject +
				", videoType=" + videoType +
				", firstSdp=" + (firstSdp == null ? 0 : firstSdp.length()) +
				", optType=" + optType +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The BaseModel part must come first to match super(in), and the write order below must
		// mirror the reads in the Parcel constructor exactly.
		super.writeToParcel(dest, flags);
		dest.writeLong(this.targetId);
		// reject goes out as one byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte(this.reject ? (byte) 1 : (byte) 0);
		dest.writeByte(this.videoType);
		dest.writeString(this.firstSdp);
		// optType is written with writeInt, so the reader must use readInt at the same position.
		dest.writeInt(this.optType);
	}

	public ChannelRequest() {
	}

	protected ChannelRequest(Parcel in) {
		super(in);
		this.targetId = in.readLong();
		this.reject = in.readByte() != 0;
		this.videoType = in.readByte();
		this.firstSdp = in.readString();
		this.optType = in.readInt();
	}

	public static final Creator<ChannelRequest> CREATOR = new Creator<ChannelRequest>() {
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
