/*
 * Callback receiving an int type code and a raw JSON string.
 */
package com.evvonex.imsdk.listener;

public interface CircleOfFriendListener extends IMListener {
    void onReceive(int type, String json);
}
