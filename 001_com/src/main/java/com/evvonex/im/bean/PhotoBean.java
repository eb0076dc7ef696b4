package com.evvonex.im.bean;

import java.io.Serializable;

/**
 * A picture or video of the phone offered for sending: its file, its preview picture, its size
 * and, for a video, its length.
 */
public class PhotoBean implements Serializable {

    private String url;
    private String thrumpic;
    private boolean video;
    private long size;
    private long width;
    private long height;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThrumpic() {
        return thrumpic;
    }

    public boolean isVideo() {
        return video;
    }

    public long getSize() {
        return size;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }
}
