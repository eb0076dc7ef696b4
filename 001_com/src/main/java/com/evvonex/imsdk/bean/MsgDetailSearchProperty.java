/*
 * Carries a paged message-history query for one group or user: the message kind, the target, a
 * cursor, a page size and a time window. The caller passes the ID returned by the previous page as
 * msgID to continue from there. After the base class's data the fields go into an Android Parcel
 * as msgType, targetID, msgID, count, startTime, endTime, and the Parcel constructor reads them
 * back in that same order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class MsgDetailSearchProperty extends BaseModel {
    /**
     * Held in an int, 0xff stays 255; stored in a byte it would become -1.
     */
    public static final int MSG_TYPE_AT_ME = 0xff;

    /**
     * 查询类别
     */
    private int msgType;
    /**
     * 查询对象ID, 群组ID/用户ID
     */
    private long targetID;
    /**
     * 查询游标, 上一次返回的id
     */
    private int msgID;
    /**
     * 查询条数
     */
    private int count;
    /**
     * 查询起始时间, 可为负数, 代表时间差
     */
    private long startTime;
    /**
     * 查询截止时间, 可为负数, 同上
     */
    private long endTime;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public int getMsgID() {
        return msgID;
    }

    /**
     * A new instance starts with msgID 0 until the caller sets a cursor.
     */
    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "MsgDetailSearchProperty{" +
                "msgType=" + msgType +
                ", targetID=" + targetID +
                ", msgID=" + msgID +
                ", count=" + count +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data first, matching the super(in) call that opens the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.msgType);
        dest.writeLong(this.targetID);
        dest.writeInt(this.msgID);
        dest.writeInt(this.count);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    public MsgDetailSearchProperty() {
    }

    /**
     * Reads int, long, int, int, long, long; each read must match the type written at the same
     * position.
     */
    protected MsgDetailSearchProperty(Parcel in) {
        super(in);
        this.msgType = in.readInt();
        this.targetID = in.readLong();
        this.msgID = in.readInt();
        this.count = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<MsgDetailSearchProperty> CREATOR = new Parcelable.Creator<MsgDetailSearchProperty>() {
        @Override
        public MsgDetailSearchProperty createFromParcel(Parcel source) {
            return new MsgDetailSearchProperty(source);
        }

        @Override
        public MsgDetailSearchProperty[] newArray(int size) {
            return new MsgDetailSearchProperty[size];
        }
    };
}
