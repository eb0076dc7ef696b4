package com.evvonex.im.bean.circle;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a comment or praise: the id of the new comment, or its message.
 */
public class CommentCenterResultBean {

    @SerializedName("id")
    private long commentID;
    @SerializedName("result")
    private String resultMessage;

    public long getCommentID() {
        return commentID;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
