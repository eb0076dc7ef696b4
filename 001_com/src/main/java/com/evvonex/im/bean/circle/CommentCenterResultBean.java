package com.evvonex.im.bean.circle;

/**
 * The answer to a comment or praise: the id of the new comment, or its message.
 */
public class CommentCenterResultBean {

    private long commentID;
    private String resultMessage;

    public long getCommentID() {
        return commentID;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
