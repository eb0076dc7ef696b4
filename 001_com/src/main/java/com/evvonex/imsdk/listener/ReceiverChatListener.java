/*
 * A listener of the IMListener kind whose onReceive is handed a Chat.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.Chat;

public interface ReceiverChatListener extends IMListener {
    void onReceive(Chat chat);
}
