/*
 * Serves as a ChatMsg subclass that adds no fields and places no limit on the type code, so
 * parceling carries only the ChatMsg part.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgUnknown extends ChatMsg {


    public MsgUnknown() {
        super();
    }

    /**
     * No mask is applied here, unlike the other message classes, so any code is passed to ChatMsg
     * unchanged.
     */
    @Override
    public void setMsgType(int msgType) {
        super.setMsgType(msgType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected MsgUnknown(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MsgUnknown> CREATOR = new Parcelable.Creator<MsgUnknown>() {
        @Override
        public MsgUnknown createFromParcel(Parcel source) {
            return new MsgUnknown(source);
        }

        @Override
        public MsgUnknown[] newArray(int size) {
            return new MsgUnknown[size];
        }
    };
}
