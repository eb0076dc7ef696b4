/*
 * Pairs a byte type code with a list of strings, read and written through plain accessors that
 * check neither value.
 */
package com.evvonex.imsdk.bean;

import java.util.List;

public class BadWord {
    private byte type;
    private List<String> list;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
