/*
 * Describes a file message of type 6: size, ids, name, local path, remote url, encryption key,
 * delay, receipt, folder and resume flags, and a validity value. getDownloadPath builds a path
 * under the configured file directory from the url, falling back to the stored local path. Every
 * field is parcelled after the ChatMsg fields, with booleans written as bytes 1 or 0.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

/**
 * 文件消息
 *
 */
public class MsgFile extends ChatMsg {

    private boolean isDelay;
    private long delayTime;
    private boolean isReceipt;
    private int states;
    private long size;
    private long fileID;
    private String fileName;
    private String filePath;
    private String encryptKey;
    /**
     * Starts as an empty string rather than null, so getDownloadPath receives a non-null value
     * unless setUrl(null) is called.
     */
    private String url = "";  //服务器地址
    private int docID;
    private byte isFolder; //是否是文件夹 1文件夹 0普通文件
    /**
     * Defaults to true for new instances, while the Parcel constructor restores whatever value was
     * written.
     */
    private boolean isResume = true; //是否断点续传
    private long validity;  //消息有效期

    public MsgFile() {
        super();
        setMsgType(6);
    }

    /**
     * Keeps msgType only when all bits of 6 (binary 110) are set, so 14 is kept and 4 becomes 6.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 6) == 6) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(6);
        }
    }

    /**
     * Returns 6 whatever setMsgType stored.
     */
    @Override
    public int getMsgType() {
        return 6;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getFileID() {
        return fileID;
    }

    public void setFileID(long fileID) {
        this.fileID = fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Uses SDKUtils.getFileNameByPath(url) to get a name. When that name is non-empty, the result
     * is ConfigApi.getFilePath() plus the name, and filePath is ignored. Only an empty or null
     * name falls back to filePath.
     */
    public String getDownloadPath() {
        String urlName = SDKUtils.getFileNameByPath(url);
        if (!TextUtils.isEmpty(urlName))
            return ConfigApi.getFilePath() + urlName;
        else
            return filePath;
    }

    /**
     * Returns the path stored by setLocalPath as-is, which can differ from getDownloadPath
     * whenever url yields a name.
     */
    public String getLocalPath() {
        return filePath;
    }

    public void setLocalPath(String filePath) {
        this.filePath = filePath;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public int getDocID() {
        return docID;
    }

    public void setDocID(int docID) {
        this.docID = docID;
    }

    /**
     * Only the byte 1 counts as a folder, so 0, 2 or -1 all return false.
     */
    public boolean isFolder() {
        return isFolder == 1 ? true : false;
    }

    public void setFolder(byte folder) {
        isFolder = folder;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    /**
     * fileName, filePath, encryptKey, url and isReceipt are not included in this text.
     */
    @Override
    public String toString() {
        return "MsgFile{" +
                "isDelay=" + isDelay +
                ", delayTime=" + delayTime +
                ", states=" + states +
                ", size=" + size +
                ", fileID=" + fileID +
                ", docID=" + docID +
                ", folder=" + isFolder +
                ", isResume=" + isResume +
                ", validity=" + validity +
                "} " + super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed write order after the parent fields: two boolean bytes, states, size, fileID, four
     * strings, delayTime, docID, isFolder, the resume byte, then validity. Note that delayTime
     * comes after url here, not where it is declared, and the constructor below relies on this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeByte(isDelay ? (byte) 1 : (byte) 0);
        dest.writeByte(isReceipt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.states);
        dest.writeLong(this.size);
        dest.writeLong(this.fileID);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.encryptKey);
        dest.writeString(this.url);
        dest.writeLong(this.delayTime);
        dest.writeInt(this.docID);
        dest.writeByte(this.isFolder);
        dest.writeByte(isResume ? (byte) 1 : (byte) 0);
        dest.writeLong(this.validity);
    }

    /**
     * Reads back in the exact writeToParcel order. A boolean is true for any non-zero byte, while
     * isFolder keeps its raw byte.
     */
    protected MsgFile(Parcel in) {
        super(in);
        this.isDelay = in.readByte() != 0;
        this.isReceipt = in.readByte() != 0;
        this.states = in.readInt();
        this.size = in.readLong();
        this.fileID = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.encryptKey = in.readString();
        this.url = in.readString();
        this.delayTime = in.readLong();
        this.docID = in.readInt();
        this.isFolder = in.readByte();
        this.isResume = in.readByte() != 0;
        this.validity = in.readLong();
    }

    public static final Parcelable.Creator<MsgFile> CREATOR = new Parcelable.Creator<MsgFile>() {
        @Override
        public MsgFile createFromParcel(Parcel source) {
            return new MsgFile(source);
        }

        @Override
        public MsgFile[] newArray(int size) {
            return new MsgFile[size];
        }
    };
}
