/*
 * Holds one conversation's read position as user, target, highest read and highest unread message
 * IDs, and converts it from a storage cursor or a push message and into a PushMsgCursor. size
 * appears only in toString. No constructor sets it and toPushMsgCursor does not copy it.
 */
package com.evvonex.im.net;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.service.MessageStorageCursor;
import com.evvonex.im.service.PushMsgCursor;

/**
 * 消息游标对象
 */
public class MessageCursor {
    /** 用户ID */
    private long userID;
    /** 聊天ID：群，讨论组，聊天 */
    private long targetID;
    /** 最大已阅id */
    private long maxReadID;
    /** 最终获取的消息id，最新id */
    private long maxUnreadID = 268435455L;
    /** 消息总数 */
    private int size = 0;

    public MessageCursor() {
    }

    public MessageCursor(PushMessage pm){
        setUserID(IMApp.getApp().getUserID());
        // A push message with team ID 0 leaves targetID at 0, so the cursor then has no target.
        if (pm.getFromTeamID() != 0){
            setTargetID(pm.getFromTeamID());
        }
        // A cursor built from a push message starts with nothing read and takes that message's ID
        // as the newest unread one, replacing the field's default.
        setMaxReadID(0);
        setMaxUnreadID(pm.getMsgID());
    }

    public MessageCursor(MessageStorageCursor c){
        setUserID(c.getUserID());
        setTargetID(c.getTargetID());
        setMaxReadID(c.getMaxReadID());
        setMaxUnreadID(c.getMaxUnreadID());
    }

    /**
     * targetID goes into the team ID field of the push cursor. The other three IDs map by name.
     */
    public PushMsgCursor toPushMsgCursor(){
        PushMsgCursor pmc = new PushMsgCursor();
        pmc.setUserID(getUserID());
        pmc.setTeamID(getTargetID());
        pmc.setMaxReadID(getMaxReadID());
        pmc.setMaxUnreadID(getMaxUnreadID());
        return pmc;
    }


    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public long getMaxReadID() {
        return maxReadID;
    }

    public void setMaxReadID(long maxReadID) {
        this.maxReadID = maxReadID;
    }

    public long getMaxUnreadID() {
        return maxUnreadID;
    }

    public void setMaxUnreadID(long maxUnreadID) {
        this.maxUnreadID = maxUnreadID;
    }


    @Override
    public String toString() {
        return "MessageCursor [size=" + size + ", userID=" + userID + ", targetID=" + targetID + ", maxReadID=" + maxReadID + ", maxUnreadID=" + maxUnreadID +"]";
    }


}
