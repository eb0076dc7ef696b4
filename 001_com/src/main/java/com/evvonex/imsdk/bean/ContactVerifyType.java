/*
 * Holds a user ID, which can only be set, and a byte type, which can be both read and set.
 */
package com.evvonex.imsdk.bean;

public class ContactVerifyType {
    private long userID;
    private byte type;

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
