/*
 * Models a tip message as a ChatMsg subclass whose type code is fixed at 8. It carries a tip type,
 * an operation type, and string fields for time, operating user, user info and file info.
 * setMsgType keeps only codes with bit 0x8 set, and getMsgType always reports 8. Parceling writes
 * the ChatMsg part first and then its own fields in one fixed order that the Parcel constructor
 * mirrors.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgTip extends ChatMsg {
    /**
     * The OPT_ constants run from 0 to 5 and the TYPE_ constants from 3 to 0xB, so the values 3 to
     * 5 appear in both families; nothing in this class reads either family.
     */
    public static final int OPT_GROUP_JOIN = 0x00000000;//加入群
    public static final int OPT_GROUP_INVITE = 0x0000001;//邀请入群
    public static final int OPT_GROUP_AGREE = 0x00000002;//同意入群
    public static final int OPT_GROUP_EXIT = 0x00000003;//退出群
    public static final int OPT_GROUP_REMOVE = 0x00000004;//移除群
    public static final int OPT_GROUP_UPDATE = 0x00000005;//修改群信息
    public static final int TYPE_GROUP = 0x00000003;//群提示消息类型
    public static final int TYPE_RECEIPT = 0x00000004;//消息回执提示类型
    public static final int TYPE_DELETE = 0x00000005;// 删除提示类型
    public static final int TYPE_SHAKE = 0x00000006;// 抖动提示类型
    public static final int TYPE_RED_BOX = 0x00000007;// 红包提示类型
    public static final int TYPE_FILE = 0x00000008;// 文件中转站提示类型
    public static final int TYPE_SCREEN_CAPTURE = 0x00000009;// 截屏提示类型
    public static final int TYPE_FEATHER_READ = 0x0000000A;// 阅后即焚 信件已读提示
    public static final int TYPE_FEATHER_SEND_MSG = 0x0000000B;// 阅后即焚 发送消息提示
    /**
     * These are plain ints, 0 by default, and the setters do not check them against the constants
     * above.
     */
    private int tipType;
    private int oprType;//操作类型
    /**
     * The time is held as a String, not a number; like the other strings it can be null, and
     * Parcel writeString and readString carry null through unchanged.
     */
    private String tipTime;
    private String oprUser;
    private String userInfo;
    private String fileInfo;//文件中转站消息

    public MsgTip() {
        super();
        setMsgType(8);
    }

    @Override
    public void setMsgType(int msgType) {
        // For example, 8 and 9 are kept as given, while 4 gives 0 under the mask and is replaced
        // by 8.
        if((msgType & 0x00000008) == 0x00000008)
            super.setMsgType(msgType);
        else
            super.setMsgType(8);
    }

    @Override
    public int getMsgType() {
        // Returns 8 whatever value setMsgType stored.
        return 8;
    }


    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public String getTipTime() {
        return tipTime;
    }

    public void setTipTime(String tipTime) {
        this.tipTime = tipTime;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public String getOprUser() {
        return oprUser;
    }

    public void setOprUser(String oprUser) {
        this.oprUser = oprUser;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public String toString() {
        return "MsgTip{" +
                "tipType=" + tipType +
                ", oprType=" + oprType +
                ", tipTime='" + tipTime + '\'' +
                ", oprUser='" + oprUser + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", fileInfo='" + fileInfo + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The two ints come first and then the four strings; the Parcel constructor reads them
        // back in exactly this order.
        dest.writeInt(this.tipType);
        dest.writeInt(this.oprType);
        dest.writeString(this.tipTime);
        dest.writeString(this.oprUser);
        dest.writeString(this.userInfo);
        dest.writeString(this.fileInfo);
    }

    protected MsgTip(Parcel in) {
        super(in);
        this.tipType = in.readInt();
        this.oprType = in.readInt();
        this.tipTime = in.readString();
        this.oprUser = in.readString();
        this.userInfo = in.readString();
        this.fileInfo = in.readString();
    }

    public static final Parcelable.Creator<MsgTip> CREATOR = new Parcelable.Creator<MsgTip>() {
        @Override
        public MsgTip createFromParcel(Parcel source) {
            return new MsgTip(source);
        }

        @Override
        public MsgTip[] newArray(int size) {
            return new MsgTip[size];
        }
    };
}
