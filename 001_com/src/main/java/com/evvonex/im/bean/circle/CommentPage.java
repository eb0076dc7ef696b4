package com.evvonex.im.bean.circle;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments of a share.
 */
public class CommentPage {

    private List<CommentCenterBean> commentLst = new ArrayList<>();

    public List<CommentCenterBean> getCommentLst() {
        return commentLst;
    }
}
