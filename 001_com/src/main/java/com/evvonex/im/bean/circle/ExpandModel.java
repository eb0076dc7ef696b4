package com.evvonex.im.bean.circle;

/**
 * What a share carries besides text and pictures; type 1: a web page (urlInfo).
 */
public class ExpandModel {

    private int type;
    private ResourceModel urlInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ResourceModel getUrlInfo() {
        return urlInfo;
    }

    public void setUrlInfo(ResourceModel urlInfo) {
        this.urlInfo = urlInfo;
    }
}
