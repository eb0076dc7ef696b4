/*
 * Reports one client's online status: the user, the server connection, the device kind and an
 * online or offline flag. The four values are written to an Android Parcel after the base class's
 * data and read back by the protected constructor in the same order: userID, connectID,
 * deviceType, flag.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 客户端在线状态信息
 */

public class OnlineState extends BaseModel {
    /**
     * 用户ID
     */
    private long userID;
    /**
     * 客户端连接的服务器ID，如果用户下线则此项无意义
     */
    private long connectID;
    /**
     * 客户端设备类型
     */
    private byte deviceType;
    /**
     * 用户状态标志，0表示在线，1下线
     */
    private byte flag;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getConnectID() {
        return connectID;
    }

    public void setConnectID(long connectID) {
        this.connectID = connectID;
    }

    public byte getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public byte getFlag() {
        return flag;
    }

    /**
     * Stored as given; nothing limits it to the online and offline values.
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "OnlineState{" +
               "userID=" + userID +
               ", connectID=" + connectID +
               ", deviceType=" + deviceType +
               ", flag=" + flag +
               "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data must come first to match the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userID);
        dest.writeLong(this.connectID);
        dest.writeByte(this.deviceType);
        dest.writeByte(this.flag);
    }

    public OnlineState() {
    }

    protected OnlineState(Parcel in) {
        super(in);
        this.userID = in.readLong();
        this.connectID = in.readLong();
        this.deviceType = in.readByte();
        this.flag = in.readByte();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor,
     * and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<OnlineState> CREATOR = new Parcelable.Creator<OnlineState>() {
        @Override
        public OnlineState createFromParcel(Parcel source) {
            return new OnlineState(source);
        }

        @Override
        public OnlineState[] newArray(int size) {
            return new OnlineState[size];
        }
    };
}
