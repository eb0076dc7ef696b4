/*
 * Parcelable message-like record holding sender and target ids, a send time, a body, a message id,
 * a nested MsgProperties object, related users as both a string and a list of ids, a top byte, and
 * a bad-word list with its type. getFromID fills the sender id lazily from the current
 * ClientManager user when none was set. toString and writeToParcel read that field directly
 * instead. Parcel writes and reads follow one fixed order after BaseModel's own fields.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class Task extends BaseModel {

    private long fromID;
    private long sendTime;
    private String body;
    private long msgID;
    private MsgProperties msgProperties;
    /**
     * 关联用户
     */
    private String relatedUser;
    /**
     * relatedUsers is separate from relatedUser, and nothing here keeps the list and the string in
     * step.
     */
    private List<Long> relatedUsers;
    private byte top;
    private long targetID;
    private List<String> badWord;
    private int badWordType;

    public long getFromID() {
        // Zero means unset. On a call with a live ClientManager, the current user's id is copied
        // into fromID and kept, so later calls return that stored id. If getDefault() returns
        // null, 0 is returned and the next call tries again.
        if (fromID == 0 && ClientManager.getDefault() != null) {//未设置时取当前用户ID
            fromID = ClientManager.getDefault().getUserID();
        }
        return fromID;
    }

    public void setFromID(long fromID) {
        this.fromID = fromID;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public MsgProperties getMsgProperties() {
        return msgProperties;
    }

    public void setMsgProperties(MsgProperties msgProperties) {
        this.msgProperties = msgProperties;
    }

    public String getRelatedUser() {
        return relatedUser;
    }

    public void setRelatedUser(String relatedUser) {
        this.relatedUser = relatedUser;
    }

    public List<Long> getRelatedUsers() {
        return relatedUsers;
    }

    public void setRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public byte getTop() {
        return top;
    }

    public void setTop(byte top) {
        this.top = top;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public List<String> getBadWord() {
        return badWord;
    }

    public void setBadWord(List<String> badWord) {
        this.badWord = badWord;
    }

    public int getBadWordType() {
        return badWordType;
    }

    public void setBadWordType(int badWordType) {
        this.badWordType = badWordType;
    }

    @Override
    public String toString() {
        return "Task{" +
                "fromID=" + fromID +
                ", sendTime=" + sendTime +
                ", body='" + body + '\'' +
                ", msgID=" + msgID +
                ", msgProperties=" + msgProperties +
                ", relatedUser='" + relatedUser + '\'' +
                ", relatedUsers=" + relatedUsers +
                ", top=" + top +
                ", targetID=" + targetID +
                ", badWord=" + badWord +
                ", badWordType=" + badWordType +
                '}' +
                " "
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the raw field, so an unset sender is parcelled as 0 unless getFromID was called
        // before this.
        dest.writeLong(this.fromID);
        dest.writeLong(this.sendTime);
        dest.writeString(this.body);
        dest.writeLong(this.msgID);
        // writeParcelable records the class name ahead of the object and also handles null. That
        // is why the constructor needs MsgProperties's class loader to recreate it.
        dest.writeParcelable(this.msgProperties, flags);
        dest.writeString(this.relatedUser);
        dest.writeList(this.relatedUsers);
        dest.writeByte(this.top);
        dest.writeLong(this.targetID);
        dest.writeStringList(this.badWord);
        dest.writeInt(this.badWordType);
    }

    public Task() {
    }

    protected Task(Parcel in) {
        super(in);
        this.fromID = in.readLong();
        this.sendTime = in.readLong();
        this.body = in.readString();
        this.msgID = in.readLong();
        this.msgProperties = in.readParcelable(MsgProperties.class.getClassLoader());
        this.relatedUser = in.readString();
        // The list is created before readList fills it, so a relatedUsers that was null when
        // written comes back as an empty list rather than null.
        this.relatedUsers = new ArrayList<Long>();
        in.readList(this.relatedUsers, Long.class.getClassLoader());
        this.top = in.readByte();
        this.targetID = in.readLong();
        // createStringArrayList returns null when null was written, so badWord, unlike
        // relatedUsers, stays null across the round trip.
        this.badWord = in.createStringArrayList();
        this.badWordType = in.readInt();
    }

    /**
     * Android finds this public static CREATOR to rebuild a Task. createFromParcel uses the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
