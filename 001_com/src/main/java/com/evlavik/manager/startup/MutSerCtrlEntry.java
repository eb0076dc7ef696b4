/*
 * Holds one shared registry of NewMsgObserver callbacks keyed by string, created lazily with
 * double-checked locking. register adds or removes the observer under a key. receiveNewMsg hands a
 * Session to the observer registered under the fixed key "key", and does nothing if there is none.
 */
package com.evlavik.manager.startup;

import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evlavik.observer.NewMsgObserver;

import java.util.HashMap;
import java.util.Map;

public class MutSerCtrlEntry {
    /**
     * A plain HashMap with no synchronization of its own. Registering again under the same key
     * replaces the earlier observer.
     */
    public Map<String, NewMsgObserver> mObservers = new HashMap<String, NewMsgObserver>();
    private static MutSerCtrlEntry sMainEntry = null;

    private MutSerCtrlEntry() {
    }

    public static MutSerCtrlEntry getInstance() {
        if (sMainEntry == null) {
            synchronized (MutSerCtrlEntry.class) {
                if (sMainEntry == null) {
                    sMainEntry = new MutSerCtrlEntry();
                }
            }
        }
        return sMainEntry;
    }

    public static void receiveNewMsg(Session session) {
        String key ="key";
        if (!TextUtils.isEmpty(key)) {
            NewMsgObserver proxy = getInstance().mObservers.get(key);
            if (proxy != null) {
                proxy.response(session);
            }
        }

    }

    public static void register(String key, NewMsgObserver observer, boolean doRegister) {
        if (doRegister) {
            getInstance().mObservers.put(key, observer);
        } else {
            getInstance().mObservers.remove(key);
        }
    }


}
