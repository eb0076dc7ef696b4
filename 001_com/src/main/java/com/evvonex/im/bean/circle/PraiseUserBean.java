package com.evvonex.im.bean.circle;

/**
 * A person of the moments: who wrote, praised, was told or is shown a share.
 */
public class PraiseUserBean {

    private long userID;
    private String name;
    private String oriPortraitURL;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriPortraitURL() {
        return oriPortraitURL;
    }

    public void setOriPortraitURL(String oriPortraitURL) {
        this.oriPortraitURL = oriPortraitURL;
    }
}
