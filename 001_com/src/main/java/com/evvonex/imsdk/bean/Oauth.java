/*
 * Carries a user ID, an account, a byte account type, an app ID and a password. There are getters
 * only, so no code in this class sets these values.
 */
package com.evvonex.imsdk.bean;

public class Oauth {
    private long userID;
    private String account;
    private byte accountType;
    private String appID;
    private String password;

    public long getUserID() {
        return userID;
    }

    public String getAccount() {
        return account;
    }

    public byte getAccountType() {
        return accountType;
    }

    public String getAppID() {
        return appID;
    }

    public String getPassword() {
        return password;
    }
}
