/*
 * Stores a paging key in the ORMLite table STAMPPAGE, per user and per page-object type, together
 * with a page number and a page index. Both constructors stamp the owner with the user ID that
 * IMApp reports at construction time. The two-argument form runs that step first and then sets the
 * key and the page number. A new object starts with page DEFAULT_PAGE (-1) and pageIndex 0 until
 * the setters change them.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;

/**
 * 图章分页Key
 */
@DatabaseTable(tableName = "STAMPPAGE")
public class StampPage {

    /**
     * 默认的分页编号
     */
    public static final long DEFAULT_PAGE = -1;
    /**
     * 本地的ID
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * 所属用户ID
     */
    @DatabaseField
    private long userID = 0;
    /**
     * 分页对象的类型
     */
    @DatabaseField
    private short type = 0;
    /**
     * 分页key
     */
    @DatabaseField
    private String pagekey = null;
    /**
     * 分页编号
     */
    @DatabaseField
    private long page = DEFAULT_PAGE;
    /**
     * 分页索引
     */
    @DatabaseField
    private long pageIndex = 0;

    /**
     * There is no setter for userID, so this constructor and ORMLite's loading of a stored row are
     * the only ways it gets a value. Loading a row overwrites the ID taken here with the stored
     * one.
     */
    public StampPage() {
        super();
        this.userID = IMApp.getApp().getUserID();
    }

    public StampPage(String pagekey, long page) {
        this();
        setPagekey(pagekey);
        setPage(page);
    }

    /**
     * 获取本地的ID
     */
    public int getID() {
        return this._id;
    }

    /**
     * 所属用户ID
     */
    public long getUserID() {
        return userID;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getPagekey() {
        return pagekey;
    }

    public void setPagekey(String pagekey) {
        this.pagekey = pagekey;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "StampPage [_id=" + _id + ", userID=" + userID
                + ", type=" + type + ", pagekey=" + pagekey + ", page="
                + page + ", pageIndex=" + pageIndex + "]";
    }
}
