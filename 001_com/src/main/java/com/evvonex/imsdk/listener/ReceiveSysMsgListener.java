/*
 * Callback for a system message together with the current unread count.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.SystemMsg;

public interface ReceiveSysMsgListener extends IMListener {
    void onReceive(SystemMsg msg, int unreadCount);
}
