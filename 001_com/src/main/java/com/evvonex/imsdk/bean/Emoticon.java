/*
 * Describes one emoticon (code, owner, creation time, image and thumbnail urls, property and
 * status bytes, package code, type, category, label, meaning, order value and two extra text
 * fields) and lets it be written to and rebuilt from an Android Parcel. writeToParcel writes the
 * parent model's part first and then the sixteen own fields. The protected Parcel constructor
 * reads them back in the same order with the same types. Because the constructor sits after
 * writeToParcel here, a change to one must be mirrored in the other by position. The class is also
 * marked Serializable, a path that does not go through these Parcel methods.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.io.Serializable;

/**
 * 表情
 */

public class Emoticon extends BaseModel implements Serializable {
	/**
	 * 表情标识
	 */
	private String mdCode;
	/**
	 * 表情名称
	 */
	private String depict;
	/**
	 * 表情拥有者
	 */
	private long userID;
	/**
	 * 表情创建时间
	 */
	private long createTime;
	/**
	 * 表情图片 Url
	 */
	private String mainUrl;
	/**
	 * 表情属性
	 */
	private byte property;
	/**
	 * 表情状态
	 */
	private byte emoStatus;
	/**
	 * 表情包唯一标识
	 */
	private String packageCode;
	/**
	 * 表情类型
	 */
	private byte type;
	/**
	 * 表情类别
	 */
	private byte category;
	/**
	 * 表情标签
	 */
	private String label;
	/**
	 * 表情缩略图片 Url
	 */
	private String thumbnailUrl;
	/**
	 * 表情含义
	 */
	private String meaning;
	/**
	 * 表情位置排序
	 */
	private String orderNum;
	/**
	 * 扩展字段1
	 */
	private String extendFiled;
	/**
	 * 扩展字段2
	 */
	private String extendColumn;

	public String getMdCode() {
		return mdCode;
	}

	public void setMdCode(String mdCode) {
		this.mdCode = mdCode;
	}

	public String getDepict() {
		return depict;
	}

	public void setDepict(String depict) {
		this.depict = depict;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public byte getProperty() {
		return property;
	}

	public void setProperty(byte property) {
		this.property = property;
	}

	public byte getEmoStatus() {
		return emoStatus;
	}

	public void setEmoStatus(byte emoStatus) {
		this.emoStatus = emoStatus;
	}

	public String getPackageCode() {
		return packageCode;
	}

	public void setPackageCode(String packageCode) {
		this.packageCode = packageCode;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public byte getCategory() {
		return category;
	}

	public void setCategory(byte category) {
		this.category = category;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public String getOrderNum() {
		return orderNum;
	}

	/**
	 * orderNum is a String, so any ordering that compares it as text puts "10" before "9" unless
	 * the value is parsed first.
	 */
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getExtendFiled() {
		return extendFiled;
	}

	public void setExtendFiled(String extendFiled) {
		this.extendFiled = extendFiled;
	}

	public String getExtendColumn() {
		return extendColumn;
	}

	public void setExtendColumn(String extendColumn) {
		this.extendColumn = extendColumn;
	}

	/**
	 * Puts quotes around the string fields and prints the byte fields as signed numbers. A null
	 * string shows as null inside the quotes.
	 */
	@Override
	public String toString() {
		return "Emoticon{" +
				"mdCode='" + mdCode + '\'' +
				", depict='" + depict + '\'' +
				", userID=" + userID +
				", createTime=" + createTime +
				", mainUrl='" + mainUrl + '\'' +
				", property=" + property +
				", emoStatus=" + emoStatus +
				", packageCode='" + packageCode + '\'' +
				", type=" + type +
				", category=" + category +
				", label='" + label + '\'' +
				", thumbnailUrl='" + thumbnailUrl + '\'' +
				", meaning='" + meaning + '\'' +
				", orderNum='" + orderNum + '\'' +
				", extendFiled='" + extendFiled + '\'' +
				", extendColumn='" + extendColumn + '\'' +
				"} ";
	}

	/**
	 * Leaves every string null and every number and byte at 0.
	 */
	public Emoticon() {
	}

	/**
	 * Returning 0 declares that the flattened form carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the parent state first, because the Parcel constructor's super(in) reads it first
		// and the two sides must stay aligned.
		super.writeToParcel(dest, flags);
		dest.writeString(this.mdCode);
		dest.writeString(this.depict);
		dest.writeLong(this.userID);
		dest.writeLong(this.createTime);
		dest.writeString(this.mainUrl);
		// Byte fields go out as bytes and come back through readByte, so any value from -128 to
		// 127 returns unchanged.
		dest.writeByte(this.property);
		dest.writeByte(this.emoStatus);
		dest.writeString(this.packageCode);
		dest.writeByte(this.type);
		dest.writeByte(this.category);
		dest.writeString(this.label);
		dest.writeString(this.thumbnailUrl);
		dest.writeString(this.meaning);
		dest.writeString(this.orderNum);
		dest.writeString(this.extendFiled);
		dest.writeString(this.extendColumn);
	}

	/**
	 * Reads in exactly the order writeToParcel uses: two strings, two longs, a string, two bytes,
	 * a string, two more bytes, and then six strings. Adding a field on only one side shifts every
	 * later read.
	 */
	protected Emoticon(Parcel in) {
		super(in);
		this.mdCode = in.readString();
		this.depict = in.readString();
		this.userID = in.readLong();
		this.createTime = in.readLong();
		this.mainUrl = in.readString();
		this.property = in.readByte();
		this.emoStatus = in.readByte();
		this.packageCode = in.readString();
		this.type = in.readByte();
		this.category = in.readByte();
		this.label = in.readString();
		this.thumbnailUrl = in.readString();
		this.meaning = in.readString();
		this.orderNum = in.readString();
		this.extendFiled = in.readString();
		this.extendColumn = in.readString();
	}

	/**
	 * Android uses this public static CREATOR to rebuild an Emoticon from a Parcel.
	 * EmoticonPackage also passes it in to rebuild its emoticon list.
	 */
	public static final Parcelable.Creator<Emoticon> CREATOR = new Parcelable.Creator<Emoticon>() {
		@Override
		public Emoticon createFromParcel(Parcel source) {
			return new Emoticon(source);
		}

		@Override
		public Emoticon[] newArray(int size) {
			return new Emoticon[size];
		}
	};

}
