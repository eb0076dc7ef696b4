/*
 * Read-only body for a comment notice. parseJson copies the news ID, comment text, commenter name
 * and commenter image path from matching JSON keys, and any absent keys keep their defaults.
 * getCommentImage turns the stored image path into an absolute URL based on the current user
 * profile's download URL.
 */
package com.evvonex.im.vo.jsonbody;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.HttpUrlPathUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentBody extends JsonBody {

	private long newsID = 0;// 新闻ID
	private String comment = null;// 评论内容 string
	private String commentName = null;// 评论者的name string
	private String commentImage = null;// 评论者的头像 string

	public CommentBody() {
		// Registers the task-reply type code, so getTaskType returns TASKTYPE_TASKREPLY even when
		// the factory builds this body for TASKTYPE_COMMENT.
		super(TASKTYPE_TASKREPLY);
	}

	@Override
	public void parseJson(JSONObject jobj) {
		// Parse errors are printed and swallowed, and fields set before the failing key stay set.
		try {
			parseComment(jobj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseComment(JSONObject jobj) throws JSONException {
		if (jobj.has(TASKITEMSTR_NEWSID)) {
			setNewsID(jobj.getLong(TASKITEMSTR_NEWSID));
		}

		if (jobj.has(TASKITEMSTR_COMMENT)) {
			setComment(jobj.getString(TASKITEMSTR_COMMENT));
		}

		if (jobj.has(TASKITEMSTR_COMMENTUNAME)) {
			setCommentName(jobj.getString(TASKITEMSTR_COMMENTUNAME));
		}

		if (jobj.has(TASKITEMSTR_COMMENTUIMG)) {
			setCommentImage(jobj.getString(TASKITEMSTR_COMMENTUIMG));
		}
	}

	@Override
	public String toJSON() {
		return null;
	}

	public long getNewsID() {
		return newsID;
	}

	public void setNewsID(long newsID) {
		this.newsID = newsID;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCommentName() {
		return commentName;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public String getCommentImage() {
		return getCommentImage(true);
	}

	public String getCommentImage(boolean isFull) {
		// Only a non-empty path with isFull true is expanded; a null or empty path, or isFull
		// false, returns the raw field.
		return isFull && !TextUtils.isEmpty(commentImage) ? HttpUrlPathUtil
				.getAbsoluteUrl(IMApp.getApp().getUserProfile()
						.getDownURL(), 0, commentImage) : commentImage;
	}

	public void setCommentImage(String commentImage) {
		this.commentImage = commentImage;
	}

	@Override
	public String toString() {
		return "CommentBody [newsID=" + newsID + ", comment=" + comment
				+ ", commentName=" + commentName + ", commentImage="
				+ commentImage + "]";
	}

}
