package com.evvonex.im.bean.circle;

/**
 * A picture of a share of the user.
 */
public class ShareImg {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
