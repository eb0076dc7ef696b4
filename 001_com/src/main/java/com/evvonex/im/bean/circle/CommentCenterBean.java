/*
 * Holds one comment on a subject as a plain data bean: the comment's own ID, text and creation
 * time, the subject it belongs to by ID and type, the commenting user and the user replied to, and
 * a list of related user IDs. Each user appears twice, once as a numeric ID and once as a
 * PraiseUserBean. The setters do not link the two, so callers must set both to keep them in step.
 */
package com.evvonex.im.bean.circle;

import java.util.List;

/**
 * 评论记录
 * 
 */
public class CommentCenterBean {

	private long commentID;

	private long commentUserID;
	private PraiseUserBean commentUser;

	private PraiseUserBean replyUser;
	private long replyUserID;

	private String content;

	private long replyCommentID;

	private long createTime;

	private long subjectID;
	private int subjectType;// 主体类型

	private List<Long> relatedUserIDs;

	/**
	 * Never returns null: when no reply user is set, an empty PraiseUserBean is created and stored
	 * in the field. Edits to the returned object therefore persist, and later calls return the
	 * same instance.
	 */
	public PraiseUserBean getReplyUser() {
		if (this.replyUser == null) {
			this.replyUser = new PraiseUserBean();
		}
		return replyUser;
	}

	public void setReplyUser(PraiseUserBean replyUser) {
		this.replyUser = replyUser;
	}

	/**
	 * Uses the same lazy default as getReplyUser, so a comment with no user data still yields a
	 * non-null, empty user.
	 */
	public PraiseUserBean getCommentUser() {
		if (this.commentUser == null) {
			this.commentUser = new PraiseUserBean();
		}
		return commentUser;
	}

	public void setCommentUser(PraiseUserBean commentUser) {
		this.commentUser = commentUser;
	}

	public long getCommentUserID() {
		return commentUserID;
	}

	public void setCommentUserID(long commentUserID) {
		this.commentUserID = commentUserID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getReplyCommentID() {
		return replyCommentID;
	}

	public void setReplyCommentID(long replyCommentID) {
		this.replyCommentID = replyCommentID;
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

	public long getCommentID() {
		return commentID;
	}

	public void setCommentID(long commentID) {
		this.commentID = commentID;
	}

	public int getSubjectType() {
		return subjectType;
	}

	public void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	/**
	 * Unlike the user getters, this has no default and returns null until a list is set.
	 */
	public List<Long> getRelatedUserIDs() {
		return relatedUserIDs;
	}

	public void setRelatedUserIDs(List<Long> relatedUserIDs) {
		this.relatedUserIDs = relatedUserIDs;
	}

	public long getReplyUserID() {
		return replyUserID;
	}

	public void setReplyUserID(long replyUserID) {
		this.replyUserID = replyUserID;
	}

}
