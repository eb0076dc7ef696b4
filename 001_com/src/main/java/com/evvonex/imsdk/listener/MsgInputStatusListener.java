/*
 * Callback giving a user's input status, STATUS_START or STATUS_END, within a group.
 */
package com.evvonex.imsdk.listener;

public interface MsgInputStatusListener extends IMListener {
    byte STATUS_START = 0;
    byte STATUS_END = 1;

    void onStatus(long groupID, long userID, byte status);
}
