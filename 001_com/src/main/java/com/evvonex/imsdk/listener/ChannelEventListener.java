/*
 * Channel event callback per user: a typed ChannelEvent, or a raw event byte with reserve JSON and
 * info strings.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.extbean.ChannelEvent;

public interface ChannelEventListener extends IMListener {
    void onEvent(long userID, ChannelEvent event);
    void onExtraEvent(long userID, byte eventType, String reserveJson, String info);
}
