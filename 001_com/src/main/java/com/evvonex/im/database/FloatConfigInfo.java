/*
 * Maps one FLOATCONFIGINFO row to a floating-window entry: its title, icon, tag and open mode,
 * whether it is selected, and for an enterprise app its enterprise and app ids and an unread
 * count. Getters and setters let ORMLite and the screens read and write each column, except _id,
 * which can only be read.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An entry of the floating window: a built-in tool or an enterprise app, and whether it is shown.
 */
@DatabaseTable(tableName = "FLOATCONFIGINFO")
public class FloatConfigInfo {

    /**
     * ORMLite fills _id on insert and it has no setter, so getID returns 0 for an entry not yet
     * saved.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String icon;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String openMode;
    /**
     * Stored as a column and false by default, so a new entry starts unselected.
     */
    @DatabaseField
    private boolean select;
    /**
     * When entapp is true, enterpriseID and appID identify the app. Both stay 0 unless they are
     * set.
     */
    @DatabaseField
    private boolean entapp;
    @DatabaseField
    private long enterpriseID;
    @DatabaseField
    private long appID;
    /**
     * The unread count is kept with the entry and starts at 0.
     */
    @DatabaseField
    private int unRead;

    public int getID() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getOpenMode() {
        return openMode;
    }

    public void setOpenMode(String openMode) {
        this.openMode = openMode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEntapp() {
        return entapp;
    }

    public void setEntapp(boolean entapp) {
        this.entapp = entapp;
    }

    public long getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(long enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public long getAppID() {
        return appID;
    }

    public void setAppID(long appID) {
        this.appID = appID;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    @Override
    public String toString() {
        // Prints only the title, the tag, select and entapp.
        return "FloatConfigInfo{title='" + title + "', tag='" + tag + "', select=" + select + ", entapp=" + entapp + "}";
    }
}
