/*
 * Holds one user's profile within an enterprise: ids, the organization and role, contact details,
 * status codes, sort keys and avatar data. The object moves between Android components as a
 * Parcelable. writeToParcel writes the BaseModel part and then all eighteen fields, and the Parcel
 * constructor reads them back in the same order and with the same types. The class does no
 * validation, so any id, code or string, including null, is stored and parcelled as given.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 类描述  企业用户信息
 */
public class EnterpriseUserInfo extends BaseModel implements Parcelable {
    //用户id
    private long userID;
    //企业id
    private long enterpriseID;
    //组织id
    private long orgID;
    //用户在企业的角色
    private long roleID;
    //用户的企业名称
    private String enName;
    //用户的职务
    private String duty;
    //用户的企业邮箱
    private String enMail;
    //用户的企业电话
    private String enMobile;
    //企业用户状态 0:正常，1:冻结
    private byte status;
    //企业用户在组织内排序的编码
    private long orderNum;
    //企业用户在组织内的slave编码
    private long newOrgID;
    //用户所属组织名称
    private String orgName;
    //用户外拓字段
    private String extend;
    //用户账号
    private String accountName;
    //用户企业名称拼音（用于排序）
    private String enNamePy;
    //用户企业业务状态（用于业务判断是否需要禁用员工，true：禁用  false：未禁用）
    private byte bizStatus;
    //用户头像
    private String userHead;
    //用户头像url
    private String userHeadUrl;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(long enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public long getOrgID() {
        return orgID;
    }

    public void setOrgID(long orgID) {
        this.orgID = orgID;
    }

    public long getRoleID() {
        return roleID;
    }

    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEnMail() {
        return enMail;
    }

    public void setEnMail(String enMail) {
        this.enMail = enMail;
    }

    public String getEnMobile() {
        return enMobile;
    }

    public void setEnMobile(String enMobile) {
        this.enMobile = enMobile;
    }

    /**
     * Returns the stored byte unchanged; the class defines no constants for the status codes, so
     * callers compare the raw values themselves.
     */
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    /**
     * orderNum is only stored here; any sorting by it happens in calling code.
     */
    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public long getNewOrgID() {
        return newOrgID;
    }

    public void setNewOrgID(long newOrgID) {
        this.newOrgID = newOrgID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getEnNamePy() {
        return enNamePy;
    }

    public void setEnNamePy(String enNamePy) {
        this.enNamePy = enNamePy;
    }

    /**
     * Stored as a byte rather than a boolean, so its 0 and 1 codes pass through the parcel like
     * status.
     */
    public byte getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(byte bizStatus) {
        this.bizStatus = bizStatus;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    @Override
    public String toString() {
        // Prints every field, including the contact strings in full, and appends a single space
        // after the closing brace; a null string prints as 'null' in quotes.
        return "EnterpriseUserInfo{" +
                "userID=" + userID +
                ", enterpriseID=" + enterpriseID +
                ", orgID=" + orgID +
                ", roleID=" + roleID +
                ", enName='" + enName + '\'' +
                ", duty='" + duty + '\'' +
                ", enMail='" + enMail + '\'' +
                ", enMobile='" + enMobile + '\'' +
                ", status=" + status +
                ", orderNum=" + orderNum +
                ", newOrgID=" + newOrgID +
                ", orgName='" + orgName + '\'' +
                ", extend='" + extend + '\'' +
                ", accountName='" + accountName + '\'' +
                ", enNamePy='" + enNamePy + '\'' +
                ", bizStatus=" + bizStatus +
                ", userHead='" + userHead + '\'' +
                ", userHeadUrl='" + userHeadUrl + '\'' +
                '}' + " ";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseModel part goes first to match super(in) in the Parcel constructor. After it,
        // longs, strings and bytes must appear in exactly the order the constructor reads them;
        // inserting or moving one write without the matching read shifts every later field. For
        // example, swapping status and orderNum would make the reader take the first byte of the
        // long as status.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userID);
        dest.writeLong(this.enterpriseID);
        dest.writeLong(this.orgID);
        dest.writeLong(this.roleID);
        dest.writeString(this.enName);
        dest.writeString(this.duty);
        dest.writeString(this.enMail);
        dest.writeString(this.enMobile);
        // status is written as a single byte, so only values from -128 to 127 survive the round
        // trip.
        dest.writeByte(this.status);
        dest.writeLong(this.orderNum);
        dest.writeLong(this.newOrgID);
        dest.writeString(this.orgName);
        dest.writeString(this.extend);
        dest.writeString(this.accountName);
        dest.writeString(this.enNamePy);
        // bizStatus is also a single byte, written between enNamePy and userHead, and read back at
        // the same position.
        dest.writeByte(this.bizStatus);
        dest.writeString(this.userHead);
        dest.writeString(this.userHeadUrl);
    }

    public EnterpriseUserInfo() {
    }

    /**
     * Reads each field back in the exact sequence writeToParcel wrote it; strings written as null
     * come back as null.
     */
    protected EnterpriseUserInfo(Parcel in) {
        super(in);
        this.userID = in.readLong();
        this.enterpriseID = in.readLong();
        this.orgID = in.readLong();
        this.roleID = in.readLong();
        this.enName = in.readString();
        this.duty = in.readString();
        this.enMail = in.readString();
        this.enMobile = in.readString();
        this.status = in.readByte();
        this.orderNum = in.readLong();
        this.newOrgID = in.readLong();
        this.orgName = in.readString();
        this.extend = in.readString();
        this.accountName = in.readString();
        this.enNamePy = in.readString();
        this.bizStatus = in.readByte();
        this.userHead = in.readString();
        this.userHeadUrl = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one object through the Parcel constructor, and
     * newArray to size an array of them.
     */
    public static final Creator<EnterpriseUserInfo> CREATOR = new Creator<EnterpriseUserInfo>() {
        @Override
        public EnterpriseUserInfo createFromParcel(Parcel source) {
            return new EnterpriseUserInfo(source);
        }

        @Override
        public EnterpriseUserInfo[] newArray(int size) {
            // The array holds only null slots until the framework fills it.
            return new EnterpriseUserInfo[size];
        }
    };
}
