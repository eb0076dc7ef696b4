/*
 * Carries the search criteria for looking up enterprise users: a name, enterprise and organization
 * ids, a user id, status filters and paging values. It moves between Android components as a
 * Parcelable. writeToParcel writes the BaseModel part and then each field, and the Parcel
 * constructor reads them back in the same order and with the same types. No value is checked here,
 * so zero, negative or null entries go out exactly as they are set.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 类描述  查找用户信息
 */
public class EnterpriseUserQueryInfo extends BaseModel implements Parcelable {
    //用户名
    private String username;
    //企业id
    private long entID;
    //组织id
    private long entOrgID;
    //分页查询
    private int pageNo;
    //分页查询每页条数
    private int pageSize;
    //用户id
    private long entUserID;
    //企业用户业务状态 0：正常状态 1：禁用
    private byte bizStatus;
    //企业用户状态 0正常 1:冻结
    private byte status;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getEntID() {
        return entID;
    }

    public void setEntID(long entID) {
        this.entID = entID;
    }

    public long getEntOrgID() {
        return entOrgID;
    }

    public void setEntOrgID(long entOrgID) {
        this.entOrgID = entOrgID;
    }

    /**
     * Neither getter nor setter checks the range, so a pageNo of 0 or a negative pageSize is
     * stored and parcelled unchanged.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getEntUserID() {
        return entUserID;
    }

    public void setEntUserID(long entUserID) {
        this.entUserID = entUserID;
    }

    public byte getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(byte bizStatus) {
        this.bizStatus = bizStatus;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }


    @Override
    public String toString() {
        // Prints all criteria and appends a single space after the closing brace.
        return "EnterpriseUserQueryInfo{" +
                "username='" + username + '\'' +
                ", entID=" + entID +
                ", entOrgID=" + entOrgID +
                ", pageNo=" + pageNo +
                ", pageSize=" + pageSize +
                ", entUserID=" + entUserID +
                ", bizStatus=" + bizStatus +
                ", status=" + status +
                '}' + " ";
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseModel part must come first to match super(in). The two paging ints sit between
        // the long ids, so a reader that used readLong at their position would merge both into one
        // value and shift every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.username);
        dest.writeLong(this.entID);
        dest.writeLong(this.entOrgID);
        dest.writeInt(this.pageNo);
        dest.writeInt(this.pageSize);
        dest.writeLong(this.entUserID);
        // bizStatus and status are the last two bytes; their order here must match the
        // constructor, or the two filters come back swapped.
        dest.writeByte(this.bizStatus);
        dest.writeByte(this.status);
    }

    public EnterpriseUserQueryInfo() {
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a null username comes back as
     * null.
     */
    protected EnterpriseUserQueryInfo(Parcel in) {
        super(in);
        this.username = in.readString();
        this.entID = in.readLong();
        this.entOrgID = in.readLong();
        this.pageNo = in.readInt();
        this.pageSize = in.readInt();
        this.entUserID = in.readLong();
        this.bizStatus = in.readByte();
        this.status = in.readByte();
    }

    /**
     * Android uses createFromParcel to rebuild a query from a Parcel and newArray to size an array
     * of them.
     */
    public static final Creator<EnterpriseUserQueryInfo> CREATOR = new Creator<EnterpriseUserQueryInfo>() {
        @Override
        public EnterpriseUserQueryInfo createFromParcel(Parcel source) {
            return new EnterpriseUserQueryInfo(source);
        }

        @Override
        public EnterpriseUserQueryInfo[] newArray(int size) {
            return new EnterpriseUserQueryInfo[size];
        }
    };
}
