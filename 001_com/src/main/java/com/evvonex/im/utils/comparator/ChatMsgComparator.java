/*
 * Orders chat messages by ascending getTime() value; equal times compare as 0.
 */
package com.evvonex.im.utils.comparator;

import com.evvonex.imsdk.chatbean.ChatMsg;

import java.util.Comparator;

/**
 * Message sort according to time order
 *
 */

public class ChatMsgComparator implements Comparator<ChatMsg> {

    @Override
    public int compare(ChatMsg lhs, ChatMsg rhs) {
        int returnStr = 0;
        // When either message is null the result stays 0, so a null ties with every message.
        if (lhs != null && rhs != null) {
            if (lhs.getTime() > rhs.getTime()) {
                returnStr = 1;
            } else if (lhs.getTime() < rhs.getTime()) {
                returnStr = -1;
            }
        }
        return returnStr;
    }

}
