/*
 * Stores progress rows in a local SQLite table, one row per download thread, keyed by thread id
 * and address; the same table also holds resumable-upload records under an upload id and file
 * path. Callers save rows when a transfer starts, update the completed size as it goes, read them
 * back to resume, and delete them when done. Every method opens the database through the shared
 * helper; closeDb ends it.
 */
package com.evvonex.im.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the progress of downloads (one row per thread) and of resumable uploads, so that they can
 * go on where they stopped.
 */
public class Dao {

    /**
     * Used both in the queries and in the helper's create statement, so the two must agree.
     */
    private static final String TABLE = "download_info";

    private final DBHelper dbHelper;

    public Dao(Context context) {
        dbHelper = new DBHelper(context);
    }

    /** Whether the download of this address was started before. */
    public boolean isHasInfors(String urlstr) {
        // count(*) always yields a single row; its first column is the number of matching rows.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select count(*) from " + TABLE + " where url=?", new String[]{urlstr});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Each row is a separate insert with no transaction, so a failure part way leaves the earlier
     * rows saved.
     */
    public void saveInfos(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            saveInfo(info);
        }
    }

    public void saveInfo(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("thread_id", info.getThreadId());
        values.put("start_pos", info.getStartPos());
        values.put("end_pos", info.getEndPos());
        values.put("compelete_size", info.getCompeleteSize());
        values.put("url", info.getUrl());
        // Always adds a new row; saving the same thread and address twice leaves two rows.
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    public List<DownloadInfo> getInfos(String urlstr) {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        // No order is given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = query("url=?", new String[]{urlstr});
        try {
            while (cursor.moveToNext()) {
                list.add(toInfo(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The record of the upload with this id and file, or null. */
    public DownloadInfo getUploadBreakInfo(int uploadId, String path) {
        // For uploads the id sits in thread_id and the file path in url, so both must match.
        Cursor cursor = query("thread_id=? and url=?", new String[]{String.valueOf(uploadId), path});
        try {
            // Only the first matching row is read, even if there are duplicates.
            return cursor.moveToFirst() ? toInfo(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public void updataInfos(int threadId, int compeleteSize, String urlstr) {
        ContentValues values = new ContentValues();
        values.put("compelete_size", compeleteSize);
        // Changes every row with this thread and address; when none exists nothing is written and
        // no row is created.
        dbHelper.getWritableDatabase().update(TABLE, values, "thread_id=? and url=?",
                new String[]{String.valueOf(threadId), urlstr});
    }

    public void delete(String url) {
        // Removes the rows of every thread of that address at once.
        dbHelper.getWritableDatabase().delete(TABLE, "url=?", new String[]{url});
    }

    public void delete(String uploadId, String path) {
        dbHelper.getWritableDatabase().delete(TABLE, "thread_id=? and url=?", new String[]{uploadId, path});
    }

    public void closeDb() {
        dbHelper.close();
    }

    private Cursor query(String selection, String[] args) {
        // The column order here fixes the indexes toInfo reads, 0 to 4.
        return dbHelper.getReadableDatabase().query(TABLE,
                new String[]{"thread_id", "start_pos", "end_pos", "compelete_size", "url"},
                selection, args, null, null, null);
    }

    private static DownloadInfo toInfo(Cursor cursor) {
        return new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3),
                cursor.getString(4));
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            // Version 1; onUpgrade does nothing, so a version change would leave the table as it
            // is.
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + "(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, "
                    + "start_pos integer, end_pos integer, compelete_size integer, url char)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
