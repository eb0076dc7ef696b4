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

    public boolean getFinished() {
        return finished;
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

    public long getSize() {
        return size;
    }
}
