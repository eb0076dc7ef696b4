/*
 * Describes a room: a numeric ID, name, avatar, a member string, a list of member IDs and a top
 * flag. It is a Parcelable that writes these six fields in declaration order and reads them back
 * in that same order.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

public class Room implements Parcelable {
    private long ID;
    private String name;
    private String avatar;
    /**
     * A string kept apart from the members ID list; the class holds both and never derives one
     * from the other.
     */
    private String member;
    private List<Long> members;
    private boolean top;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public List<Long> getMembers() {
        return members;
    }

    public void setMembers(List<Long> members) {
        this.members = members;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public Room() {
    }

    protected Room(Parcel in) {
        this.ID = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.member = in.readString();
        // A fresh list is made before readList because readList adds into an existing list, so a
        // restored Room always has a non-null ArrayList here.
        this.members = new ArrayList<>();
        // Passing Long's class loader lets the stored Long values be resolved while reading.
        in.readList(this.members, Long.class.getClassLoader());
        this.top = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.member);
        dest.writeList(this.members);
        // top goes out as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
