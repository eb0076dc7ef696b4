package com.evvonex.im.vo;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;

import java.sql.SQLException;
import java.util.List;

/**
 * What is still unread.
 */
public class UnreadMsgInfo {

    /** An unread message that names the user, or null when there is none. */
    public static ChatMessage getAboutMeMsg() {
        try {
            List<ChatMessage> msgs = MessageDao.getAboutMeMsgs();
            return msgs == null || msgs.isEmpty() ? null : msgs.get(0);
        } catch (SQLException e) {
            return null;
        }
    }
}
