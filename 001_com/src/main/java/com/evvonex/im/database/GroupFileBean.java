/*
 * Holds one shared group file in the GROUPFILE table: the server file ID, group, uploader, page,
 * name, URL, size, encryption flag and upload time. It is filled from a service GroupFile or
 * copied from another stored bean. The database key is handled separately, by replace.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.GroupFile;

/**
 * 群文件 操作类
 */
@DatabaseTable(tableName = "GROUPFILE")
public class GroupFileBean {
    @DatabaseField(generatedId = true)
    private int _id;

    /**
     * 文件ID
     */
    @DatabaseField
    private long fileID = 0;

    @DatabaseField
    private long groupID = 0;

    @DatabaseField
    private long userID = 0;

    @DatabaseField
    private short page = 0;

    /**
     * Starts as an empty string rather than null, unlike fileUrl, until a source sets it.
     */
    @DatabaseField
    private String fileName = "";

    @DatabaseField
    private String fileUrl = null;

    @DatabaseField
    private long fileSize = 0;

    /**
     * Stored as an int flag taken straight from the source; no value is checked here.
     */
    @DatabaseField
    private int isEncrypt = 0;

    @DatabaseField
    private long uploadTime = 0;

    public GroupFileBean() {

    }

    public GroupFileBean(GroupFile gfb) {
        this();
        update(gfb);
    }

    /**
     * Takes only the database key of the other bean, so a later save of this object targets that
     * existing row; all other fields are left untouched.
     */
    public void replace(GroupFileBean gfb) {
        this._id = gfb.getID();
    }

    /**
     * page and uploadTime change only when the source marks them as set. Every other field is
     * always overwritten from the source.
     */
    public void update(GroupFile gfb) {
        setFileID(gfb.getFileID());
        setGroupID(gfb.getGroupID());
        setUserID(gfb.getUserID());
        if (gfb.isSetPage())
            setPage(gfb.getPage());
        setFileName(gfb.getFileName());
        setFileUrl(gfb.getFileUrl());
        setFileSize(gfb.getFileSize());
        setIsEncrypt(gfb.getIsEncrypt());
        if (gfb.isSetUploadTime())
            setUploadTime(gfb.getUploadTime());
    }

    /**
     * Copies every field except _id without any isSet check, so this bean keeps its own row
     * identity while its content matches the other bean; combined with replace, this gives a full
     * copy.
     */
    public void update(GroupFileBean gfb) {
        setFileID(gfb.getFileID());
        setGroupID(gfb.getGroupID());
        setUserID(gfb.getUserID());
        setPage(gfb.getPage());
        setFileName(gfb.getFileName());
        setFileUrl(gfb.getFileUrl());
        setFileSize(gfb.getFileSize());
        setIsEncrypt(gfb.getIsEncrypt());
        setUploadTime(gfb.getUploadTime());
    }

    public int getID() {
        return _id;
    }

    public long getFileID() {
        return fileID;
    }

    public void setFileID(long fileID) {
        this.fileID = fileID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        return "GroupFileBean [_id=" + _id + ", fileID=" + fileID + ", groupID=" + groupID + ", userID=" + userID + ", page=" + page + ", fileName=" + fileName + ", fileUrl=" + fileUrl
                + ", fileSize=" + fileSize + ", isEncrypt=" + isEncrypt + ", uploadTime=" + uploadTime + "]";
    }


}
