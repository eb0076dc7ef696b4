/*
 * Describes a file or folder that one user offers to send to another: its kind, name, size, a
 * signature that tells same-named files apart, and the sender. TYPE_FILE and TYPE_DIR are the
 * values meant for fileType. The fields go into an Android Parcel after the base class's data and
 * come back in the same order through the protected constructor.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class P2PSendFileReq extends BaseModel {

    /**
     * 此文件是一个文件
     */
    public static final byte TYPE_FILE = 1;
    /**
     * 此文件是一个文件夹
     */
    public static final byte TYPE_DIR = 2;

    /**
     * 文件类型
     */
    private byte fileType;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 文件签名，用来区分同名文件
     */
    private long fileSign;
    /**
     * 发送方的用户编号
     */
    private long sendUserID;

    public byte getFileType() {
        return fileType;
    }

    /**
     * Any byte is accepted; nothing here checks it against TYPE_FILE or TYPE_DIR.
     */
    public void setFileType(byte fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileSign() {
        return fileSign;
    }

    public void setFileSign(long fileSign) {
        this.fileSign = fileSign;
    }

    public long getSendUserID() {
        return sendUserID;
    }

    public void setSendUserID(long sendUserID) {
        this.sendUserID = sendUserID;
    }

    @Override
    public String toString() {
        return "P2PSendFileReq{" +
               "fileType=" + fileType +
               ", fileName='" + fileName + '\'' +
               ", fileSize=" + fileSize +
               ", fileSign=" + fileSign +
               ", sendUserID=" + sendUserID +
               "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is byte, string, three longs; the constructor below must read the same types
        // in the same positions.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.fileType);
        // writeString accepts null and readString returns null for it, so a missing name survives
        // the round trip.
        dest.writeString(this.fileName);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.fileSign);
        dest.writeLong(this.sendUserID);
    }

    public P2PSendFileReq() {
    }

    protected P2PSendFileReq(Parcel in) {
        super(in);
        this.fileType = in.readByte();
        this.fileName = in.readString();
        this.fileSize = in.readLong();
        this.fileSign = in.readLong();
        this.sendUserID = in.readLong();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<P2PSendFileReq> CREATOR = new Parcelable.Creator<P2PSendFileReq>() {
        @Override
        public P2PSendFileReq createFromParcel(Parcel source) {
            return new P2PSendFileReq(source);
        }

        @Override
        public P2PSendFileReq[] newArray(int size) {
            return new P2PSendFileReq[size];
        }
    };
}
