/*
 * Holds an invited user's name, a byte type and a byte status, and implements Parcelable. The
 * parcel constructor reads the three fields in the same order that writeToParcel writes them.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteCodeUser implements Parcelable {
    private String name;
    private byte type;
    private byte status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * status has no setter, so on an instance built with the empty constructor it stays 0. It only
     * takes another value when the object is rebuilt from a Parcel.
     */
    public byte getStatus() {
        return status;
    }

    public InviteCodeUser() {
    }

    protected InviteCodeUser(Parcel in) {
        this.name = in.readString();
        this.type = in.readByte();
        this.status = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte(this.type);
        dest.writeByte(this.status);
    }

    /**
     * Android uses this creator to rebuild InviteCodeUser objects from a Parcel.
     */
    public static final Parcelable.Creator<InviteCodeUser> CREATOR = new Parcelable.Creator<InviteCodeUser>() {
        @Override
        public InviteCodeUser createFromParcel(Parcel source) {
            return new InviteCodeUser(source);
        }

        @Override
        public InviteCodeUser[] newArray(int size) {
            return new InviteCodeUser[size];
        }
    };
}
