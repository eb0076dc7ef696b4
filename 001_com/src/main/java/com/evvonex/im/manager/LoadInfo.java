package com.evvonex.im.manager;

/**
 * What a Downloader knows of a file: its size, how much of it is there, and its address.
 */
public class LoadInfo {

    public int fileSize;
    private int complete;
    private String urlstring;

    public LoadInfo(int fileSize, int complete, String urlstring) {
        this.fileSize = fileSize;
        this.complete = complete;
        this.urlstring = urlstring;
    }

    @Override
    public String toString() {
        return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete + ", urlstring=" + urlstring + "]";
    }
}
