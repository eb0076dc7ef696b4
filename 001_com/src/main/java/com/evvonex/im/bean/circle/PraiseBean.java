/*
 * Records one reaction to a subject, either a like or a dislike as given by the two type
 * constants. It holds the reacting user as both an ID and a PraiseUserBean, the subject's ID and
 * type, and the creation time. Instances sort oldest first.
 */
package com.evvonex.im.bean.circle;

/**
 * 点赞数实体
 * 
 */
public class PraiseBean implements Comparable<PraiseBean> {

	/**
	 * 分享主体类型为动态-点赞
	 */
	public static final int SHAREMESSAGE_TYPE_FAVER = 1;

	/**
	 * 分享主体类型为 动态-踩
	 */
	public static final int SHAREMESSAGE_TYPE_BAD = 2;

	private PraiseUserBean user;
	private long userID;

	private int type;

	private long createTime;

	private long subjectID;

	private long praiseID;

	private long replyUserID; // 踩类型，动态发布者UID

	private int subjectType;// 主体类型

	/**
	 * Lazily stores an empty PraiseUserBean, so the result is never null.
	 */
	public PraiseUserBean getUser() {
		if (this.user == null) {
			this.user = new PraiseUserBean();
		}
		return user;
	}

	public void setUser(PraiseUserBean user) {
		this.user = user;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getSubjectID() {
		return subjectID;
	}

	public void setSubjectID(long subjectID) {
		this.subjectID = subjectID;
	}

	public long getPraiseID() {
		return praiseID;
	}

	public void setPraiseID(long praiseID) {
		this.praiseID = praiseID;
	}

	public int getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	public long getReplyUserID() {
		return replyUserID;
	}

	public void setReplyUserID(long replyUserID) {
		this.replyUserID = replyUserID;
	}

	@Override
	public int compareTo(PraiseBean like) {
		// Sorts by createTime in ascending order, the reverse of CommentRecord, so a like at 100
		// comes before one at 200. Explicit comparisons avoid long-to-int overflow.
		return (this.getCreateTime() > like.getCreateTime()) ? 1 : ((this.getCreateTime() < like.getCreateTime()) ? -1 : 0);
	}
}
