/*
 * Describes one member of a group on top of User: a group id, a team number, a role byte, an app
 * flag, a remark and a stored pinyin string. getName shows the remark when one is set, and members
 * sort by the key from getPinyin. The Parcel format appends these six fields after everything User
 * writes, and the Parcel constructor reads them back in the same order.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Member extends User implements Comparable<Member> {

    /**
     * Values for type; isAdmin and isManager test exact equality, so an admin is not also reported
     * as a manager.
     */
    public static final byte TYPE_MEMBER = 1;
    public static final byte TYPE_MANAGER = 2;
    public static final byte TYPE_ADMIN = 3;

    private long groupID;
    private int team;
    private byte type;
    private boolean isApp;
    private String remark;
    private String pinyin;

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isApp() {
        return isApp;
    }

    public void setApp(boolean app) {
        isApp = app;
    }

    @Override
    public String getName() {
        return !TextUtils.isEmpty(remark) ? remark : super.getName();
    }

    public boolean isAdmin() {
        return TYPE_ADMIN == type;
    }

    public boolean isManager() {
        return TYPE_MANAGER == type;
    }

    /**
     * Sort key in three steps: the polyphone table for the first character of the raw name (the
     * remark is not consulted), then the stored pinyin trimmed and upper-cased, then the team
     * number taken as a character code. Example: no table hit, pinyin null, team 65 gives "A";
     * team 0 gives a NUL character that trim removes, so the key is "".
     */
    public String getPinyin() {
        String pre = polyphoneChinese(name);
        if (TextUtils.isEmpty(pre)) {
            if (pinyin != null && !TextUtils.isEmpty(pinyin.trim())) {
                pre = pinyin.trim().toUpperCase();
            } else {
                pre = String.valueOf((char) team).trim().toUpperCase();
            }
        }
        return pre;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Plain String order of the two getPinyin keys, so members with equal keys compare as 0.
     */
    @Override
    public int compareTo(Member another) {
        return getPinyin().compareTo(another.getPinyin());
    }

    @Override
    public String toString() {
        return "Member{" +
                "groupID=" + groupID +
                ", pinyin=" + getPinyin() +
                ", type=" + type +
                ", isApp=" + isApp +
                ", remark='" + remark + '\'' +
                "} " + super.toString();
    }

    public Member() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.groupID);
        dest.writeInt(this.team);
        dest.writeByte(this.type);
        // The boolean goes out as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isApp ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeString(this.pinyin);
    }

    protected Member(Parcel in) {
        super(in);
        this.groupID = in.readLong();
        this.team = in.readInt();
        this.type = in.readByte();
        this.isApp = in.readByte() != 0;
        this.remark = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {
        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

}
