/*
 * Opens one SQLite database per user: the file name comes from the user id and the key string is
 * handed to the superclass constructor. On first creation it makes a MESSAGESQ table seeded with a
 * time-based starting id, then creates the Conversation table. onUpgrade does nothing, so raising
 * the version does not migrate or recreate any table.
 */
package com.evvonex.im.export.LastDb;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.export.LastDb.model.Conversation;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MultiDbHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = MultiDbHelper.class.getSimpleName();
    //将数据库升级后，此版本号需要变
    private static final int DB_VERSION = 33;
    /**
     * Passes the per-user file name, the key, a null cursor factory and DB_VERSION to
     * OrmLiteSqliteOpenHelper.
     */
    public MultiDbHelper(Context context, long user, String key) {
        super(context, getDbName(user), key, null, DB_VERSION);
    }
    /**
     * One file per user, e.g. userId 42 gives "linkdood42.db".
     */
    public static String getDbName(long userId){
        return  "linkdood"+userId+".db";
    }
    /**
     * Seeds MESSAGESQ with one row whose _id is the whole seconds elapsed since the parsed
     * reference date, e.g. 90061 when now is 90061.5 s past it; if parsing throws ParseException,
     * neither the table nor the row is created.
     */
    public void initMsgId(SQLiteDatabase sqLiteDatabase){
        try {
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            long reffer=format.parse("2015-6-1 00:00:00").getTime();
            long cur=System.currentTimeMillis();
            long id=(cur-reffer)/1000;
            sqLiteDatabase.execSQL("create table if not exists MESSAGESQ (_id integer primary key)");
            String sql="insert into MESSAGESQ (_id) values(?)";
            sqLiteDatabase.execSQL(sql,new Object[]{id+""});
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Runs before the Conversation table is created; a SQLException from createTable is
            // printed and onCreate still returns normally.
            initMsgId(sqLiteDatabase);
            TableUtils.createTable(connectionSource, Conversation.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so opening an older database under a newer version leaves its schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
