/*
 * Pages and counts conversation rows in a per-user database, taking the Dao for each call from
 * MultiDbBaseDao.getDao(dbUserId). Each pager method has a matching count method built on the same
 * where clause, so a caller can take the total from the count and then walk pages from 0 until it
 * is covered. getRoomToUserIdList instead runs raw SQL on the helper from MultiDbManager to map
 * conversation _id values to their toUserID values. Failures are printed and yield null lists, 0
 * counts or an empty string.
 */
package com.evvonex.im.export.LastDb;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.export.ExportUtil.ExportTypeFormatUtil;
import com.evvonex.im.export.LastDb.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 会话Dao
 */

public class ConversationDao extends MultiDbBaseDao<Conversation, Integer> {

    private static final String TAG = ConversationDao.class.getSimpleName();

    /**
     * Single shared instance, built lazily under the class lock in getInstance; the constructor is
     * private.
     */
    private static ConversationDao instance = null;

    public static synchronized ConversationDao getInstance() {
        if (instance == null) {
            instance = new ConversationDao();
        }
        return instance;
    }

    @Override
    protected Class getTableCls() {
        return Conversation.class;
    }

    private ConversationDao() {
    }

    /**
     * 获取非群组会话列表
     *
     * @param pageSize 个数
     * @param pageNum  页数
     * @return
     */
    public List<Conversation> getConversionNoRoomByPager(long dbUserId, int pageSize, long pageNum) {
        List<Conversation> list = null;
        try {
            Dao<Conversation, Integer> dao = getDao(dbUserId);
            QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
            Where<Conversation, Integer> where = queryBuilder.where();
            where.or(
                    where.eq("convType", Integer.valueOf(0)),//单人消息
                    where.eq("convType", Integer.valueOf(1)),//群组消息
                    where.eq("convType", Byte.valueOf((byte) 6)),//公共消息
                    where.eq("convType", Integer.valueOf(3))//未读数消息
            ).and().ne("body", "");

            // The or() joins the four convType tests, and the non-empty body test is ANDed onto
            // that group; getConversionSizeNoRoom repeats this clause so its count matches these
            // pages.
            queryBuilder.setWhere(where);
            queryBuilder.limit(pageSize);
            // Pages are zero-based: pageSize 20 and pageNum 2 give offset 40, rows 41 to 60
            // counting down from the highest _id; the int times long product is a long.
            queryBuilder.offset(pageSize * pageNum);
            queryBuilder.orderBy("_id", false);

            // On any exception the list stays null, so callers must handle null as well as an
            // empty page.
            list = dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 非群组消息数量
     *
     * @return
     */
    public long getConversionSizeNoRoom(long dbUserId) {
        long size = 0;
        try {
            Dao<Conversation, Integer> dao = getDao(dbUserId);
            QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
            Where<Conversation, Integer> where = queryBuilder.where();
            where.or(
                    where.eq("convType", Integer.valueOf(0)),//单人消息
                    where.eq("convType", Integer.valueOf(1)),//群组消息
                    where.eq("convType", Byte.valueOf((byte) 6)),//公共消息
                    where.eq("convType", Integer.valueOf(3))//未读数消息
            ).and().ne("body", "");

            queryBuilder.setWhere(where);
            queryBuilder.orderBy("_id", true);
            // setCountOf turns the query into a count, so countOf returns the number of matching
            // rows; 0 comes back both for no rows and for a failure.
            queryBuilder.setCountOf(true);
            PreparedQuery<Conversation> prepare = queryBuilder.prepare();
            size = dao.countOf(prepare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取群组列表
     *
     * @param pageSize 个数
     * @param pageNum  页数
     * @return
     */
    public List<Conversation> getRoomByPager(long dbUserId, int pageSize, long pageNum) {
        List<Conversation> list = null;
        try {
            Dao<Conversation, Integer> dao = getDao(dbUserId);
            QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();
            Where<Conversation, Integer> where = queryBuilder.where();
            where.eq("convType", Conversation.CONV_TYPE_ROOM).and().isNotNull("room_ids");
            // Rooms are rows of type CONV_TYPE_ROOM with a non-null room_ids; getRoomSize uses the
            // same clause.
            queryBuilder.setWhere(where);
            queryBuilder.limit(pageSize);
            queryBuilder.offset(pageSize * pageNum);
            queryBuilder.orderBy("_id", false);

            PreparedQuery<Conversation> prepare = queryBuilder.prepare();

            list = dao.query(prepare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 群组消息数量
     *
     * @return
     */
    public long getRoomSize(long dbUserId) {
        long size = 0;
        try {
            Dao<Conversation, Integer> dao = getDao(dbUserId);
            QueryBuilder<Conversation, Integer> queryBuilder = dao.queryBuilder();

            Where<Conversation, Integer> where = queryBuilder.where();
            where.eq("convType", Conversation.CONV_TYPE_ROOM).and().isNotNull("room_ids");

            queryBuilder.setWhere(where);
            queryBuilder.orderBy("_id", true);
            queryBuilder.setCountOf(true);
            PreparedQuery<Conversation> prepare = queryBuilder.prepare();

            size = dao.countOf(prepare);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取群组会话id列表
     */
    public synchronized String getRoomToUserIdList(long dbUserId, String RelativeId) {
        // Synchronized on the shared instance, so one lookup runs at a time. Input ids come from
        // ExportTypeFormatUtil.str2Longs(RelativeId); with none parsed, no query runs and the
        // empty string is returned.
        List<Long> toUserIds = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        String toUserIdStr = "";
        ids.addAll(ExportTypeFormatUtil.str2Longs(RelativeId));
        if (ids.size() > 0) {
            String whereStr = "";
            // Builds an OR chain of _id tests: ids 5 and 9 give " _id = 5 or  _id = 9", so the
            // query becomes select toUserID from CONVERSATION where  _id = 5 or  _id = 9.
            for (int i = 0; i < ids.size(); i++) {
                whereStr += " _id = " + String.valueOf(ids.get(i));
                if (i < ids.size() - 1) {
                    whereStr += " or ";
                }
            }

            if (!TextUtils.isEmpty(whereStr)) {

                // The raw query goes to the helper for dbUserId from MultiDbManager rather than
                // through the ORMLite Dao.
                MultiDbHelper helper = MultiDbManager.getInstance().getHelper(dbUserId);
                SQLiteDatabase db = helper.getWritableDatabase();
                String sql = "select toUserID from CONVERSATION where " + whereStr;
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, null);
                    while (cursor.moveToNext()) {
                        toUserIds.add(cursor.getLong(cursor.getColumnIndex("toUserID")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed here whether the loop finished or threw.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }

        if (toUserIds.size() > 0) {
            // Joins the found ids with commas and no spaces, e.g. 100 and 200 become "100,200";
            // order is whatever SQLite returned.
            for (int i = 0; i < toUserIds.size(); i++) {
                toUserIdStr += String.valueOf(toUserIds.get(i));
                if (i < toUserIds.size() - 1) {
                    toUserIdStr += ",";
                }
            }
        }
        return toUserIdStr;
    }

}
