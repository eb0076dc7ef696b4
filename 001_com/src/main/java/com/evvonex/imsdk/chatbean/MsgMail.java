/*
 * Chat message holding a mail: sender name and address, subject, body text and a list of
 * receivers, on top of the shared ChatMsg fields. The no-arg constructor tags it with message type
 * 31. It is passed as a Parcelable whose layout is the parent's fields first, then these five in a
 * fixed order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class MsgMail extends ChatMsg {
    private String senderName;
    private String senderAddress;
    private String subject;
    private String content;
    private List<String> receivers;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public MsgMail() {
        setMsgType(31);
    }

    /**
     * Reads the parent part first through super(in), then the five fields in exactly the order
     * writeToParcel writes them; a new field must go at the same spot on both sides or every later
     * read shifts.
     */
    protected MsgMail(Parcel in) {
        super(in);
        this.senderName = in.readString();
        this.senderAddress = in.readString();
        this.subject = in.readString();
        this.content = in.readString();
        // createStringArrayList gives null when null was written, so a mail with no receivers list
        // comes back with null, not an empty list.
        this.receivers = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.senderName);
        dest.writeString(this.senderAddress);
        dest.writeString(this.subject);
        dest.writeString(this.content);
        dest.writeStringList(this.receivers);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild MsgMail objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<MsgMail> CREATOR = new Parcelable.Creator<MsgMail>() {
        @Override
        public MsgMail createFromParcel(Parcel source) {
            return new MsgMail(source);
        }

        @Override
        public MsgMail[] newArray(int size) {
            return new MsgMail[size];
        }
    };
}
