/*
 * Holds the list of chat messages of one backup as given; toString prints each message through its
 * own toString.
 */
package com.evvonex.im.database;

import java.util.List;

/**
 * The messages of a chat log backup.
 */
public class ChatMsgBackup {

    private List<ChatMessage> msgList;

    public List<ChatMessage> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<ChatMessage> msgList) {
        this.msgList = msgList;
    }

    @Override
    public String toString() {
        return "ChatMsgBackup{msgList=" + msgList + "}";
    }
}
