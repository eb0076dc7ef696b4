/*
 * Models a voice message as a ChatMsg subclass whose type code is fixed at 16, adding an extended
 * type and a session string. setMsgType keeps only codes with bit 0x10 set, and getMsgType reports
 * 16. Parceling appends the two fields after the ChatMsg part, in the order the Parcel constructor
 * reads them.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音消息
 */
public class MsgVoice extends ChatMsg {
    private int extendMsgType;//语音附加类型
    private String session;// 和语音文件名字相同的字段内容

    public MsgVoice() {
        super();
        setMsgType(16);
    }

    @Override
    public int getMsgType() {
        return 16;
    }

    @Override
    public void setMsgType(int msgType) {
        // 0x10 is 16. For example, 17 is kept as 17, while 8 gives 0 under the mask and becomes
        // 16.
        if((msgType & 0x00000010) == 0x00000010)
            super.setMsgType(msgType);
        else
            super.setMsgType(16);
    }

    public int getExtendMsgType() {
        return extendMsgType;
    }

    public void setExtendMsgType(int extendMsgType) {
        this.extendMsgType = extendMsgType;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return "MsgVoice{" +
                "extendMsgType=" + extendMsgType +
                ", session='" + session + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The int is written before the string; the Parcel constructor must read them in the same
        // order.
        dest.writeInt(this.extendMsgType);
        dest.writeString(this.session);
    }

    protected MsgVoice(Parcel in) {
        super(in);
        this.extendMsgType = in.readInt();
        this.session = in.readString();
    }

    public static final Parcelable.Creator<MsgVoice> CREATOR = new Parcelable.Creator<MsgVoice>() {
        @Override
        public MsgVoice createFromParcel(Parcel source) {
            return new MsgVoice(source);
        }

        @Override
        public MsgVoice[] newArray(int size) {
            return new MsgVoice[size];
        }
    };
}
