/*
 * Carries the parameters for a comment-count request: the subject's ID and type plus a type code,
 * all as plain fields with getters and setters.
 */
package com.evvonex.im.bean.circle;

/**
 * 评论数量参数传输实体
 * 
 */
public class CommentStatisticParam {
	private long subjectID;
	private int subjectType;// 主体类型
	private int type;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
