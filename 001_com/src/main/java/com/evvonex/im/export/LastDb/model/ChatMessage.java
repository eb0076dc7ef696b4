/*
 * Maps one chat message to a database row through ORMLite and lets it pass between Android
 * components as a Parcelable. Status constants are single bits, MSG_STATUS_FINISH (1) through
 * MSG_STATUS_NO_UPLOAD_ATTACH (64), alongside byte and int message-type codes. The Parcel
 * constructor must read the 23 stored fields in exactly the order writeToParcel writes them.
 * showTime is neither stored nor parcelled.
 */
package com.evvonex.im.export.LastDb.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.export.LastDb.MsgDaoImpl;

/**
 * ORMLite uses MsgDaoImpl as the DAO class when a Dao is requested for this table.
 */
@DatabaseTable(daoClass = MsgDaoImpl.class)
public class ChatMessage implements Parcelable {
    /***********发送状态***********/
    public static final byte MSG_STATUS_FINISH = 1;// 发送完成
    /**
     * Status flags are distinct bits (1, 2, 4, 8, 16, 32, 64), so several can be combined with |
     * in one byte.
     */
    public static final byte MSG_STATUS_SENDING = 1 << 1;// 发送中
    public static final byte MSG_STATUS_NO_READ = 1 << 2; // 未读
    public static final byte MSG_STATUS_DEL = 1 << 3;// 删除
    public static final byte MSG_STATUS_SEND_FAIL = 1 << 4;// 发送失败
    public static final byte MSG_STATUS_RECEIVE_NO_DOWNLOAD = 1 << 5;// 接收消息，没有下载资源文件
    public static final byte MSG_STATUS_NO_UPLOAD_ATTACH = 1 << 6;// 消息发送，没有资源文件上传
    /**
     * 100 is 64 + 32 + 4, so it shares bits with NO_UPLOAD_ATTACH, RECEIVE_NO_DOWNLOAD and NO_READ
     * instead of being a bit of its own.
     */
    public static final byte MSG_STATUS_SEND_CLEAR = 100;
    public static final byte MSG_TYPE_POSITION = 4;// 地理位置 byte
    public static final byte MSG_TYPE_MIX = 13;// 混合消息 byte
    /**
     * Works out to 8 + 4 = 12.
     */
    public static final byte MSG_PUBLIC = (1 << 3) + (1 << 2);
    public static final byte MSG_TYPE_REVOKE = 18;// 撤销

    /**
     * Works out to 9, a different value from MSG_TYPE_DRAFT (127).
     */
    public static final byte MSG_TYPE_DRATF = (1 << 3) + 1;
    /**
     * Works out to 8 + 4 + 2 = 14; the handshake constant below is 15.
     */
    public static final byte MSG_TYPE_VIDEO = (1 << 3) + (1 << 2) + (1 << 1);// 视频
    public static final byte MSG_HANDSHAKE_VIDEO = (1 << 3) + (1 << 2) + (1 << 1) + 1;//邀请视频通话的消息
    /**
     * Works out to 16 + 8 + 2 + 1 = 27; MSG_TYPE_PICTURES below is 16 + 8 + 4 = 28.
     */
    public static final byte MSG_TYPE_EMOTICON = (1 << 4) + (1 << 3) + (1 << 1) + 1;// 收藏表情
    public static final byte MSG_TYPE_PICTURES = (1 << 4) + (1 << 3) + (1 << 2);// 多图
    public static final byte MSG_TYPE_HONGBAO = 88;// 红包
    /**
     * 127 is the largest value a byte can hold.
     */
    public static final byte MSG_TYPE_DRAFT = 127;
    public static final byte MSG_TYPE_SMALLVEDIO = 89; // 小视频

    /**
     * These codes are int, while the ones above are byte; a byte code widens to int when compared
     * with msgType.
     */
    public static final int MSG_TYPE_TEXT = 2;
    public static final int MSG_TYPE_VOICE = 3;// 语音
    public static final int MSG_TYPE_PICTURE = 5;// 图片
    public static final int MSG_TYPE_FILE = 6;// 文件
    public static final int MSG_TYPE_CARD = 7; // 名片
    public static final int MSG_TYPE_SYSTEM = 8;// 系统消息
    public static final int MSG_TYPE_GIF = 19;
    //客户端任务
    public static final int MSG_TYPE_TASK = 17;
    public static final int MSG_TYPE_MB = 26;

    /**
     * Rebuilds a message through the Parcel constructor, which reads the fields in write order.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
    /**
     * Filled in by the database on create; separate from the _id column below, which
     * MultiDbBaseDao.getBy_Id queries.
     */
    @DatabaseField(generatedId = true)
    protected long id;

    @DatabaseField
    protected long userID = 0;

    @DatabaseField
    protected long toUserID = 0;// 接收方ID

    @DatabaseField
    protected long fromUserID = 0;

	@DatabaseField
    protected String body = null;

    @DatabaseField
    protected String sourceID = null; // 接收方地址(手机号/邮箱等)

    @DatabaseField
    protected long msgID = 0;// 消息ID(每个人(用户ID，不是登录账号)唯一)

    @DatabaseField
    protected long lastMsgID = 0;// 上一条消息ID

    @DatabaseField
    protected long time = 0;

    /**
     * Defaults to "json" for messages that never set a format.
     */
    @DatabaseField
    protected String format = "json";

    @DatabaseField
    protected String limitRange = null;

    @DatabaseField
    protected String msgProperties = null;

    @DatabaseField
    protected byte activeType = 0;

    @DatabaseField
    protected String relatedUsers = null;

    @DatabaseField
    protected long relatedMsgID = 0;

    @DatabaseField
    protected String timeTask = null;//超时任务

    @DatabaseField
    protected String isTask = null;//是否是任务

    @DatabaseField
    protected String isFinish = null;//是否是待办结束

    @DatabaseField
    protected String taskRead = "0";//是否是待办，“0”已处理 “1”未处理

    /**
     * New messages default to MSG_TYPE_TEXT (2).
     */
    @DatabaseField
    protected int msgType = MSG_TYPE_TEXT;

    /**
     * New messages start as MSG_STATUS_NO_READ (4).
     */
    @DatabaseField
    protected byte status = MSG_STATUS_NO_READ;

    /**
     * A plain stored column, not generated, so its value comes from whoever fills the object.
     */
    @DatabaseField
    protected long _id;

    @DatabaseField
    protected byte cmdDeal = 0;
    private boolean showTime = false;

    public boolean isShowTime() {
        return showTime;
    }


    public long get_id() {
        return _id;
    }

    public long getUserID() {
        return userID;
    }

    public long getToUserID() {
        return toUserID;
    }

    public long getFromUserID() {
        return fromUserID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public long getMsgID() {
        return msgID;
    }

    public long getLastMsgID() {
        return lastMsgID;
    }

    public long getTime() {
        return time;
    }

    public byte getStatus() {
        return status;
    }

    public byte getCmdDeal() {
        return cmdDeal;
    }

    public String getFormat() {
        return format;
    }

    public String getLimitRange() {
        return limitRange;
    }

    public String getMsgProperties() {
        return msgProperties;
    }

    public String getSourceID() {
        return sourceID;
    }

    public byte getActiveType() {
        return activeType;
    }

    public String getRelatedUsers() {
        return relatedUsers;
    }

    public long getRelatedMsgID() {
        return relatedMsgID;
    }

    public String getTimeTask() {
        return timeTask;
    }

    public String getIsTask() {
        return isTask;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getTaskRead() {
        return taskRead;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * ORMLite needs this no-argument constructor to create objects for query results.
     */
    public ChatMessage() {

    }

    /**
     * The read order must match writeToParcel exactly. sourceID and cmdDeal come last even though
     * they are declared earlier, and a new field must go in the same position on both sides.
     */
    public ChatMessage(Parcel parcel) {
        id = parcel.readLong();
        userID = parcel.readLong();
        toUserID = parcel.readLong();
        fromUserID = parcel.readLong();
        body = parcel.readString();
        msgID = parcel.readLong();
        lastMsgID = parcel.readLong();
        time = parcel.readLong();
        format = parcel.readString();
        limitRange = parcel.readString();
        msgProperties = parcel.readString();
        activeType = parcel.readByte();
        relatedUsers = parcel.readString();
        relatedMsgID = parcel.readLong();
        timeTask = parcel.readString();
        isTask = parcel.readString();
        isFinish = parcel.readString();
        taskRead = parcel.readString();
        msgType = parcel.readInt();
        status = parcel.readByte();
        _id = parcel.readLong();
        sourceID = parcel.readString();
        cmdDeal = parcel.readByte();

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 database-mapped fields in the order the Parcel constructor reads them;
     * showTime is left out.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(userID);
        parcel.writeLong(toUserID);
        parcel.writeLong(fromUserID);
        parcel.writeString(body);
        parcel.writeLong(msgID);
        parcel.writeLong(lastMsgID);
        parcel.writeLong(time);
        parcel.writeString(format);
        parcel.writeString(limitRange);
        parcel.writeString(msgProperties);
        parcel.writeByte(activeType);
        parcel.writeString(relatedUsers);
        parcel.writeLong(relatedMsgID);
        parcel.writeString(timeTask);
        parcel.writeString(isTask);
        parcel.writeString(isFinish);
        parcel.writeString(taskRead);
        parcel.writeInt(msgType);
        parcel.writeByte(status);
        parcel.writeLong(_id);
        parcel.writeString(sourceID);
        parcel.writeByte(cmdDeal);

    }

}
