/*
 * Groups the settings for a message search: a target ID, a message type, a start time, an end time
 * and a result count.
 */
package com.evvonex.imsdk.bean;

public class MsgSearchProperty {
    private long targetID;
    private int msgType;
    /**
     * The times are ints, not longs, so they cannot hold present-day millisecond timestamps.
     * Nothing here checks that the start comes before the end.
     */
    private int startTime;
    private int endTime;
    private int count;

    public long getTargetID() {
        return targetID;
    }

    public void setTargetID(long targetID) {
        this.targetID = targetID;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
