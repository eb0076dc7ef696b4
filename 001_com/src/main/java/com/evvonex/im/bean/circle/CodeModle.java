/*
 * Carries one invitation code with its owner, the person it is made for, its limits and the paths
 * of its pictures. It has only plain getters and setters, which store each value as given without
 * checks.
 */
package com.evvonex.im.bean.circle;

import java.io.Serializable;

/**
 * An invitation code the user made: who may use it, how often and until when, and its QR picture.
 * Kept as JSON per user (RequestCodeManager2) or as a row (RequestCodeManager).
 */
public class CodeModle implements Serializable {

    /**
     * Row id of the database form; only a setter exists, so it cannot be read back through this
     * class.
     */
    private int _id;
    private long userId;
    /**
     * Has a setter but no getter here.
     */
    private String userName;
    private String name;
    private String phone;
    private String friends;
    private String servername;
    private String invitecode;
    private String codepath;
    /**
     * A second picture path, stored and returned exactly like codepath.
     */
    private String codepath2;
    /**
     * Kept as a byte, so an int value must be cast before it is passed to setType.
     */
    private byte type;
    /**
     * times, expilydata, time and invalidtime are plain longs, and this class fixes no unit for
     * any of them.
     */
    private long times;
    private long expilydata;
    private long time;
    private long invalidtime;

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getCodepath() {
        return codepath;
    }

    public void setCodepath(String codepath) {
        this.codepath = codepath;
    }

    public String getCodepath2() {
        return codepath2;
    }

    public void setCodepath2(String codepath2) {
        this.codepath2 = codepath2;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }

    public long getExpilydata() {
        return expilydata;
    }

    public void setExpilydata(long expilydata) {
        this.expilydata = expilydata;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(long invalidtime) {
        this.invalidtime = invalidtime;
    }
}
