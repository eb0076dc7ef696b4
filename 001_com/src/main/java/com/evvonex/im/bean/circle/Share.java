package com.evvonex.im.bean.circle;

import java.util.ArrayList;
import java.util.List;

/**
 * A share of the moments: who wrote it and when, its text, pictures or web page (detailContent),
 * where it was written, who may see it (scope) and the people it names.
 */
public class Share {

    private long shareID;
    private long userID;
    private int type;
    private String scope;
    private int showType;
    private long time;
    private String content;
    private String address;
    private double latitude;
    private double longitude;
    private DetailContent detailContent;
    private PraiseUserBean shareUser;
    private List<PraiseUserBean> relatedUsers;
    private List<Long> relatedUserIds;
    /** The share a forward (type 2) quotes. */
    private long originalShareID;
    /** Whether the long text is folded on the screen. */
    private transient boolean isFold;

    public long getShareID() {
        return shareID;
    }

    public void setShareID(long shareID) {
        this.shareID = shareID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Never null: a new share gets an empty one to fill. */
    public DetailContent getDetailContent() {
        if (detailContent == null) {
            detailContent = new DetailContent();
        }
        return detailContent;
    }

    public PraiseUserBean getShareUser() {
        return shareUser;
    }

    public List<PraiseUserBean> getRelatedUsers() {
        return relatedUsers;
    }

    public void setRelatedUsers(List<PraiseUserBean> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    /** Never null: the ids of the named people are added to it. */
    public List<Long> getRelatedUserIds() {
        if (relatedUserIds == null) {
            relatedUserIds = new ArrayList<>();
        }
        return relatedUserIds;
    }

    public long getOriginalShareID() {
        return originalShareID;
    }

    /** A new, empty share written by userID. */
    public static Share getShareByUserId(long userID) {
        Share share = new Share();
        share.setUserID(userID);
        // a share of its own (the feed shows type 1 as written, type 2 as a forward)
        share.setType(1);
        return share;
    }

    /** A new share of userID (type 2) quoting share: its writer, text and pictures. */
    public static Share getForwardByShare(Share share, long userID) {
        Share forward = getShareByUserId(userID);
        forward.setType(2);
        forward.originalShareID = share.getShareID();
        DetailContent detailContent = forward.getDetailContent();
        detailContent.setTransferUser(share.getShareUser());
        detailContent.setTransferUserID(share.getUserID());
        detailContent.setContent(share.getContent());
        detailContent.setImgurls(share.getDetailContent().getImgurls());
        return forward;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setIsFold(boolean isFold) {
        this.isFold = isFold;
    }
}
