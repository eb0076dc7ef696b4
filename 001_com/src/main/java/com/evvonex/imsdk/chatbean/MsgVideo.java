/*
 * Chat message holding video session details as eight strings: channel ID, a SIP marker, type,
 * status, key, version, a message model and message info. The no-arg constructor tags it with type
 * 14. As a Parcelable it writes the ChatMsg part first and then these eight strings in declaration
 * order, and the parcel constructor reads them back in that same order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgVideo extends ChatMsg {
    private String channelID;
    /**
     * isSip is a string, not a boolean, so callers compare text; nothing here limits which values
     * it holds.
     */
    private String isSip;
    private String type;
    private String status;
    private String key;
    private String version;
    private String msgModel;
    private String msgInfo;

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getIsSip() {
        return isSip;
    }

    public void setIsSip(String isSip) {
        this.isSip = isSip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMsgModel() {
        return msgModel;
    }

    public void setMsgModel(String msgModel) {
        this.msgModel = msgModel;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public MsgVideo() {
        setMsgType(14);
    }

    /**
     * Does not call setMsgType; the type comes only from what super(in) restores. The eight reads
     * must follow the write order exactly: swapping two lines would silently put, for example, the
     * status text into type, because all are strings and no error is raised.
     */
    protected MsgVideo(Parcel in) {
        super(in);
        this.channelID = in.readString();
        this.isSip = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.key = in.readString();
        this.version = in.readString();
        this.msgModel = in.readString();
        this.msgInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the parcel constructor calls super(in) before reading any
        // of these.
        super.writeToParcel(dest, flags);
        dest.writeString(this.channelID);
        dest.writeString(this.isSip);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.key);
        dest.writeString(this.version);
        dest.writeString(this.msgModel);
        dest.writeString(this.msgInfo);
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild MsgVideo objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<MsgVideo> CREATOR = new Parcelable.Creator<MsgVideo>() {
        @Override
        public MsgVideo createFromParcel(Parcel source) {
            return new MsgVideo(source);
        }

        @Override
        public MsgVideo[] newArray(int size) {
            return new MsgVideo[size];
        }
    };
}
