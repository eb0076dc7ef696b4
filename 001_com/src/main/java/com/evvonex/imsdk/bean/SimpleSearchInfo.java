/*
 * Holds a search result's name, avatar, avatar URL and byte flag, and implements Parcelable by
 * moving these four fields in one shared order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleSearchInfo implements Parcelable {
    private String name;
    private String avatar;
    /**
     * avatar and avatarUrl are separate fields. Only avatar has a getter; avatarUrl is set and
     * parceled but never read back here.
     */
    private String avatarUrl;
    private byte flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * flag can be set and parceled, but this class has no getter for it.
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public SimpleSearchInfo() {
    }

    protected SimpleSearchInfo(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.avatarUrl = in.readString();
        this.flag = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.avatarUrl);
        dest.writeByte(this.flag);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SimpleSearchInfo> CREATOR = new Parcelable.Creator<SimpleSearchInfo>() {
        @Override
        public SimpleSearchInfo createFromParcel(Parcel source) {
            return new SimpleSearchInfo(source);
        }

        @Override
        public SimpleSearchInfo[] newArray(int size) {
            return new SimpleSearchInfo[size];
        }
    };
}
