/*
 * Holds one note entry, its text or media content, timing, reminder and archive state, and passes
 * it between Android components as a Parcelable. The type byte takes one of the TYPE_ codes, and
 * the key string carries the cloud storage entries as text. writeToParcel writes the BaseModel
 * part and then the eleven fields, and the Parcel constructor reads them back in the same order
 * and with the same types. No field is validated here, so type, reminder and archive bytes and the
 * key text pass through exactly as set.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 类描述 日记信息
 */
public class NoteInfo extends BaseModel implements Parcelable {
    //文本
    public static final byte TYPE_TXT = 1;
    //图片
    public static final byte TYPE_IMAGE = 2;
    //音频
    public static final byte TYPE_AUDIO = 3;
    //小视频
    public static final byte TYPE_MINI_VIDIO = 4;
    //链接
    public static final byte TYPE_URL = 5;
    //位置
    public static final byte TYPE_LOCATION = 6;
    //名片
    public static final byte TYPE_CARD = 7;
    //文件
    public static final byte TYPE_FILE = 8;
    //云上文本
    public static final byte TYPE_REMOTE_TXT = 17;
    //云上图片
    public static final byte TYPE_REMOTE_IMAGE = 18;
    //云上音频
    public static final byte TYPE_REMOTE_AUDIO = 19;
    //云上视频
    public static final byte TYPE_REMOTE_VIDEO = 20;
    //云上链接
    public static final byte TYPE_REMOTE_URL = 21;
    
    //日记记录ID
    private long id;
    //最后修改时间
    private long lastChgTime;
    //发送者
    private long sendID;
    //目标对象  ( 多人即群组id，单人是备注对象 id，自己记录为 0)
    private long targetID;
    //消息类型 
    /**
     * 1                TXT
     * 2                IMAGE
     * 3                AUDIO
     * 4                MINI_VIDIO小视频
     * 5                URL
     * 6                LOCATION
     * 7                CARD
     * 8                FILE
     * 17               REMOTE_TXT云上文本
     * 18               REMOTE_IMAGE云上图片
     * 19               REMOTE_AUDIO云上音频
     * 20               REMOTE_VIDEO云上视频
     * 21               REMOTE_URL云上链接
     */
    private byte type;
    //内容
    private String content;
    //标题
    private String title;
    /**
     * 云上存储关键字 (桌面端 支持多文件展示 (文本 json 串))
     key=XNOTE_0，value= {path}    服务器路径
     key=XNOTE_0_TMB，value= {path}    服务器缩略图路径（如果没有可以为空，并且 value 长度一定要存在）
     key=XNOTE_0_FILE，value= {path}    云盘路径（可选）
     key=XNOTE_0_FILE_TMB，value= {path}    云盘缩略图路径（可选）
     key=XNOTE_0_NAME，value= {name}   服务器名字
     key= XNOTE_0_FILE_NAME，value= {name}   云上文件名字 (可选)(不为空时是文件 type=8)
     key=XNOTE_RES_KEY，value= {key}    VOS 文件加密 key（可选）
     key=XNOTE_SIZE，value= {size}    上传文件大小
     key=XNOTE_IS_OLD，value= {1} 标识当前日记是否是老版本引入
     */
    private String key;
    //是否需要提醒 1  开启提醒 0关闭提醒
    private byte isReminder;
    //提醒时间
    private long rmdTime;
    //归档状态
    private byte isArchive;

    /**
     * The accessors are named getID and setID while the field is id.
     */
    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public long getLastChgTime() {
        return lastChgTime;
    }

    public void setLastChgTime(long lastChgTime) {
        this.lastChgTime = lastChgTime;
    }

    public long getSendID() {
        return sendID;
    }

    public void setSendID(long sendID) {
        this.sendID = sendID;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    /**
     * Returns the raw byte; nothing here checks it against the TYPE_ constants, so an unlisted
     * code passes through unchanged.
     */
    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The key is kept as one opaque string; any splitting into its named entries happens in
     * calling code.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A plain byte with no check, so any value besides 0 and 1 is stored and parcelled as given.
     */
    public byte getIsReminder() {
        return isReminder;
    }

    public void setIsReminder(byte isReminder) {
        this.isReminder = isReminder;
    }

    public long getRmdTime() {
        return rmdTime;
    }

    public void setRmdTime(long rmdTime) {
        this.rmdTime = rmdTime;
    }

    public byte getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(byte isArchive) {
        this.isArchive = isArchive;
    }

    @Override
    public String toString() {
        // Prints content and key in full, so a long note or key text makes a long log line; it
        // ends with a single trailing space.
        return "NoteInfo{" +
                "id=" + id +
                ", lastChgTime=" + lastChgTime +
                ", sendID=" + sendID +
                ", targetID=" + targetID +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", key='" + key + '\'' +
                ", isReminder=" + isReminder +
                ", rmdTime=" + rmdTime +
                ", isArchive=" + isArchive +
                '}' + " ";
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseModel part goes first to match super(in) in the Parcel constructor. Longs, bytes
        // and strings follow in a fixed order that the constructor mirrors; moving rmdTime before
        // isReminder, for example, would make the reader take a byte where a long was written and
        // shift every later field.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.lastChgTime);
        dest.writeLong(this.sendID);
        dest.writeLong(this.targetID);
        // type is a single byte, so the codes up to 21 fit.
        dest.writeByte(this.type);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.key);
        dest.writeByte(this.isReminder);
        dest.writeLong(this.rmdTime);
        dest.writeByte(this.isArchive);
    }

    public NoteInfo() {
    }

    /**
     * Reads the fields back in write order; strings written as null return as null.
     */
    protected NoteInfo(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.lastChgTime = in.readLong();
        this.sendID = in.readLong();
        this.targetID = in.readLong();
        this.type = in.readByte();
        this.content = in.readString();
        this.title = in.readString();
        this.key = in.readString();
        this.isReminder = in.readByte();
        this.rmdTime = in.readLong();
        this.isArchive = in.readByte();
    }

    /**
     * Android uses createFromParcel to rebuild a note through the Parcel constructor and newArray
     * to size an array of them.
     */
    public static final Creator<NoteInfo> CREATOR = new Creator<NoteInfo>() {
        @Override
        public NoteInfo createFromParcel(Parcel source) {
            return new NoteInfo(source);
        }

        @Override
        public NoteInfo[] newArray(int size) {
            return new NoteInfo[size];
        }
    };
}
