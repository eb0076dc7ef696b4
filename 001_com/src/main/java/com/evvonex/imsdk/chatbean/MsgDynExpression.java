/*
 * Represents a message of type 19 that adds no fields of its own. Its content is the inherited
 * body, and parcelling writes and reads only the ChatMsg fields.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态表情
 */
public class MsgDynExpression extends ChatMsg {

    public MsgDynExpression(){
        super();
        setMsgType(19);
    }

    @Override
    public void setBody(String body) {
        super.setBody(body);
    }

    /**
     * Keeps msgType only if all bits of 19 (binary 10011) are set, so 23 is kept and 18 becomes
     * 19.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 19) == 19) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(19);
        }
    }

    /**
     * Returns 19 regardless of what setMsgType stored.
     */
    @Override
    public int getMsgType() {
        return 19;
    }

    @Override
    public String toString() {
        return "MsgDynExpression{" +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing beyond the parent state is written, which is why the Parcel constructor only calls
     * super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected MsgDynExpression(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MsgDynExpression> CREATOR = new Parcelable.Creator<MsgDynExpression>() {
        @Override
        public MsgDynExpression createFromParcel(Parcel source) {
            return new MsgDynExpression(source);
        }

        @Override
        public MsgDynExpression[] newArray(int size) {
            return new MsgDynExpression[size];
        }
    };
}
