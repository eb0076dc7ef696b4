/*
 * Holds a set of permission values for cloud storage as a Parcelable: seven byte flags, a role id
 * and two size limits or counters. Every flag is kept as a raw byte rather than a boolean, so
 * whatever byte is set comes back unchanged. writeToParcel writes the base part first, then the
 * seven bytes in declaration order, then the three longs. The Parcel constructor reads them back
 * in that same order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class CloudPermission extends BaseModel {
    /**
     * Each is-prefixed field is a byte, not a boolean. Any value from -128 to 127 is stored and
     * parcelled as is, and this class does not map values to granted or denied.
     */
    private byte isCreateTeam;
    private byte isDelete;
    private byte isDownLoad;
    private byte isManager;
    private byte isReName;
    private byte isRead;
    private byte isUpload;
    private long roleID;
    /**
     * totalSize and uploadSize are independent longs. No check ties them together, so an
     * uploadSize above totalSize is stored without complaint.
     */
    private long totalSize;
    private long uploadSize;

    /**
     * The getters drop the "is" prefix and return the raw byte. For example, getCreateTeam returns
     * isCreateTeam, and callers decide what each value means.
     */
    public byte getCreateTeam() {
        return this.isCreateTeam;
    }

    public void setCreateTeam(byte isCreateTeam) {
        this.isCreateTeam = isCreateTeam;
    }

    public byte getDelete() {
        return this.isDelete;
    }

    public void setDelete(byte isDelete) {
        this.isDelete = isDelete;
    }

    public byte getDownLoad() {
        return this.isDownLoad;
    }

    public void setDownLoad(byte isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public byte getManager() {
        return this.isManager;
    }

    public void setManager(byte isManager) {
        this.isManager = isManager;
    }

    public byte getReName() {
        return this.isReName;
    }

    public void setReName(byte isReName) {
        this.isReName = isReName;
    }

    public byte getRead() {
        return this.isRead;
    }

    public void setRead(byte isRead) {
        this.isRead = isRead;
    }

    public byte getUpload() {
        return this.isUpload;
    }

    public void setUpload(byte isUpload) {
        this.isUpload = isUpload;
    }

    public long getRoleID() {
        return this.roleID;
    }

    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getUploadSize() {
        return this.uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public String toString() {
        // Prints the is-prefixed field names rather than the getter names, and ends with a
        // trailing space after the closing brace.
        return "CloudPermission{isCreateTeam=" + this.isCreateTeam + ", isDelete=" + this.isDelete + ", isDownLoad=" + this.isDownLoad + ", isManager=" + this.isManager + ", isReName=" + this.isReName + ", isRead=" + this.isRead + ", isUpload=" + this.isUpload + ", roleID=" + this.roleID + ", totalSize=" + this.totalSize + ", uploadSize=" + this.uploadSize + '}' + ' ';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Seven single bytes and then three longs. The Parcel constructor must consume them in this
     * exact order, since a Parcel carries no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isCreateTeam);
        dest.writeByte(this.isDelete);
        dest.writeByte(this.isDownLoad);
        dest.writeByte(this.isManager);
        dest.writeByte(this.isReName);
        dest.writeByte(this.isRead);
        dest.writeByte(this.isUpload);
        dest.writeLong(this.roleID);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.uploadSize);
    }

    public CloudPermission() {
    }

    /**
     * super(in) runs first so the base class reads what super.writeToParcel wrote. The remaining
     * reads mirror writeToParcel.
     */
    protected CloudPermission(Parcel in) {
        super(in);
        this.isCreateTeam = in.readByte();
        this.isDelete = in.readByte();
        this.isDownLoad = in.readByte();
        this.isManager = in.readByte();
        this.isReName = in.readByte();
        this.isRead = in.readByte();
        this.isUpload = in.readByte();
        this.roleID = in.readLong();
        this.totalSize = in.readLong();
        this.uploadSize = in.readLong();
    }

    /**
     * Kept public static under the exact name CREATOR, as the platform finds it by that name when
     * unparcelling.
     */
    public static final Parcelable.Creator<CloudPermission> CREATOR = new Parcelable.Creator<CloudPermission>() {
        @Override
        public CloudPermission createFromParcel(Parcel source) {
            return new CloudPermission(source);
        }

        @Override
        public CloudPermission[] newArray(int size) {
            return new CloudPermission[size];
        }
    };
}
