/*
 * Holds a user's profile: an ID, name, sex code, area and school, a birth date split into year,
 * month and day, a portrait link, and lists of emails and phone numbers. Values can only be put in
 * through the setters, because the class has no getters.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

public class AuthUserBean {
    private long userID;
    private String name;
    private byte sex;
    private String area;
    private String school;
    private int year;
    /**
     * Month and day are bytes, so each can only hold -128 to 127, while the year uses a full int.
     */
    private byte month;
    private byte day;
    private String portraitURL;
    private List<String> emails;
    private List<String> phoneNums;

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public void setDay(byte day) {
        this.day = day;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    /**
     * The list reference is stored as it is passed in, so later changes to the caller's list show
     * through this object.
     */
    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setPhoneNums(List<String> phoneNums) {
        this.phoneNums = phoneNums;
    }
}
