package com.evvonex.im.vo;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

/**
 * Weak hints: messages shown in the chat that the server never sees (a shake sent too soon, a
 * finished task...). They are stored with the chat's messages.
 */
public class WeakHintManager {

    private static final WeakHintManager instance = new WeakHintManager();

    public static WeakHintManager getInstance() {
        return instance;
    }

    public void add(ChatMessage msg) {
        try {
            MessageDao.insertOrUpdate(msg, false);
        } catch (SQLException e) {
            VrvLog.e("WeakHintManager", "add " + msg, e);
        }
    }
}
