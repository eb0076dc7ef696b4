/*
 * Lazily opens the local cloud.db SQLite database on first call and creates its team and file
 * tables when the file is new. It keeps one DaoSession in a static field for the rest of the
 * process. The method is synchronized, so concurrent first calls build only one session.
 */
package com.evvonex.im.greendao;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvonex.im.IMApp;
import com.evvonex.im.greendao.dao.CloudFileInfoDao;
import com.evvonex.im.greendao.dao.CloudTeamInfoDao;
import com.evvonex.im.greendao.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the cloud drive's local database (teams and files) once and hands out its DAO session.
 */
public class GreenDaoCore {
    private static final String DB_NAME = "cloud.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Schema version 1; onUpgrade is empty, so raising this number runs no migration.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(IMApp.getAppContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    Database database = new StandardDatabase(db);
                    // false means no IF NOT EXISTS clause; onCreate runs only for a new database
                    // file, where the tables don't exist yet.
                    CloudTeamInfoDao.createTable(database, false);
                    CloudFileInfoDao.createTable(database, false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // Opening the writable database is what triggers onCreate on the first run.
            Database db = new StandardDatabase(helper.getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
            daoConfigMap.put(CloudTeamInfoDao.class, new DaoConfig(db, CloudTeamInfoDao.class));
            daoConfigMap.put(CloudFileInfoDao.class, new DaoConfig(db, CloudFileInfoDao.class));
            // Session scope keeps one object per row key in this session, so repeated loads of a
            // key return the same instance.
            daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
        }
        return daoSession;
    }
}
