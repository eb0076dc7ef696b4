// Stand-in for the IM SDK's native SQLite library: SQLiteHelper's native methods, on Android's SQLite.
package com.evvonex.imsdk.api;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The handles the native library hands out stand for the open databases and the result sets
 * (ShadowDataSetHelper) kept here; 0 is none.
 */
@Implements(SQLiteHelper.class)
public class ShadowSQLiteHelper {
    /**
     * Open databases, keyed by the handle that open stores in the helper's dbHandler field.
     */
    static final Map<Long, SQLiteDatabase> databases = new HashMap<>();
    /**
     * Result sets, keyed by the handle that exec returns; ShadowDataSetHelper reads them and
     * removes them.
     */
    static final Map<Long, Cursor> dataSets = new HashMap<>();
    /**
     * One counter serves both maps, so a database and a result set never share a handle; it is
     * incremented before use, so the first handle is 1 and 0 is never issued.
     */
    private static long lastHandle;

    @RealObject
    private SQLiteHelper helper;

    private SQLiteDatabase database() {
        return databases.get(ReflectionHelpers.<Long>getField(helper, "dbHandler"));
    }

    @Implementation
    protected boolean open(String dbPath, String dbPwd, String dbCfg) {
        // openOrCreateDatabase does not create missing folders, so the parent path is made first.
        new File(dbPath).getParentFile().mkdirs();
        try {
            // ++lastHandle is evaluated before the open, so a failed open still uses up a number
            // and leaves dbHandler unchanged.
            databases.put(++lastHandle, SQLiteDatabase.openOrCreateDatabase(dbPath, null));
        } catch (SQLException e) {
            return false;
        }
        ReflectionHelpers.setField(helper, "dbHandler", lastHandle);
        return true;
    }

    @Implementation
    protected long close() {
        SQLiteDatabase database = databases.remove(ReflectionHelpers.<Long>getField(helper, "dbHandler"));
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setField(helper, "dbHandler", 0L);
        return 0;
    }

    @Implementation
    protected long exec(String sql) {
        try {
            // Every statement goes through rawQuery; the new handle is returned, for example 2
            // after a first open got 1, and a statement that throws SQLException gives 0.
            dataSets.put(++lastHandle, database().rawQuery(sql, null));
        } catch (SQLException e) {
            return 0;
        }
        return lastHandle;
    }

    @Implementation
    protected boolean execNonQuery(String sql) {
        try {
            database().execSQL(sql);
        } catch (SQLException e) {
            return false;
        }
        return true;
    }

    @Implementation
    protected boolean isExistTable(String tb) {
        // The table name is bound as a parameter, and the cursor is closed in finally whether or
        // not a row was found.
        Cursor cursor = database().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{tb});
        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }
}
