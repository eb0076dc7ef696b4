/*
 * Holds the settings for an application market search: a user ID, an app name, a byte device type,
 * and a page number and page size.
 */
package com.evvonex.imsdk.bean;

public class QueryMarketApplication {
    /**
     * userID and deviceType have getters but no setters, so they stay 0 within this class.
     */
    private long userID;
    private String appName;
    private byte deviceType;
    private int pageNum;
    private int pageSize;

    public long getUserID() {
        return userID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public byte getDeviceType() {
        return deviceType;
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
