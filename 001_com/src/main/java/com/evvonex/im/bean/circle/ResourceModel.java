/*
 * Holds four strings describing a linked web page, each with a getter and a setter. There are no
 * checks, so any of them is null until it is set.
 */
package com.evvonex.im.bean.circle;

/**
 * A web page attached to a share: its address, title, picture and summary.
 */
public class ResourceModel {

    private String url;
    private String title;
    private String img;
    private String summary;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
