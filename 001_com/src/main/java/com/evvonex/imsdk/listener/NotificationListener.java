/*
 * Combined observer: gets chat notifications per user plus the same two event callbacks that
 * ChannelEventListener declares, without extending it.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.model.Chat;

public interface NotificationListener extends IMListener {
    void onNotification(long userID, Chat chat);
    void onEvent(long userID, ChannelEvent event);
    void onExtraEvent(long userID, byte eventType, String reserveJson, String info);
}
