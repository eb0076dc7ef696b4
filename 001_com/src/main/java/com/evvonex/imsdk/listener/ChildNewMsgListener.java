/*
 * Callback for a new chat for a user, with the total unread count.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.Chat;

public interface ChildNewMsgListener extends IMListener {
    void onReceive(long userID, Chat chat, int totalUnread);
}
