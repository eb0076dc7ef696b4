package com.evvonex.im.utils.offlinelogin;

import com.evvonex.im.database.ChatMessage;

import java.util.List;

/**
 * The task messages of one of the task lists (dispatched, received, finished).
 */
public class MyTaskMessage {

    private List<ChatMessage> messages;

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }
}
