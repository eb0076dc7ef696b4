/*
 * A chat message record that an Android Parcel can carry, with a status code, target and sender
 * ids, text body, JSON properties, related-user lists and flag bytes. writeToParcel and the Parcel
 * constructor move the same fields in the same order, and each calls the ItemModel superclass
 * first, so both must change together. setTargetID also updates the inherited id, so the two stay
 * equal when set through it. compareTo orders messages by their time value, newest first.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Many byte fields are small codes rather than booleans; the is-style getters below decide which
 * code values count as true.
 */
public class ChatMsg extends ItemModel implements Comparable<ChatMsg> {
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_SENDING = 2;
    public static final int STATUS_UPLOAD_FAILURE = 3;
    public static final int STATUS_SEND_FAILURE = 4;
    public static final int STATUS_INSERT_FAILURE = 5;
    private byte activeType;           //状态，If IsActive = 1, Then ActiveType: 1.查看大图，2.查看信息，3.查看员工说明，4.播放音频，5.播放视频，6.跳转视频，7.跳转地址，8.跳转电话，（待扩充）
    private byte isBurn;               //1.是阅后即焚消息
    private byte deviceType = 2;       //0:PC 1:Web 2:Mobile 3:Unknown
    private int msgType;               //We_Data_Msg_MSG_Type，1.消息（文本，图文，图片），2.文件（语音，视频，文件），3.通知（呼叫，摇一摇，红圈），4.业务消息（审批、日程、考勤），5.渲染展示，6地址，7红包，8位置
    private byte noStore;              //0:该消息进行存储; 1:该消息不进行存储;
    private byte privateMsg;           //0.群聊天消息  1.单聊天消息  2.系统消息
    private long msgID;                //消息ID,服务器生成，用于消息ACK
    private long targetID;             //目标ID:当UserType = 1（系统服务号），该字段为系统服务编号，当UserType = 0， 该字段为离自己近的ID
    /**
     * nanoTime is a monotonic counter rather than wall-clock time, so this default local id cannot
     * be read as a date; the Parcel constructor replaces it with the sent value.
     */
    private long localID = System.nanoTime(); //消息本地id，可以根据时间戳做id，目的是查询方便
    private long fromID;               //来自ID
    private long toID;               //接收者ID
    private long relatedMsgID;         //回复的消息ID
    private long lastMsgID;            //撤销消息时，被撤销的消息ID
    /**
     * The default time and time zone are taken when the object is built; setTime or unparcelling
     * replaces them.
     */
    private long time = System.currentTimeMillis();//发送时间
    private int timeZone = SDKUtils.getTimeZone();                   //时区
    private String sourceID;           //客户端存入会话生成
    private String body = "";
    private String msgProperties = "";       //消息体，扩展消息(纯json文本)
    private String format;             //个人会话:{eqp,eqp}群组会话:{groupID} //分享
    private List<Long> relatedUsers;
    private List<Long> limitRange;
    /**
     * Two 4-bit values share this byte: the low nibble is the remind mode and the high nibble is
     * the notify mode, so the default 1 reads as remind 1 and notify 0.
     */
    private byte remindMode = 1;                  //4bit:0 默认（走群设置），1 不提醒 2 提醒, 4bit:0 不通知 1 通知（走群设置） 2 不通知
    /**
     * Holds one of the STATUS_ constants above; new messages start as STATUS_NORMAL.
     */
    private int msgStatus = STATUS_NORMAL;
    private int resendStatus = 0;      //重发状态 received发送时候修改为2
    //----------------敏感词语相关---------------------
    //badwordtype：0没有敏感词语、1、视频或者文件报警 2、文本报警 3、当前用户被警告 4 、当前用户被下线
    private byte badWordType;
    private List<String> badWords;
    private boolean isOri;              //true == 原图
    private int isFeather;             //本地异常状态 0 非 1 本地加载以后的大小异常 2 网络加载以后大小异常 (只供使用不做存储)
    private boolean deal;
    private String languageType = "";
    private String preDefined = "";        //预定义消息

    public ChatMsg() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass reads its
     * own; reading a field out of place shifts every later value.
     */
    protected ChatMsg(Parcel in) {
        super(in);
        activeType = in.readByte();
        isBurn = in.readByte();
        deviceType = in.readByte();
        msgType = in.readInt();
        noStore = in.readByte();
        privateMsg = in.readByte();
        msgID = in.readLong();
        targetID = in.readLong();
        localID = in.readLong();
        fromID = in.readLong();
        toID = in.readLong();
        relatedMsgID = in.readLong();
        lastMsgID = in.readLong();
        time = in.readLong();
        timeZone = in.readInt();
        sourceID = in.readString();
        body = in.readString();
        msgProperties = in.readString();
        format = in.readString();
        // A new list is built before each readList call because readList adds into the list it is
        // given.
        this.relatedUsers = new ArrayList<>();
        in.readList(this.relatedUsers, Long.class.getClassLoader());
        this.limitRange = new ArrayList<>();
        in.readList(this.limitRange, Long.class.getClassLoader());
        msgStatus = in.readInt();
        resendStatus = in.readInt();
        remindMode = in.readByte();
        // Booleans travel as bytes: any nonzero byte reads back as true.
        deal = in.readByte() != 0;
        badWordType = in.readByte();
        this.badWords = in.createStringArrayList();
        isOri = in.readByte() != 0;
        this.isFeather = in.readInt();
        languageType = in.readString();
        preDefined = in.readString();
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public byte getActiveType() {
        return activeType;
    }

    public void setActiveType(byte activeType) {
        this.activeType = activeType;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        // Also sets the inherited id, so list code that keys on id sees the target. The Parcel
        // constructor assigns targetID directly, so after unparcelling, id comes only from the
        // superclass data.
        this.id = this.targetID = targetID;
    }

    public long getLocalID() {
        return localID;
    }

    public void setLocalID(long localID) {
        this.localID = localID;
    }

    public long getFromID() {
        return fromID;
    }

    public void setFromID(long fromID) {
        this.fromID = fromID;
    }

    public long getToID() {
        return toID;
    }

    public void setToID(long toUID) {
        this.toID = toUID;
    }

    public long getRelatedMsgID() {
        return relatedMsgID;
    }

    public void setRelatedMsgID(long relatedMsgID) {
        this.relatedMsgID = relatedMsgID;
    }

    public byte getNoStore() {
        return noStore;
    }

    public void setNoStore(byte noStore) {
        this.noStore = noStore;
    }

    public String getSourceID() {
        return sourceID;
    }

    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMsgProperties() {
        return msgProperties;
    }

    public void setMsgProperties(String msgProperties) {
        this.msgProperties = msgProperties;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<Long> getRelatedUsers() {
        // When the field is null a fresh empty list is returned but not stored, so elements added
        // to it are lost; set a list first to add to it.
        return relatedUsers == null ? new ArrayList<>() : relatedUsers;
    }

    public void setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public List<Long> getLimitRange() {
        // Same null handling as getRelatedUsers: the empty list returned for null is not kept.
        return limitRange == null ? new ArrayList<>() : limitRange;
    }

    public void setLimitRange(List<Long> limitRange) {
        this.limitRange = limitRange;
    }

    public byte getBurn() {
        return isBurn;
    }

    public boolean isBurn() {
        // Only the value 1 counts as burn-after-reading; any other nonzero byte gives false.
        return isBurn == 1;
    }

    public void setBurn(boolean burn) {
        isBurn = burn ? (byte) 1 : 0;
    }

    public void setBurn(byte isBurn) {
        this.isBurn = isBurn;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getPrivateMsg() {
        return privateMsg;
    }

    public boolean isPrivateMsg() {
        // Codes 1 and 2 (one-to-one and system) both count as private here, so only 0 (group)
        // gives false.
        return privateMsg == 1 || privateMsg == 2;
    }

    public void setPrivateMsg(boolean privateMsg) {
        // The boolean form can store only 0 or 1; code 2 must go through the byte setter.
        this.privateMsg = privateMsg ? (byte) 1 : 0;
    }

    public void setPrivateMsg(byte privateMsg) {
        this.privateMsg = privateMsg;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public long getLastMsgID() {
        return lastMsgID;
    }

    public void setLastMsgID(long lastMsgID) {
        this.lastMsgID = lastMsgID;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public byte getRemindMode() {
        // Masks the low nibble, for example 0x21 gives 1.
        return (byte) (remindMode & 0x0F);
    }

    public byte getNotifyMode() {
        // Shifts the high nibble down and masks it, for example 0x21 gives 2; the mask also drops
        // the sign bits a negative byte gets when it widens to int.
        return (byte) (remindMode >> 4 & 0x0F);
    }

    public void setRemindMode(byte remindMode) {
        // Stores both nibbles as given, so callers must pack the notify mode into the high four
        // bits themselves.
        this.remindMode = remindMode;
    }

    public byte getBadWordType() {
        return badWordType;
    }

    public void setBadWordType(byte badWordType) {
        this.badWordType = badWordType;
    }

    public List<String> getBadWords() {
        // Unlike the list getters above, this returns the field as stored, which may be null.
        return badWords;
    }

    public void setBadWords(List<String> badWords) {
        this.badWords = badWords;
    }

    public void setResendStatus(int resendStatus) {
        this.resendStatus = resendStatus;
    }

    public int getResendStatus() {
        return resendStatus;
    }

    public boolean isDeal() {
        return deal;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }

    public boolean isOrigin() {
        return isOri;
    }

    public void setOrigin(boolean ori) {
        isOri = ori;
    }

    public int getFeather() {
        return isFeather;
    }

    public void setFeather(int feather) {
        isFeather = feather;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getPreDefined() {
        return preDefined;
    }

    public void setPreDefined(String preDefined) {
        this.preDefined = preDefined;
    }

    @Override
    public String toString() {
        // Only for logging: toID, timeZone, sourceID, body, msgProperties and preDefined are left
        // out of this text.
        return "ChatMsg{" +
                "activeType=" + activeType +
                ", isBurn=" + isBurn +
                ", deviceType=" + deviceType +
                ", msgType=" + msgType +
                ", noStore=" + noStore +
                ", privateMsg=" + privateMsg +
                ", msgID=" + msgID +
                ", targetID=" + targetID +
                ", localID=" + localID +
                ", fromID=" + fromID +
                ", relatedMsgID=" + relatedMsgID +
                ", lastMsgID=" + lastMsgID +
                ", time=" + time +
                ", deal=" + deal +
                ", format='" + format + '\'' +
                ", relatedUsers=" + relatedUsers +
                ", limitRange=" + limitRange +
                ", msgStatus=" + msgStatus +
                ", resendStatus=" + resendStatus +
                ", remindMode=" + remindMode +
                ", badWordType=" + badWordType +
                ", badWords=" + badWords +
                ", origin=" + isOri +
                ", feather=" + isFeather +
                ", languageType='" + languageType + '\'' +
                "} ";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.activeType);
        dest.writeByte(this.isBurn);
        dest.writeByte(this.deviceType);
        dest.writeInt(this.msgType);
        dest.writeByte(this.noStore);
        dest.writeByte(this.privateMsg);
        dest.writeLong(this.msgID);
        dest.writeLong(this.targetID);
        dest.writeLong(this.localID);
        dest.writeLong(this.fromID);
        dest.writeLong(this.toID);
        dest.writeLong(this.relatedMsgID);
        dest.writeLong(this.lastMsgID);
        dest.writeLong(this.time);
        dest.writeInt(this.timeZone);
        dest.writeString(this.sourceID);
        dest.writeString(this.body);
        dest.writeString(this.msgProperties);
        dest.writeString(this.format);
        // Each Long goes through the generic writeList, and the constructor reads it back with
        // Long's class loader.
        dest.writeList(this.relatedUsers);
        dest.writeList(this.limitRange);
        dest.writeInt(this.msgStatus);
        dest.writeInt(this.resendStatus);
        dest.writeByte(this.remindMode);
        // deal and isOri are written as 1 or 0 bytes because the constructor compares the byte
        // read with 0.
        dest.writeByte(deal ? (byte) 1 : 0);
        dest.writeByte(this.badWordType);
        dest.writeStringList(this.badWords);
        dest.writeByte(isOri ? (byte) 1 : 0);
        dest.writeInt(this.isFeather);
        dest.writeString(this.languageType);
        dest.writeString(this.preDefined);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object, passing the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ChatMsg> CREATOR = new Parcelable.Creator<ChatMsg>() {
        @Override
        public ChatMsg createFromParcel(Parcel source) {
            return new ChatMsg(source);
        }

        @Override
        public ChatMsg[] newArray(int size) {
            return new ChatMsg[size];
        }
    };

    /**
     * Orders by time, newest first. Equal times compare as 0.
     */
    @Override
    public int compareTo(ChatMsg chatMsg) {
        // The arguments are swapped so later times sort first: with this.time 100 and other time
        // 200, Long.compare(200, 100) returns 1, so this message sorts after the newer one.
        return Long.compare(chatMsg.getTime(), this.getTime());
    }
}
