/*
 * Describes one cloud file record as a Parcelable value object. It holds a parent-style pid, owner
 * and uploader ids, the uploader name, two sizes, several naming and classification strings, a
 * type byte, a hash string and a key string. The class only stores values: setters accept
 * anything, and nothing here checks that sizes, hash or names agree. writeToParcel writes the base
 * class's part, then all fifteen fields. The Parcel constructor reads them in the same order after
 * super(in). CREATOR builds instances from a parcel through that constructor.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class CloudAddFileInfo extends BaseModel {
    private long pid;
    private long ownerID;
    private long uploaderID;
    private String uploaderName;
    /**
     * Kept separately from fileSize. Both are parcelled independently, and nothing here derives
     * one from the other.
     */
    private long encryptFileSize;
    private String fileCode;
    private String fileName;
    private String filePath;
    private String fileRemark;
    private String fileClass;
    private long fileSize;
    private String fileSuffix;
    private byte fileType;
    private String md5Hash;
    private String encryptKey;

    /**
     * The accessor pair is named getPID/setPID while the field is pid. Code that uses these names
     * will break if only one side is renamed.
     */
    public long getPID() {
        return this.pid;
    }

    public void setPID(long pid) {
        this.pid = pid;
    }

    public long getOwnerID() {
        return this.ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public long getUploaderID() {
        return this.uploaderID;
    }

    public void setUploaderID(long uploaderID) {
        this.uploaderID = uploaderID;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getEncryptFileSize() {
        return this.encryptFileSize;
    }

    public void setEncryptFileSize(long encryptFileSize) {
        this.encryptFileSize = encryptFileSize;
    }

    public String getFileCode() {
        return this.fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileRemark() {
        return this.fileRemark;
    }

    public void setFileRemark(String fileRemark) {
        this.fileRemark = fileRemark;
    }

    public String getFileClass() {
        return this.fileClass;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSuffix() {
        return this.fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public byte getFileType() {
        return this.fileType;
    }

    public void setFileType(byte fileType) {
        this.fileType = fileType;
    }

    public String getMd5Hash() {
        return this.md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public String getEncryptKey() {
        return this.encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String toString() {
        // Ends with a trailing space after the closing brace, so the output looks like
        // "CloudAddFileInfo{...} ". Code that compares the text exactly must allow for it.
        return "CloudAddFileInfo{pid=" + this.pid + ", ownerID=" + this.ownerID + ", uploaderID=" + this.uploaderID + ", uploaderName=\'" + this.uploaderName + '\'' + ", encryptFileSize=" + this.encryptFileSize + ", fileCode=\'" + this.fileCode + '\'' + ", fileName=\'" + this.fileName + '\'' + ", filePath=\'" + this.filePath + '\'' + ", fileRemark=\'" + this.fileRemark + '\'' + ", fileClass=\'" + this.fileClass + '\'' + ", fileSize=" + this.fileSize + ", fileSuffix=\'" + this.fileSuffix + '\'' + ", fileType=" + this.fileType + ", md5Hash=\'" + this.md5Hash + '\'' + ", encryptKey=\'" + this.encryptKey + '\'' + '}' + ' ';
    }

    public CloudAddFileInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The layout mixes types: three longs, a string, a long, five strings, a long, a string, a
     * byte, then two strings. A mismatch with the Parcel constructor makes a read take the wrong
     * kind of data, not merely the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.pid);
        dest.writeLong(this.ownerID);
        dest.writeLong(this.uploaderID);
        // writeString accepts null, so any of the string fields may be unset and comes back as
        // null after the round trip.
        dest.writeString(this.uploaderName);
        dest.writeLong(this.encryptFileSize);
        dest.writeString(this.fileCode);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileRemark);
        dest.writeString(this.fileClass);
        dest.writeLong(this.fileSize);
        dest.writeString(this.fileSuffix);
        dest.writeByte(this.fileType);
        dest.writeString(this.md5Hash);
        dest.writeString(this.encryptKey);
    }

    /**
     * Reads must follow writeToParcel step by step. super(in) comes first because the base class
     * wrote before these fields.
     */
    protected CloudAddFileInfo(Parcel in) {
        super(in);
        this.pid = in.readLong();
        this.ownerID = in.readLong();
        this.uploaderID = in.readLong();
        this.uploaderName = in.readString();
        this.encryptFileSize = in.readLong();
        this.fileCode = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileRemark = in.readString();
        this.fileClass = in.readString();
        this.fileSize = in.readLong();
        this.fileSuffix = in.readString();
        // fileType is read as a single byte, matching the single writeByte. Widening it to a
        // larger type requires changing both sides.
        this.fileType = in.readByte();
        this.md5Hash = in.readString();
        this.encryptKey = in.readString();
    }

    /**
     * Must stay public static and named CREATOR, because the platform locates it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<CloudAddFileInfo> CREATOR = new Parcelable.Creator<CloudAddFileInfo>() {
        @Override
        public CloudAddFileInfo createFromParcel(Parcel source) {
            return new CloudAddFileInfo(source);
        }

        @Override
        public CloudAddFileInfo[] newArray(int size) {
            return new CloudAddFileInfo[size];
        }
    };
}
