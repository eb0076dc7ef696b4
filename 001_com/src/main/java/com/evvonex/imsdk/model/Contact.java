/*
 * Holds one contact's profile on top of User: flags, display name, contact details, chat settings
 * and account types, and carries it between Android components as a Parcelable. Three flags are
 * stored as bytes where 1 means yes and 2 means no, so a byte still at its default 0 reads as no
 * through the boolean getters. The sort key comes from the shown name, which is the remark when
 * that is non-empty and the User name otherwise. compareTo orders contacts by that key, ignoring
 * case. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * after the User part.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 联系人(好友或者公众号)信息类
 */

public class Contact extends User implements Comparable<Contact> {

    /**
     * 是否加星联系人 1已加星 2未加星
     */
    private byte isStar;
    /**
     * Uses the same 1/2 encoding as isStar, and stays 0 until setApp is called.
     */
    private byte isApp;

    /**
     * 是否隐藏 1隐藏 2不隐藏
     */
    private byte isHidden;

    /**
     * 是否置顶会话
     */
    private boolean isTop;

    /**
     * 名称拼音,用于排序
     */
    private String pinyin;

    /**
     * 帐号/手机号
     */
    private String accountName;

    /**
     * 备注/好友昵称
     */
    private String remark;

    /**
     * 当前所属服务器名
     */
    private String server;

    /**
     * 生日 时间戳
     */
    private long birthday;

    /**
     * 邮箱
     */
    private List<String> emails;

    /**
     * 电话
     */
    private List<String> phones;

    /**
     * 私聊密码
     */
    private String privateMsgPwd;

    /**
     * 聊天背景
     */
    private String chatImg;

    /**
     * 个性签名
     */
    private String sign;

    /**
     * 地区
     */
    private String area;

    /**
     * 会话消息免扰设置
     */
    private byte disturbSet;

    /**
     * Only 1 gives true, so both 2 and the unset 0 read as not starred.
     */
    public boolean isStar() {
        return isStar == 1;
    }

    public byte getIsStar() {
        return isStar;
    }

    /**
     * Writes 1 or 2, never 0, so after this call getIsStar no longer returns the unset value.
     */
    public void setStar(boolean star) {
        isStar = star ? (byte) 1 : (byte) 2;
    }

    public byte getIsApp() {
        return isApp;
    }

    public boolean isApp() {
        return isApp == 1;
    }

    public void setApp(boolean app) {
        isApp = app ? (byte) 1 : (byte) 2;
    }

    public String getPinyin() {
        // The key is derived on every call from the shown name and the stored pinyin through
        // getFirstPinyin, so changing the remark can change the sort order. Outside this getter,
        // the raw field is read only by writeToParcel.
        return getFirstPinyin(getShowName(), pinyin);
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getRemark() {
        return remark;
    }

    public String getShowName() {
        // A null or empty remark falls back to the name from User; for example, remark "" with
        // name "A" gives "A".
        return TextUtils.isEmpty(remark) ? getName() : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public String getPrivateMsgPwd() {
        return privateMsgPwd;
    }

    public void setPrivateMsgPwd(String privateMsgPwd) {
        this.privateMsgPwd = privateMsgPwd;
    }

    public String getChatImg() {
        return chatImg;
    }

    public void setChatImg(String chatImg) {
        this.chatImg = chatImg;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public byte getIsHidden() {
        return isHidden;
    }

    public boolean isHidden() {
        return isHidden == 1;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden ? (byte) 1 : (byte) 2;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Unlike the byte flags, isTop has no unset state and defaults to false.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * The value is stored and parceled exactly as given, and this class gives it no meaning.
     */
    public byte getDisturbSet() {
        return disturbSet;
    }

    public void setDisturbSet(byte disturbSet) {
        this.disturbSet = disturbSet;
    }

    private List<AccountType> accountTypes;

    public List<AccountType> getAccountTypes() {
        return accountTypes;
    }

    public void setAccountTypes(List<AccountType> accountTypes) {
        this.accountTypes = accountTypes;
    }

    @Override
    public int compareTo(Contact o) {
        // Both keys are lowercased first, so "abc" and "ABC" compare as 0 and sort next to each
        // other.
        return getPinyin().toLowerCase().compareTo(o.getPinyin().toLowerCase());
    }

    @Override
    public String toString() {
        // privateMsgPwd prints as *** whenever it is set and as null otherwise. The pinyin shown
        // is the derived key, not the raw field.
        return "Contact{" +
                "isStar=" + isStar +
                ", isApp=" + isApp +
                ", isHidden=" + isHidden +
                ", isTop=" + isTop +
                ", pinyin='" + getPinyin() + '\'' +
                ", accountName='" + accountName + '\'' +
                ", remark='" + remark + '\'' +
                ", server='" + server + '\'' +
                ", birthday=" + birthday +
                ", emails=" + emails +
                ", phones=" + phones +
                ", privateMsgPwd='" + (privateMsgPwd == null ? "null" : "***") + '\'' +
                ", chatImg='" + chatImg + '\'' +
                ", sign='" + sign + '\'' +
                ", area='" + area + '\'' +
                ", disturb='" + disturbSet + '\'' +
                "} " + super.toString();
    }

    public Contact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User's fields come first in the parcel, and the Parcel constructor reads them back
        // through super(in) at the same position.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isStar);
        dest.writeByte(this.isApp);
        dest.writeByte(this.isHidden);
        // isTop is written as 1/0 rather than 1/2, and on reading any non-zero byte counts as
        // true.
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.pinyin);
        dest.writeString(this.accountName);
        dest.writeString(this.remark);
        dest.writeString(this.server);
        dest.writeLong(this.birthday);
        // A null list comes back as null through the writeStringList and createStringArrayList
        // pair, rather than as an empty list.
        dest.writeStringList(this.emails);
        dest.writeStringList(this.phones);
        dest.writeString(this.privateMsgPwd);
        dest.writeString(this.chatImg);
        dest.writeString(this.sign);
        dest.writeString(this.area);
        dest.writeByte(this.disturbSet);
        // accountTypes is read back with AccountType.CREATOR, so AccountType must stay Parcelable.
        dest.writeTypedList(this.accountTypes);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding or moving a field on
     * one side only shifts every later read.
     */
    protected Contact(Parcel in) {
        super(in);
        this.isStar = in.readByte();
        this.isApp = in.readByte();
        this.isHidden = in.readByte();
        this.isTop = in.readByte() != 0;
        this.pinyin = in.readString();
        this.accountName = in.readString();
        this.remark = in.readString();
        this.server = in.readString();
        this.birthday = in.readLong();
        this.emails = in.createStringArrayList();
        this.phones = in.createStringArrayList();
        this.privateMsgPwd = in.readString();
        this.chatImg = in.readString();
        this.sign = in.readString();
        this.area = in.readString();
        this.disturbSet = in.readByte();
        this.accountTypes = in.createTypedArrayList(AccountType.CREATOR);
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
