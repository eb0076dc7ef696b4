/*
 * Holds one system message as a Parcelable item: identifiers, time, type, read and response state,
 * plus display names, avatar and text. Instances are compared by time, so sorting a list puts the
 * oldest messages first. getOprType works out a default operation when none is stored, and isTop
 * and setTop keep a pin flag in the bit of subType whose value is 4. writeToParcel and the Parcel
 * constructor handle the ItemModel data first and then these fields in one fixed order.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统消息存储模型
 */
public class SystemMsg extends ItemModel implements Comparable<SystemMsg> {
    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; each instance comes
     * from the protected Parcel constructor.
     */
    public static final Parcelable.Creator<SystemMsg> CREATOR = new Parcelable.Creator<SystemMsg>() {
        @Override
        public SystemMsg createFromParcel(Parcel source) {
            return new SystemMsg(source);
        }

        @Override
        public SystemMsg[] newArray(int size) {
            return new SystemMsg[size];
        }
    };
    private long msgID;
    private long userID;
    private long groupID;
    private long time;
    private int msgType;
    private int isResponse;
    /**
     * Compared against SysMsgService.UNREAD (0) when SysMsgService.setMsgRead collects messages to
     * mark.
     */
    private int isRead;
    /**
     * 0 means no operation is stored; getOprType then substitutes a value derived from subType or
     * msgType.
     */
    private int oprType;
    //服务器赋予属性
    private int subType;
    private String userName;
    private String groupName;
    private String avatar;
    private String info;

    /**
     * 获取系统消息ID
     *
     * @return
     */
    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    /**
     * 获取验证用户的userID
     *
     * @return
     */
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * 请求回复时，操作消息对应的群
     *
     * @return
     */
    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    /**
     * 系统消息时间
     *
     * @return
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 获取系统消息类型
     *
     * @return
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * 响应
     * <p>
     * 请求 0，回复 Status
     *
     * @return
     */
    public int getIsResponse() {
        return isResponse;
    }

    public void setIsResponse(int isResponse) {
        this.isResponse = isResponse;
    }

    /**
     * 获取是否已读
     * <p>
     * 0:未读 1:已读
     *
     * @return
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * 获取操作类型
     * <p>
     * 1:同意 2:拒绝 3:拒绝以后都不再提示
     *
     * @return
     */
    public int getOprType() {
        //0值为未操作时，按子类型和消息类型推算
        if (oprType == 0) {
            // A nonzero subType is returned unchanged, so a subType of 6 (value 2 with the pin bit
            // 4 set) yields 6.
            if (subType != 0) {
                return subType;
            } else {
                // With no subType, a friend request (type 1) defaults to 1 and a group invitation
                // (type 3) defaults to 2; reply types 2 and 4 fall through and return the stored
                // 0.
                if (msgType == 1) {
                    return 1;
                } else if (msgType == 3) {
                    return 2;
                }
            }
        }
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    /**
     * 子类型
     * <p>
     * 好友、组的区分
     *
     * @return
     */
    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * 置顶标记
     * <p>
     * 子类型中的置顶位(4)
     *
     * @return
     */
    public boolean isTop() {
        // Tests only the bit with value 4, so a subType of 5 reads as pinned and a subType of 3
        // does not.
        return (subType & 4) == 4;
    }

    protected void setTop(boolean top) {
        if (top) {
            // Sets or clears only that bit and leaves the other subType bits intact: a subType of
            // 1 becomes 5 when pinned and returns to 1 when unpinned.
            subType |= 4;
        } else {
            subType &= ~4;
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int compareTo(SystemMsg o) {
        // Orders by time ascending; Long.compare gives the sign directly, with no subtraction of
        // two long timestamps that could overflow.
        return Long.compare(this.getTime(), o.getTime());
    }

    @Override
    public String toString() {
        return "SystemMsg{" +
                "msgID=" + msgID +
                ", userID=" + userID +
                ", groupID=" + groupID +
                ", time=" + time +
                ", msgType=" + msgType +
                ", isResponse=" + isResponse +
                ", isRead=" + isRead +
                ", oprType=" + oprType +
                ", subType=" + subType +
                ", userName='" + userName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", info='" + info + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call the Parcel constructor makes
        // before it reads its own fields.
        super.writeToParcel(dest, flags);
        // Write order here must match the reads in SystemMsg(Parcel) exactly, because a mismatch
        // would shift every later value.
        dest.writeLong(this.msgID);
        dest.writeLong(this.userID);
        dest.writeLong(this.groupID);
        dest.writeLong(this.time);
        dest.writeInt(this.msgType);
        dest.writeInt(this.isResponse);
        dest.writeInt(this.isRead);
        dest.writeInt(this.oprType);
        dest.writeInt(this.subType);
        dest.writeString(this.userName);
        dest.writeString(this.groupName);
        dest.writeString(this.avatar);
        dest.writeString(this.info);
    }

    public SystemMsg() {
    }

    protected SystemMsg(Parcel in) {
        super(in);
        this.msgID = in.readLong();
        this.userID = in.readLong();
        this.groupID = in.readLong();
        this.time = in.readLong();
        this.msgType = in.readInt();
        this.isResponse = in.readInt();
        this.isRead = in.readInt();
        this.oprType = in.readInt();
        this.subType = in.readInt();
        this.userName = in.readString();
        this.groupName = in.readString();
        this.avatar = in.readString();
        this.info = in.readString();
    }
}
