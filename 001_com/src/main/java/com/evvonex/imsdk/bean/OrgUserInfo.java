/*
 * Holds a user's ID, name, head image string and organization name, and implements Parcelable by
 * writing and reading these four fields in one shared order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrgUserInfo implements Parcelable {
    private long userID;
    private String name;
    private String userHead;
    private String orgName;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * orgName has only a setter, but it is still parceled, so its value survives a round trip even
     * though this class never returns it.
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public OrgUserInfo() {
    }

    /**
     * The read order of long, string, string, string matches writeToParcel; a mismatch would shift
     * every later value.
     */
    protected OrgUserInfo(Parcel in) {
        this.userID = in.readLong();
        this.name = in.readString();
        this.userHead = in.readString();
        this.orgName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userID);
        dest.writeString(this.name);
        dest.writeString(this.userHead);
        dest.writeString(this.orgName);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OrgUserInfo> CREATOR = new Parcelable.Creator<OrgUserInfo>() {
        @Override
        public OrgUserInfo createFromParcel(Parcel source) {
            return new OrgUserInfo(source);
        }

        @Override
        public OrgUserInfo[] newArray(int size) {
            return new OrgUserInfo[size];
        }
    };
}
