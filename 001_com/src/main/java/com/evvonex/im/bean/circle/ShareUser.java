/*
 * Plain record linking a user to a sharing user and a share ID, with a creation time. It has no
 * behavior beyond getters and setters.
 */
package com.evvonex.im.bean.circle;

/**
 * 分享用户
 * 
 */
public class ShareUser {

	private long userID;
	private long shareUserID;// 分享用户

	private long shareID;// 分享ID

	private long createTime;

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public long getShareUserID() {
		return shareUserID;
	}

	public void setShareUserID(long shareUserID) {
		this.shareUserID = shareUserID;
	}

	public long getShareID() {
		return shareID;
	}

	public void setShareID(long shareID) {
		this.shareID = shareID;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

}
