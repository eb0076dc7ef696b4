/*
 * Carries the query for finding @-mention messages in one group: the group, a time window, a
 * result limit and whether the mention targets the current user or someone else. TYPE_AT_ME and
 * TYPE_AT_OTHER are the named values for atType, and FLAG_UP and FLAG_DOWN name the search
 * directions for history. In the Parcel the base data comes first, then groupID, beginTime,
 * endTime, maxCount and atType, and the protected constructor reads them back in that order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class MsgAtSearchProperty extends BaseModel {
    /**
     * 被@类型, 被@我/被@其他人
     */
    public static final byte TYPE_AT_ME = 0;
    /**
     * Together with TYPE_AT_ME this gives the two named atType values, 0 and 1.
     */
    public static final byte TYPE_AT_OTHER = 1;
    /**
     * 查找历史@消息的标志
     */
    public static final byte FLAG_UP = 0;
    public static final byte FLAG_DOWN = 1;

    /**
     * 群组ID
     */
    private long groupID;
    /**
     * 查询起始时间, 可为负数, 代表时间差
     */
    private long beginTime;
    /**
     * 截止时间, 同上
     */
    private long endTime;
    /**
     * 查询结果最大条数
     */
    private int maxCount;
    /**
     * atType分为两种取值: 被@我0; 被@其他人1
     */
    private byte atType;

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public byte getAtType() {
        return atType;
    }

    /**
     * No check limits the byte to TYPE_AT_ME or TYPE_AT_OTHER; any value is stored and parcelled
     * as is.
     */
    public void setAtType(byte atType) {
        this.atType = atType;
    }

    @Override
    public String toString() {
        return "MsgAtSearchProperty{" +
                "groupID=" + groupID +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", maxCount=" + maxCount +
                ", atType=" + atType +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three longs, an int, then a byte; changing a type or the order here breaks reading
        // unless the constructor changes the same way.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.groupID);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.maxCount);
        dest.writeByte(this.atType);
    }

    public MsgAtSearchProperty() {
    }

    protected MsgAtSearchProperty(Parcel in) {
        super(in);
        this.groupID = in.readLong();
        this.beginTime = in.readLong();
        this.endTime = in.readLong();
        this.maxCount = in.readInt();
        // readByte returns the exact byte that was written, so atType round-trips unchanged,
        // including values outside the two constants.
        this.atType = in.readByte();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<MsgAtSearchProperty> CREATOR = new Parcelable.Creator<MsgAtSearchProperty>() {
        @Override
        public MsgAtSearchProperty createFromParcel(Parcel source) {
            return new MsgAtSearchProperty(source);
        }

        @Override
        public MsgAtSearchProperty[] newArray(int size) {
            return new MsgAtSearchProperty[size];
        }
    };
}
