/*
 * Callback receiving an int status when a reconnect is reported.
 */
package com.evvonex.imsdk.listener;

public interface ReConnectionListener extends IMListener {
    void onReConnect(int status);
}
