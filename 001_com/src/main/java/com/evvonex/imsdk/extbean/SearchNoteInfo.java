/*
 * Parcelable set of search parameters (a starting id, an offset, four byte flags and a key string)
 * that callers fill with setters and pass between components in a Parcel. writeToParcel and the
 * Parcel constructor handle BaseModel's fields first, then these seven in the same fixed order.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class SearchNoteInfo extends BaseModel {

    /**
     * beginID and offset are stored as given. No range check is applied, so zero or negative
     * values pass through unchanged.
     */
    private long beginID;
    private int offset;
    /**
     * flag, type, isAll and isArchive are raw bytes with no named constants here. Each is
     * parcelled with writeByte/readByte.
     */
    private byte flag;
    private byte type;
    private byte isAll;
    private byte isArchive;
    private String key;

    public long getBeginID() {
        return beginID;
    }

    public void setBeginID(long beginID) {
        this.beginID = beginID;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getIsAll() {
        return isAll;
    }

    public void setIsAll(byte isAll) {
        this.isAll = isAll;
    }

    public byte getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(byte isArchive) {
        this.isArchive = isArchive;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * A null key prints as key='null'. The string ends with a trailing space after the closing
     * brace.
     */
    @Override
    public String toString() {
        return "SearchNoteInfo{" +
                "beginID=" + beginID +
                ", offset=" + offset +
                ", flag=" + flag +
                ", type=" + type +
                ", isAll=" + isAll +
                ", isArchive=" + isArchive +
                ", key='" + key + '\'' +
                '}' +
                " "
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // offset is written with writeInt between a long and four bytes, so the constructor must
        // read it with readInt at the same spot. Otherwise every later field is misread.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.beginID);
        dest.writeInt(this.offset);
        dest.writeByte(this.flag);
        dest.writeByte(this.type);
        dest.writeByte(this.isAll);
        dest.writeByte(this.isArchive);
        dest.writeString(this.key);
    }

    public SearchNoteInfo() {
    }

    protected SearchNoteInfo(Parcel in) {
        super(in);
        this.beginID = in.readLong();
        this.offset = in.readInt();
        this.flag = in.readByte();
        this.type = in.readByte();
        this.isAll = in.readByte();
        this.isArchive = in.readByte();
        this.key = in.readString();
    }

    /**
     * Required by Android's Parcelable contract. createFromParcel defers to the protected
     * constructor.
     */
    public static final Parcelable.Creator<SearchNoteInfo> CREATOR = new Parcelable.Creator<SearchNoteInfo>() {
        @Override
        public SearchNoteInfo createFromParcel(Parcel source) {
            return new SearchNoteInfo(source);
        }

        @Override
        public SearchNoteInfo[] newArray(int size) {
            return new SearchNoteInfo[size];
        }
    };
}
