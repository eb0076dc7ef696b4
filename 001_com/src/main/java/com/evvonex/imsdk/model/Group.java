/*
 * Holds the full details of one chat group on top of the inherited id, name and avatar, plus a
 * TinyGroup summary. setInfo keeps the inherited id, name and avatar in step with that summary.
 * The object is Parcelable: writeToParcel writes the parent's fields and then these in a fixed
 * order, and the Parcel constructor reads them back in exactly that order. A field added to one
 * must therefore be added to the other at the same position.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Group extends ItemModel {

    /**群简介*/
    private String brief;

    /**群通知*/
    private String bulletin;

    /**群扩展*/
    private String extend;

    /**群创建时间*/
    private long createTime;

    /**相关对象ID*/
    private long relatedID;

    private long relatedEntID;
    /**群成员数*/
    private int memberNum;

    /**
     * Carried through a parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isSearch;
    /**群消息模式*/
    private byte msgContentMode;

    /**群专属消息模式*/
    private byte personalMsgContentMode;

    /**私密消息密码*/
    private String privateMsgPwd;

    /**群会话背景*/
    private String chatImg;

    /**
     * Summary model of the same group. Set it through setInfo rather than directly, so the
     * inherited id, name and avatar follow it.
     */
    private TinyGroup info; //模型


    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRelatedID() {
        return relatedID;
    }

    public void setRelatedID(long relatedID) {
        this.relatedID = relatedID;
    }

    public long getRelatedEntID() {
        return relatedEntID;
    }

    public void setRelatedEntID(long relatedEntID) {
        this.relatedEntID = relatedEntID;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public byte getMsgContentMode() {
        return msgContentMode;
    }

    public void setMsgContentMode(byte msgContentMode) {
        this.msgContentMode = msgContentMode;
    }

    public byte getPersonalMsgContentMode() {
        return personalMsgContentMode;
    }

    public void setPersonalMsgContentMode(byte personalMsgContentMode) {
        this.personalMsgContentMode = personalMsgContentMode;
    }

    public String getPrivateMsgPwd() {
        return privateMsgPwd;
    }

    public void setPrivateMsgPwd(String privateMsgPwd) {
        this.privateMsgPwd = privateMsgPwd;
    }

    public String getChatImg() {
        return chatImg;
    }

    public void setChatImg(String chatImg) {
        this.chatImg = chatImg;
    }

    public TinyGroup getInfo() {
        return info;
    }

    /**
     * Besides storing the summary, copies its ID, name and avatar into the inherited fields. The
     * argument must not be null, because info.getID() is called on it right after the assignment.
     */
    public void setInfo(TinyGroup info) {
        this.info = info;
        id = info.getID();
        name = info.getName();
        avatar = info.getAvatar();
    }

    @Override
    public String toString() {
        // The private message password prints as *** when set and as null when absent, so the text
        // never contains it. The nested summary prints through its own toString.
        return "Group{" +
                "brief='" + brief + '\'' +
                ", bulletin='" + bulletin + '\'' +
                ", extend='" + extend + '\'' +
                ", createTime=" + createTime +
                ", relatedID=" + relatedID +
                ", relatedEntID=" + relatedEntID +
                ", memberNum=" + memberNum +
                ", isSearch=" + isSearch +
                ", msgContentMode=" + msgContentMode +
                ", personalMsgContentMode=" + personalMsgContentMode +
                ", privateMsgPwd='" + (privateMsgPwd == null ? "null" : "***") + '\'' +
                ", chatImg='" + chatImg + '\'' +
                ", info=" + info +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.brief);
        dest.writeString(this.bulletin);
        dest.writeString(this.extend);
        dest.writeLong(this.createTime);
        dest.writeLong(this.relatedID);
        dest.writeLong(this.relatedEntID);
        dest.writeInt(this.memberNum);
        dest.writeByte(this.isSearch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.msgContentMode);
        dest.writeByte(this.personalMsgContentMode);
        dest.writeString(this.privateMsgPwd);
        dest.writeString(this.chatImg);
        // writeParcelable records the summary's class along with its data. A null summary is
        // written as a marker and read back as null.
        dest.writeParcelable(this.info, flags);
    }

    /**
     * Used when building a group in code; every field starts at null, zero or false until set.
     */
    public Group() {
    }

    protected Group(Parcel in) {
        super(in);
        this.brief = in.readString();
        this.bulletin = in.readString();
        this.extend = in.readString();
        this.createTime = in.readLong();
        this.relatedID = in.readLong();
        this.relatedEntID = in.readLong();
        this.memberNum = in.readInt();
        this.isSearch = in.readByte() != 0;
        this.msgContentMode = in.readByte();
        this.personalMsgContentMode = in.readByte();
        this.privateMsgPwd = in.readString();
        this.chatImg = in.readString();
        // TinyGroup's class loader is passed so the recorded class can be resolved when reading
        // back.
        this.info = in.readParcelable(TinyGroup.class.getClassLoader());
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds a Group through the Parcel constructor,
     * and newArray allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<Group> CREATOR = new Parcelable.Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel source) {
            return new Group(source);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
