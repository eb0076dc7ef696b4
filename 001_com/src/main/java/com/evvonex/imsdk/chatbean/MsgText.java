/*
 * Models a text chat message as a ChatMsg subclass that fixes its type code at 2. It adds flags
 * for recall, delayed send, receipt and group receipt list, plus a delay time and a font size.
 * setMsgType filters any type code through bit 0x2, and getMsgType reports 2 unconditionally.
 * Parceling writes the ChatMsg part first and then six fields of its own, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文本消息封装类
 */
public class MsgText extends ChatMsg {

    private boolean isRbtMsg;//是否为撤回消息
    private boolean isDelay;//是否为延时消息
    private boolean isReceipt;//是否为回执消息
    private boolean isReceiptAll;//是否为查看群组消息回执列表
    private long delayTime;//延时发送时间
    private int fontSize;//文字大小

    public MsgText() {
        super();
        // Goes through the overridden setMsgType below, so the type stored in ChatMsg starts as 2.
        setMsgType(2);
    }

    @Override
    public void setMsgType(int msgType) {
        // Keeps the given code only when bit 0x2 is set. For example, 3 (binary 11) is stored as
        // 3, while 4 (binary 100) gives 0 under the mask and is replaced by 2.
        if((msgType & 0x00000002) == 0x00000002)
            super.setMsgType(msgType);
        else
            super.setMsgType(2);
    }

    @Override
    public int getMsgType() {
        // Returns 2 whatever value setMsgType passed up, so callers of this getter never see the
        // extra bits.
        return 2;
    }

    /**
     * <b>Function:</b> isRbtMsg <br/>
     * <b>Description：</b> 获取是否为撤回消息 <br/>
     */
    public boolean isRbtMsg() {
        return isRbtMsg;
    }

    /**
     * <b>Function:</b> setRbtMsg <br/>
     * <b>Description：</b> 设置撤回消息标识 <br/>
     */
    public void setRbtMsg(boolean rbtMsg) {
        isRbtMsg = rbtMsg;
    }

    /**
     * <b>Function:</b> isDelay <br/>
     * <b>Description：</b> 获取是否为延时消息 <br/>
     */
    public boolean isDelay() {
        return isDelay;
    }

    /**
     * <b>Function:</b> setDelay <br/>
     * <b>Description：</b> 设置延时消息标识 <br/>
     */
    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    /**
     * <b>Function:</b> isReceipt <br/>
     * <b>Description：</b> 获取是否为回执消息 <br/>
     */
    public boolean isReceipt() {
        return isReceipt;
    }

    /**
     * <b>Function:</b> setReceipt <br/>
     * <b>Description：</b> 设置回执消息标识 <br/>
     */
    public void setReceipt(boolean receipt) {
        isReceipt = receipt;
    }

    /**
     * <b>Function:</b> isReceiptAll <br/>
     * <b>Description：</b> 获取是否为查看群组消息回执列表 <br/>
     */
    public boolean isReceiptAll() {
        return isReceiptAll;
    }

    /**
     * <b>Function:</b> setReceiptAll <br/>
     * <b>Description：</b> 设置群组消息回执列表标识 <br/>
     */
    public void setReceiptAll(boolean receiptAll) {
        isReceiptAll = receiptAll;
    }

    /**
     * <b>Function:</b> getDelayTime <br/>
     * <b>Description：</b> 获取延时发送时间 <br/>
     */
    public long getDelayTime() {
        return delayTime;
    }

    /**
     * <b>Function:</b> setDelayTime <br/>
     * <b>Description：</b> 设置延时发送时间 <br/>
     */
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 获取消息文字大小
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * 设置消息文字大小
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        return "MsgText{" +
                "isRbtMsg=" + isRbtMsg +
                ", isDelay=" + isDelay +
                ", isReceipt=" + isReceipt +
                ", isReceiptAll=" + isReceiptAll +
                ", delayTime=" + delayTime +
                ", fontSize=" + fontSize +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each boolean is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // turns any nonzero byte back into true.
        dest.writeByte(this.isRbtMsg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReceipt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReceiptAll ? (byte) 1 : (byte) 0);
        // delayTime and fontSize follow the four flag bytes; moving a write here without moving
        // the matching read shifts every later field.
        dest.writeLong(this.delayTime);
        dest.writeInt(this.fontSize);
    }

    protected MsgText(Parcel in) {
        // The ChatMsg fields must be read first because writeToParcel writes them first.
        super(in);
        this.isRbtMsg = in.readByte() != 0;
        this.isDelay = in.readByte() != 0;
        this.isReceipt = in.readByte() != 0;
        this.isReceiptAll = in.readByte() != 0;
        this.delayTime = in.readLong();
        this.fontSize = in.readInt();
    }

    /**
     * Android uses this creator to rebuild a MsgText from a Parcel; it delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MsgText> CREATOR = new Parcelable.Creator<MsgText>() {
        @Override
        public MsgText createFromParcel(Parcel source) {
            return new MsgText(source);
        }

        @Override
        public MsgText[] newArray(int size) {
            return new MsgText[size];
        }
    };
}
