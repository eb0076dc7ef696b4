/*
 * Holds an enterprise's ID, full and short names, key and phone number, and implements Parcelable
 * directly instead of through a base class. The parcel constructor reads the five fields in the
 * same order that writeToParcel writes them, which keeps a round trip aligned. Changing the order
 * on one side only would misread every later field.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EntInfo implements Parcelable {
    private long entID;
    private String fullName;
    private String shortName;
    private String key;
    private String phone;

    public long getEntID() {
        return entID;
    }

    public void setEntID(long entID) {
        this.entID = entID;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public EntInfo() {
    }

    protected EntInfo(Parcel in) {
        this.entID = in.readLong();
        this.fullName = in.readString();
        this.shortName = in.readString();
        this.key = in.readString();
        this.phone = in.readString();
    }

    /**
     * Returns 0 to report that the parceled data holds no special contents, such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.entID);
        dest.writeString(this.fullName);
        dest.writeString(this.shortName);
        dest.writeString(this.key);
        dest.writeString(this.phone);
    }

    /**
     * Android calls this creator to turn a Parcel back into an EntInfo, or to allocate an array of
     * them.
     */
    public static final Parcelable.Creator<EntInfo> CREATOR = new Parcelable.Creator<EntInfo>() {
        @Override
        public EntInfo createFromParcel(Parcel source) {
            return new EntInfo(source);
        }

        @Override
        public EntInfo[] newArray(int size) {
            return new EntInfo[size];
        }
    };
}
