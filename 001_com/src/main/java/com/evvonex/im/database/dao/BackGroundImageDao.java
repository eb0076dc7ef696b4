/*
 * Stores one chat background image record per chat ID for the signed-in user through ORMLite.
 * Every call goes through getDao, which looks up the current session and reuses a cached Dao for
 * that user's ID. Before acting, insert, delete and selectBychatId ask checkChatId whether a row
 * with the chat ID exists. insert deletes any such rows before createOrUpdate, so a chat is left
 * with one stored row. Lookups and updates act on the first matching row.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.BackGroundImage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天背景图片的dao
 */
public class BackGroundImageDao {
    private static final String TAG = BackGroundImageDao.class.getSimpleName();
    /**
     * When true, writes and lookups log a short info line under TAG.
     */
    private static boolean DEBUG = true;
    private static long mUseUid = 0;
    /**
     * Keyed by the session's user ID. Entries are added on first use and never removed, so each
     * user keeps the Dao created for them.
     */
    private static Map<Long, Dao<BackGroundImage, Integer>> daoMap = new HashMap<Long, Dao<BackGroundImage, Integer>>();

    private static Dao<BackGroundImage, Integer> mDao;

    /**
     * Keeps one Dao per user ID of the current session, created on first use. Throws SQLException
     * when no session exists.
     */
    private synchronized static Dao<BackGroundImage, Integer> getDao() throws SQLException {
        Session s = SessionDao.queryForSimple();
        if (s == null) throw new SQLException("No session");
        long uid = s.getUserID();
        Dao<BackGroundImage, Integer> dao = daoMap.get(uid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper().getDao(BackGroundImage.class);
            daoMap.put(uid, dao);
        }

        return dao;
    }

    /**
     * 插入数据
     */
    public synchronized static void insert(BackGroundImage b) throws SQLException {

        // The table check only decides which log line is written; the insert goes ahead either
        // way.
        boolean isExist = getDao().isTableExists();
        if (isExist) {
            if (DEBUG)
                Log.i(TAG, "isTableExists().true");
        } else {
            if (DEBUG)
                Log.i(TAG, "isTableExists().false");
        }

        long id = b.getChatId();
        // Deleting every row for the chat first means createOrUpdate leaves a single row for this
        // chat ID.
        boolean ismestry = checkChatId(id);
        if (ismestry) {
            delete(id);
        }
        getDao().createOrUpdate(b);
        if (DEBUG)
            Log.i(TAG, "getDao().create");
    }

    /**
     * 删除
     */
    public synchronized static void delete(long targetID) throws SQLException {
        DeleteBuilder<BackGroundImage, Integer> db = getDao().deleteBuilder();
        Where<BackGroundImage, Integer> where = db.where();
        db.setWhere(where.eq("chatId", targetID));

        // The delete statement runs only when checkChatId finds a matching row, so an unknown chat
        // ID costs one query and no delete.
        if (checkChatId(targetID)) {
            getDao().delete(db.prepare());
        }

        if (DEBUG)
            Log.i(TAG, "getDao().delete");
    }

    /**
     * Returns the image URL of the first row stored for the chat, or null when none exists. It is
     * not synchronized, so it can run while another thread is inside insert or delete.
     */
    public static String selectBychatId(long targetID) throws SQLException {

        String result = null;
        boolean isM = checkChatId(targetID);
        if (isM) {
            BackGroundImage bi = getDao().queryBuilder().where().eq("chatId", targetID)
                    .query().get(0);
            result = bi.getImgUrl();
        }

        if (DEBUG)
            Log.i(TAG, "getDao().selectBychatId");

        return result;
    }

    public static List<BackGroundImage> getAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * 根据chatid 修改图片地址
     */
    public synchronized static void updateImgUrlByChatId(long chatId, String imgUrl) throws SQLException {

        // Only the first row for the chat is changed. With no row the method returns early and
        // writes no log line.
        BackGroundImage bgImg = getBackGroundImageByChatId(chatId);
        if (bgImg != null) {
            bgImg.setImgUrl(imgUrl);
            getDao().update(bgImg);
        } else {
            return;
        }
        if (DEBUG) {
            Log.i(TAG, "getDao().update2");
        }
    }

    /**
     * 获取对象
     */
    private static BackGroundImage getBackGroundImageByChatId(long chatId) throws SQLException {
        // Returns the first stored row for the chat ID, or null when the query finds none.
        List<BackGroundImage> datas = getDao().queryBuilder().where().eq("chatId", chatId).query();
        if (datas != null && datas.size() > 0) {
            return datas.get(0);
        }
        return null;
    }

    /**
     * 检查是否有改 chatId
     */
    private static boolean checkChatId(long chatid) throws SQLException {

        // True when at least one row has this chat ID.
        List<BackGroundImage> datas = getDao().queryBuilder().where().eq("chatId", chatid).query();

        if (datas != null && datas.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getCount() throws SQLException {
        // The long count is narrowed to int, and the zero branch returns the same value the cast
        // would.
        long count = getDao().countOf();
        if (count == 0) {
            return 0;
        } else {
            return (int) count;
        }
    }
}
