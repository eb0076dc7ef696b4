package com.evvonex.im.bean.circle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments of a share.
 */
public class CommentPage {

    @SerializedName("content")
    private List<CommentCenterBean> commentLst = new ArrayList<>();

    public List<CommentCenterBean> getCommentLst() {
        return commentLst;
    }
}
