package com.evvonex.im.bean.circle;

/**
 * Which page of the comments and praises on the user's shares (read or not) to fetch.
 */
public class CommentRecordParam {

    private long userID;
    private int pageNum;
    private int pageSize;
    private int isRead;

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
