/*
 * Stores one encryption record per chat ID for the signed-in user, holding a password string and
 * an integer switch value. Every operation gets its DAO from getDao, and every lookup here filters
 * on the chatId column and uses only the first match. insert deletes any existing rows for the
 * chat before writing, so a chat written through insert has one row. updateImgUrlByChatId and
 * setSwitch change a row only if it already exists and never create one.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.EncChat;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加密会话
 */
public class EncChatDao {
    private static long mUseUid = 0;
    private static Dao<EncChat, Integer> mDao;

    private static final String TAG = EncChatDao.class.getSimpleName();
    /**
     * Non-final, so the info logging below can be turned off at runtime. It has no effect on
     * stored data.
     */
    private static boolean DEBUG = true;

    /**
     * Throws SQLException when SessionDao has no stored session. Otherwise one DAO is cached per user ID,
     * and the first call for a user fetches it from the app's database helper.
     */
    private static synchronized Dao<EncChat, Integer> getDao() throws SQLException {
        Dao<EncChat, Integer> dao = null;
        Session self = SessionDao.queryForSimple();
        if (self == null) {
            throw new SQLException("No session");
        } else {
            long userid = self.getUserID();
            dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(EncChat.class);
                daoMap.put(userid, dao);
            }
        }
        return dao;
    }

    /**
     * Holds one cached DAO per user ID, filled lazily by getDao. Entries are never removed, so a
     * user ID seen before gets the DAO cached for it earlier.
     */
    private static Map<Long, Dao<EncChat, Integer>> daoMap = new HashMap<>();

    public static synchronized void insert(EncChat backGroundImage) throws SQLException {
        // The table-existence check only chooses which log message to write; insertion goes ahead
        // either way.
        if (getDao().isTableExists()) {
            if (DEBUG) {
                Log.i(TAG, "isTableExists().true");
            }
        } else {
            if (DEBUG) {
                Log.i(TAG, "isTableExists().false");
            }
        }

        long chatId = backGroundImage.getChatId();

        // Removing every row for this chat first means createOrUpdate always writes a fresh row.
        // For example, two earlier rows for chat 42 are both deleted before the new one is saved.
        if (checkChatId(chatId)) {
            delete(chatId);
        }

        getDao().createOrUpdate(backGroundImage);
        if (DEBUG) {
            Log.i(TAG, "getDao().create");
        }
    }

    public static synchronized void delete(long chatId) throws SQLException {
        DeleteBuilder<EncChat, Integer> db = getDao().deleteBuilder();
        Where<EncChat, Integer> where = db.where();
        db.setWhere(where.eq("chatId", chatId));
        // checkChatId runs a lookup query first, so the delete statement is sent only when at
        // least one row with this chat ID exists.
        if (checkChatId(chatId)) {
            getDao().delete(db.prepare());
        }
        if (DEBUG) {
            Log.i(TAG, "getDao().delete");
        }
    }

/**
 * Returns the password field of the first row for chatId, or null when the chat has no row. Unlike
 * the writers, this method is not synchronized.
 */
public static  String selectBychatId(long chatId) throws SQLException{
        String imgUrl=null;
        if (checkChatId(chatId)){
            List<EncChat> chats = getDao().queryBuilder().where().eq("chatId", chatId).query();
            if (chats != null && chats.size() > 0) {
                imgUrl=chats.get(0).getPassword();
            }
        }

            if (DEBUG) {
                Log.i(TAG, "getDao().selectBychatId");
            }

        return imgUrl;
    }

    public static List<EncChat> getAll() throws SQLException {
        return getDao().queryForAll();
    }


    /**
     * Writes newImgUrl into the password field of the first row for chatId. Does nothing when the
     * chat has no row.
     */
    public static synchronized void updateImgUrlByChatId(long chatId, String newImgUrl) throws SQLException {

        EncChat backGroundImage = getBackGroundImageByChatId(chatId);
        if (backGroundImage != null) {
            backGroundImage.setPassword(newImgUrl);
            getDao().update(backGroundImage);
            if (DEBUG) {
                Log.i(TAG, "getDao().update2");
            }

        }
    }

    private static EncChat getBackGroundImageByChatId(long chatId) throws SQLException {

        List<EncChat> list = getDao().queryBuilder().where().eq("chatId", chatId).query();

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns true when at least one row has this chat ID. Each call costs a full query, and
     * insert, delete, selectBychatId and getSwitch each call it before running their own query.
     */
    private static boolean checkChatId(long chatid) throws SQLException {
        List<EncChat> list = getDao().queryBuilder().where().eq("chatId", chatid).query();
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public static int getCount() throws SQLException {

        // countOf returns a long, which is narrowed to int here. The zero check returns the same
        // value as the fall-through.
        int count = (int) getDao().countOf();
        if (count == 0) {
            return 0;
        }
        return count;
    }

    /**
     * 查询每个聊天的开关
     */
    public static int getSwitch(long chatid) throws SQLException {
        // Returns the stored switch value of the first row for chatid, or 0 when the chat has no
        // row.
        int entrypt_switch = 0;
        if (checkChatId(chatid)) {
            List<EncChat> list = getDao().queryBuilder().where().eq("chatId", chatid).query();
            if (list != null && list.size() > 0) {
                entrypt_switch = list.get(0).getEntrypt_switch();
            }
        }

        if (DEBUG) {
            Log.i(TAG, "getDao().getSwitch");
        }

        return entrypt_switch;
    }

    /**
     * 设置会话开关
     */
    public static void setSwitch(long chatId, int switch_state) throws SQLException {

        // Changes only an existing row. A chat with no row keeps reading 0 from getSwitch after
        // this call.
        EncChat backGroundImage = getBackGroundImageByChatId(chatId);
        if (backGroundImage != null) {
            backGroundImage.setEntrypt_switch(switch_state);
            getDao().update(backGroundImage);

            if (DEBUG) {
                Log.i(TAG, "getDao().setSwitch");
            }
        }
    }
}
