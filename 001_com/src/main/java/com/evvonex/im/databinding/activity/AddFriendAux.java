/*
 * Observable holder for add-friend values. randomCode is bindable and its setter calls
 * notifyChange so bound views refresh. roomCode starts empty, and setting it notifies no one.
 */
package com.evvonex.im.databinding.activity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class AddFriendAux extends BaseObservable {

    private String roomCode = "";

    private String randomCode;

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    @Bindable
    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        notifyChange();
    }
}
