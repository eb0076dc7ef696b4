/*
 * Holds one page of small-market app results: the entry list plus the paging counters that came
 * with it. Only count and appList have getters; the paging fields are set and held.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

public class SmallMarketAppPage {
    private int count;
    private int pageNum;
    private int pageSize;
    private int totalPage;
    /**
     * The setter keeps the caller's list reference without copying it, so later edits to that list
     * show here.
     */
    private List<SmallMarketAppInfo> appList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SmallMarketAppInfo> getAppList() {
        return appList;
    }

    public void setAppList(List<SmallMarketAppInfo> appList) {
        this.appList = appList;
    }
}
