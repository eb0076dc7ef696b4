/*
 * Hands out one shared SQLiteHelper and opens a per-user database file, creating the cloud tables
 * after each open request.
 */
package com.evvonex.im.db;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.api.SQLiteHelper;
import com.evvonex.imsdk.model.ConfigApi;

/**
 * 数据库的创建和管理
 */
public class DbManager {
    private static DbManager dbManager = null;
    private static SQLiteHelper sqliteHelper = null;

    public static DbManager getInstance() {
        if (dbManager == null) {
            dbManager = new DbManager();
        }
        return dbManager;
    }

    public static SQLiteHelper getSQLiteHelper() {
        // Created lazily and never replaced, so every manager that calls this method gets the same
        // helper.
        if (sqliteHelper == null) {
            sqliteHelper = new SQLiteHelper();
        }
        return sqliteHelper;
    }


    public void createOrOpenDB() {
        getSQLiteHelper();
        if (!sqliteHelper.isOpen()) {
            // The path is the root path, then the user id, then /icloud.db. RequestHelper's
            // private key and the root path are passed along to open.
            sqliteHelper.open(ConfigApi.getRootPath()+RequestHelper.getUserID()+"/icloud.db", RequestHelper
                    .getPrivateKey(), ConfigApi.getRootPath());
        }

        // Runs even when the database is already open; each createTable returns early when its
        // table exists.
        createAllTable();
    }

    private void createAllTable() {
        CloudFileManager.getInstance().createTable();
        CloudTeamManager.getInstance().createTable();
        CircleShareManager.getInstance().createTable();
    }
}
