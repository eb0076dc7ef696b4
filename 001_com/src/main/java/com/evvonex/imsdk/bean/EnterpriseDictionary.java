/*
 * Holds one dictionary entry: an ID and a parent ID that can only be set, plus a key, a value and
 * an extend string that can be read and written.
 */
package com.evvonex.imsdk.bean;

public class EnterpriseDictionary {
    private long id;
    /**
     * This is the link to the parent entry; there is no getter, so it cannot be read back through
     * this class.
     */
    private long parentID;
    private String key;
    private String value;
    private String extend;

    public void setId(long id) {
        this.id = id;
    }

    public void setParentID(long parentID) {
        this.parentID = parentID;
    }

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

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
