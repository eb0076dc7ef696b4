/*
 * Pairs a group's ID and name with the ID and name of its organization, and implements Parcelable.
 * The parcel constructor reads long, string, long, string in the same order that writeToParcel
 * writes them. The two must change together, or IDs and names would be read from the wrong slots.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrgGroupInfo implements Parcelable {
    private long groupID;
    private String groupName;
    private long orgID;
    private String orgName;

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getOrgID() {
        return orgID;
    }

    public void setOrgID(long orgID) {
        this.orgID = orgID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public OrgGroupInfo() {
    }

    protected OrgGroupInfo(Parcel in) {
        this.groupID = in.readLong();
        this.groupName = in.readString();
        this.orgID = in.readLong();
        this.orgName = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupID);
        dest.writeString(this.groupName);
        dest.writeLong(this.orgID);
        dest.writeString(this.orgName);
    }

    /**
     * Android uses this creator to rebuild OrgGroupInfo objects from a Parcel and to create arrays
     * of them.
     */
    public static final Parcelable.Creator<OrgGroupInfo> CREATOR = new Parcelable.Creator<OrgGroupInfo>() {
        @Override
        public OrgGroupInfo createFromParcel(Parcel source) {
            return new OrgGroupInfo(source);
        }

        @Override
        public OrgGroupInfo[] newArray(int size) {
            return new OrgGroupInfo[size];
        }
    };
}
