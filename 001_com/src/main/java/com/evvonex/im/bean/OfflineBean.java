/*
 * Holds the sign-in details of one account and an offline flag stored as an int, 1 for on and 0
 * for off. The constructors take the login type as a byte and the flag as a boolean, and isOffline
 * turns the flag back into a boolean.
 */
package com.evvonex.im.bean;

/**
 * Whether an account may sign in offline, with what it signs in with (server, account, login
 * type). Kept as JSON in the settings and as a row of the offline database.
 */
public class OfflineBean {

    private int id;
    private long userId;
    private String server;
    private String account;
    /**
     * Neither constructor sets this, so it stays null until setPassword.
     */
    private String password;
    private int loginType;
    /** 1: offline login on. */
    private int offline;

    public OfflineBean() {
    }

    /**
     * Runs the four-argument constructor, then sets the user id; without this constructor userId
     * stays 0.
     */
    public OfflineBean(long userId, String server, String account, byte loginType, boolean offline) {
        this(server, account, loginType, offline);
        this.userId = userId;
    }

    public OfflineBean(String server, String account, byte loginType, boolean offline) {
        this.server = server;
        this.account = account;
        this.loginType = loginType;
        // true becomes 1 and false 0. isOffline tests for exactly 1, so any other value given to
        // setOffline reads as off.
        this.offline = offline ? 1 : 0;
    }

    public boolean isOffline() {
        return offline == 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
