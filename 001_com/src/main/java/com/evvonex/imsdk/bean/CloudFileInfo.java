/*
 * Describes one cloud-stored file: its ID, code, name, path, suffix and class, its plain and
 * encrypted sizes, its key and MD5 hash, and its owner, parent, role, uploader, timestamps and
 * validity. The class is Parcelable, and the accessors are plain with no checks. The parcel
 * constructor and writeToParcel both call BaseModel first, then move the 21 fields of this class
 * in the same order. A field added or moved on one side has to be matched at the same position on
 * the other side.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.evvonex.imsdk.model.BaseModel;

public class CloudFileInfo extends BaseModel {
    private long createTime;
    /**
     * This size is kept apart from fileSize, so the encrypted length and the plain length are
     * stored separately and can differ.
     */
    private long encryptFileSize;
    private String encryptKey;
    private String fileClass;
    private String fileCode;
    private long fileID;
    private String fileName;
    private String filePath;
    private String fileRemark;
    private long fileSize;
    private String fileSuffix;
    private byte fileType;
    private boolean image;
    private String md5Hash;
    private long ownerID;
    private long PID;
    private long roleID;
    private long updateTime;
    private long uploaderID;
    private String uploaderName;
    private long validity;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEncryptFileSize() {
        return encryptFileSize;
    }

    public void setEncryptFileSize(long encryptFileSize) {
        this.encryptFileSize = encryptFileSize;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getFileClass() {
        return fileClass;
    }

    public void setFileClass(String fileClass) {
        this.fileClass = fileClass;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileRemark() {
        return fileRemark;
    }

    public void setFileRemark(String fileRemark) {
        this.fileRemark = fileRemark;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public byte getFileType() {
        return fileType;
    }

    public void setFileType(byte fileType) {
        this.fileType = fileType;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public long getPID() {
        return PID;
    }

    public void setPID(long PID) {
        this.PID = PID;
    }

    /**
     * roleID has only a setter here, but it is still written to and read from the parcel, so its
     * value survives a round trip even though this class never returns it.
     */
    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUploaderID() {
        return uploaderID;
    }

    public void setUploaderID(long uploaderID) {
        this.uploaderID = uploaderID;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public CloudFileInfo() {
    }

    /**
     * Parcel data is read by position, so these reads must follow writeToParcel exactly. Reading a
     * long where a String was written would misalign every field after it.
     */
    protected CloudFileInfo(Parcel in) {
        super(in);
        this.createTime = in.readLong();
        this.encryptFileSize = in.readLong();
        this.encryptKey = in.readString();
        this.fileClass = in.readString();
        this.fileCode = in.readString();
        this.fileID = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileRemark = in.readString();
        this.fileSize = in.readLong();
        this.fileSuffix = in.readString();
        this.fileType = in.readByte();
        // The flag comes back as a byte, and any nonzero value counts as true; the writer only
        // ever stores 1 or 0.
        this.image = in.readByte() != 0;
        this.md5Hash = in.readString();
        this.ownerID = in.readLong();
        this.PID = in.readLong();
        this.roleID = in.readLong();
        this.updateTime = in.readLong();
        this.uploaderID = in.readLong();
        this.uploaderName = in.readString();
        this.validity = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its part first, which matches the super(in) call that reads that
        // part first in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createTime);
        dest.writeLong(this.encryptFileSize);
        dest.writeString(this.encryptKey);
        dest.writeString(this.fileClass);
        dest.writeString(this.fileCode);
        dest.writeLong(this.fileID);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileRemark);
        dest.writeLong(this.fileSize);
        dest.writeString(this.fileSuffix);
        dest.writeByte(this.fileType);
        // Encodes image as 1 or 0 so that the nonzero test on the read side restores it.
        dest.writeByte(this.image ? (byte) 1 : (byte) 0);
        dest.writeString(this.md5Hash);
        dest.writeLong(this.ownerID);
        dest.writeLong(this.PID);
        dest.writeLong(this.roleID);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.uploaderID);
        dest.writeString(this.uploaderName);
        dest.writeLong(this.validity);
    }

    /**
     * Android rebuilds CloudFileInfo objects through this creator; newArray returns arrays filled
     * with nulls.
     */
    public static final Parcelable.Creator<CloudFileInfo> CREATOR = new Parcelable.Creator<CloudFileInfo>() {
        @Override
        public CloudFileInfo createFromParcel(Parcel source) {
            return new CloudFileInfo(source);
        }

        @Override
        public CloudFileInfo[] newArray(int size) {
            return new CloudFileInfo[size];
        }
    };
}
