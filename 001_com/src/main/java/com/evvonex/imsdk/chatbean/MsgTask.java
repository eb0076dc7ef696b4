/*
 * Holds a task-style message of type 17 with a time-task string, finished, task and read flags,
 * and a font size. The setter applies the usual mask check against 17, but getMsgType returns the
 * stored value, so a type such as 49 that passes the check is reported as 49. The five fields are
 * parcelled after the ChatMsg part, with booleans as single bytes.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;

public class MsgTask extends ChatMsg {

    public MsgTask() {
        setMsgType(17);
    }

    @Override
    public int getMsgType() {
        // Returns the stored value rather than a constant 17.
        return super.getMsgType();
    }

    @Override
    public void setMsgType(int msgType) {
        // 17 is binary 10001. For example 49 (110001) keeps both bits and is stored, while 16
        // lacks bit 0 and is replaced by 17.
        if ((msgType & 17) == 17) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(17);
        }
    }

    private String timeTask;
    /**
     * 是否已完成
     */
    private boolean isFinish;
    /**
     * 是否是任务
     */
    private boolean isTask;
    /**
     * 是否已读
     */
    private boolean isRead;

    /**
     * 字体大小
     */
    private int fontSize;

    public String getTimeTask() {
        return timeTask;
    }

    public void setTimeTask(String timeTask) {
        this.timeTask = timeTask;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setTask(boolean task) {
        isTask = task;
    }

    public boolean isTask() {
        return isTask;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        // The booleans and fontSize are printed inside quotes, like the string field.
        return "MsgTask{" +
                "timeTask='" + timeTask + '\'' +
                ", isFinish='" + isFinish + '\'' +
                ", isTask='" + isTask + '\'' +
                ", isRead='" + isRead + '\'' +
                ", fontSize='" + fontSize + '\'' +
                '}' + " " + super.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.timeTask);
        // The three flags are written as one byte each, between timeTask and fontSize.
        dest.writeByte(this.isFinish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTask ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fontSize);
    }

    /**
     * Reads timeTask, the three flags and fontSize in the write order, treating any non-zero byte
     * as true.
     */
    protected MsgTask(Parcel in) {
        super(in);
        this.timeTask = in.readString();
        this.isFinish = in.readByte() != 0;
        this.isTask = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.fontSize = in.readInt();
    }

    public static final Creator<MsgTask> CREATOR = new Creator<MsgTask>() {
        @Override
        public MsgTask createFromParcel(Parcel source) {
            return new MsgTask(source);
        }

        @Override
        public MsgTask[] newArray(int size) {
            return new MsgTask[size];
        }
    };
}
