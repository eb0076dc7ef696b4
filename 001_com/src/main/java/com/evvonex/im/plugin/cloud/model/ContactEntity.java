/*
 * Plain holder with public fields for one contact's display data and a state code taken from the
 * STATE_* constants. The constructor sets only the name, doudouhao, phone and email. state starts
 * at STATE_INVITE (4), and buddyId and contactPhoto stay 0 and null until assigned.
 */
package com.evvonex.im.plugin.cloud.model;

import android.graphics.drawable.Drawable;

public class ContactEntity {
    public String name;
    public Drawable contactPhoto;
    public long buddyId;
    public String doudouhao;
    public String phone;
    public String email;
    public int state = STATE_INVITE;
    public static final int STATE_CHAT = 1;
    public static final int STATE_ADD_FRIEND = 2;
    public static final int STATE_WAIT_VERIFY = 3;
    public static final int STATE_INVITE = 4;
    public static final int STATE_REFUSE = 5;

    public ContactEntity(String name, String doudouhao, String phone, String email) {
        this.name = name;
        this.doudouhao = doudouhao;
        this.phone = phone;
        this.email = email;
    }
}
