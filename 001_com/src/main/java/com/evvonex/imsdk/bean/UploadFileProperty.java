/*
 * Carries the settings for one file upload: target and local IDs, a type code, a local path, a
 * message key, an encryption key, and flags for point-to-point, JS, resume and no-store. isP2p and
 * isJs are held as bytes 1/0 but exposed both as booleans and as raw bytes, while isResume is a
 * real boolean that is turned into a byte only when parceled. writeToParcel and the Parcel
 * constructor follow one fixed order after the base-class data.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class UploadFileProperty extends BaseModel {
    private long targetID;//上传服务监听此ID
    private long localID;
    private int type;
    private String localPath;
    private String msg;//若只是传文件,key是文件名,若同时又发消息,key是msgID
    private String encryptKey;

    private byte isP2p;//是否是点对点发文件 1：是 0：不是
    private byte isJs;
    private boolean isResume;//是否断点续传
    /**
     * Starts at 1 for a new object; the Parcel constructor overwrites it with the parceled value.
     */
    private byte noStore = 1;//是否不储存

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public long getLocalID() {
        return localID;
    }

    public void setLocalID(long localID) {
        this.localID = localID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    /**
     * True only for a stored 1. setP2p writes only 1 or 0, so the raw byte from getP2p is 1
     * exactly when this is true, unless a parcel brought in some other value.
     */
    public boolean isP2p() {
        return isP2p == 1;
    }

    public byte getP2p() {
        return isP2p;
    }

    /**
     * Maps true to 1 and false to 0, matching the test in isP2p.
     */
    public void setP2p(boolean p2p) {
        this.isP2p = (byte) (p2p ? 1 : 0);
    }

    public boolean isJs() {
        return isJs == 1;
    }

    public byte getJs() {
        return isJs;
    }

    /**
     * Same 1/0 encoding as setP2p; getJs exposes the raw byte.
     */
    public void setJs(boolean js) {
        this.isJs = (byte) (js ? 1 : 0);
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public byte getNoStore() {
        return noStore;
    }

    public void setNoStore(byte noStore) {
        this.noStore = noStore;
    }

    @Override
    public String toString() {
        return "UploadFileProperty{" +
                "targetID=" + targetID +
                ", localID=" + localID +
                ", type=" + type +
                ", localPath='" + localPath + '\'' +
                ", msg='" + msg + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", isP2p=" + isP2p +
                ", isJs=" + isJs +
                ", isResume=" + isResume +
                ", noStore=" + noStore +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.targetID);
        dest.writeLong(this.localID);
        dest.writeInt(this.type);
        dest.writeString(this.localPath);
        dest.writeString(this.msg);
        dest.writeString(this.encryptKey);
        dest.writeByte(this.isP2p);
        dest.writeByte(this.isJs);
        // The boolean travels as a byte, 1 or 0; the constructor treats any non-zero byte as true.
        dest.writeByte(this.isResume ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noStore);
    }

    public UploadFileProperty() {
    }

    /**
     * Reads the fields in write order: two longs, an int, three strings, then four bytes, the
     * third of which becomes isResume.
     */
    protected UploadFileProperty(Parcel in) {
        super(in);
        this.targetID = in.readLong();
        this.localID = in.readLong();
        this.type = in.readInt();
        this.localPath = in.readString();
        this.msg = in.readString();
        this.encryptKey = in.readString();
        this.isP2p = in.readByte();
        this.isJs = in.readByte();
        this.isResume = in.readByte() != 0;
        this.noStore = in.readByte();
    }

    public static final Parcelable.Creator<UploadFileProperty> CREATOR = new Parcelable.Creator<UploadFileProperty>() {
        @Override
        public UploadFileProperty createFromParcel(Parcel source) {
            return new UploadFileProperty(source);
        }

        @Override
        public UploadFileProperty[] newArray(int size) {
            return new UploadFileProperty[size];
        }
    };
}
