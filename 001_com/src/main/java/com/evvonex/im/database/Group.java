/*
 * Maps a chat group to the GROUPA table, adding status, background image, server host, notice text
 * and message display mode to SuperGroup. It is filled from GroupInfo or TinyGroupInfo, copying
 * only the fields the source marks as set, or from an orgGroupInfo with just the name, ID and
 * organization names. Relative icon and background paths become full URLs against getServerInfo,
 * which falls back to an image host looked up by group ID. Names of groups that are not on the
 * user's own server get an @server or @enterprise-ID suffix.
 */
package com.evvonex.im.database;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.biz.EntIntersectBiz;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.TinyGroupInfo;
import com.evvonex.im.thrift.orgGroupInfo;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.HttpUrlPathUtil;

import java.sql.SQLException;

@DatabaseTable(tableName = "GROUPA")
public class Group extends SuperGroup {

	private static final long serialVersionUID = -372374963305669382L;

	/**
	 * 自己退出
	 */
	public static final byte STATUS_HIDE = 0x10;

	@DatabaseField
	private byte groupStatus = 0;

	@DatabaseField
	private String groupBackgroundURL = null;

	/**
	 * 群聊的服务地址，为空时按群ID查找图片服务器
	 */
	@DatabaseField
	private String serverInfo = null;

	// 群公告
	@DatabaseField
	private String extendProperties = null;

	/**
	 * 相关联的组织名称
	 */
	private String relationNames = null;
	
	/** 聊天模式 枚举类型 0或者1  0为只显示发送者和消息 1为显示头像 性别 昵称**/
	@DatabaseField
	private byte groupMessageContentMode = 1;
	
	public Group() {
		super();
	}
	
	public byte getGroupMessageContentMode() {
		return groupMessageContentMode;
	}

	public void setGroupMessageContentMode(byte groupMessageContentMode) {
		this.groupMessageContentMode = groupMessageContentMode;
	}

	public Group(GroupInfo gi) {
		this();
		update(gi);
	}

	public Group(TinyGroupInfo tgi) {
		this();
		update(tgi);
	}

	/**
	 * Builds a group from an organization group record. relationNames has no DatabaseField
	 * annotation, so it lives only in memory and is not restored when the row is reloaded.
	 */
	public Group(orgGroupInfo gi) {
		this();
		setGroupName(gi.getGroupname());
		setGroupID(gi.getGroupid());
		setRelationNames(gi.getOrgname());
	}

	public byte getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(byte groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getRelationNames() {
		return relationNames;
	}

	public void setRelationNames(String relationNames) {
		this.relationNames = relationNames;
	}

	public String getGroupBackgroundURL() {
		return getGroupBackgroundURL(true);
	}

	/**
	 * With isFull and a non-empty stored path, resolves the path against the server host;
	 * otherwise returns the stored value unchanged, so null or empty stays as it is.
	 */
	public String getGroupBackgroundURL(boolean isFull) {
		return isFull && !TextUtils.isEmpty(groupBackgroundURL) ? HttpUrlPathUtil.getAbsoluteUrl(getServerInfo(), 0, groupBackgroundURL)
				: groupBackgroundURL;
	}

	public void setGroupBackgroundURL(String groupBackgroundURL) {
		this.groupBackgroundURL = groupBackgroundURL;
	}

	/**
	 * Prefers the stored serverInfo. When that is null or empty, asks EntIntersectBiz for the
	 * image host of this group's ID. The result is logged at error level on every call.
	 */
	public String getServerInfo() {
		String host = serverInfo;
		if (TextUtils.isEmpty(host)) {
			host = EntIntersectBiz.getImageHostByID(getSelfID());
		}
		Log.e("Group", "getServerInfo == " + host);
		return host;
	}
	public String getExtendProperties() {
		return extendProperties;
	}

	public void setExtendProperties(String extendProperties) {
		this.extendProperties = extendProperties;
	}
	public void setServerInfo(String serverInfo) {
		this.serverInfo = serverInfo;
	}

	@Override
	public void update(TinyGroupInfo gi) {
		super.update(gi);
		if (gi.isSetGroupBackgroundURL())
			setGroupBackgroundURL(gi.getGroupBackgroundURL());
		if (gi.isSetExtendProperties())
			setExtendProperties(gi.getExtendProperties());
	}

	@Override
	public void update(GroupInfo gi) {
		super.update(gi);
		if (gi.isSetGroupBackgroundURL())
			setGroupBackgroundURL(gi.getGroupBackgroundURL());
		if(gi.isSetExtendProperties())
			setExtendProperties(gi.getExtendProperties());
		if(gi.isSetGroupMessageContentMode()) {
			setGroupMessageContentMode(gi.getGroupMessageContentMode());
		}
	}

	@Override
	public String toString() {
		return "Group{" + "groupStatus=" + groupStatus + ", groupBackgroundURL='" + groupBackgroundURL + '\'' + ", serverInfo='" + serverInfo + '\'' + ", extendProperties='" + extendProperties
				+ '\'' + ", relationNames='" + relationNames + '\'' + '}';
	}

	/**
	 * A group counts as a room when its related group ID is anything other than 0.
	 */
	public boolean isRoom() {
		return getRelatedGroupID() != 0;
	}

	@Override
	public String getPortraitUrl(boolean isFull) {
		String groupIcon =  super.getPortraitUrl(false);
		return isFull && !TextUtils.isEmpty(groupIcon) ? HttpUrlPathUtil.getAbsoluteUrl(getServerInfo(), 0, groupIcon)
				: groupIcon;
	}
	
	@Override
	public String getName() {
		return getName(false);
	}

	@Override
	public String getName(boolean isFull) {
		String name = super.getName(isFull);
		if (BuddyUtils.isNotOnMyServer(getSelfID())) {
			// 名称后追加 "@服务器名"，没有服务器名时追加 "@企业ID"
			 long entID = BuddyUtils.getUserEntID(getSelfID());

			 String endFix = "@";
			 try {
				 EntServerHost esh = EntServerHostDao.getByEntID(entID);
				 if (esh != null && !TextUtils.isEmpty(esh.getServerName())) {
					 endFix += esh.getServerName();
				 }else {
					 endFix += entID;
				 }
			 } catch (SQLException e) {
				 endFix += entID;
				e.printStackTrace();
			 }

			name +=  endFix;
		}
		return name;
	}

	@Override
	public long getSelfID() {
		return super.getSelfID();
	}

	/**
	 * Returns the raw group icon, unlike getPortraitUrl(true), which expands it into a full URL.
	 */
	@Override
	public String getPortraitUrl() {
		return getGroupIcon();
	}
	@Override
	public String getSign() {
		return getGroupBrief();
	}
	@Override
	public byte getSex() {
		return 0;
	}
}
