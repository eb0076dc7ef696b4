package com.evvonex.im.bean;

import java.io.Serializable;

/**
 * A field of the enterprise profile that a server adds (entExtends of the pre-login answer): its
 * key, name and value, its type, and whether it is shown, editable, and shown to friends and
 * strangers (1: yes).
 */
public class EntExtends implements Serializable {

    private String key;
    private String name;
    private String value;
    private int type;
    private int isShow;
    private int isEdit;
    private int isFriend;
    private int isStrange;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsStrange() {
        return isStrange;
    }

    public void setIsStrange(int isStrange) {
        this.isStrange = isStrange;
    }
}
