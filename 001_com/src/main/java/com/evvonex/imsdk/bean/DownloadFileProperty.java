/*
 * Holds the settings of one file download (message and user ids, file name, local path, url, key,
 * chat and resume flags, thread count) and lets an instance be written to and rebuilt from an
 * Android Parcel. Both directions handle the parent model's part first and then the eleven own
 * fields in one fixed order. writeToParcel and the Parcel constructor must list the same fields,
 * with the same types, in the same order, or every later read picks up the wrong bytes. The
 * getters and setters only store and return values.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 文件下载属性
 */
public class DownloadFileProperty extends BaseModel {

    /**
     * 1.本地id
     */
    private long localID;
    /**
     * 2.消息序列号
     */
    private long msgID;
    /**
     * 3.消息目标id
     */
    private long targetID;
    /**
     * 4.发送方id
     */
    private long fromUserID;
    /**
     * 5.原文件的文件名
     */
    private String fileName;
    /**
     * 6.文件的本地路径
     */
    private String localPath;
    /**
     * 7.文件的url
     */
    private String url;
    /**
     * 8.该文件的加密key
     */
    private String encryptKey;
    /**
     * 9.是否是单聊消息
     */
    private boolean isP2p;
    /**
     * 10.是否断点续传
     */
    private boolean isResume;
    /**
     * 11.线程数,默认4个线程
     */
    private int threadCount = 4;

    /**
     * Leaves the ids at 0, the strings null, both flags false and threadCount at its default of 4.
     */
    public DownloadFileProperty() {

    }

    /**
     * Reads the parent part through super(in), then the own fields in exactly the order
     * writeToParcel wrote them. The threadCount read replaces the default 4 with whatever value
     * was sent, so a sender that set 8 gives 8 here.
     */
    protected DownloadFileProperty(Parcel in) {
        super(in);
        this.localID = in.readLong();
        this.msgID = in.readLong();
        this.targetID = in.readLong();
        this.fromUserID = in.readLong();
        this.fileName = in.readString();
        this.localPath = in.readString();
        this.url = in.readString();
        this.encryptKey = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true. The 1 written
        // for true and the 0 written for false therefore round-trip unchanged.
        this.isP2p = in.readByte() != 0;
        this.isResume = in.readByte() != 0;
        this.threadCount = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DownloadFileProperty> CREATOR = new Parcelable.Creator<DownloadFileProperty>() {
        @Override
        public DownloadFileProperty createFromParcel(Parcel source) {
            return new DownloadFileProperty(source);
        }

        @Override
        public DownloadFileProperty[] newArray(int size) {
            return new DownloadFileProperty[size];
        }
    };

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
        this.targetID = targetID;
    }

    public long getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(long fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public boolean isP2p() {
        return isP2p;
    }

    public void setP2p(boolean p2p) {
        isP2p = p2p;
    }

    public long getLocalID() {
        return localID;
    }

    public void setLocalID(long localID) {
        this.localID = localID;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /**
     * Stores the value as given, with no bounds applied, so zero or negative counts pass straight
     * through to the parcel.
     */
    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    @Override
    public String toString() {
        return "DownloadFileProperty{" +
                "localID=" + localID +
                ", msgID=" + msgID +
                ", targetID=" + targetID +
                ", fromUserID=" + fromUserID +
                ", fileName='" + fileName + '\'' +
                ", localPath='" + localPath + '\'' +
                ", url='" + url + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", isP2p=" + isP2p +
                ", isResume=" + isResume +
                ", threadCount=" + threadCount +
                "} " ;
    }

    /**
     * Returning 0 declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent state before the own fields, to match the Parcel constructor, which
        // calls super(in) before reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.localID);
        dest.writeLong(this.msgID);
        dest.writeLong(this.targetID);
        dest.writeLong(this.fromUserID);
        dest.writeString(this.fileName);
        dest.writeString(this.localPath);
        dest.writeString(this.url);
        dest.writeString(this.encryptKey);
        // Writes true as 1 and false as 0, which the constructor reads back by comparing the byte
        // with 0.
        dest.writeByte(this.isP2p ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isResume ? (byte) 1 : (byte) 0);
        dest.writeInt(this.threadCount);
    }
}
