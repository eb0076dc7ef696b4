package com.evvonex.im.bean;

/**
 * One way to sign in that a server offers besides the phone: its login type (key) and its name
 * (value), from the "accounts" of the pre-login answer.
 */
public class ExpandAccount {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
