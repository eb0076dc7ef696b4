/*
 * Callback told which user ID has logged in again.
 */
package com.evvonex.imsdk.listener;

public interface ReLoginListener extends IMListener {
    void onReLogin(long userID);
}
