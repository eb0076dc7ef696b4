/*
 * Extends BaseRoleInfo with a creation time, role id, role type, status and update time, and
 * parcels them after the base class's part. toString prints these five fields and then whatever
 * the base class's toString returns.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudRoleInfo extends BaseRoleInfo {
    private long createTime;
    private long roleID;
    private byte roleType;
    private byte status;
    private long updatedTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getRoleID() {
        return this.roleID;
    }

    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public byte getRoleType() {
        return this.roleType;
    }

    public void setRoleType(byte roleType) {
        this.roleType = roleType;
    }

    public byte getStatus() {
        return this.status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String toString() {
        // Own fields come first, then a space, then super.toString(). The output reads
        // "CloudRoleInfo{...} " followed by the base text.
        return "CloudRoleInfo{createTime=" + this.createTime + ", roleID=" + this.roleID + ", roleType=" + this.roleType + ", status=" + this.status + ", updatedTime=" + this.updatedTime + '}' + ' ' + super.toString();
    }


    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.createTime);
        dest.writeLong(this.roleID);
        dest.writeByte(this.roleType);
        dest.writeByte(this.status);
        // The layout here is long, long, byte, byte, long. Any change must be mirrored in the
        // Parcel constructor.
        dest.writeLong(this.updatedTime);
    }

    public CloudRoleInfo() {
    }

    /**
     * Reads mirror writeToParcel: the base part via super(in), then the five fields in the same
     * order.
     */
    protected CloudRoleInfo(Parcel in) {
        super(in);
        this.createTime = in.readLong();
        this.roleID = in.readLong();
        this.roleType = in.readByte();
        this.status = in.readByte();
        this.updatedTime = in.readLong();
    }

    /**
     * Must keep the exact name CREATOR and stay public static, since the platform looks it up by
     * name.
     */
    public static final Parcelable.Creator<CloudRoleInfo> CREATOR = new Parcelable.Creator<CloudRoleInfo>() {
        @Override
        public CloudRoleInfo createFromParcel(Parcel source) {
            return new CloudRoleInfo(source);
        }

        @Override
        public CloudRoleInfo[] newArray(int size) {
            return new CloudRoleInfo[size];
        }
    };
}
