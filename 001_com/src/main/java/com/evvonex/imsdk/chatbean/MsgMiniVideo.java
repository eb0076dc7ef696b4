/*
 * Describes a short video message of type 89. It holds remote URLs for the video and its preview
 * image, local paths for both, dimensions, duration, size, a burn-after-reading flag, an
 * encryption key, a document id and a validity. The download-path helpers derive a local file path
 * from the file name in a URL, placed under directories supplied by ConfigApi, and fall back to
 * the URL itself. Type handling masks against 89 in the setter and always returns 89 from the
 * getter. Parcel writing and reading list the same thirteen fields in the same order after the
 * ChatMsg part, and deleteLocal is not among them.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

public class MsgMiniVideo extends ChatMsg {

    public MsgMiniVideo() {
        setMsgType(89);
    }

    @Override
    public void setMsgType(int msgType) {
        // 89 is binary 1011001. For example 91 (1011011) keeps all those bits and is stored
        // unchanged, while 64 fails the check and becomes 89.
        if ((msgType & 89) == 89) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(89);
        }
    }

    @Override
    public int getMsgType() {
        return 89;
    }


    private long buddyId;
    /**
     * 是否是阅后即焚
     */
    private byte brustFlag;
    /**
     * 预览图地址
     */
    private String preImgUrl;
    /**
     * 视频文件的地址
     */
    private String fileUrl;
    /**
     * 本地图片地址
     */
    private String localImgPath;

    /**
     * 本地视频地址 小视频显示的本地地址
     */
    private String localFilePath;

    /**
     * 预览图高度
     */
    private long height;
    /**
     * 视频长度
     */
    private long length;
    /**
     * 预览图宽度
     */
    private long width;
    /**
     * 文件大小
     */
    private long size;
    private String encryptKey;
    private int docID;
    /**
     * 有效期
     */
    private long validity;
    /**
     * 删除本地文件
     */
    private boolean deleteLocal = true;

    /**
     * deleteLocal is not read here. Because field initializers run after super(in) returns, every
     * unparcelled instance ends up with deleteLocal set to true.
     */
    protected MsgMiniVideo(Parcel in) {
        super(in);
        this.buddyId = in.readLong();
        this.brustFlag = in.readByte();
        this.preImgUrl = in.readString();
        this.fileUrl = in.readString();
        this.localImgPath = in.readString();
        this.localFilePath = in.readString();
        this.height = in.readLong();
        this.length = in.readLong();
        this.width = in.readLong();
        this.size = in.readLong();
        this.encryptKey = in.readString();
        this.docID = in.readInt();
        this.validity = in.readLong();
    }

    public long getBuddyId() {
        return buddyId;
    }

    public void setBuddyId(long buddyId) {
        this.buddyId = buddyId;
    }

    public byte getBrustFlag() {
        return brustFlag;
    }

    public void setBrustFlag(byte brustFlag) {
        this.brustFlag = brustFlag;
    }

    /**
     * Only the byte value 1 counts as burn-after-reading. Any other value, such as 2 set through
     * setBrustFlag, reads as false.
     */
    public boolean isBrust() {
        return brustFlag == 1;
    }

    public void setBrust(boolean brust) {
        // Stores 1 or 0, the two values isBrust distinguishes.
        this.brustFlag = (byte) (brust ? 1 : 0);
    }

    public String getPreImgUrl() {
        return preImgUrl;
    }

    public void setPreImgUrl(String preImgPath) {
        preImgUrl = preImgPath;
    }

    public String getLocalImgPath() {
        return localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        this.localImgPath = localImgPath;
    }

    /**
     * Returns localFilePath; the matching setter is setLocalFilePath.
     */
    public String getLocalVideoPath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFileName() {
        // Derived from fileUrl through SDKUtils on every call; nothing is cached.
        return SDKUtils.getFileNameByPath(fileUrl);
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String url) {
        fileUrl = url;
    }

    public String getPreImgDownloadPath() {
        // When a file name can be taken from the preview URL, the result is ConfigApi's image
        // directory followed by that name. A null or empty name instead returns preImgUrl
        // unchanged, which may itself be null.
        String fileName = ConfigApi.getImgNameByUrl(preImgUrl);
        if (!TextUtils.isEmpty(fileName)) {
            return ConfigApi.getImgPath() + fileName;
        }
        return preImgUrl;
    }

    public String getVideoDownloadPath() {
        // Takes the name through SDKUtils, whereas the preview-image path asks ConfigApi. A null
        // or empty name returns fileUrl as is.
        String fileName = SDKUtils.getFileNameByPath(fileUrl);
        if (!TextUtils.isEmpty(fileName)) {
            return ConfigApi.getVideoPath() + fileName;
        }
        return fileUrl;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getDocID() {
        return docID;
    }

    public void setDocID(int docID) {
        this.docID = docID;
    }

    public long getValidity() {
        return validity;
    }

    public void setValidity(long validity) {
        this.validity = validity;
    }

    public boolean isDeleteLocal() {
        return deleteLocal;
    }

    public void setDeleteLocal(boolean deleteLocal) {
        this.deleteLocal = deleteLocal;
    }

    @Override
    public String toString() {
        // Prints only the numeric and flag fields; URLs, local paths and encryptKey are left out.
        return "MsgMiniVideo{" +
                "buddyId=" + buddyId +
                ", brustFlag=" + brustFlag +
                ", height=" + height +
                ", length=" + length +
                ", width=" + width +
                ", size=" + size +
                ", docID=" + docID +
                ", validity=" + validity +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ChatMsg part goes first, then the thirteen fields in the order the Parcel
        // constructor reads them. brustFlag travels as one byte and docID as an int, so changing
        // the type of either requires matching changes on both sides.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.buddyId);
        dest.writeByte(this.brustFlag);
        dest.writeString(this.preImgUrl);
        dest.writeString(this.fileUrl);
        dest.writeString(this.localImgPath);
        dest.writeString(this.localFilePath);
        dest.writeLong(this.height);
        dest.writeLong(this.length);
        dest.writeLong(this.width);
        dest.writeLong(this.size);
        dest.writeString(this.encryptKey);
        dest.writeInt(this.docID);
        dest.writeLong(this.validity);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<MsgMiniVideo> CREATOR = new Creator<MsgMiniVideo>() {
        @Override
        public MsgMiniVideo createFromParcel(Parcel source) {
            return new MsgMiniVideo(source);
        }

        @Override
        public MsgMiniVideo[] newArray(int size) {
            return new MsgMiniVideo[size];
        }
    };
}
