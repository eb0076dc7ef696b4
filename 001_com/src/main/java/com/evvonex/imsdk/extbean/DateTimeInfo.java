/*
 * Holds a calendar date as year, month and day.
 */
package com.evvonex.imsdk.extbean;

public class DateTimeInfo {
    private int year;
    /**
     * Month and day are bytes, so no setter checks the range; 0 or 13 is stored as given.
     */
    private byte month;
    private byte day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public byte getMonth() {
        return month;
    }

    public void setMonth(byte month) {
        this.month = month;
    }

    public byte getDay() {
        return day;
    }

    public void setDay(byte day) {
        this.day = day;
    }
}
