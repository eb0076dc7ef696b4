/*
 * Stores one incoming group request, keyed by the server's reqID, as an ORMLite row owned by the
 * logged-in account. The GroupRequest constructor copies every field the server marked as set and
 * translates the server status into the local processing result. update(GroupReqVerifybox) carries
 * over only the status of an existing row. Invited user IDs are kept as one comma-separated
 * string, which the accessors convert to and from a list. The VerifyBox overrides expose the group
 * name as title, a generated message as content and the requesting user as buddy ID.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.service.GroupRequest;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "GROUPREQVERIFYBOX")
public class GroupReqVerifybox extends VerifyBox {

	private static final long serialVersionUID = 844721815081411446L;

	@DatabaseField(id = true)
	private long reqID; // 请求的唯一编号

	@DatabaseField
	private long reqUserID; // 请求用户的ID

	@DatabaseField
	private long groupID; // 被请求的群ID

	@DatabaseField
	private String buddyIDs; // 被邀请方的ID列表

	@DatabaseField
	private String verifyInfo; // 验证信息

	@DatabaseField
	private byte reqType;// 请求类型:邀请或申请
	
	@DatabaseField
	private long time;	// 请求时间

	/**
	 * Local processing result; it starts at 2 and changes only through setStatus,
	 * update(GroupReqVerifybox) or the server status mapping.
	 */
	@DatabaseField
	private byte status = 2;// 消息处理结果
	
	@DatabaseField
	private String GroupName;//群名称
	
	@DatabaseField
	private String buddyName;//如果是邀请的人，存邀请的user
	
	@DatabaseField
	private long userID; // 用户ID

	public GroupReqVerifybox() {
		vfType = VerifyType.GROUPREQ;
		this.userID = IMApp.getApp().getUserID();
	}

	public GroupReqVerifybox(GroupRequest grb) {
		this();
		update(grb);
	}

	public void update(GroupRequest grb) {
		if (grb.isSetReqID())
			setReqID(grb.getReqID());
		if (grb.isSetReqUserID())
			setReqUserID(grb.getReqUserID());
		if (grb.isSetGroupID())
			setGroupID(grb.getGroupID());
		if (grb.isSetVerifyInfo())
			setVerifyInfo(grb.getVerifyInfo());
		if (grb.isSetReqType())
			setReqType(grb.getReqType());
		if (grb.isSetReqTime())
			setReqTime(grb.getReqTime());
		if (grb.isSetVerifyInfo()) {
			setVerifyInfo(grb.getVerifyInfo());
		}
		// 服务端状态转换为本地处理结果
		if (grb.isSetStatus()) {
			byte status = grb.getStatus();
			if (status == 1) {
				setStatus((byte) 2);
			} else if (status == 2) {
				setStatus((byte) 6);
			}
		}
		if(grb.isSetInviteUsers()){
			setBuddyIDs(grb.getInviteUsers());
		}
		if(grb.isSetGroupInfo()){
			setGroupName(grb.getGroupInfo().getGroupName());
		}
		if(grb.isSetUserBean()){
			setBuddyName(grb.getUserBean().getName());
		}
	}

	/**
	 * Copies only the status from a stored row, so a record rebuilt from server data keeps the
	 * locally recorded result.
	 */
	public void update(GroupReqVerifybox has) {
		setStatus(has.getStatus());
	}

	public void setReqID(long reqID) {
		this.reqID = reqID;
	}

	public long getReqUserID() {
		return reqUserID;
	}

	public void setReqUserID(long reqUserID) {
		this.reqUserID = reqUserID;
	}

	public long getGroupID() {
		return groupID;
	}

	public void setGroupID(long groupID) {
		this.groupID = groupID;
	}

	public List<Long> getBuddyIDs() {
		// Parses the comma-separated IDs; an empty or null string gives an empty list, and an
		// entry that is not a number is printed and skipped, so "5,x,7" gives [5, 7].
		List<Long> ids = new ArrayList<>();
		if (TextUtils.isEmpty(buddyIDs)) {
			return ids;
		}
		String[] bIDs = buddyIDs.split(",");
		for (String str : bIDs) {
			try {
				ids.add(Long.valueOf(str));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ids;
	}

	public void setBuddyIDs(List<Long> buddyIDs) {
		if (buddyIDs != null && 0 < buddyIDs.size()) {
			// Joins the IDs with commas and then drops the trailing one, so [5, 7] becomes "5,7";
			// null or empty input stores an empty string.
			StringBuilder sb = new StringBuilder();
			for (long bid : buddyIDs) {
				sb.append(bid).append(",");
			}
			sb.delete(sb.length() - 1, sb.length());
			this.buddyIDs = sb.toString();
		} else
			this.buddyIDs = "";
	}

	public String getVerifyInfo() {
		return verifyInfo;
	}

	public void setVerifyInfo(String verifyInfo) {
		this.verifyInfo = verifyInfo;
	}

	public byte getReqType() {
		return reqType;
	}

	public void setReqType(byte reqType) {
		this.reqType = reqType;
	}

	public long getReqTime() {
		return time;
	}

	public void setReqTime(long reqTime) {
		this.time = reqTime;
	}

	@Override
	public byte getStatus() {
		return status;
	}

	@Override
	public long getUserId() {
		return userID;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public String getBuddyName() {
		return buddyName;
	}

	public void setBuddyName(String buddyName) {
		this.buddyName = buddyName;
	}

	public String getGroupName() {
		// Falls back to the group ID as text, then to the literal 群 when the ID is 0, so the title
		// is never empty; for example, no name and groupID 1001 give "1001".
		return !TextUtils.isEmpty(GroupName)?GroupName:(groupID !=0?String.valueOf(groupID):"群");
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}
	
	@Override
	public long getReqID() {
		return reqID;
	}

	@Override
	public String getName() {
		return getGroupName();
	}

	@Override
	public String getContent() {
		// reqType 1 puts the invalid_group text between member and group names, and reqType 2 with
		// no verify info uses request_group. Every other case shows "buddyName:verifyInfo", for
		// example "Li:hello".
		return getReqType() == 1 ? (getBuddyName() + IMApp.getApp().getString(R.string.invalid_group) + getGroupName()) : getReqType() == 2 && TextUtils.isEmpty(getVerifyInfo()) ? (getBuddyName() + IMApp
				.getApp().getString(R.string.request_group) + getGroupName()) : (getBuddyName() + ":" + getVerifyInfo());
	}

	@Override
	public String getImage(){
		return null;
	}

	@Override
	public long getBuddyID() {
		// The requesting user is reported as the buddy, not the invitees held in buddyIDs.
		return getReqUserID();
	}

	@Override
	public long getTime() {
		return getReqTime();
	}
}
