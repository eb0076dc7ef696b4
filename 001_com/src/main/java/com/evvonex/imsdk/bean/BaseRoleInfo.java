/*
 * Carries a role's show flag, name, order number, permission value and total and uploaded sizes,
 * and lets them move across Android Parcels. The parcel constructor and writeToParcel both hand
 * the base part to BaseModel first, then move the six fields in one fixed order. The two lists
 * must stay in step, because adding, removing or reordering a field on one side only shifts every
 * later read.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.evvonex.imsdk.model.BaseModel;

public class BaseRoleInfo extends BaseModel {
    private byte show;
    private String name;
    private int orderNum;
    private int permission;
    private long totalSize;
    private long uploadSize;

    public byte getShow() {
        return show;
    }

    public void setShow(byte show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    /**
     * The empty constructor builds an instance in code, with every field at zero or null.
     */
    public BaseRoleInfo() {
    }

    protected BaseRoleInfo(Parcel in) {
        super(in);
        this.show = in.readByte();
        this.name = in.readString();
        this.orderNum = in.readInt();
        this.permission = in.readInt();
        this.totalSize = in.readLong();
        this.uploadSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.show);
        dest.writeString(this.name);
        dest.writeInt(this.orderNum);
        dest.writeInt(this.permission);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.uploadSize);
    }

    /**
     * Android uses this creator to rebuild BaseRoleInfo objects from a Parcel; newArray returns an
     * array of null slots of the requested size.
     */
    public static final Parcelable.Creator<BaseRoleInfo> CREATOR = new Parcelable.Creator<BaseRoleInfo>() {
        @Override
        public BaseRoleInfo createFromParcel(Parcel source) {
            return new BaseRoleInfo(source);
        }

        @Override
        public BaseRoleInfo[] newArray(int size) {
            return new BaseRoleInfo[size];
        }
    };
}
