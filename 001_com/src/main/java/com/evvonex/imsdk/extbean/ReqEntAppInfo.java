/*
 * Request parameters: a type byte plus a page number and page size, each a plain get and set pair.
 */
package com.evvonex.imsdk.extbean;

public class ReqEntAppInfo {
    private byte type;
    /**
     * Paging values are not checked, so 0 or negative numbers pass through as given.
     */
    private int pageNum;
    private int pageSize;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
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
}
