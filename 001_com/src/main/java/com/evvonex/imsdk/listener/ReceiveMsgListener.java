/*
 * Message callback: receive is for a new ChatMsg, update for a changed one.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.chatbean.ChatMsg;

public interface ReceiveMsgListener extends IMListener {
    void receive(ChatMsg msg);
    void update(ChatMsg msg);
}
