/*
 * Describes an emoticon package and the list of Emoticon entries it holds. The package data covers
 * its code, owner, creation time, urls for the main image, banner, icon and cover, status, type,
 * category, label, instruction, order value and extra fields. It is flattened into an Android
 * Parcel: after the parent model's part, eighteen scalar fields go out in a fixed order, and the
 * emoticon list goes last as a typed list. Each list element is written through Emoticon's own
 * writeToParcel. The protected Parcel constructor reads the same sequence back and rebuilds the
 * list with Emoticon.CREATOR, so both sides and Emoticon's format must change together.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.util.List;

/**
 * 表情包
 */

public class EmoticonPackage extends BaseModel {
	/**
	 * 表情包标识
	 */
	private String mdCode;
	/**
	 * 表情包描述
	 */
	private String depict;
	/**
	 * 表情包拥有者
	 */
	private long userID;
	/**
	 * 表情包创建时间
	 */
	private long createTime;
	/**
	 * 表情包主要图片Url
	 */
	private String mainUrl;
	/**
	 * 表情包属性
	 */
	private byte property;
	/**
	 * 表情包状态
	 */
	private byte packStatus;
	/**
	 * 表情包名称
	 */
	private String name;
	/**
	 * 表情包banner图片Url
	 */
	private String bannerUrl;
	/**
	 * 表情包类型
	 */
	private byte type;
	/**
	 * 表情包分类标识
	 */
	private byte category;
	/**
	 * 表情包标签
	 */
	private String label;
	/**
	 * 表情包图标Url
	 */
	private String iconUrl;
	/**
	 * 表情包封面Url
	 */
	private String coverUrl;
	/**
	 * 表情包说明
	 */
	private String instruction;
	/**
	 * 表情包排序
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
	/**
	 * 表情列表
	 */
	private List<Emoticon> emoticonList;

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

	public byte getPackStatus() {
		return packStatus;
	}

	public void setPackStatus(byte packStatus) {
		this.packStatus = packStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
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

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getInstruction() {
		return instruction;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public String getOrderNum() {
		return orderNum;
	}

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
	 * Returns the stored list itself, so a caller that modifies it modifies this package.
	 */
	public List<Emoticon> getEmoticonList() {
		return emoticonList;
	}

	/**
	 * Keeps the caller's list by reference without copying it. Later changes to that list show up
	 * here and in the next parcel write.
	 */
	public void setEmoticonList(List<Emoticon> emoticonList) {
		this.emoticonList = emoticonList;
	}

	/**
	 * Prints the list through the list's own toString, which calls each Emoticon's toString, so a
	 * large package gives a long string. A null list prints as null.
	 */
	@Override
	public String toString() {
		return "EmoticonPackage{" +
				"mdCode='" + mdCode + '\'' +
				", depict='" + depict + '\'' +
				", userID=" + userID +
				", createTime=" + createTime +
				", mainUrl='" + mainUrl + '\'' +
				", property=" + property +
				", packStatus=" + packStatus +
				", name='" + name + '\'' +
				", bannerUrl='" + bannerUrl + '\'' +
				", type=" + type +
				", category=" + category +
				", label='" + label + '\'' +
				", iconUrl='" + iconUrl + '\'' +
				", coverUrl='" + coverUrl + '\'' +
				", instruction='" + instruction + '\'' +
				", orderNum='" + orderNum + '\'' +
				", extendFiled='" + extendFiled + '\'' +
				", extendColumn='" + extendColumn + '\'' +
				", emoticonList='" + emoticonList + '\'' +
				"} ";
	}

	/**
	 * Leaves the strings and the emoticon list null and the numbers and bytes at 0.
	 */
	public EmoticonPackage() {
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
		// Writes the parent state first, to match super(in) being the first read in the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(this.mdCode);
		dest.writeString(this.depict);
		dest.writeLong(this.userID);
		dest.writeLong(this.createTime);
		dest.writeString(this.mainUrl);
		dest.writeByte(this.property);
		dest.writeByte(this.packStatus);
		dest.writeString(this.name);
		dest.writeString(this.bannerUrl);
		dest.writeByte(this.type);
		dest.writeByte(this.category);
		dest.writeString(this.label);
		dest.writeString(this.iconUrl);
		dest.writeString(this.coverUrl);
		dest.writeString(this.instruction);
		dest.writeString(this.orderNum);
		dest.writeString(this.extendFiled);
		dest.writeString(this.extendColumn);
		// writeTypedList writes the element count and then each Emoticon's parceled form. A null
		// list is written as a count of -1, so it reads back as null rather than as an empty list.
		dest.writeTypedList(this.emoticonList);
	}

	/**
	 * Reads back in the same order writeToParcel used. Every scalar field must be read before the
	 * list, because the list was written last.
	 */
	protected EmoticonPackage(Parcel in) {
		super(in);
		this.mdCode = in.readString();
		this.depict = in.readString();
		this.userID = in.readLong();
		this.createTime = in.readLong();
		this.mainUrl = in.readString();
		this.property = in.readByte();
		this.packStatus = in.readByte();
		this.name = in.readString();
		this.bannerUrl = in.readString();
		this.type = in.readByte();
		this.category = in.readByte();
		this.label = in.readString();
		this.iconUrl = in.readString();
		this.coverUrl = in.readString();
		this.instruction = in.readString();
		this.orderNum = in.readString();
		this.extendFiled = in.readString();
		this.extendColumn = in.readString();
		// createTypedArrayList reads the count and calls Emoticon.CREATOR once per element,
		// returning a new ArrayList, or null for a list written as null. For example, a package
		// sent with 3 emoticons comes back holding a 3-element ArrayList.
		this.emoticonList = in.createTypedArrayList(Emoticon.CREATOR);
	}

	/**
	 * Android uses this public static CREATOR to rebuild an EmoticonPackage from a Parcel.
	 * newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<EmoticonPackage> CREATOR = new Parcelable.Creator<EmoticonPackage>() {
		@Override
		public EmoticonPackage createFromParcel(Parcel source) {
			return new EmoticonPackage(source);
		}

		@Override
		public EmoticonPackage[] newArray(int size) {
			return new EmoticonPackage[size];
		}
	};

}
