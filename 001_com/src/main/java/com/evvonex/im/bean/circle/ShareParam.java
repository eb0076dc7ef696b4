/*
 * Carries the query for fetching shares: the requesting user, the sharing user, a last-seen share
 * ID, a show-type code, and paging by page number and size. Fields are plain, default to zero and
 * are not checked against each other.
 */
package com.evvonex.im.bean.circle;

/**
 * 获取分享信息参数传输实体
 * 
 */
public class ShareParam {
	private long userID;
	private long shareUserID;// 分享用户UID
	private long lastShareID;
	private int showType;
	private int pageNum;
	private int pageSize;

	public long getLastShareID() {
		return lastShareID;
	}

	public void setLastShareID(long lastShareID) {
		this.lastShareID = lastShareID;
	}

	public long getShareUserID() {
		return shareUserID;
	}

	public void setShareUserID(long shareUserID) {
		this.shareUserID = shareUserID;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
