package com.evvonex.im.bean.circle;

/**
 * Which page of the comments of a share to send along with it.
 */
public class CommentParam {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
