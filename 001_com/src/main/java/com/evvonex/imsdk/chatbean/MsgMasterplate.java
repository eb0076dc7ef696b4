/*
 * Holds a templated card message of type 26. It carries a title, a status and a content body, each
 * with its own colours, plus a detail-page URL, recipients, a creator and a creation time, on top
 * of the inherited ChatMsg fields. The type setter keeps any value that contains every bit of 26
 * and otherwise stores 26, while the getter always reports 26. As a Parcelable, writeToParcel
 * appends this class's fields after the superclass data and the Parcel constructor reads them back
 * in the same order, so the two sequences must change together.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

public class MsgMasterplate extends ChatMsg {

    /**
     * Goes through the overridden setter, so the stored type starts at 26.
     */
    public MsgMasterplate() {
        setMsgType(26);
    }

    @Override
    public void setMsgType(int msgType) {
        // 26 is binary 11010, and a value passes only if it has all of those bits. For example 30
        // (11110) gives 30 & 26 = 26 and is stored as is, while 8 gives 8 and is replaced by 26.
        if ((msgType & 26) == 26) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(26);
        }
    }

    @Override
    public int getMsgType() {
        // Returns the constant instead of the stored value, so a stored 30 still reads back as 26.
        return 26;
    }

    /**
     * 消息体
     */
    private String content;
    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 详情页面的url地址
     */
    private String detailUrl;
    /**
     * 标题
     */
    private String title;
    private String toUsers;
    private String status;
    /**
     * 状态的字体颜色
     */
    private String statColor;
    /**
     * 标题的字体颜色
     */
    private String titleColor;
    /**
     * 类型
     */
    private String type;
    /**
     * 标题的背景颜色
     */
    private String titleBGColor;

    private String fields;

    /**
     * 发起人
     */
    private String creator;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToUsers() {
        return toUsers;
    }

    public void setToUsers(String toUsers) {
        this.toUsers = toUsers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatColor() {
        return statColor;
    }

    public void setStatColor(String statColor) {
        this.statColor = statColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitleBGColor() {
        return titleBGColor;
    }

    public void setTitleBGColor(String titleBGColor) {
        this.titleBGColor = titleBGColor;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Override
    public String toString() {
        // Prints every field except content, then appends super.toString() after the class's own
        // fields.
        return "MsgMasterplate{" +
                ", createTime=" + createTime +
                ", detailUrl='" + detailUrl + '\'' +
                ", title='" + title + '\'' +
                ", toUsers='" + toUsers + '\'' +
                ", status='" + status + '\'' +
                ", statColor='" + statColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", type='" + type + '\'' +
                ", titleBGColor='" + titleBGColor + '\'' +
                ", fields='" + fields + '\'' +
                ", creator='" + creator + '\'' +
                '}' + " " + super.toString();
    }


    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first, matching the Parcel constructor, which calls
        // super(in) before its own reads so the read position lines up.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        // createTime is the only long, written between content and detailUrl. Inserting or
        // reordering any write here shifts every later read in the constructor.
        dest.writeLong(this.createTime);
        dest.writeString(this.detailUrl);
        dest.writeString(this.title);
        dest.writeString(this.toUsers);
        dest.writeString(this.status);
        dest.writeString(this.statColor);
        dest.writeString(this.titleColor);
        dest.writeString(this.type);
        dest.writeString(this.titleBGColor);
        dest.writeString(this.fields);
        dest.writeString(this.creator);
    }

    /**
     * The platform looks up this static field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<MsgMasterplate> CREATOR = new Creator<MsgMasterplate>() {
        @Override
        public MsgMasterplate createFromParcel(Parcel source) {
            return new MsgMasterplate(source);
        }

        @Override
        public MsgMasterplate[] newArray(int size) {
            return new MsgMasterplate[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A string written as null is read
     * back as null.
     */
    protected MsgMasterplate(Parcel in) {
        super(in);
        this.content = in.readString();
        this.createTime = in.readLong();
        this.detailUrl = in.readString();
        this.title = in.readString();
        this.toUsers = in.readString();
        this.status = in.readString();
        this.statColor = in.readString();
        this.titleColor = in.readString();
        this.type = in.readString();
        this.titleBGColor = in.readString();
        this.fields = in.readString();
        this.creator = in.readString();
    }
}
