/*
 * Callback through which a registered listener receives a Session.
 */
package com.evlavik.observer;

import com.evlavik.manager.account.db.Session;

public interface NewMsgObserver {
    public void response(Session data);
}
