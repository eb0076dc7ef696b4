/*
 * Holds a user's personal settings as ten byte codes: online status, four search switches, content
 * sync and several message-notification settings. There is no logic beyond getters and setters,
 * and values pass through unchecked. writeToParcel and the Parcel constructor move the ten bytes
 * in one fixed order after the base-class data, so that order is the parcel layout.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * @ClassName: UserSetting
 * @Description: 用户个人设置
 */
public class UserSetting extends BaseModel {
    /**
     * A new object holds 0 in every field, which is neither 1 nor 2 in the scheme the field
     * comments give, until a setter or the parcel fills it.
     */
    private byte online;// 在线设置 1:启用，2:禁用
    private byte searchByBean;// 是否使用VBT ID搜索 1:启用，2:禁用
    private byte searchByPhone;// 启用手机号搜索 1:启用，2:禁用
    private byte searchByMail;// 启用邮箱搜索 1:启用，2:禁用
    private byte searchByNewFriend;// 启用新朋友通过认证 1:启用，2:禁用
    private byte shareUpdate;//同步内容
    /**
     * Stored as a raw byte; this class does not check it against any constant set.
     */
    private byte newMsgTip;// 新消息提示设置 VrvConstant
    private byte multiSerMsgTip;// 多方会话系统消息通知
    private byte multiSerVTip;// 多方会话V信消息通知设置
    private byte multiSerPersonTip;// 多方会话人事通知设置 VrvConstant

    public byte getOnline() {
        return online;
    }

    /**
     * Accepts any byte, including values outside 1 and 2; no conversion takes place.
     */
    public void setOnline(byte online) {
        this.online = online;
    }

    public byte getSearchByBean() {
        return searchByBean;
    }

    public void setSearchByBean(byte searchByBean) {
        this.searchByBean = searchByBean;
    }

    public byte getSearchByPhone() {
        return searchByPhone;
    }

    public void setSearchByPhone(byte searchByPhone) {
        this.searchByPhone = searchByPhone;
    }

    public byte getSearchByMail() {
        return searchByMail;
    }

    public void setSearchByMail(byte searchByMail) {
        this.searchByMail = searchByMail;
    }

    public byte getSearchByNewFriend() {
        return searchByNewFriend;
    }

    public void setSearchByNewFriend(byte searchByNewFriend) {
        this.searchByNewFriend = searchByNewFriend;
    }

    public byte getShareUpdate() {
        return shareUpdate;
    }

    public void setShareUpdate(byte shareUpdate) {
        this.shareUpdate = shareUpdate;
    }

    public byte getNewMsgTip() {
        return newMsgTip;
    }

    public void setNewMsgTip(byte newMsgTip) {
        this.newMsgTip = newMsgTip;
    }

    public byte getMultiSerMsgTip() {
        return multiSerMsgTip;
    }

    public void setMultiSerMsgTip(byte multiSerMsgTip) {
        this.multiSerMsgTip = multiSerMsgTip;
    }

    public byte getMultiSerVTip() {
        return multiSerVTip;
    }

    public void setMultiSerVTip(byte multiSerVTip) {
        this.multiSerVTip = multiSerVTip;
    }

    public byte getMultiSerPersonTip() {
        return multiSerPersonTip;
    }

    public void setMultiSerPersonTip(byte multiSerPersonTip) {
        this.multiSerPersonTip = multiSerPersonTip;
    }

    /**
     * Prints each byte as a number, for example online=1.
     */
    @Override
    public String toString() {
        return "UserSetting{" +
                "online=" + online +
                ", searchByBean=" + searchByBean +
                ", searchByPhone=" + searchByPhone +
                ", searchByMail=" + searchByMail +
                ", searchByNewFriend=" + searchByNewFriend +
                ", shareUpdate=" + shareUpdate +
                ", newMsgTip=" + newMsgTip +
                ", multiSerMsgTip=" + multiSerMsgTip +
                ", multiSerVTip=" + multiSerVTip +
                ", multiSerPersonTip=" + multiSerPersonTip +
                "} ";
    }

    /**
     * 0: no file descriptors or other special objects in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data first, read back by super(in) before the bytes below.
        super.writeToParcel(dest, flags);
        // The order online through multiSerPersonTip must match the reads in the constructor one
        // for one; a new setting belongs at the same position in both.
        dest.writeByte(this.online);
        dest.writeByte(this.searchByBean);
        dest.writeByte(this.searchByPhone);
        dest.writeByte(this.searchByMail);
        dest.writeByte(this.searchByNewFriend);
        dest.writeByte(this.shareUpdate);
        dest.writeByte(this.newMsgTip);
        dest.writeByte(this.multiSerMsgTip);
        dest.writeByte(this.multiSerVTip);
        dest.writeByte(this.multiSerPersonTip);
    }

    public UserSetting() {
    }

    /**
     * Reads the ten bytes back in write order; a parcel written with fewer or more fields would
     * shift every later value.
     */
    protected UserSetting(Parcel in) {
        super(in);
        this.online = in.readByte();
        this.searchByBean = in.readByte();
        this.searchByPhone = in.readByte();
        this.searchByMail = in.readByte();
        this.searchByNewFriend = in.readByte();
        this.shareUpdate = in.readByte();
        this.newMsgTip = in.readByte();
        this.multiSerMsgTip = in.readByte();
        this.multiSerVTip = in.readByte();
        this.multiSerPersonTip = in.readByte();
    }

    /**
     * Found by the parcel machinery; createFromParcel calls the protected constructor, and
     * newArray makes an array of nulls.
     */
    public static final Parcelable.Creator<UserSetting> CREATOR = new Parcelable.Creator<UserSetting>() {
        @Override
        public UserSetting createFromParcel(Parcel source) {
            return new UserSetting(source);
        }

        @Override
        public UserSetting[] newArray(int size) {
            return new UserSetting[size];
        }
    };
}
