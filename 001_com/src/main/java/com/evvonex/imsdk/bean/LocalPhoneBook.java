/*
 * Holds one address-book entry: a user ID, a name, an avatar, a phone number with its own display
 * name, and a byte flag.
 */
package com.evvonex.imsdk.bean;

public class LocalPhoneBook {
    private long userID;
    private String name;
    private String avatar;
    private String phone;
    /**
     * This is kept apart from name, so the label stored with the phone and the name of the user
     * can differ.
     */
    private String phoneName;
    /**
     * A raw byte flag; this class gives its values no meaning.
     */
    private byte flag;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
