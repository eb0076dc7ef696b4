/*
 * A flat ORMLite row for table NOTIFIER that links a message to its sender, its owner, its target
 * and a buddy ID; it holds only accessors and toString, with no logic of its own.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "NOTIFIER")

public class Notifier {
    /**
     * The key is supplied by the caller rather than generated, so two Notifier objects with the
     * same msgID map to the same table row.
     */
    @DatabaseField(id = true)
    private long msgID = 0;//全局唯一消息id
    @DatabaseField
    private long localMsgID = 0;//本地数据库唯一id
    @DatabaseField
    private long fromUserID = 0;//消息发送者id
    @DatabaseField
    private long userID = 0;//本人id
    @DatabaseField
    private long toUserID = 0;//群id或用户id
    @DatabaseField
    private long buddyID = 0;

    public long getLocalMsgID() {
        return localMsgID;
    }

    public void setLocalMsgID(long localMsgID) {
        this.localMsgID = localMsgID;
    }

    public long getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(long fromUserID) {
        this.fromUserID = fromUserID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public long getToUserID() {
        return toUserID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public long getBuddyID() {
        return buddyID;
    }

    public void setBuddyID(long buddyID) {
        this.buddyID = buddyID;
    }

    @Override
    public String toString() {
        // The three user IDs are printed inside single quotes even though they are numbers, for
        // example fromUserID='42'.
        return "Notifier{" + "msgID=" + msgID + ", localMsgID=" + localMsgID
                + ", fromUserID='" + fromUserID + '\'' + ", userID='" + userID + '\''
                + ", toUserID='" + toUserID + '\''
                + ", buddyID=" + buddyID
                + '}';
    }
}
