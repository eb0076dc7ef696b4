/*
 * Extends User with the login account string, a server string, user type, profile details, the
 * latest chat, an unread total and one change listener. Online state is a three-valued byte:
 * LOGOUT from the constructor, then ONLINE or OFFLINE through setOnline, so isLogin becomes true
 * after any setOnline call. The object is Parcelable, and serverInfo2Item fills its identity
 * fields from a bound-server entry.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.listener.AccountChangeListener;

import java.util.List;

public class Account extends User {
    /**
     * Byte codes held in online; no shown method other than the constructor and the Parcel
     * constructor ever stores LOGOUT.
     */
    private final byte LOGOUT = 1;
    private final byte ONLINE = 2;
    private final byte OFFLINE = 3;
    private String account;
    private String serverInfo;
    private String remark;
    private byte userType;
    private byte online;
    private String area;
    private long birthday;
    private String nickID;
    private String phone;
    private String email;
    private String sign;
    private List<String> phones;
    private List<String> emails;
    private List<AccountType> accounts;
    private Chat lastChat;
    private int totalUnread;
    /**
     * Single observer; a later observeChangeListener call replaces the earlier one, and passing
     * null silences notifyChange.
     */
    private AccountChangeListener listener;

    /**
     * Starts with empty account and server strings and in the LOGOUT state, so isLogin and
     * isOnline are both false until setOnline runs.
     */
    public Account() {
        account = "";
        serverInfo = "";
        online = LOGOUT;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getNickID() {
        return nickID;
    }

    public void setNickID(String nickID) {
        this.nickID = nickID;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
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

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<AccountType> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountType> accounts) {
        this.accounts = accounts;
    }

    public boolean isOnline() {
        return online == ONLINE;
    }

    public void setOnline(boolean online) {
        // false maps to OFFLINE, not LOGOUT, so setOnline(false) makes isOnline false while
        // isLogin stays true.
        this.online = online ? ONLINE : OFFLINE;
    }

    public boolean isLogin() {
        return online != LOGOUT;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Chat getLastChat() {
        return lastChat;
    }

    public void setLastChat(Chat lastChat) {
        this.lastChat = lastChat;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    public void observeChangeListener(AccountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so only model classes fire it; it does nothing when no listener is set.
     */
    void notifyChange() {
        if (listener != null) {
            listener.onChange(this);
        }
    }

    /**
     * Copies seven fields from a bound-server entry, writing the inherited id, name and avatar
     * directly. Profile fields such as phone, sign or birthday keep their old values, and a null
     * argument throws.
     */
    void serverInfo2Item(SubServerInfo serverInfo) {
        this.id = serverInfo.getUserID();
        this.account = serverInfo.getAccount();
        this.name = serverInfo.getName();
        this.avatar = serverInfo.getAvatar();
        this.serverInfo = serverInfo.getServer();
        this.userType = serverInfo.getType();
        this.remark = serverInfo.getRemark();
    }

    @Override
    public String toString() {
        // Leaves out userType, lastChat, totalUnread and the listener.
        return "Account{" +
                "area='" + area + '\'' +
                ", sign='" + sign + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", nickID='" + nickID + '\'' +
                ", birthday=" + birthday +
                ", online=" + online +
                ", account='" + account + '\'' +
                ", serverInfo='" + serverInfo + '\'' +
                ", remark='" + remark + '\'' +
                ", phones='" + phones + '\'' +
                ", emails='" + emails + '\'' +
                ", accountTypes='" + accounts + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.account);
        dest.writeString(this.serverInfo);
        dest.writeByte(this.userType);
        dest.writeByte(this.online);
        dest.writeString(this.remark);
        dest.writeParcelable(this.lastChat, flags);
        dest.writeInt(this.totalUnread);
        dest.writeLong(this.birthday);
        dest.writeString(this.nickID);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.sign);
        dest.writeString(this.area);
        dest.writeStringList(this.phones);
        dest.writeStringList(this.emails);
        dest.writeTypedList(this.accounts);
    }

    protected Account(Parcel in) {
        // Reads in exactly the writeToParcel order; the online byte is restored as written, so a
        // logged-out account stays logged out.
        super(in);
        this.account = in.readString();
        this.serverInfo = in.readString();
        this.userType = in.readByte();
        this.online = in.readByte();
        this.remark = in.readString();
        // Chat's class loader is passed so the nested Parcelable can be rebuilt.
        this.lastChat = in.readParcelable(Chat.class.getClassLoader());
        this.totalUnread = in.readInt();
        this.birthday = in.readLong();
        this.nickID = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.sign = in.readString();
        this.area = in.readString();
        // Each list comes back as a new list, or as null when null was written.
        this.phones = in.createStringArrayList();
        this.emails = in.createStringArrayList();
        this.accounts = in.createTypedArrayList(AccountType.CREATOR);
    }

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };
}
