/*
 * Describes a local transfer item: a type byte, a file path, a version and a year, month and day
 * triple. Type and path have setters; version and the date fields are only read here and default
 * to 0.
 */
package com.evvonex.imsdk.bean;

public class TransferLocalData {
    private byte type;
    private String filePath;
    private int version;
    private int year;
    private int mon;
    private int day;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getVersion() {
        return version;
    }

    public int getYear() {
        return year;
    }

    public int getMon() {
        return mon;
    }

    public int getDay() {
        return day;
    }
}
