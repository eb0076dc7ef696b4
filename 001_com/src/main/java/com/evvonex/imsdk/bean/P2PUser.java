/*
 * Records which user takes part in an offline-file exchange and on what kind of device, with
 * FLAG_PC and FLAG_MOBILE as the named values for flag. Both fields are parcelled after the base
 * class's data, userID and then flag.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 离线文件用户status
 */

public class P2PUser extends BaseModel {
    /**
     * 此用户是一台pc
     */
    public static final byte FLAG_PC = 0x01;
    /**
     * 此用户是一个移动设备
     */
    public static final byte FLAG_MOBILE = 0x02;
    /**
     * 用户编号
     */
    private long userID;
    /**
     * 用户设备节点
     */
    private byte flag;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public byte getFlag() {
        return flag;
    }

    /**
     * Stores any byte; there is no check against FLAG_PC or FLAG_MOBILE.
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "P2PUser{" +
               "userID=" + userID +
               ", flag=" + flag +
               "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userID before flag, matching the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userID);
        dest.writeByte(this.flag);
    }

    public P2PUser() {
    }

    protected P2PUser(Parcel in) {
        super(in);
        this.userID = in.readLong();
        this.flag = in.readByte();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<P2PUser> CREATOR = new Parcelable.Creator<P2PUser>() {
        @Override
        public P2PUser createFromParcel(Parcel source) {
            return new P2PUser(source);
        }

        @Override
        public P2PUser[] newArray(int size) {
            return new P2PUser[size];
        }
    };
}
