/*
 * Stores one response to a group request or invitation, keyed by the server's respID, as an
 * ORMLite row owned by the logged-in account. The GroupResponse constructor copies each field the
 * server marked as set. Status is never taken from the server: it starts at 2 and changes only
 * through setStatus or update(GroupRespVerifybox), which copies it from a stored row. getContent
 * turns the refuse reason or the numeric result into display text, looking up user names through
 * BuddyShowDao. The other VerifyBox overrides map respID, group name and response time onto the
 * common verify-box fields.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.service.GroupResponse;

@DatabaseTable(tableName = "GROUPRESPVERIFYBOX")
public class GroupRespVerifybox extends VerifyBox{
	
	private static final long serialVersionUID = 7452054447891445833L;

	@DatabaseField(id = true)
	private long respID; // 回复的唯一编号

	@DatabaseField
	private long reqUserID; // 请求用户的ID
	
	@DatabaseField
	private long groupID; // 被请求的群ID
	
	@DatabaseField
	private long respUserID; // 回复请求用户ID

	@DatabaseField
	private long userID; // 数据库用户ID
	
	@DatabaseField
	private byte respResult; // 回复结果
	
	@DatabaseField(width = 50)
	private String refuseReason = null; // 拒绝原因
	
	@DatabaseField
	private long time;	// 回复时间
	
	/**
	 * Compared against 1 in getContent to choose whose name is shown for result 2; defaults to 0.
	 */
	@DatabaseField
	private byte respType = 0;	// 回复类型,申请还是邀请

	@DatabaseField
	private String GroupName;//群名称
	
	@DatabaseField
	private String buddyName = null; //用户昵称
	
	@DatabaseField
	private byte status = 2;	//消息处理结果
	
	public GroupRespVerifybox(){
		super();
		vfType = VerifyType.GROUPRESP;
		this.userID = IMApp.getApp().getUserID();
	}
	
	public GroupRespVerifybox(GroupResponse grb){
		this();
		update(grb);
	}
	
	public void update(GroupResponse grb){
		if (grb.isSetRespID())
			setRespID(grb.getRespID());
		if (grb.isSetReqUserID())
			setReqUserID(grb.getReqUserID());
		if (grb.isSetGroupID())
			setGroupID(grb.getGroupID());
		if (grb.isSetRespUserID())
			setRespUserID(grb.getRespUserID());
		if (grb.isSetRespResult())
			setRespResult(grb.getRespResult());
		if (grb.isSetRefuseReason())
			setRefuseReason(grb.getRefuseReason());
		if (grb.isSetRespTime())
			setRespTime(grb.getRespTime());
		if (grb.isSetRespType())
			setRespType(grb.getRespType());
		if(grb.isSetGroupInfo()){
			setGroupName(grb.getGroupInfo().getGroupName());
		}
		if(grb.isSetUserBean()){
			setBuddyName(grb.getUserBean().getName());
		}
	}

	/**
	 * Only the status survives from the stored row; every other field keeps the values from the
	 * server response.
	 */
	public void update(GroupRespVerifybox has) {
		setStatus(has.getStatus());
	}
	
	public long getRespID() {
		return respID;
	}

	public void setRespID(long respID) {
		this.respID = respID;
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

	public long getRespUserID() {
		return respUserID;
	}

	public void setRespUserID(long respUserID) {
		this.respUserID = respUserID;
	}

	public byte getRespResult() {
		return respResult;
	}

	public void setRespResult(byte respResult) {
		this.respResult = respResult;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public long getRespTime() {
		return time;
	}

	public void setRespTime(long respTime) {
		this.time = respTime;
	}
	
	public byte getRespType() {
		return respType;
	}

	public void setRespType(byte respType) {
		this.respType = respType;
	}

	public String getGroupName() {
		// Same fallback as for requests: stored name, then group ID as text, then the literal 群.
		return !TextUtils.isEmpty(GroupName)?GroupName:(groupID !=0?String.valueOf(groupID):"群");
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	

	public String getBuddyName() {
		return buddyName;
	}

	public void setBuddyName(String buddyName) {
		this.buddyName = buddyName;
	}

	@Override
	public byte getStatus() {
		return status;
	}
	
	@Override
	public long getUserId() {
		// Delegates to getUserID, the owner account stamped in the constructor.
		return this.getUserID();
	}
	
	public void setStatus(byte status) {
		this.status = status;
	}

	public long getUserID() {
		return userID;
	}

	@Override
	public String toString() {
		return "GroupRespVerifybox [respID=" + respID + ", reqUserID="
				+ reqUserID + ", groupID=" + groupID + ", respUserID="
				+ respUserID + ", userID=" + userID + ", respResult="
				+ respResult + ", refuseReason=" + refuseReason
				+ ", respTime=" + time + ", respType="
				+ respType + ", GroupName=" + GroupName + ", buddyName="+ buddyName
				+ ", status=" + status + "]";
	}

	@Override
	public long getReqID() {
		return getRespID();
	}

	@Override
	public String getName() {
		return getGroupName();
	}

	@Override
	public String getContent() {
		String str = "";
		// A non-empty refuse reason replaces any generated text, whatever respResult holds.
		if(!TextUtils.isEmpty(refuseReason)){
			str = refuseReason;
		}else{
			// 按回复结果拼接提示文字
			switch(respResult){
			// Result codes outside 2 to 7 leave the empty string, so the content is blank.
			case 2:
				// For result 2, respType 1 names the responder and any other type names the
				// requester, each looked up by ID through BuddyShowDao.
				if(respType == 1){
					str = BuddyShowDao.getBuddyName(respUserID) + IMApp.getApp().getString(R.string.resp_group) + getGroupName();
				}else{
					str = BuddyShowDao.getBuddyName(reqUserID) + IMApp.getApp().getString(R.string.resp_group) + getGroupName();
				}
				break;
			// Results 3 and 4 share one text, which is prefixed to the group name.
			case 3:
			case 4:
				str = IMApp.getApp().getString(R.string.resp_group2) + getName();
				break;
			case 5:
				str = String.format(IMApp.getApp().getString(R.string.resp_group5), getName());
				break;
			case 6:
				str = String.format(IMApp.getApp().getString(R.string.resp_group6), getName());
				break;
			case 7:
				// Result 7 starts from the responder's looked-up name and falls back to the stored
				// buddyName or an empty string before the formatted resp_group7 text is appended.
				str = BuddyShowDao.getBuddyName(respUserID);
				if(TextUtils.isEmpty(str)){
					str = getBuddyName() != null ? getBuddyName() : "";
				}
				str  +=  String.format(IMApp.getApp().getString(R.string.resp_group7), getName());
				break;
			}
		}
		return str;
	}

	@Override
	public String getImage() {
		return null;
	}

	@Override
	public long getBuddyID() {
		// Returns the first non-zero value among group ID, requester ID and responder ID; for
		// example, groupID 0, reqUserID 0 and respUserID 9 give 9.
		return getGroupID() != 0 ? getGroupID() : getReqUserID() != 0 ? getReqUserID() : getRespUserID();
	}

	@Override
	public long getTime() {
		return getRespTime();
	}

}
