/*
 * Parcelable describing how to position a chat when it is opened. The type byte selects the mode:
 * normal, unread, search, @-me search, task reply or senior search. Each static builder fills only
 * the fields its mode uses. The getters for unread, realUnread and sendUserID return 0 unless the
 * type matches, so values left over from another mode are hidden. writeToParcel and the Parcel
 * constructor must stay in the same field order.
 */
package com.evvonex.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatExtBean implements Parcelable {

    /**
     * TYPE_NORMAL is 0, which is also what a fresh instance holds, since byte fields default to 0.
     */
    public static final byte TYPE_NORMAL = 0;
    public static final byte TYPE_UNREAD = 1;
    public static final byte TYPE_SEARCH = 2;
    public static final byte TYPE_AT_SEARCH = 3;
    public static final byte TYPE_TASK_REPLY = 4;
    public static final byte TYPE_SENIOR_SEARCH = 5;

    private byte type;// 消息定位类型 TYPE_NORMAL/TYPE_UNREAD/TYPE_SEARCH
    private int unread;// 未读数
    private int realUnread;// 待刷新的未读数（目前为群聊@我的消息个数凑的字段）
    private int offset;// 偏移量（自己未知含义的字段）
    private long startID;// 高级模式传的消息ID/新消息提示传的MsgID/任务回复传的TaskID
    private long endID;// 保留字段
    private long sendUserID;// 搜索/新消息提示 UserID/任务回复 发消息人ID
    private String timeTask;// 任务回复传的时间

    public ChatExtBean() {
    }

    protected ChatExtBean(Parcel in) {
        // The fields are read in exactly writeToParcel's order: one byte, three ints, three longs,
        // one string. Changing either side alone shifts every later field.
        type = in.readByte();
        unread = in.readInt();
        realUnread = in.readInt();
        offset = in.readInt();
        startID = in.readLong();
        endID = in.readLong();
        sendUserID = in.readLong();
        timeTask = in.readString();
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public int getUnread() {
        // Example: buildUnreadExt(5, 2) returns 5 here. After setType(TYPE_SEARCH) on the same
        // object, the stored 5 remains but 0 is returned.
        return type == TYPE_UNREAD ? unread : 0;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getRealUnread() {
        return type == TYPE_UNREAD ? realUnread : 0;
    }

    public void setRealUnread(int realUnread) {
        this.realUnread = realUnread;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getStartID() {
        return startID;
    }

    public void setStartID(long startID) {
        this.startID = startID;
    }

    public long getEndID() {
        return endID;
    }

    public void setEndID(long endID) {
        this.endID = endID;
    }

    public long getSendUserID() {
        // Only the search, @-me search and task-reply types expose the sender. For unread or
        // senior search this returns 0 even if a value was set.
        return (type == TYPE_SEARCH || type == TYPE_AT_SEARCH || type == TYPE_TASK_REPLY) ? sendUserID : 0;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    public String getTimeTask() {
        return timeTask;
    }

    public void setTimeTask(String timeTask) {
        this.timeTask = timeTask;
    }

    /**
     * 构建实时消息跳转Ext
     *
     * @param unread
     * @param realUnread
     * @return
     */
    public static ChatExtBean buildUnreadExt(int unread, int realUnread) {
        ChatExtBean ext = new ChatExtBean();
        ext.setUnread(unread);
        ext.setRealUnread(realUnread);
        // Setting the type last is harmless, because the setters store raw values and only the
        // getters check the type.
        ext.setType(TYPE_UNREAD);
        return ext;
    }

    /**
     * 构建群聊@我消息跳转Ext
     *
     * @param msgID
     * @param sendUserID
     * @return
     */
    public static ChatExtBean buildAtMeExt(long msgID, long sendUserID) {
        ChatExtBean ext = new ChatExtBean();
        ext.setType(TYPE_AT_SEARCH);
        ext.setStartID(msgID);
        ext.setSendUserID(sendUserID);
        return ext;
    }

    /**
     * 构建高级搜索消息跳转Ext
     *
     * @param msgID
     * @return
     */
    public static ChatExtBean buildSeniorExt(long msgID) {
        ChatExtBean ext = new ChatExtBean();
        ext.setType(TYPE_SENIOR_SEARCH);
        // No sender is set, and getSendUserID returns 0 for this type anyway.
        ext.setStartID(msgID);
        return ext;
    }

    /**
     * 构建搜索消息跳转Ext
     *
     * @param msgID
     * @param sendUserID
     * @return
     */
    public static ChatExtBean buildSearchExt(long msgID, long sendUserID) {
        ChatExtBean ext = new ChatExtBean();
        ext.setType(TYPE_SEARCH);
        ext.setStartID(msgID);
        ext.setSendUserID(sendUserID);
        return ext;
    }

    /**
     * 构建任务回复消息跳转Ext
     *
     * @param sendUserID
     * @param timeTask
     * @return
     */
    public static ChatExtBean buildTaskReply(long sendUserID, String timeTask) {
        ChatExtBean ext = new ChatExtBean();
        ext.setType(TYPE_TASK_REPLY);
        // Task reply carries no startID, so it stays 0. Here sendUserID is the message sender and
        // timeTask the time string.
        ext.setSendUserID(sendUserID);
        ext.setTimeTask(timeTask);
        return ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(type);
        dest.writeInt(unread);
        dest.writeInt(realUnread);
        dest.writeInt(offset);
        dest.writeLong(startID);
        dest.writeLong(endID);
        dest.writeLong(sendUserID);
        dest.writeString(timeTask);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. It delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatExtBean> CREATOR = new Parcelable.Creator<ChatExtBean>() {
        @Override
        public ChatExtBean createFromParcel(Parcel source) {
            return new ChatExtBean(source);
        }

        @Override
        public ChatExtBean[] newArray(int size) {
            return new ChatExtBean[size];
        }
    };
}
