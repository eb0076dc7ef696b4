/*
 * Describes one entry of comment activity: who acted, who is related to it, the comment and
 * subject it concerns, a type code, a read flag held as an int, and when it happened. Users are
 * held both as IDs and as PraiseUserBean objects that are not linked to each other. Records sort
 * newest first through compareTo.
 */
package com.evvonex.im.bean.circle;

/**
 * 评论记录
 * 
 */
public class CommentRecord implements Comparable<CommentRecord> {

	private int type;
	private PraiseUserBean relatedUser;// 关联用户
	private PraiseUserBean operateUser;// 评论用户

	private long operateUserID;
	private long relatedUserID;

	private long commentID;

	private long createTime;
	
	private long id;

	private int subjectType;// 主体类型
	private long subjectID;// 主体ID

	private int isRead;
	private String content;// 评论内容

	/**
	 * When no user was set, an empty PraiseUserBean is stored in the field and returned, so
	 * callers never get null.
	 */
	public PraiseUserBean getRelatedUser() {
		if (this.relatedUser == null) {
			this.relatedUser = new PraiseUserBean();
		}
		return relatedUser;
	}

	public void setRelatedUser(PraiseUserBean relatedUser) {
		this.relatedUser = relatedUser;
	}

	/**
	 * Same lazy default as getRelatedUser.
	 */
	public PraiseUserBean getOperateUser() {
		if (this.operateUser == null) {
			this.operateUser = new PraiseUserBean();
		}
		return operateUser;
	}

	public void setOperateUser(PraiseUserBean operateUser) {
		this.operateUser = operateUser;
	}

	public long getSubjectID() {
		return subjectID;
	}

	public void setSubjectID(long subjectID) {
		this.subjectID = subjectID;
	}

	public int getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	public long getCommentID() {
		return commentID;
	}

	public void setCommentID(long commentID) {
		this.commentID = commentID;
	}

	public long getOperateUserID() {
		return operateUserID;
	}

	public void setOperateUserID(long operateUserID) {
		this.operateUserID = operateUserID;
	}

	public long getRelatedUserID() {
		return relatedUserID;
	}

	public void setRelatedUserID(long relatedUserID) {
		this.relatedUserID = relatedUserID;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public int compareTo(CommentRecord commentRecord) {
		// Sorts by createTime in descending order. A record created at 200 comes before one at
		// 100, because the method returns -1 for it, and equal times compare as 0. Explicit
		// comparisons avoid the overflow that subtracting two longs and casting to int could
		// cause.
		return (this.getCreateTime() > commentRecord.getCreateTime()) ? -1 : ((this.getCreateTime() < commentRecord.getCreateTime()) ? 1 : 0);
	}

}
