/*
 * Holds the new values for a group's profile (name, icon, description, bulletin, chat background,
 * search and message modes, extra properties and the verified mark) and carries them through an
 * Android Parcel. writeToParcel lets the base class write its data first and then writes these
 * fields in a fixed order. The Parcel constructor reads the base part and then the same fields in
 * that same order, so the two lists must always change together. CREATOR is the hook Android uses
 * to rebuild an instance from a Parcel.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class GroupUpdate extends BaseModel {
    /**
     * 新群名
     */
    private String name;
    /**
     * 新群头像Url
     */
    private String icon;
    /**
     * 新群描述
     */
    private String brief;
    /**
     * 新群公告
     */
    private String bulletin;
    /**
     * 聊天背景图URL
     */
    private String backgroundURL;
    /**
     * 是否可搜索，0不可 1可以
     */
    private byte isSearch;
    /**
     * 信息内容模式 0聊天模式 1 通告模式
     */
    private byte msgContentMode;

    private String extendProperties;
    /**
     * 是否已验证
     */
    private boolean vSign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public void setBackgroundURL(String backgroundURL) {
        this.backgroundURL = backgroundURL;
    }

    public byte getSearch() {
        return isSearch;
    }

    public void setSearch(byte search) {
        isSearch = search;
    }

    public byte getMsgContentMode() {
        return msgContentMode;
    }

    public void setMsgContentMode(byte msgContentMode) {
        this.msgContentMode = msgContentMode;
    }

    public String getExtendProperties() {
        return extendProperties;
    }

    public void setExtendProperties(String extendProperties) {
        this.extendProperties = extendProperties;
    }

    public void setVSign(boolean VSign) {
        this.vSign = VSign;
    }

    public boolean isVSign() {
        return vSign;
    }

    @Override
    public String toString() {
        return "GroupUpdate{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", brief='" + brief + '\'' +
                ", bulletin='" + bulletin + '\'' +
                ", backgroundURL='" + backgroundURL + '\'' +
                ", isSearch=" + isSearch +
                ", msgContentMode=" + msgContentMode +
                ", extendProperties='" + extendProperties + '\'' +
                ", vSign=" + vSign +
                "} ";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data goes first because the protected constructor calls super(in) first;
        // moving any write here shifts every later read on the other side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.brief);
        dest.writeString(this.bulletin);
        dest.writeString(this.backgroundURL);
        dest.writeByte(this.isSearch);
        dest.writeByte(this.msgContentMode);
        dest.writeString(this.extendProperties);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.vSign ? (byte) 1 : (byte) 0);
    }

    public GroupUpdate() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: base part, the five strings, isSearch,
     * msgContentMode, extendProperties, then the vSign byte.
     */
    protected GroupUpdate(Parcel in) {
        super(in);
        this.name = in.readString();
        this.icon = in.readString();
        this.brief = in.readString();
        this.bulletin = in.readString();
        this.backgroundURL = in.readString();
        this.isSearch = in.readByte();
        this.msgContentMode = in.readByte();
        this.extendProperties = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true comes back true and the 0
        // comes back false.
        this.vSign = in.readByte() != 0;
    }

    /**
     * Android requires a public static CREATOR field on a Parcelable; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<GroupUpdate> CREATOR = new Parcelable.Creator<GroupUpdate>() {
        @Override
        public GroupUpdate createFromParcel(Parcel source) {
            return new GroupUpdate(source);
        }

        @Override
        public GroupUpdate[] newArray(int size) {
            return new GroupUpdate[size];
        }
    };
}
