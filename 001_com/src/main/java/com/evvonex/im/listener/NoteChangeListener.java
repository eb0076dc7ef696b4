package com.evvonex.im.listener;

import com.evvonex.imsdk.chatbean.ChatMsg;

/**
 * Passes the chat message together with both of the note ids.
 */
public interface NoteChangeListener {
    /**
     * @param yzNoteId  云之家笔记id
     * @param noteId    连豆笔记id
     */
    void add(ChatMsg chatMsg, String yzNoteId, String noteId);
}
