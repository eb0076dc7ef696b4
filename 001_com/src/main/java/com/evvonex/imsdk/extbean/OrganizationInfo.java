/*
 * Carries one organization record (ids, name and code, a parent link, counts of child orgs and
 * users, and province, city and area ids and names) as a Parcelable model that can travel between
 * Android components in a Parcel. Callers fill it through setters. writeToParcel and the Parcel
 * constructor then move the fields in one fixed order, after the fields handled by BaseModel. Any
 * field added here must be written and read at the same position in both methods, or every later
 * value is read from the wrong offset.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class OrganizationInfo extends BaseModel {

    private long orgID;
    private long enterpriseID;
    private String orgName;
    private String orgCode;
    /**
     * leaf, departLevel and isHidden are kept as raw bytes and parcelled with writeByte/readByte.
     * The class gives them no named values, so the numbers callers set are passed through
     * unchanged.
     */
    private byte leaf;
    /**
     * parentOrgID links a record to its parent by orgID. Nothing here checks that the parent
     * exists or that the links form no cycle.
     */
    private long parentOrgID;
    private String remark;
    private long orderNum;
    private long branchID;
    private String departID;
    private byte departLevel;
    /**
     * subOrgNum and subUserNum are plain stored counts set by the caller. The class never
     * recomputes them from any list.
     */
    private long subOrgNum;
    private long subUserNum;
    private byte isHidden;
    private long provinceID;
    private String provinceName;
    private long cityID;
    private String cityName;
    private long areaID;
    private String areaName;
    /**
     * orgNamePinyin is stored apart from orgName and is never derived from it here. It is the last
     * value written to and read from the Parcel.
     */
    private String orgNamePinyin;

    public String getOrgNamePinyin() {
        return orgNamePinyin;
    }

    public void setOrgNamePinyin(String orgNamePinyin) {
        this.orgNamePinyin = orgNamePinyin;
    }

    public long getOrgID() {
        return orgID;
    }

    public void setOrgID(long orgID) {
        this.orgID = orgID;
    }

    public long getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(long enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public byte getLeaf() {
        return leaf;
    }

    public void setLeaf(byte leaf) {
        this.leaf = leaf;
    }

    public long getParentOrgID() {
        return parentOrgID;
    }

    public void setParentOrgID(long parentOrgID) {
        this.parentOrgID = parentOrgID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public long getBranchID() {
        return branchID;
    }

    public void setBranchID(long branchID) {
        this.branchID = branchID;
    }

    public String getDepartID() {
        return departID;
    }

    public void setDepartID(String departID) {
        this.departID = departID;
    }

    public byte getDepartLevel() {
        return departLevel;
    }

    public void setDepartLevel(byte departLevel) {
        this.departLevel = departLevel;
    }

    public long getSubOrgNum() {
        return subOrgNum;
    }

    public void setSubOrgNum(long subOrgNum) {
        this.subOrgNum = subOrgNum;
    }

    public long getSubUserNum() {
        return subUserNum;
    }

    public void setSubUserNum(long subUserNum) {
        this.subUserNum = subUserNum;
    }

    public byte getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(byte isHidden) {
        this.isHidden = isHidden;
    }

    public long getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(long provinceID) {
        this.provinceID = provinceID;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getCityID() {
        return cityID;
    }

    public void setCityID(long cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getAreaID() {
        return areaID;
    }

    public void setAreaID(long areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Strings are wrapped in quotes and a null prints inside them, e.g. orgName='null'. The result
     * ends with a trailing space after the closing brace.
     */
    @Override
    public String toString() {
        return "OrganizationInfo{" +
                "orgID=" + orgID +
                ", enterpriseID=" + enterpriseID +
                ", orgName='" + orgName + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", leaf=" + leaf +
                ", parentOrgID=" + parentOrgID +
                ", remark='" + remark + '\'' +
                ", orderNum=" + orderNum +
                ", branchID=" + branchID +
                ", departID='" + departID + '\'' +
                ", departLevel=" + departLevel +
                ", subOrgNum=" + subOrgNum +
                ", subUserNum=" + subUserNum +
                ", isHidden=" + isHidden +
                ", provinceID=" + provinceID +
                ", provinceName='" + provinceName + '\'' +
                ", cityID=" + cityID +
                ", cityName='" + cityName + '\'' +
                ", areaID=" + areaID +
                ", areaName='" + areaName + '\'' +
                ", orgNamePinyin='" + orgNamePinyin + '\'' +
                '}' +
                " "
                ;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the Parcel constructor calls super(in) first
        // to match. A Parcel is read back strictly in the order it was written.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.orgID);
        dest.writeLong(this.enterpriseID);
        // writeString accepts null and readString returns null for it, so unset String fields come
        // back as null after the round trip.
        dest.writeString(this.orgName);
        dest.writeString(this.orgCode);
        dest.writeByte(this.leaf);
        dest.writeLong(this.parentOrgID);
        dest.writeString(this.remark);
        dest.writeLong(this.orderNum);
        dest.writeLong(this.branchID);
        dest.writeString(this.departID);
        dest.writeByte(this.departLevel);
        dest.writeLong(this.subOrgNum);
        dest.writeLong(this.subUserNum);
        dest.writeByte(this.isHidden);
        dest.writeLong(this.provinceID);
        dest.writeString(this.provinceName);
        dest.writeLong(this.cityID);
        dest.writeString(this.cityName);
        dest.writeLong(this.areaID);
        dest.writeString(this.areaName);
        dest.writeString(this.orgNamePinyin);
    }

    /**
     * No-arg constructor for building a record field by field with setters. All longs and bytes
     * start at 0 and all strings at null.
     */
    public OrganizationInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel. Each read must match the type and position of the
     * matching write in writeToParcel. For example, reading leaf with readLong instead of readByte
     * would shift every field after it.
     */
    protected OrganizationInfo(Parcel in) {
        super(in);
        this.orgID = in.readLong();
        this.enterpriseID = in.readLong();
        this.orgName = in.readString();
        this.orgCode = in.readString();
        this.leaf = in.readByte();
        this.parentOrgID = in.readLong();
        this.remark = in.readString();
        this.orderNum = in.readLong();
        this.branchID = in.readLong();
        this.departID = in.readString();
        this.departLevel = in.readByte();
        this.subOrgNum = in.readLong();
        this.subUserNum = in.readLong();
        this.isHidden = in.readByte();
        this.provinceID = in.readLong();
        this.provinceName = in.readString();
        this.cityID = in.readLong();
        this.cityName = in.readString();
        this.areaID = in.readLong();
        this.areaName = in.readString();
        this.orgNamePinyin = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type. createFromParcel
     * hands off to the protected Parcel constructor, and newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<OrganizationInfo> CREATOR = new Parcelable.Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel source) {
            return new OrganizationInfo(source);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };
}
