/*
 * Holds a single key and value, both strings, read and written through plain accessors without any
 * checks.
 */
package com.evvonex.imsdk.bean;

public class LocalSetting {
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
