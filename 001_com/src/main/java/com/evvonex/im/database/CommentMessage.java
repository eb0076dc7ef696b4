/*
 * Maps a comment push message onto the COMMENTMESSAGE table, keeping the news ID, comment text,
 * commenter name and commenter image as columns taken from a JSON body. getTaskBody parses the
 * body string held by the parent class, and update copies the parsed fields into the columns;
 * building from a PushMsgBean does both steps at once. Each getter re-runs update from the cached
 * body while its column still holds its default value.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.jsonbody.CommentBody;
import com.evvonex.im.vo.jsonbody.JsonBody;
import com.evvonex.im.vo.jsonbody.JsonBodyFactory;

/**
 * 评论消息数据库表
 *
 */
@DatabaseTable(tableName = "COMMENTMESSAGE")
public class CommentMessage extends PushMessage {

    private static final String TAG = CommentMessage.class.getSimpleName();

    /** JSON消息体 */
    private CommentBody mTaskBody;
    /** 评论点新闻ID */
    @DatabaseField
    private long newsID = 0;
    /** 评论内容 */
    @DatabaseField
    private String comment = null;
    /** 评论人名称 */
    @DatabaseField
    private String commentUserName = null;
    /** 评论人 图片地址 */
    @DatabaseField
    private String commentUserImage = null;

    public CommentMessage() {
        // ORMLite uses this no-arg constructor when loading rows; it only sets the message type
        // byte and leaves the columns to be filled from the database.
        setMsgType((byte) 7);
    }

    public CommentMessage(PushMsgBean pmb) {
        super(pmb);
        // Passing true forces a fresh parse, so the columns reflect this bean's body rather than
        // any body cached earlier.
        update(getTaskBody(true));
    }

    @Override
    public void update(JsonBody body) {
        if (body instanceof CommentBody) {
            mTaskBody = (CommentBody) body;
            setNewsID(mTaskBody.getNewsID());
            setComment(mTaskBody.getComment());
            setCommentUserName(mTaskBody.getCommentName());
            // The image is stored in the form returned for false; getCommentUserImage(true)
            // prefixes it with the download base when it is read.
            setCommentUserImage(mTaskBody.getCommentImage(false));
        } else {
            ImLog.e(TAG, "设置了错误的推送消息体类型");
        }
    }

    public long getNewsID() {
        // Zero doubles as the unset marker, so a news ID that really is 0 triggers an update on
        // every call.
        if (newsID == 0 && getTaskBody() != null) {
            update(mTaskBody);
        }
        return newsID;
    }

    public void setNewsID(long newsID) {
        this.newsID = newsID;
    }

    public String getComment() {
        if (comment == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentUserName() {
        if (commentUserName == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentUserImage() {
        return getCommentUserImage(true);
    }

    public String getCommentUserImage(boolean isFullUrl) {
        if (commentUserImage == null && getTaskBody() != null) {
            update(mTaskBody);
        }
        // An empty or null image is returned as stored even when a full URL is requested, so
        // callers never get a URL made of the base alone.
        return (isFullUrl && !TextUtils.isEmpty(commentUserImage)) ? HttpUrlPathUtil.getAbsoluteUrl(IMApp.getApp()
            .getUserProfile().getDownURL(), 0, commentUserImage) : commentUserImage;
    }

    public void setCommentUserImage(String commentUserImage) {
        this.commentUserImage = commentUserImage;
    }

    /**
     * @return the taskBody
     */
    @Override
    public CommentBody getTaskBody(boolean pReset) {
        // && binds tighter than ||, so pReset true always reparses, even with an empty body;
        // otherwise parsing happens only when nothing is cached and the body is non-empty.
        if (mTaskBody == null && !TextUtils.isEmpty(getBody()) || pReset) {
            mTaskBody = (CommentBody) JsonBodyFactory.parseBody(983040, getBody());
        }
        return mTaskBody;
    }

    public void setTaskBody(CommentBody taskBody) {
        this.mTaskBody = taskBody;
        // Setting the body also copies its fields into the columns; a null body logs an error and
        // leaves them unchanged.
        update(this.mTaskBody);
    }

    @Override
    public String toString() {
        return "CommentMessage [newsID=" + newsID + ", comment=" + comment + ", commentUserName=" + commentUserName
            + ", commentUserImage=" + commentUserImage + "]";
    }
}
