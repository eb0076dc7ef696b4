/*
 * Holds one conversation-list entry on top of the inherited User fields: its kind, unread
 * counters, last-message details, send status and bit-packed flags for pinning and reminders.
 * Instances are built through setters, through the contact2Item and tinyGroup2Item factories, or
 * rebuilt from a Parcel by CREATOR. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, each after the User part. compareTo orders chats by msgTime with the
 * newest first. Several getters derive their values instead of returning the raw field:
 * getMsgType, getRealUnreadCount, getRemindMode, getNotifyMode and isTop.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会话对象
 */
public class Chat extends User implements Comparable<Chat> {

    /**
     * 消息类型：
     * 联系人消息
     */
    public static final int CHAT_TYPE_CONTACT = 0x00000001;
    /**
     * 群组消息
     */
    public static final int CHAT_TYPE_GROUP = 0x00000002;
    /**
     * 应用公共号消息
     */
    public static final int CHAT_TYPE_APP = 0X00000003;
    /**
     * 系统消息
     */
    public static final int CHAT_TYPE_SYSTEM = 0x00000004;
    /**
     * 网络联系人和未知人消息
     */
    public static final int CHAT_TYPE_STRANGER = 0x00000005;
    /**
     * 企业分组成员
     */
    public static final int CHAT_TYPE_ENT_MEMBER = 0x00000006;
    /**
     * 我的设备
     */
    public static final int CHAT_TYPE_ME = 0x00000007;
    /**
     * 企业应用
     */
    public static final int CHAT_TYPE_ENT = 0x00000008;
    /**
     * 应用服务
     */
    public static final int CHAT_TYPE_APPLICATION = 0x00000009;

    /**
     * 正常显示
     */
    public static final int STATUS_NORMAL = 1;

    /**
     * 消息状态：
     * 正在发送（文件相关的消息状态）
     */
    public static final int STATUS_SENDING = 2;
    /**
     * 文件上传失败
     */
    public static final int STATUS_UPLOAD_FAILURE = 3;
    /**
     * 消息发送到服务器失败
     */
    public static final int STATUS_SEND_FAILURE = 4;

    /**
     * Android finds this public static field by its exact name when unparcelling a Chat, so
     * renaming it breaks createFromParcel for this type.
     */
    public static final Parcelable.Creator<Chat> CREATOR = new Parcelable.Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel source) {
            // Hands off to the protected Parcel constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new Chat(source);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    /**
     * 消息类型
     * 联系人、群组、系统等
     */
    private int msgType;

    /**
     * 会话类型
     */
    private int chatType;
    /**
     * 操作类型
     * 通知、保存、变更等
     */
    private int oprType;
    /**
     * 会话子类型，按位取，0x04 为置顶标识
     *
     * @see #isTop()
     */
    private int subType;
    /**
     * 未读消息数
     */
    private int unreadCount;
    /**
     * 真实未读消息数
     */
    private int realUnreadCount;
    /**
     * 最后一条消息id
     */
    private long lastMsgID;
    /**
     * 最后一条@我的消息，@all
     */
    private long lastAtMsgID;
    /**
     * 最后一条消息的时间
     */
    private long msgTime;
    /**
     * 最后一条消息的字符表示
     */
    private String lastMsg;
    /**
     * 消息来源
     */
    private String whereFrom;
    /**
     * 最后一条消息属性
     */
    private String msgProperties;

    /**
     * 会话消息状态，正常、发送中、上传失败、发送失败
     */
    private int msgStatus = STATUS_NORMAL;

    /*
    * 是否隐藏会话
    * */
    private boolean hidden;

    /**
     * 免打扰通知，按位取
     * bit0~bit3：打开或关闭声音
     * bit4~bit7：是否在通知栏显示
     *
     * @see #getRemindMode()
     * @see #getNotifyMode()
     */
    private byte remindMode = 1;

    /**
     * 发送者ID
     */
    private long sendUserID;

    /**
     * 会话展示设置
     */
    private byte disturbSet;
    /**
     * 认证标志
     */
    private boolean memberVSign;

    public Chat() {
    }

    /**
     * The read order must mirror writeToParcel exactly, starting with super(in) for the User
     * fields. A field added to only one side shifts every later read onto the wrong bytes.
     */
    protected Chat(Parcel in) {
        super(in);
        msgType = in.readInt();
        chatType = in.readInt();
        oprType = in.readInt();
        subType = in.readInt();
        unreadCount = in.readInt();
        realUnreadCount = in.readInt();
        lastMsgID = in.readLong();
        lastAtMsgID = in.readLong();
        msgTime = in.readLong();
        lastMsg = in.readString();
        whereFrom = in.readString();
        msgProperties = in.readString();
        msgStatus = in.readInt();
        // Booleans travel as one byte, and any nonzero value reads as true, which matches the 1 or
        // 0 that writeToParcel writes.
        hidden = in.readByte() != 0;
        remindMode = in.readByte();
        sendUserID = in.readLong();
        disturbSet = in.readByte();
        memberVSign = in.readByte() != 0;
    }

    public int getMsgType() {
        // A stored msgType of 0 or below, such as the unset default, is reported as 2, which
        // equals CHAT_TYPE_GROUP. setMsgType still stores the raw value, and toAllString shows
        // that raw value.
        return msgType > 0 ? msgType : 2;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getRealUnreadCount() {
        // Returns the larger of the two counters, so it never drops below getUnreadCount. For
        // example, unreadCount 3 with realUnreadCount 5 gives 5, and unreadCount 7 with
        // realUnreadCount 0 gives 7.
        return Math.max(unreadCount, realUnreadCount);
    }

    public void setRealUnreadCount(int realUnreadCount) {
        this.realUnreadCount = realUnreadCount;
    }

    public long getLastMsgID() {
        return lastMsgID;
    }

    public void setLastMsgID(long lastMsgID) {
        this.lastMsgID = lastMsgID;
    }

    public long getLastAtMsgID() {
        return lastAtMsgID;
    }

    public void setLastAtMsgID(long lastAtMsgID) {
        this.lastAtMsgID = lastAtMsgID;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getMsgProperties() {
        return msgProperties;
    }

    public void setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
    }

    /**
     * 震动、声音等提示
     */
    public byte getRemindMode() {
        // Keeps only the low nibble. For example, remindMode 0x21 gives 1, and the field default
        // of 1 gives remind 1.
        return (byte) (remindMode & 0x0F);
    }

    /**
     * 通知
     */
    public byte getNotifyMode() {
        // The byte is sign-extended before the shift, so the mask keeps the result in 0 to 15. For
        // example, (byte) 0xA3 shifts to 0xFFFFFFFA, and the mask leaves 10. The default
        // remindMode of 1 gives notify 0.
        return (byte) ((remindMode >> 4) & 0x0F);
    }

    public void setRemindMode(byte remindMode) {
        // Stores both nibbles at once, so the caller must pack them. For example, notify 2 with
        // remind 1 is passed as 0x21.
        this.remindMode = remindMode;
    }

    public String getWhereFrom() {
        return whereFrom;
    }

    public void setWhereFrom(String whereFrom) {
        this.whereFrom = whereFrom;
    }

    /**
     * 是否置顶
     *
     * @return 为true表示置顶
     */
    public boolean isTop() {
        // Tests only bit 0x04 of subType and ignores every other bit. For example, subType 0x05 is
        // pinned and subType 0x03 is not.
        return (subType & 0x0004) == 0x0004;
    }

    protected void setTop(boolean isTop) {
        // The change-only guard is what makes clearing correct. XOR toggles the bit, so without
        // the guard, clearing an unpinned chat would pin it.
        if (isTop != isTop()) {
            if (isTop) {
                subType |= 0x0004;
            } else {
                subType ^= 0x0004;
            }
        }
    }

    /**
     * 获取发送者ID
     */
    public long getSendUserID() {
        return sendUserID;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    public byte getDisturbSet() {
        return disturbSet;
    }

    public void setDisturbSet(byte disturbSet) {
        this.disturbSet = disturbSet;
    }

    public boolean isMemberVSign() {
        return memberVSign;
    }

    public void setMemberVSign(boolean memberVSign) {
        this.memberVSign = memberVSign;
    }

    /**
     * Sorts by msgTime descending, so the newest chat comes first. Equal times return 0.
     */
    @Override
    public int compareTo(Chat chat) {
        // The arguments are swapped to sort newest first. For example, this.msgTime 100 against
        // other 200 gives Long.compare(200, 100) = 1, so this chat sorts after the newer one.
        return Long.compare(chat.getMsgTime(), getMsgTime());
    }

    /**
     * 联系人转换到会话
     */
    public static Chat contact2Item(Contact contact) {
        // Only ID, display name, avatar, time, type and disturb setting are copied. Setting
        // msgTime to the current time places the new chat first under compareTo.
        Chat item = new Chat();
        item.setID(contact.getID());
        item.setName(contact.getShowName());
        item.setAvatar(contact.getAvatar());
        item.setMsgTime(System.currentTimeMillis());
        item.setMsgType(CHAT_TYPE_CONTACT);
        item.setDisturbSet(contact.getDisturbSet());
        return item;
    }

    public static Chat tinyGroup2Item(TinyGroup group) {
        // Sets ID, name, avatar, type and the current time, and leaves the rest at defaults such
        // as msgStatus STATUS_NORMAL and remindMode 1.
        Chat item = new Chat();
        item.setID(group.getID());
        item.setName(group.getName());
        item.setAvatar(group.getAvatar());
        item.setMsgType(CHAT_TYPE_GROUP);
        item.setMsgTime(System.currentTimeMillis());
        return item;
    }

    @Override
    public String toString() {
        // id and name are inherited User fields. The reminder byte is printed decoded as
        // remind/notify nibbles rather than as raw bits.
        return "Chat{" +
                "targetID=" + id +
                ", name=" + name +
                ", sendUserID=" + sendUserID +
                ", msgType=" + msgType +
                ", subType=" + subType +
                ", top=" + isTop() +
                ", whereFrom='" + whereFrom + '\'' +
                ", lastMsgID=" + lastMsgID +
                ", remind/notify=" + getRemindMode() + '/' + getNotifyMode() +
                '}' + " ";
    }

    public String toAllString() {
        // Prints most Chat fields, with the unread counters as raw unreadCount/realUnreadCount,
        // and then appends User's toString. lastMsg, msgProperties, hidden and memberVSign are
        // left out.
        return "Chat{" +
                "msgType=" + msgType +
                ", chatType=" + chatType +
                ", oprType=" + oprType +
                ", subType=" + subType +
                ", unreadCount=" + unreadCount + '/' + realUnreadCount +
                ", lastMsgID=" + lastMsgID +
                ", lastAtMsgID=" + lastAtMsgID +
                ", msgTime=" + msgTime +
                ", whereFrom='" + whereFrom + '\'' +
                ", msgStatus=" + msgStatus +
                ", sendUserID=" + sendUserID +
                ", remind/notify=" + getRemindMode() + '/' + getNotifyMode() +
                ", disturb=" + disturbSet +
                '}' + " " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the User part first, so that super(in) in the Parcel constructor consumes exactly
        // those bytes before the Chat fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.msgType);
        dest.writeInt(this.chatType);
        dest.writeInt(this.oprType);
        dest.writeInt(this.subType);
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.realUnreadCount);
        dest.writeLong(this.lastMsgID);
        dest.writeLong(this.lastAtMsgID);
        dest.writeLong(this.msgTime);
        dest.writeString(this.lastMsg);
        dest.writeString(this.whereFrom);
        dest.writeString(this.msgProperties);
        dest.writeInt(this.msgStatus);
        // Booleans are written as 1 or 0 so that the constructor's nonzero check restores them.
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remindMode);
        dest.writeLong(this.sendUserID);
        dest.writeByte(this.disturbSet);
        dest.writeByte(this.memberVSign ? (byte) 1 : (byte) 0);
    }
}
