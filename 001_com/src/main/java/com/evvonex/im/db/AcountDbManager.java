/*
 * Opens a per-user SQLite database and creates the request-code table in it. The manager and its
 * helper are lazily created statics with no locking. createOrOpenDB builds the file name from the
 * cache directory and the user id, so user id 42 gives <cache>/42_invited.db. It opens the file
 * only when the helper is closed, then always runs table creation.
 */
package com.evvonex.im.db;

import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

public class AcountDbManager {
    private static AcountDbManager dbManager = null;
    private static SQLiteHelper sq = null;

    public static AcountDbManager getInstance() {
        if (dbManager == null) {
            dbManager = new AcountDbManager();
        }

        return dbManager;
    }

    public static SQLiteHelper getSQLiteHelper() {
        if (sq == null) {
            sq = new SQLiteHelper();
        }

        return sq;
    }

    //打开数据库并创建表
    public void createOrOpenDB() {
        sq = getSQLiteHelper();
        if (!sq.isOpen()) {
            sq.open(
                    IMApp.sysCacheFile + "/" + RequestHelper.getUserID() + "_invited.db",
                    IMApp.sysCacheFile + "/" + RequestHelper.getUserID() + "_invited.db"
            );
        }

        createAllTable();
    }

    /**
     * 创建表
     */
    private void createAllTable() {
        RequestCodeManager2.getInstance().createTable();
    }
}
