/*
 * Keeps a lazily created singleton, a stored Context, and a static map from string keys to
 * DatabaseHelper instances that setHelper fills and getHelper reads.
 */
package com.evlavik.manager.account.db;

import android.content.Context;

import com.evvonex.im.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
    private static DatabaseManager sManager;
    public static Context sContext;
    /**
     * A plain HashMap with no locking. setHelper with an existing key replaces that helper, and
     * getHelper returns null for a key that was never set.
     */
    public static Map<String, DatabaseHelper> sHelper = new HashMap<String, DatabaseHelper>();

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        if (sManager == null) {
            synchronized (DatabaseManager.class) {
                if (sManager == null) {
                    sManager = new DatabaseManager();
                }
            }
        }
        return sManager;
    }

    public static void init(final Context context) {
        sContext = context;
    }

    public static void setHelper(String key, DatabaseHelper value) {
        sHelper.put(key, value);
    }

    public static DatabaseHelper getHelper(String key) {
        DatabaseHelper helper = sHelper.get(key);
        return helper;
    }
}
