// Stand-in for Umeng share (com.umeng.socialize.media): what a shared image or web page has in common: thumb, title, description.
package com.umeng.socialize.media;

public class BaseMediaObject {
    UMImage thumb;
    String title;
    String description;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
