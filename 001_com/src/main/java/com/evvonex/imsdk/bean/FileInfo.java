/*
 * Holds one file's ID, its target and user IDs, name, remote URL, local path, encryption key, size
 * and time.
 */
package com.evvonex.imsdk.bean;

public class FileInfo {
    private long fileID;
    /**
     * targetID and userID are separate longs that are set independently; nothing here relates the
     * two.
     */
    private long targetID;
    private long userID;
    private String name;
    private String url;
    /**
     * The local path is stored apart from the url, so the remote and local locations are set
     * independently.
     */
    private String localPath;
    private String encryptKey;
    private long size;
    /**
     * time has a setter but no getter, so it can be stored but not read back through this class.
     */
    private long time;

    public long getFileID() {
        return fileID;
    }

    public void setFileID(long fileID) {
        this.fileID = fileID;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
