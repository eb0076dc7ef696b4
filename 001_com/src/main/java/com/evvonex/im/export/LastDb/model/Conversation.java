/*
 * Conversation holds one conversation row as an ORMLite-mapped object: its owner and peer ids,
 * latest message summary, unread count, display data, and type and state flags, each persisted
 * through @DatabaseField with a database-generated integer key. The accessors copy values in and
 * out with no checks, so any range or meaning of a flag is kept by the callers. compareTo defines
 * the list order: box conversations whose status is 4 come first, then higher topLevel, then newer
 * time.
 */
package com.evvonex.im.export.LastDb.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话表
 *
 */
public class Conversation implements Serializable, Comparable {
    /**
     * msgLocalID starts at this value, so -1 means no local message id has been set on the row
     * yet.
     */
    public static final long DEFAULT_MSGLOCALID = -1;
    /**
     * These int constants are the values convType takes; compareTo only checks for CONV_TYPE_BOX
     * (2), and the other values do not change the order.
     */
    public static final int CONV_TYPE_BUDDY = 0;
    public static final int CONV_TYPE_GROUP = 1;
    public static final int CONV_TYPE_BOX = 2;
    public static final int CONV_TYPE_ENTAPP = 3;
    public static final int CONV_TYPE_ROOM = 4;//房间对话
    public static final int CONV_TYPE_NOTE = 888;//笔记
    public static final long CONV_TYPE_NOTEID = 8888888888L;//笔记
    public static final byte CONV_VSIGN_NO = 0;
    public static final byte CONV_STATUS_NORMAL = 0;
    public static final byte CONV_TYPE_SUBSCRIBE = 6;
    /**
     * NOT_ROOMID equals roomId's default 0, so a new Conversation counts as not a room
     * conversation until setRoomId gives it another value.
     */
    public static final int NOT_ROOMID = 0;//不是房间会话
    private static final String TAG = Conversation.class.getSimpleName();
    //id
    @DatabaseField(generatedId = true)
    private int _id;
    //所属用户Id
    @DatabaseField
    private long userID = 0;
    //对方(收发者)Id,发为对方,收对应的是发方Id
    @DatabaseField
    private long toUserID = 0;
    //来源id,如果是好友,值等同于toUserID,值可以为对方的成员id也可能是群id
    @DatabaseField
    private String sourceID = null;
    //本地消息唯一Id
    @DatabaseField
    private long msgLocalID = DEFAULT_MSGLOCALID;
    //消息text
    @DatabaseField
    private String body = null;
    //消息时间
    @DatabaseField
    private long time = 0;
    //未读数
    @DatabaseField
    private long unReadCount = 0;
    //好友名
    @DatabaseField
    private String buddyName = null;
    //会话状态，0正常，1离开，2被踢，3解散
    @DatabaseField
    private byte convStatus = CONV_STATUS_NORMAL;
    //消息part扩展
    @DatabaseField
    private String msgProperties = null;
    //会话状态
    @DatabaseField
    protected byte status = 4;
    //活跃端
    @DatabaseField
    private byte activeType = 0;
    //显示的头像
    @DatabaseField
    private int portraitId = 0;
    /**
     * width = 200 asks ORMLite to size this string column for up to 200 characters, unlike the
     * other string fields, which use its default width.
     */
    @DatabaseField(width = 200)
    private String portraitUrl = null;
    //与消息相关人员
    @DatabaseField
    private String relationIDs = null;

    /**
     * hasRelateMe is kept as an int flag, so callers must compare it with 1 rather than treat it
     * as a boolean.
     */
    @DatabaseField
    private int hasRelateMe = 0; //0=无 1=有

    @DatabaseField
    private int isExtend = 0;//是否扩展群聊 0=false 1=true

    @DatabaseField
    private long lastMemberId;//最后一条消息的members
    @DatabaseField
    private long lastMsgId;//最后一条消息的id
    /**
     * convType defaults to CONV_TYPE_BUDDY, so a new row is a buddy conversation until set; the
     * box value (2) changes how compareTo sorts it.
     */
    @DatabaseField
    private int convType = CONV_TYPE_BUDDY;// 会话类型 ,0好友，1群，2盒子，3应用，6订阅，888笔记 ,4房间
    @DatabaseField
    private String lastMemberName;//最后一条消息的memberName

    @DatabaseField
    private int msgType = 2;

    /**
     * vSign and disturb are single-byte flags whose allowed values are listed in their comments;
     * nothing in this class rejects other values.
     */
    @DatabaseField
    private byte vSign = CONV_VSIGN_NO; // 是否是小秘书  0：普通用户，1：小秘书，2：服务端用来识别是否是同事
    @DatabaseField
    private byte disturb = 0; // 消息免打扰  0：正常聊天，1：免打扰

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * topLevel is the second sort key in compareTo: a larger value sorts earlier. The default 0
     * applies to every conversation that is never raised.
     */
    @DatabaseField

    private int topLevel = 0;
    /**
     * roomId is read by getRoomId above; the field's position after its accessors does not affect
     * the ORMLite mapping.
     */
    @DatabaseField
    private int roomId = 0;

    /**
     * 房间ID 多个房间id,拼接的字符串
     */
    @DatabaseField
    private String room_ids;

    /**
     * room_ids holds several room ids joined into one string; this class neither splits nor checks
     * it.
     */
    public String getRoom_ids() {
        return room_ids;
    }

    public void setRoom_ids(String room_ids) {
        this.room_ids = room_ids;
    }

    @DatabaseField
    private String lastAddroomTime = null;

    public String getLastAddroomTime() {
        return lastAddroomTime;
    }

    public void setLastAddroomTime(String lastAddroomTime) {
        this.lastAddroomTime = lastAddroomTime;
    }

    /**
     * relatedUsers is a separate column from relationIDs, and each has its own getter and setter.
     */
    @DatabaseField
    protected String relatedUsers = null;

    public int getIsExtend() {
        return isExtend;
    }

    public void setIsExtend(int isExtend) {
        this.isExtend = isExtend;
    }

    /**
     * _id is marked generatedId, so the database assigns it when the row is created; before that
     * it holds the int default 0.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getToUserID() {
        return toUserID;
    }

    public void setToUserID(long toUserID) {
        this.toUserID = toUserID;
    }

    public long getMsgLocalID() {
        return msgLocalID;
    }

    public void setMsgLocalID(long msgLocalID) {
        this.msgLocalID = msgLocalID;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getSourceID() {
        return sourceID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public byte getConvStatus() {
        return convStatus;
    }

    public void setConvStatus(byte convStatus) {
        this.convStatus = convStatus;
    }

    public String getMsgProperties() {
        return msgProperties;
    }

    public void setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
    }

    /**
     * status defaults to 4, so a new box conversation already has the status that compareTo sorts
     * to the front.
     */
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getActiveType() {
        return activeType;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

    /**
     * 活跃端
     */
    public void setActiveType(byte activeType) {
        this.activeType = activeType;
    }

    public int getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(int portraitId) {
        this.portraitId = portraitId;
    }

    public String getRelationIDs() {
        return relationIDs;
    }

    public void setRelationIDs(String relationIDs) {
        this.relationIDs = relationIDs;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getLastMemberName() {
        return lastMemberName;
    }

    public void setLastMemberId(long memberId) {
        this.lastMemberId = memberId;
    }

    public long getLastMemberId() {
        return lastMemberId;
    }

    public void setLastMemberName(String memberName) {
        this.lastMemberName = memberName;
    }

    /**
     * 消息id
     */
    public long getLastMsgId() {
        return lastMsgId;
    }

    /**
     * 消息id
     */
    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * 0：普通用户，1：小秘书，2：服务端用来识别是否是同事
     */
    public byte getvSign() {
        return vSign;
    }

    public void setvSign(byte vSign) {
        this.vSign = vSign;
    }

    public byte getDisturb() {
        return disturb;
    }

    public void setDisturb(byte disturb) {
        this.disturb = disturb;
    }

    public int getHasRelateMe() {
        return hasRelateMe;
    }

    public void setHasRelateMe(int hasRelateMe) {
        this.hasRelateMe = hasRelateMe;
    }

    /**
     * 设置消息相关人
     *
     * @param relatedUsers
     */
    public void setRelatedUsers(String relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    /**
     * 获取消息相关人
     *
     * @return 消息相关人
     */
    public String getRelatedUsers() {
        return relatedUsers;
    }

    public List<Long> getRelatedUserIds() {
        List<Long> userIds = new ArrayList<>();

        return userIds;
    }

    /**
     * 排序: 状态为4的盒子会话在前, 其次置顶级别高的在前, 再按时间新的在前
     */
    @Override
    public int compareTo(Object o) {
        // The raw Comparable parameter is cast without a check, so comparing with anything other
        // than a Conversation throws ClassCastException.
        Conversation conv = (Conversation) o;

        // A box conversation holding status 4, which is also the field default, sorts ahead of
        // any conversation that is not one, before top level or time is checked.
        boolean thisFirst = getConvType() == CONV_TYPE_BOX && getStatus() == 4;
        boolean otherFirst = conv.getConvType() == CONV_TYPE_BOX && conv.getStatus() == 4;
        // Example: a box conversation with status 4 compared with a buddy conversation returns -1
        // whatever their topLevel or time, so the box one is listed first; two such box
        // conversations fall through to the later checks.
        if (thisFirst && !otherFirst) {
            return -1;
        } else if (otherFirst && !thisFirst) {
            return 1;
        } else if (getTopLevel() < conv.getTopLevel()) {
            return 1;
        } else if (getTopLevel() > conv.getTopLevel()) {
            return -1;
        } else if (getTime() == conv.getTime())
            return 0;
        else
            return getTime() < conv.getTime() ? 1 : -1;
    }
}
