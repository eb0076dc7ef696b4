// Stand-in for the SQLCrypt fork of ORMLite's OrmLiteSqliteOpenHelper (takes a password, hands out the SQLCrypt database); it replaces the served ormlite-android class of the same name and uses that library's AndroidConnectionSource over Android's SQLite.
package com.j256.ormlite.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

public abstract class OrmLiteSqliteOpenHelper {

    private final SQLiteOpenHelper openHelper;
    protected AndroidConnectionSource connectionSource;

    /**
     * The password would key the SQLCrypt cipher; Android's SQLite has none, so it is not used.
     */
    public OrmLiteSqliteOpenHelper(Context context, String databaseName, String password, CursorFactory factory, int databaseVersion) {
        openHelper = new SQLiteOpenHelper(context, databaseName, factory, databaseVersion) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                DatabaseConnection connection = saveConnection(db);
                try {
                    OrmLiteSqliteOpenHelper.this.onCreate(new SQLiteDatabase(db), connectionSource);
                } finally {
                    connectionSource.clearSpecialConnection(connection);
                }
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseConnection connection = saveConnection(db);
                try {
                    OrmLiteSqliteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), connectionSource, oldVersion, newVersion);
                } finally {
                    connectionSource.clearSpecialConnection(connection);
                }
            }
        };
        connectionSource = new AndroidConnectionSource(openHelper);
    }

    /**
     * While Android runs onCreate/onUpgrade the helper cannot hand out its database again, so
     * the tables are made through a connection on the database being opened.
     */
    private DatabaseConnection saveConnection(android.database.sqlite.SQLiteDatabase db) {
        DatabaseConnection connection = new AndroidDatabaseConnection(db, true);
        try {
            connectionSource.saveSpecialConnection(connection);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not save special connection", e);
        }
        return connection;
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    public SQLiteDatabase getWritableDatabase() {
        return new SQLiteDatabase(openHelper.getWritableDatabase());
    }

    public String getDatabaseName() {
        return openHelper.getDatabaseName();
    }

    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(connectionSource, clazz);
    }
}
