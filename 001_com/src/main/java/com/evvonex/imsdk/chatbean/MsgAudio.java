/*
 * Holds an audio chat message on top of the ChatMsg base fields: its length, file name, download
 * URL, local path, encryption key, status and validity. The type is pinned to 3. The message can
 * be passed through an Android Parcel, where these fields are written and read back in one fixed
 * order after the base class's own data.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

/**
 * @note 音频消息
 */

public class MsgAudio extends ChatMsg {

    private long mediaTime; //媒体(音频)时间长度(毫秒)
    private String fileName; //附件原始名称
    /**
     * Defaults to an empty string rather than null.
     */
    private String mediaUrl = ""; //附件下载地址
    private String localPath; //本地文件路径
    private String encryptKey; //加密密钥
    private int status; //状态

    private long validity;// 有效期

    public MsgAudio() {
        setMsgType(3);
    }

    @Override
    public void setMsgType(int msgType) {
        // The caller's type is kept only when both low bits are set: 7 & 3 == 3 keeps 7, while 4 &
        // 3 == 0 stores 3 instead.
        final int msgmask = 3;
        if ((msgType & msgmask) == msgmask) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(msgmask);
        }
    }

    @Override
    public int getMsgType() {
        // Reports 3 whatever setMsgType stored, so a stored 7 still reads back as 3 here.
        return 3;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(long mediaTime) {
        this.mediaTime = mediaTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownloadPath() {
        // If a file name can be taken from the URL, the result is ConfigApi's audio directory plus
        // that name; otherwise the URL itself is returned unchanged.
        String urlName = SDKUtils.getFileNameByPath(mediaUrl);
        if(!TextUtils.isEmpty(urlName)){
            String res = ConfigApi.getAudioPath() + urlName;
            return res;
        }
        return mediaUrl;
    }


    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }


    /**
     * 语音消息有效期
     */
    public long getValidity() {
        return validity;
    }

    /**
     * 设置语音消息有效期
     */
    public void setValidity(long validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        // Leaves out the URL, local path and encryption key.
        return "MsgAudio{" +
                "mediaTime=" + mediaTime +
                ", fileName='" + fileName + "\'" +
                ", status=" + status + "'" +
                ", validity=" + validity +
                "} " + super.toString();
    }

    /**
     * Implement the Parcelable interface
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field; a
        // new field has to go at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.mediaTime);
        dest.writeString(this.fileName);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.localPath);
        dest.writeString(this.encryptKey);
        dest.writeInt(this.status);
        dest.writeLong(this.validity);
    }

    protected MsgAudio(Parcel in) {
        super(in);
        this.mediaTime = in.readLong();
        this.fileName = in.readString();
        this.mediaUrl = in.readString();
        this.localPath =  in.readString();
        this.encryptKey =  in.readString();
        this.status = in.readInt();
        this.validity = in.readLong();
    }

    public static final Parcelable.Creator<MsgAudio> CREATOR = new Parcelable.Creator<MsgAudio>() {
        @Override
        public MsgAudio createFromParcel(Parcel source) {
            return new MsgAudio(source);
        }

        @Override
        public MsgAudio[] newArray(int size) {
            return new MsgAudio[size];
        }
    };
}
