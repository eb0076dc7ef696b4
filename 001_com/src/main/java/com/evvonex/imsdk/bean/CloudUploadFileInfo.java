/*
 * Describes one upload job as a Parcelable. It holds a pID, a file code, a size, a key string, a
 * local path, a resume flag and a local id. writeToParcel writes the base part, then these seven
 * fields. The Parcel constructor reads them back in that same order after super(in), and CREATOR
 * builds instances through it. The setters store values without checking them.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class CloudUploadFileInfo extends BaseModel {

    private long pID;
    private String fileCode;
    private long fileSize;
    private String encryptKey;
    private String localPath;
    /**
     * A boolean, so it is parcelled as one byte (1 or 0) rather than with a boolean writer.
     */
    private boolean isResume;
    private long localID;

    public long getPID() {
        return this.pID;
    }

    public void setPID(long pID) {
        this.pID = pID;
    }

    public String getFileCode() {
        return this.fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getEncryptKey() {
        return this.encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * isResume() and setResume pair up as the accessors for the isResume field. Renaming one
     * without the other breaks callers that use both.
     */
    public boolean isResume() {
        return this.isResume;
    }

    public void setResume(boolean resume) {
        this.isResume = resume;
    }

    public long getLocalID() {
        return this.localID;
    }

    public void setLocalID(long localID) {
        this.localID = localID;
    }

    public String toString() {
        return "CloudUploadFileInfo{pID=" + this.pID + ", fileCode=\'" + this.fileCode + '\'' + ", fileSize=" + this.fileSize + ", encryptKey=\'" + this.encryptKey + '\'' + ", localPath=\'" + this.localPath + '\'' + ", isResume=" + this.isResume + ", localID=" + this.localID + '}' + ' ';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order: long, string, long, string, string, byte, long. The Parcel constructor must read in
     * exactly this sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.pID);
        dest.writeString(this.fileCode);
        dest.writeLong(this.fileSize);
        dest.writeString(this.encryptKey);
        dest.writeString(this.localPath);
        // Encodes true as 1 and false as 0. For example, isResume=true writes the byte 1.
        dest.writeByte((byte) (this.isResume ? 1 : 0));
        // localID is written last, so it must also be the last value the Parcel constructor reads.
        dest.writeLong(localID);
    }

    public CloudUploadFileInfo() {
    }

    protected CloudUploadFileInfo(Parcel in) {
        super(in);
        this.pID = in.readLong();
        this.fileCode = in.readString();
        this.fileSize = in.readLong();
        this.encryptKey = in.readString();
        this.localPath = in.readString();
        // Any nonzero byte restores true. The 1 written for true reads back as true, and 0 as
        // false.
        this.isResume = in.readByte() != 0;
        this.localID = in.readLong();
    }

    /**
     * Kept public static under the exact name CREATOR, since the platform finds it by that name
     * when unparcelling.
     */
    public static final Parcelable.Creator<CloudUploadFileInfo> CREATOR = new Parcelable.Creator<CloudUploadFileInfo>() {
        @Override
        public CloudUploadFileInfo createFromParcel(Parcel source) {
            return new CloudUploadFileInfo(source);
        }

        @Override
        public CloudUploadFileInfo[] newArray(int size) {
            return new CloudUploadFileInfo[size];
        }
    };
}
