/*
 * Holds one page of emoticon package results with its page number, page size and totals. Only
 * pageNum and items can be read back.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

public class PageQueryEmoticon {
    private int pageNum;
    private int pageSize;
    /**
     * The totals are stored as given; nothing checks them against items or works out totalPage
     * from totalItems and pageSize.
     */
    private int totalItems;
    private int totalPage;
    private List<EmoticonPackage> items;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<EmoticonPackage> getItems() {
        return items;
    }

    public void setItems(List<EmoticonPackage> items) {
        this.items = items;
    }
}
