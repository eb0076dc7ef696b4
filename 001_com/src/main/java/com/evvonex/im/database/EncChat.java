/*
 * Holds one chat's encryption setting as an ORMLite-mapped record: the chat ID, its password and
 * the entrypt_switch mode, keyed by a generated _id. The constructors differ only in which fields
 * they preset, and any field they omit stays at 0 or null.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;

public class EncChat {

    @DatabaseField(columnName = "chatId")
    private long chatId = 0;

    @DatabaseField(columnName = "password")
    private String password = null;

    @DatabaseField(columnName = "entrypt_switch")
    private int entrypt_switch = 0;  //单聊加密开关,0:未加密， 1:加密模式


    /**
     * With generatedId the database assigns _id on insert, so new records should leave it at 0.
     */
    @DatabaseField(generatedId = true)
    protected int _id;

    /**
     * ORMLite needs this no-arg constructor to build instances when reading rows.
     */
    public EncChat() {
    }

    public EncChat(int entrypt_switch, int _id, long chatId, String password) {
        this.entrypt_switch = entrypt_switch;
        this._id = _id;
        this.chatId = chatId;
        this.password = password;
    }

    public EncChat(int _id, long chatId, String password) {
        this._id = _id;
        this.chatId = chatId;
        this.password = password;
    }

    /**
     * Meant for new records: _id stays 0 so the database can generate it, and entrypt_switch stays
     * 0, the unencrypted mode.
     */
    public EncChat(long chatId, String password) {
        this.chatId = chatId;
        this.password = password;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "EncChat{" +
                "_id=" + _id +
                ", chatId=" + chatId +
                ", password='" + password + '\'' +
                ", entrypt_switch=" + entrypt_switch +
                '}';
    }

    public int getEntrypt_switch() {
        return entrypt_switch;
    }

    public void setEntrypt_switch(int entrypt_switch) {
        this.entrypt_switch = entrypt_switch;
    }
}
