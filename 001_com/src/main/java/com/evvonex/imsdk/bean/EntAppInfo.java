/*
 * Describes an application entry: its sign, home and history urls, enterprise id and name, a
 * string-to-string map of config items, secret and token, menus, several byte-coded type, status
 * and permission fields, descriptions and owner id. App name, icon and id have no fields of their
 * own here; their accessors read and write the inherited name, avatar and id fields. Writing to
 * and reading from a Parcel follow one fixed order after the parent part. Two fields use special
 * encodings: the nullable Long enterprise id goes through writeValue and readValue, and the config
 * map goes as a size followed by key/value string pairs.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.ItemModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用信息
 */

public class EntAppInfo extends ItemModel {

	/**
	 * 应用Sign
	 */
	private String appSign;
	/**
	 * 应用主页Url
	 */
	private String appHomeUrl;
	/**
	 * 企业ID
	 */
	private Long entID;
	/**
	 * 企业名称
	 */
	private String entName;
	/**
	 * 配置项目
	 */
	private Map<String, String> configItems;
	/**
	 * 应用密钥
	 */
	private String appSecret;
	/**
	 * 应用令牌
	 */
	private String appToken;
	/**
	 * 应用菜单
	 */
	private String appMenus;
	/**
	 * 应用第三方账号查看权限
	 */
	private byte openIDEncoded;
	/**
	 * 子账号列表
	 */
	private String subAccount;
	/**
	 * 子应用类型
	 */
	private byte appSubType;
	/**
	 * 是否为推荐应用
	 */
	private byte recommend;
	/**
	 * 是否为默认安装
	 */
	private byte defaultInstall;
	/**
	 * 扩展字段
	 */
	private String extend;
	/**
	 * 设备类型
	 */
	private String deviceTypes;
	/**
	 * 历史Url
	 */
	private String msgHistoryUrl;
	/**
	 * 菜单打开方式
	 */
	private String menuOpen;
	/**
	 * 回复菜单打开方式
	 */
	private String replyMenuOpen;
	/**
	 * 应用类型
	 */
	private byte appType;
	/**
	 * 应用状态
	 */
	private byte status;
	/**
	 * 子应用类型
	 */
	private byte subOrAppType;
	/**
	 * 应用功能介绍
	 */
	private String funcIntroduce;
	/**
	 * 应用描述
	 */
	private String appDescription;
	/**
	 * 拥有者ID
	 */
	private long ownerID;
	/**
	 * 应用获取账号信息时是否需要强制授权
	 */
	private byte forceGrant;
	/**
	 * 授权说明
	 */
	private String grantIntroduce;

	public String getAppSign() {
		return appSign;
	}

	public void setAppSign(String appSign) {
		this.appSign = appSign;
	}

	/**
	 * Reads the inherited name field. There is no separate app-name field, and this class's own
	 * writeToParcel does not write one.
	 */
	public String getAppName() {
		return name;
	}

	public void setAppName(String appName) {
		this.name = appName;
	}

	/**
	 * Uses the inherited avatar field as the app icon, so setting either one changes the same
	 * value.
	 */
	public String getAppIcon() {
		return avatar;
	}

	public void setAppIcon(String appIcon) {
		this.avatar = appIcon;
	}

	/**
	 * Returns the inherited id field as the app id, and setAppID writes that same field.
	 */
	public Long getAppID() {
		return id;
	}

	public void setAppID(Long appID) {
		id = appID;
	}

	public String getAppHomeUrl() {
		return appHomeUrl;
	}

	public void setAppHomeUrl(String appHomeUrl) {
		this.appHomeUrl = appHomeUrl;
	}

	/**
	 * entID is a boxed Long, so it stays null until set, unlike ownerID, which starts at 0.
	 */
	public Long getEntID() {
		return entID;
	}

	public void setEntID(Long entID) {
		this.entID = entID;
	}

	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public Map<String, String> getConfigItems() {
		return configItems;
	}

	/**
	 * Keeps the caller's map by reference. A null map is accepted here, but after a parcel round
	 * trip it comes back as an empty map.
	 */
	public void setConfigItems(Map<String, String> configItems) {
		this.configItems = configItems;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getAppToken() {
		return appToken;
	}

	public void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public String getAppMenus() {
		return appMenus;
	}

	public void setAppMenus(String appMenus) {
		this.appMenus = appMenus;
	}

	public byte getOpenIDEncoded() {
		return openIDEncoded;
	}

	public void setOpenIDEncoded(byte openIDEncoded) {
		this.openIDEncoded = openIDEncoded;
	}

	public String getSubAccount() {
		return subAccount;
	}

	public void setSubAccount(String subAccount) {
		this.subAccount = subAccount;
	}

	public byte getAppSubType() {
		return appSubType;
	}

	public void setAppSubType(byte appSubType) {
		this.appSubType = appSubType;
	}

	public byte getRecommend() {
		return recommend;
	}

	public void setRecommend(byte recommend) {
		this.recommend = recommend;
	}

	public byte getDefaultInstall() {
		return defaultInstall;
	}

	public void setDefaultInstall(byte defaultInstall) {
		this.defaultInstall = defaultInstall;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public String getDeviceTypes() {
		return deviceTypes;
	}

	public void setDeviceTypes(String deviceTypes) {
		this.deviceTypes = deviceTypes;
	}

	public String getMsgHistoryUrl() {
		return msgHistoryUrl;
	}

	public void setMsgHistoryUrl(String msgHistoryUrl) {
		this.msgHistoryUrl = msgHistoryUrl;
	}

	public String getMenuOpen() {
		return menuOpen;
	}

	public void setMenuOpen(String menuOpen) {
		this.menuOpen = menuOpen;
	}

	public String getReplyMenuOpen() {
		return replyMenuOpen;
	}

	public void setReplyMenuOpen(String replyMenuOpen) {
		this.replyMenuOpen = replyMenuOpen;
	}

	public byte getAppType() {
		return appType;
	}

	public void setAppType(byte appType) {
		this.appType = appType;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public byte getSubOrAppType() {
		return subOrAppType;
	}

	public void setSubOrAppType(byte subOrAppType) {
		this.subOrAppType = subOrAppType;
	}

	public String getFuncIntroduce() {
		return funcIntroduce;
	}

	public void setFuncIntroduce(String funcIntroduce) {
		this.funcIntroduce = funcIntroduce;
	}

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public long getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(long ownerID) {
		this.ownerID = ownerID;
	}

	public byte getForceGrant() {
		return forceGrant;
	}

	public void setForceGrant(byte forceGrant) {
		this.forceGrant = forceGrant;
	}

	public String getGrantIntroduce() {
		return grantIntroduce;
	}

	public void setGrantIntroduce(String grantIntroduce) {
		this.grantIntroduce = grantIntroduce;
	}

	/**
	 * Prints the own fields first and then appends super.toString(), so the parent's text follows
	 * the closing brace. configItems is printed through the map's own toString.
	 */
	@Override
	public String toString() {
		return "EntAppInfo{" +
				"appSign='" + appSign + '\'' +
				", appHomeUrl='" + appHomeUrl + '\'' +
				", entID=" + entID +
				", entName='" + entName + '\'' +
				", configItems=" + configItems +
				", appSecret='" + appSecret + '\'' +
				", appToken='" + appToken + '\'' +
				", appMenus='" + appMenus + '\'' +
				", openIDEncoded=" + openIDEncoded +
				", subAccount='" + subAccount + '\'' +
				", appSubType=" + appSubType +
				", recommend=" + recommend +
				", defaultInstall=" + defaultInstall +
				", extend='" + extend + '\'' +
				", deviceTypes='" + deviceTypes + '\'' +
				", msgHistoryUrl='" + msgHistoryUrl + '\'' +
				", menuOpen='" + menuOpen + '\'' +
				", replyMenuOpen='" + replyMenuOpen + '\'' +
				", appType=" + appType +
				", status=" + status +
				", subOrAppType=" + subOrAppType +
				", funcIntroduce='" + funcIntroduce + '\'' +
				", appDescription='" + appDescription + '\'' +
				", ownerID=" + ownerID +
				", forceGrant=" + forceGrant +
				", grantIntroduce='" + grantIntroduce + '\'' +
				"} " + super.toString();
	}

	/**
	 * Leaves entID, configItems and every string null, and the bytes and ownerID at 0.
	 */
	public EntAppInfo() {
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
		// Writes the parent state first, because super(in) reads it first in the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(this.appSign);
		dest.writeString(this.appHomeUrl);
		// writeValue tags the value with its type before the data, which lets a null entID be
		// written and read back as null. A plain writeLong could not carry null.
		dest.writeValue(this.entID);
		dest.writeString(this.entName);
		// Writes a null map as size 0, the same as an empty map, so a null map becomes an empty
		// HashMap after a round trip.
		if (this.configItems == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(this.configItems.size());
			// Writes each entry as its key and then its value. Entry order does not matter,
			// because the reader puts every pair into a HashMap by key. For example, {a=1, b=2}
			// goes out as 2, "a", "1", "b", "2".
			for (Map.Entry<String, String> entry : this.configItems.entrySet()) {
				dest.writeString(entry.getKey());
				dest.writeString(entry.getValue());
			}
		}
		dest.writeString(this.appSecret);
		dest.writeString(this.appToken);
		dest.writeString(this.appMenus);
		dest.writeByte(this.openIDEncoded);
		dest.writeString(this.subAccount);
		dest.writeByte(this.appSubType);
		dest.writeByte(this.recommend);
		dest.writeByte(this.defaultInstall);
		dest.writeString(this.extend);
		dest.writeString(this.deviceTypes);
		dest.writeString(this.msgHistoryUrl);
		dest.writeString(this.menuOpen);
		dest.writeString(this.replyMenuOpen);
		dest.writeByte(this.appType);
		dest.writeByte(this.status);
		dest.writeByte(this.subOrAppType);
		dest.writeString(this.funcIntroduce);
		dest.writeString(this.appDescription);
		// ownerID is a primitive long, so it is written as 0 when it was never set.
		dest.writeLong(this.ownerID);
		dest.writeByte(this.forceGrant);
		dest.writeString(this.grantIntroduce);
	}

	/**
	 * Reads back in write order. The map size must be read before its pairs, and the pairs before
	 * appSecret.
	 */
	protected EntAppInfo(Parcel in) {
		super(in);
		this.appSign = in.readString();
		this.appHomeUrl = in.readString();
		// readValue returns the tagged value as an Object, which is cast to Long here. A value
		// written as null comes back as null.
		this.entID = (Long) in.readValue(Long.class.getClassLoader());
		this.entName = in.readString();
		int configItemsSize = in.readInt();
		// The read size becomes the HashMap's initial capacity. With a size of 0 the loop is
		// skipped and an empty map remains, and a negative size would make the HashMap constructor
		// throw IllegalArgumentException.
		this.configItems = new HashMap<String, String>(configItemsSize);
		for (int i = 0; i < configItemsSize; i++) {
			String key = in.readString();
			String value = in.readString();
			// A null key or value written with writeString reads back as null, and HashMap accepts
			// nulls, so such entries survive the round trip.
			this.configItems.put(key, value);
		}
		this.appSecret = in.readString();
		this.appToken = in.readString();
		this.appMenus = in.readString();
		this.openIDEncoded = in.readByte();
		this.subAccount = in.readString();
		this.appSubType = in.readByte();
		this.recommend = in.readByte();
		this.defaultInstall = in.readByte();
		this.extend = in.readString();
		this.deviceTypes = in.readString();
		this.msgHistoryUrl = in.readString();
		this.menuOpen = in.readString();
		this.replyMenuOpen = in.readString();
		this.appType = in.readByte();
		this.status = in.readByte();
		this.subOrAppType = in.readByte();
		this.funcIntroduce = in.readString();
		this.appDescription = in.readString();
		this.ownerID = in.readLong();
		this.forceGrant = in.readByte();
		this.grantIntroduce = in.readString();
	}

	/**
	 * Android uses this public static CREATOR to rebuild an EntAppInfo from a Parcel. newArray
	 * only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<EntAppInfo> CREATOR = new Parcelable.Creator<EntAppInfo>() {
		@Override
		public EntAppInfo createFromParcel(Parcel source) {
			return new EntAppInfo(source);
		}

		@Override
		public EntAppInfo[] newArray(int size) {
			return new EntAppInfo[size];
		}
	};
}
