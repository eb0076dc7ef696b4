/*
 * Represents a message of type 27 that carries an expression through several strings (code, emoji,
 * mdCode, meaning), a one-byte DyType and a text size. getEmojiPath turns the stored emoji value
 * into a path under the emoticon directory unless that value already contains the storage root.
 * All six fields are parcelled after the ChatMsg fields in one fixed order that the Parcel
 * constructor mirrors.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

/**
 * 动态表情2
 *
 */
public class MsgDynExpression2 extends ChatMsg {

    private String code;
    private String emoji;
    private String mdCode;
    private String meaning;
    private byte DyType;
    private int textSize;

    public MsgDynExpression2(){
        super();
        setMsgType(27);
    }

    /**
     * Keeps msgType only when every bit of 27 (binary 11011) is set, so 31 is kept and 26 becomes
     * 27.
     */
    @Override
    public void setMsgType(int msgType) {
        if ((msgType & 27) == 27) {
            super.setMsgType(msgType);
        } else {
            super.setMsgType(27);
        }
    }

    /**
     * Returns 27 whatever setMsgType stored.
     */
    @Override
    public int getMsgType() {
        return 27;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEmoji() {
        return emoji;
    }

    /**
     * Rewrites emoji only when three things hold: emoji is non-empty, SDKUtils.getSDPath gives a
     * non-empty root, and emoji does not already contain that root. In that case it joins
     * ConfigApi.getEmoticonPath with the file name that SDKUtils.getFileNameByPath extracts. In
     * every other case, including a null emoji or an empty root, it returns emoji unchanged.
     */
    public String getEmojiPath() {
        String SDPath = SDKUtils.getSDPath();
        if (!TextUtils.isEmpty(emoji) && !TextUtils.isEmpty(SDPath) && !emoji.contains(SDPath)) {
            return ConfigApi.getEmoticonPath() + SDKUtils.getFileNameByPath(emoji);
        }
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getMdCode() {
        return mdCode;
    }

    public void setMdCode(String mdCode) {
        this.mdCode = mdCode;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public byte getDyType() {
        return DyType;
    }

    public void setDyType(byte dyType) {
        DyType = dyType;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public String toString() {
        return "MsgDynExpression2{" +
                "code='" + code + '\'' +
                ", emoji='" + emoji + '\'' +
                ", mdCode='" + mdCode + '\'' +
                ", meaning='" + meaning + '\'' +
                ", DyType=" + DyType +
                ", textSize=" + textSize +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, emoji, mdCode, meaning, DyType and textSize after the parent fields. The Parcel
     * constructor must read them in the same order and with the same types, since a Parcel has no
     * field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.code);
        dest.writeString(this.emoji);
        dest.writeString(this.mdCode);
        dest.writeString(this.meaning);
        dest.writeByte(this.DyType);
        dest.writeInt(this.textSize);
    }

    /**
     * Mirrors writeToParcel one value at a time, reading DyType as a byte and textSize as an int.
     */
    protected MsgDynExpression2(Parcel in) {
        super(in);
        this.code = in.readString();
        this.emoji = in.readString();
        this.mdCode = in.readString();
        this.meaning = in.readString();
        this.DyType = in.readByte();
        this.textSize = in.readInt();
    }

    public static final Parcelable.Creator<MsgDynExpression2> CREATOR = new Parcelable.Creator<MsgDynExpression2>() {
        @Override
        public MsgDynExpression2 createFromParcel(Parcel source) {
            return new MsgDynExpression2(source);
        }

        @Override
        public MsgDynExpression2[] newArray(int size) {
            return new MsgDynExpression2[size];
        }
    };
}
