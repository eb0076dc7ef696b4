/*
 * Pairs a type byte with a list of user IDs and parcels both after the base-class data.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码请求集合类
 * 
 * @ClassName: VerifyCodes
 *
 */
public class VerifyCodes extends BaseModel {
	private byte type;
	/**
	 * Boxed Long values; writeList tags each element with its type so readList can rebuild it.
	 */
	private List<Long> userIDs;

	public VerifyCodes() {
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public List<Long> getUserIDs() {
		return userIDs;
	}

	public void setUserIDs(List<Long> userIDs) {
		this.userIDs = userIDs;
	}

	@Override
	public String toString() {
		return "VerifyCodes{" +
				"type=" + type +
				", userIDs=" + userIDs +
				"} " ;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeByte(this.type);
		dest.writeList(this.userIDs);
	}

	protected VerifyCodes(Parcel in) {
		super(in);
		this.type = in.readByte();
		// A fresh list is always created before readList fills it, so after unparceling userIDs is
		// non-null even if null was written.
		this.userIDs = new ArrayList<Long>();
		in.readList(this.userIDs, Long.class.getClassLoader());
	}

	public static final Parcelable.Creator<VerifyCodes> CREATOR = new Parcelable.Creator<VerifyCodes>() {
		@Override
		public VerifyCodes createFromParcel(Parcel source) {
			return new VerifyCodes(source);
		}

		@Override
		public VerifyCodes[] newArray(int size) {
			return new VerifyCodes[size];
		}
	};
}
