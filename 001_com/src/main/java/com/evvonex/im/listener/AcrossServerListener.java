/*
 * Receives a list of chat messages passed across servers.
 */
package com.evvonex.im.listener;

import com.evvonex.imsdk.chatbean.ChatMsg;

import java.util.ArrayList;

public interface AcrossServerListener {
    void onAcrossServerListener(ArrayList<ChatMsg> chatMsgs);
}
