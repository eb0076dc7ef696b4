/*
 * One row of group notification settings, stored in table GROUPSHIELDSET and keyed by group ID. A
 * new row defaults to notifications allowed (1), content mode 1 and no receive time period. update
 * copies the three settings from another instance and keeps this row's key, so settings built
 * elsewhere can be merged into a row already loaded from the table.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GROUPSHIELDSET")
public class GroupShieldSet {
	/**
	 * The key is assigned, not generated, so a caller must set it before saving; an unset key is
	 * 0.
	 */
	@DatabaseField(id = true)
	private long groupID = 0;// 群ID
	@DatabaseField
	private byte groupNotify = 1;// '0'禁止接收，'1' 允许接收
	@DatabaseField
	private String receiveTimePeriod = null;// 接收时段
	@DatabaseField
	private byte groupMessageContentMode = 1;// 消息内容显示模式

	public GroupShieldSet() {

	}

	public GroupShieldSet(long gID) {
		this.groupID = gID;
	}

	/**
	 * groupID is left as it is, so this row keeps its key; gss must be non-null.
	 */
	public void update(GroupShieldSet gss) {
		this.setGroupNotify(gss.getGroupNotify());
		this.setReceiveTimePeriod(gss.getReceiveTimePeriod());
		this.setGroupMessageContentMode(gss.getGroupMessageContentMode());
	}

	public long getGroupID() {
		return groupID;
	}

	public void setGroupID(long groupID) {
		this.groupID = groupID;
	}

	public byte getGroupNotify() {
		return groupNotify;
	}

	public void setGroupNotify(byte groupNotify) {
		this.groupNotify = groupNotify;
	}

	public String getReceiveTimePeriod() {
		return receiveTimePeriod;
	}

	public void setReceiveTimePeriod(String receiveTimePeriod) {
		this.receiveTimePeriod = receiveTimePeriod;
	}

	public byte getGroupMessageContentMode() {
		return groupMessageContentMode;
	}

	public void setGroupMessageContentMode(byte groupMessageContentMode) {
		this.groupMessageContentMode = groupMessageContentMode;
	}

	@Override
	public String toString() {
		return "GroupShieldSet [groupID=" + groupID + ", groupNotify="
				+ groupNotify + ", receiveTimePeriod=" + receiveTimePeriod
				+ " groupMessageContentMode=" + groupMessageContentMode + "]";
	}
}
