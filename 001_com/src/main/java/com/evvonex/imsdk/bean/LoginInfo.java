/*
 * Holds one saved login: the user ID, account, name, password, server, nation, phone, email, icon,
 * user type, status, last login time, and the auto-login and remember-password flags. Each field
 * has a plain getter and setter with no checks, so null strings and any numeric value are stored
 * as given.
 */
package com.evvonex.imsdk.bean;

public class LoginInfo {
    private long userID;
    private String account;
    private String name;
    /**
     * The value is stored exactly as passed to setPwd; this class does not change it.
     */
    private String pwd;
    private String server;
    private String nation;
    private String phone;
    private String email;
    private String userIcon;
    /**
     * userType is a byte and status is an int, so their ranges differ: -128 to 127 for the byte
     * against the full int range.
     */
    private byte userType;
    private int status;
    /**
     * A long, wide enough for a millisecond timestamp; this class neither sets nor checks the
     * unit.
     */
    private long lastTime;
    /**
     * Both flags are false on a new instance until their setters are called.
     */
    private boolean autoLogin;
    private boolean rememberPass;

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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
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

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        this.userType = userType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isRememberPass() {
        return rememberPass;
    }

    public void setRememberPass(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }
}
