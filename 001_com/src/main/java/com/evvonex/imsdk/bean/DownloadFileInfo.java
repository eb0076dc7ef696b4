/*
 * Tracks one download: a byte file type, a finished flag, a local path, a remote address and a
 * size, each with a plain getter and setter.
 */
package com.evvonex.imsdk.bean;

public class DownloadFileInfo {
    private byte fileType;
    private boolean finished;
    private String localPath;
    private String remoteUrl;
    private long size;

    public byte getFileType() {
        return fileType;
    }

    public void setFileType(byte fileType) {
        this.fileType = fileType;
    }

    /**
     * This boolean getter uses the get prefix instead of is, so callers must use the name
     * getFinished.
     */
    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
