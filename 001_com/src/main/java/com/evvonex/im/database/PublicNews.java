package com.evvonex.im.database;

/**
 * An item of a public account's news: its title, picture and link.
 */
public class PublicNews {

    private String title;
    private String picUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }
}
