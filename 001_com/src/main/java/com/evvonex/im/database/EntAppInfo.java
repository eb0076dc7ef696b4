/*
 * Holds an enterprise application as a row in the ENTAPPINFO table, extending BuddyShow so generic
 * display code can ask it for a name, ID, portrait and signature. Its fields are filled from a
 * service-side SmallEntAppInfo through update, either by the copying constructor or later on an
 * existing object. The generic accessors all delegate to the app fields: the name is the app name,
 * the self ID is the app ID, and the portrait is the icon resolved against the image server by
 * that ID. Launch details (package, activity, action, download URL, server) come only from the
 * source's config map.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.utils.HttpUrlPathUtil;

import java.util.Map;

/**
 * 描述: EntAppInfo.java描述：企业应用 功能：企业应用信息bean
 * 
 */
@DatabaseTable(tableName = "ENTAPPINFO")
public class EntAppInfo extends BuddyShow {

	private static final long serialVersionUID = -4784193500535193452L;

	/**
	 * Every constructor chains here, so the inherited uType is always ENTAPP.
	 */
	public EntAppInfo() {
		super();
		this.uType = UserType.ENTAPP;
	}

	public EntAppInfo(long appID) {
		this();
		this.appID = appID;
	}

	public EntAppInfo(SmallEntAppInfo mEntAppInfo) {
		this();
		update(mEntAppInfo);
	}

	/**
	 * The core fields are overwritten every time, even with nulls. Enterprise ID and name change
	 * only when the source flags them as set, so a partial source keeps the old values.
	 */
	public void update(SmallEntAppInfo mEntAppInfo) {
		this.setAppSign(mEntAppInfo.getAppSign());
		this.setAppName(mEntAppInfo.getAppName());
		this.setAppIcon(mEntAppInfo.getAppIcon());
		this.setAppID(mEntAppInfo.getAppID());
		this.setAppHomeUrl(mEntAppInfo.getAppHomeUrl());
		this.setAppMenus(mEntAppInfo.getAppMenus());

		if (mEntAppInfo.isSetEntID()) {
			this.setEnterpriseID(mEntAppInfo.getEntID());
		}

		if (mEntAppInfo.isSetEntName()) {
			this.setEntName(mEntAppInfo.getEntName());
		}

		// With no map, the launch fields keep their previous values. With a map, any missing key
		// makes get return null and clears that field.
		Map<String, String> map = mEntAppInfo.getConfigItems();
		if (map != null) {
			this.setAppPackage(map.get("appPackage"));
			this.setAppMainActivity(map.get("appMainActivity"));
			this.setAppMainAction(map.get("appMainAction"));
			this.setAppUrl(map.get("appDownloadUrl"));
			this.setAppServer(map.get("appServer"));
		}
	}

	/**
	 * ORMLite assigns this row key on insert; it stays 0 on objects not yet stored.
	 */
	@DatabaseField(generatedId = true)
	private int _id;

	public int getID() {
		return _id;
	}

	@DatabaseField
	private long enterpriseID;

	public long getEnterpriseID() {
		return enterpriseID;
	}

	public void setEnterpriseID(long enterpriseID) {
		this.enterpriseID = enterpriseID;
	}

	@DatabaseField
	private String appSign;

	public String getAppSign() {
		return appSign;
	}

	public void setAppSign(String appSign) {
		this.appSign = appSign;
	}

	@DatabaseField
	private String appName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	@DatabaseField
	private String appIcon;

	public String getAppIcon() {
		return getAppIcon(true);
	}

	/**
	 * The stored value is a bare icon reference. With isFull and a non-empty value,
	 * HttpUrlPathUtil expands it using getSelfID(), which is the app ID read at call time, so the
	 * order in which update sets icon and ID does not matter.
	 */
	public String getAppIcon(boolean isFull) {
		if (isFull && !TextUtils.isEmpty(appIcon)) {
			return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), appIcon);
		}
		return appIcon;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	@DatabaseField
	private long appID;

	public long getAppID() {
		return appID;
	}

	public void setAppID(long appID) {
		this.appID = appID;
	}

	@DatabaseField
	private String appHomeUrl;
	
	public String getAppHomeUrl() {
		return appHomeUrl;
	}

	public void setAppHomeUrl(String appHomeUrl) {
		this.appHomeUrl = appHomeUrl;
	}

	private String entName;
	
	public String getEntName() {
		return entName;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}
	
	@DatabaseField
	private String appMenus;

	public String getAppMenus() {
		return appMenus;
	}

	public void setAppMenus(String appMenus) {
		this.appMenus = appMenus;
	}

	@Override
	public String toString() {
		return "EntAppInfo [appSign=" + appSign + ", appName=" + appName + ", appIcon=" + appIcon + ", appID=" + appID
				+ ", appHomeUrl=" + appHomeUrl + "]";
	}

	@Override
	public String getName() {
		return getName(true);
	}

	/**
	 * isFull is ignored, so both overloads return the app name.
	 */
	@Override
	public String getName(boolean isFull) {
		return getAppName();
	}

	@Override
	public long getSelfID() {
		return getAppID();
	}

	@Override
	public String getPortraitUrl() {
		return getAppIcon(true);
	}

	@Override
	public String getSign() {
		return getAppSign();
	}

	@Override
	public byte getSex() {
		return 0;
	}

	// 应用类型
	@DatabaseField
	public String appType;

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	@DatabaseField
	public String appPackage;

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	@DatabaseField
	public String appMainActivity;

	public String getAppMainActivity() {
		return appMainActivity;
	}

	public void setAppMainActivity(String appMainActivity) {
		this.appMainActivity = appMainActivity;
	}

	@DatabaseField
	public String appMainAction;

	public String getAppMainAction() {
		return appMainAction;
	}

	public void setAppMainAction(String appMainAction) {
		this.appMainAction = appMainAction;
	}

	// 应用下载地址
	@DatabaseField
	public String appUrl;

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	@DatabaseField
	public String appServer;

	public String getAppServer() {
		return appServer;
	}

	public void setAppServer(String appServer) {
		this.appServer = appServer;
	}

}
