/*
 * Opens the contact database with the supplied password and manages its schema, which here holds
 * only the SmallContact table. On first creation the table is built. On any version change it is
 * dropped and rebuilt, so stored contacts are discarded rather than migrated. Raising
 * DATABASE_VERSION is what triggers that rebuild.
 */
package com.evvonex.im.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

/**
 * 通讯录数据库表
 */
public class ContactDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = ContactDatabaseHelper.class.getSimpleName();

    public static final String DATABASE_NAME = "vrvtal.db";
    private static final int DATABASE_VERSION = 3;


    public ContactDatabaseHelper(Context context,String password) {
        super(context, DATABASE_NAME, password, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, SmallContact.class);
        }
        catch (SQLException e) {
            // A failed create is only printed, so the helper carries on without the table.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs,
                          int oldVersion, int newVersion) {
        VrvLog.i(TAG, "onUpgrade  oldVers == " + oldVersion + "    newVers == " + newVersion);
        try {
            // The true flag makes the drop ignore errors, so a missing table does not stop the
            // rebuild.
            TableUtils.dropTable(connectionSource, SmallContact.class, true);
            onCreate(db, connectionSource);
        }
        catch (SQLException e) {
            VrvLog.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new "
                    + newVersion + e);
        }
    }
}
