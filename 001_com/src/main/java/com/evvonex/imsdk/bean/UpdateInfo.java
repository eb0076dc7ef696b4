/*
 * Describes one update download entry: a link, an htmlDownload address, description, extension,
 * file size, a sign code and a nocache byte. Each field has only a setter, which stores the value
 * with no check.
 */
package com.evvonex.imsdk.bean;

public class UpdateInfo {
    private String url;
    private String htmlDownload;
    private String desc;
    private String ext;
    private long fileSize;
    private String signCode;
    private byte nocache;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHtmlDownload(String htmlDownload) {
        this.htmlDownload = htmlDownload;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setNocache(byte nocache) {
        this.nocache = nocache;
    }
}
