/*
 * Plain holder for a user entry tied to a server: numeric user ID, account, name, avatar, remark,
 * the server string and a one-byte type. Every field is a getter and setter pair with no checks,
 * so null strings and any byte value pass through unchanged.
 */
package com.evvonex.imsdk.bean;

public class SubServerInfo {
    private long userID;
    private String account;
    private String name;
    private String avatar;
    private String remark;
    private String server;
    /**
     * Kept as a byte, so codes can only be -128..127; the setter stores whatever it is given.
     */
    private byte type;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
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

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
