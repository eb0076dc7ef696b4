/*
 * Pairs an int type with an int value, both exposed through plain accessors with no checks.
 */
package com.evvonex.imsdk.bean;

public class PersonalData {
    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
