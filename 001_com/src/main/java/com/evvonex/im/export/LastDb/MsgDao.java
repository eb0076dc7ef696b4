/*
 * Gives access to chat messages stored one table per conversation, each named VRVMSG plus a table
 * id, inside a per-user database. getDao builds and caches an ORMLite Dao per user and table,
 * first creating the table with its indexes when sqlite_master lacks it; the pager and count
 * methods share identical filters so a count matches the rows the pages return.
 * getMsgTableIdNoNote lists the table ids present. The db and helper fields are overwritten by
 * getDao on a cache miss and by getMsgTableIdNoNote, and tabIsExist and createTable use whatever
 * db was set last.
 */
package com.evvonex.im.export.LastDb;

import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.export.ExportUtil.ExportLogUtil;
import com.evvonex.im.export.LastDb.model.ChatMessage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 聊天消息Dao，每个会话一张消息表
 */

public class MsgDao {

    private static final String TAG = MsgDao.class.getSimpleName();

    /**
     * Table name is this prefix plus the id, e.g. id 42 gives VRVMSG42 and id -5 gives VRVMSG-5;
     * getMsgTableIdNoNote strips it off again.
     */
    public static final String TABLE_PREFIX = "VRVMSG";

    private SQLiteDatabase db;
    private MultiDbHelper helper;

    private static final MsgDao instance = new MsgDao();

    /**
     * Static cache keyed by user and table, e.g. user 7 and table 42 give "7-VRVMSG42"; it is read
     * and written inside the synchronized getDao.
     */
    private static Map<String, Dao<ChatMessage, Long>> daoMap = new HashMap<>();

    private MsgDao() {
    }

    public static MsgDao getInstance() {
        return instance;
    }

    /**
     * 获取Dao
     */
    public synchronized Dao<ChatMessage, Long> getDao(long dbUserId, long tableId) {

        String tableName = TABLE_PREFIX + tableId;
        String daoKey = dbUserId + "-" + tableName;
        Dao<ChatMessage, Long> dao = null;
        // On a hit the stored Dao is returned without touching helper or db.
        if (daoMap.containsKey(daoKey)) {
            dao = daoMap.get(daoKey);
        } else {
            // On a miss helper and db are switched to this user's database, which tabIsExist and
            // createTable below rely on.
            helper = MultiDbManager.getInstance().getHelper(dbUserId);
            db = helper.getWritableDatabase();
            try {
                DatabaseTableConfig<ChatMessage> tableConfig = DatabaseTableConfigUtil.fromClass(helper.getConnectionSource(),
                        ChatMessage.class);
                // The config is read from ChatMessage's annotations and then pointed at this
                // conversation's table, so one entity class serves every message table.
                tableConfig.setTableName(tableName);
                // The table is created before the Dao is built so queries on the new Dao find it.
                if (!tabIsExist(tableName)) {
                    createTable(tableName);
                }
                // DaoManager would hand back the Dao it cached for ChatMessage's first table.
                dao = (Dao) new MsgDaoImpl(helper.getConnectionSource(), tableConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a built Dao is cached; after a failure null is returned and the next call tries
            // again.
            if (dao != null) {
                daoMap.put(daoKey, dao);
            }
        }
        return dao;
    }

    public boolean tabIsExist(String tabName) {
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        // The name is bound as a parameter; count(*) yields one row, nonzero when the table
        // exists.
        String sql = "select count(*) as c from sqlite_master where type='table' and name=?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{tabName});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }


    /**
     * 手动创建聊天消息表
     *
     * @param tableName
     */
    private void createTable(String tableName) {
        boolean isHas = false;
        // A '-' appears when the table id is negative, e.g. VRVMSG-5; such names are quoted,
        // single quotes for the table and double quotes for index names, since the bare name would
        // not parse as one identifier.
        if (tableName.contains("-")) {
            isHas = true;
        }
        String headsql;
        if (isHas) {
            headsql = "create table '" + tableName + "'";
        } else {
            headsql = "create table " + tableName;
        }
        // The id column is the autoincrement row key, while _id is an ordinary integer column that
        // the pagers sort on and that gets its own index.
        String sql = headsql
                + " (id integer primary key autoincrement,  _id integer  , userID integer, toUserID integer, fromUserID integer, "
                + "body text, sourceID text, msgID integer, lastMsgID integer, "
                + "time integer, format text, limitRange text, "
                + "msgProperties text, activeType integer, relatedUsers text, "
                + "relatedMsgID integer, timeTask text, isTask text, "
                + "isFinish text, taskRead text, msgType integer, status integer, cmdDeal integer)";
        db.execSQL(sql);

        if (isHas) {
            sql = "create index \"" + tableName + "_index_id\" on '" + tableName + "' (_id)";
        } else {
            sql = "create index " + tableName + "_index_id on " + tableName + " (_id)";
        }
        db.execSQL(sql);

        // Plain index on msgID; the statement has no UNIQUE keyword, so duplicate msgID values are
        // accepted.
        if (isHas) {
            sql = "create index \"" + tableName + "_msgID_unique\" on '" + tableName + "' (msgID)";
        } else {
            sql = "create index " + tableName + "_msgID_unique on " + tableName + " (msgID)";
        }
        db.execSQL(sql);

        if (isHas) {
            sql = "create index \"" + tableName + "_index_time\" on '" + tableName + "' (time)";
        } else {
            sql = "create index " + tableName + "_index_time on " + tableName + " (time)";
        }
        db.execSQL(sql);

        // Composite index for lookups on toUserID together with status.
        if (isHas) {
            sql = "create index \"" + tableName + "_index_toUserID_status\" on '" + tableName + "' (toUserID, status)";
        } else {
            sql = "create index " + tableName + "_index_toUserID_status on " + tableName + " (toUserID, status)";
        }
        db.execSQL(sql);
    }


    /**
     * 获取聊天消息列表
     *
     * @param pageSize 个数
     * @param pageNum  页数
     * @return
     */
    public List<ChatMessage> getMessagesByPager(long dbUserId, long toUserId, int pageSize, long pageNum) {
        List<ChatMessage> list = null;
        try {
            Dao<ChatMessage, Long> dao = getDao(dbUserId, toUserId);
            QueryBuilder<ChatMessage, Long> queryBuilder = dao.queryBuilder();
            Where<ChatMessage, Long> where = queryBuilder.where();
            where.gt("msgID", 0).and().ne("status", (byte) 8)
                    .and().ne("status", (byte) 16);

            // Kept rows have msgID above 0 and status other than 8 and 16;
            // getMessageSizeByToUserId uses the same clause so its count matches these pages.
            queryBuilder.setWhere(where);
            queryBuilder.limit(pageSize);
            // Zero-based pages, newest _id first: pageSize 50 and pageNum 1 give offset 50, rows
            // 51 to 100.
            queryBuilder.offset(pageSize * pageNum);

            queryBuilder.orderBy("_id", false);
            list = dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            // The list stays null on failure.
            ExportLogUtil.save(0, TAG, "getMessagesByPager: exception " + e.toString());
        }
        return list;
    }

    /**
     * 获取消息数量
     *
     * @return
     */
    public long getMessageSizeByToUserId(long dbUserId, long toUserId) {
        long size = 0;
        // toUserId<=0 时返回0，交给调用的判断
        if (toUserId > 0) {
            try {
                Dao<ChatMessage, Long> dao = getDao(dbUserId, toUserId);
                QueryBuilder<ChatMessage, Long> queryBuilder = dao.queryBuilder();
                Where<ChatMessage, Long> where = queryBuilder.where();
                where.gt("msgID", 0).and()
                        .ne("status", (byte) 8)
                        .and().ne("status", (byte) 16);

                queryBuilder.setWhere(where);
                queryBuilder.setCountOf(true);
                // Count failures are logged through ExportLogUtil and leave size at 0, the same
                // value as an empty table.
                size = dao.countOf(queryBuilder.prepare());
            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "getMessageSizeByToUserId: exception " + e.toString());
            }
        }
        return size;
    }

    /**
     * 获取媒体消息数量
     *
     * @return
     */
    public long getMediaMsgSizeByToUserId(long dbUserId, long toUserId) {
        long size = 0;
        // toUserId<=0 时返回0，交给调用的判断
        if (toUserId > 0) {
            try {
                Dao<ChatMessage, Long> dao = getDao(dbUserId, toUserId);
                QueryBuilder<ChatMessage, Long> queryBuilder = dao.queryBuilder();
                Where<ChatMessage, Long> where = queryBuilder.where();
                where.or(where.eq("msgType", Integer.valueOf(3)),
                        where.eq("msgType", Integer.valueOf(5)),
                        where.eq("msgType", Byte.valueOf((byte) 89)),
                        where.eq("msgType", Byte.valueOf((byte) 28)),
                        where.eq("msgType", Integer.valueOf(6))
                ).and().gt("msgID", 0).and().ne("status", (byte) 8)
                        .and().ne("status", (byte) 16);

                // Five msgType values are ORed and then ANDed with the same msgID and status tests
                // as the plain pager; getMediaMsgByPager repeats this exact clause.
                queryBuilder.setWhere(where);
                queryBuilder.setCountOf(true);
                size = dao.countOf(queryBuilder.prepare());
            } catch (Exception e) {
                ExportLogUtil.save(0, TAG, "getMediaMsgSizeByToUserId: exception " + e.toString());
            }
        }
        return size;
    }


    /**
     * 获取媒体消息列表
     *
     * @return
     */
    public List<ChatMessage> getMediaMsgByPager(long dbUserId, long toUserId, int pageSize, long pageNum) {
        List<ChatMessage> list = null;

        try {
            // Unlike the count method, toUserId is not checked here, so the Dao is requested for
            // any id.
            Dao<ChatMessage, Long> dao = getDao(dbUserId, toUserId);
            QueryBuilder<ChatMessage, Long> queryBuilder = dao.queryBuilder();
            Where<ChatMessage, Long> where = queryBuilder.where();

            where.or(where.eq("msgType", Integer.valueOf(3)),
                    where.eq("msgType", Integer.valueOf(5)),
                    where.eq("msgType", Byte.valueOf((byte) 89)),
                    where.eq("msgType", Byte.valueOf((byte) 28)),
                    where.eq("msgType", Integer.valueOf(6))
            ).and().gt("msgID", 0).and().ne("status", (byte) 8)
                    .and().ne("status", (byte) 16);

            queryBuilder.setWhere(where);
            queryBuilder.limit(pageSize);
            queryBuilder.offset(pageSize * pageNum);
            queryBuilder.orderBy("_id", false);

            list = dao.query(queryBuilder.prepare());
        } catch (Exception e) {
            ExportLogUtil.save(0, TAG, "getMediaMsgByPager: exception " + e.toString());
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取消息表id列表，isContainNote为false时不含记事本表
     */
    public List<Long> getMsgTableIdNoNote(long dbUserId, boolean isContainNote) {
        List<Long> list = new ArrayList<>();

        // Switches helper and db to this user's database, as getDao does on a cache miss.
        helper = MultiDbManager.getInstance().getHelper(dbUserId);
        db = helper.getWritableDatabase();
        long tableId;

        // Every table whose name starts with the prefix is listed; SQLite's LIKE ignores ASCII
        // case here.
        String sql = "select name from sqlite_master where type='table' and name like 'VRVMSG%'";
        Cursor cursor = db.rawQuery(sql, null);

        // rawQuery之后是可能为null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // 表名
                    String tblName = cursor.getString(0);
                    // The rest of the name is parsed as the id: VRVMSG42 gives 42, VRVMSG-5 gives
                    // -5.
                    tableId = Long.valueOf(tblName.substring(TABLE_PREFIX.length()));
                    // Id 8888888888 is left out unless isContainNote is true; every other id is
                    // kept.
                    if (tableId != 8888888888L || isContainNote) {
                        list.add(tableId);
                    }
                } while (cursor.moveToNext()); // 遍历所有table
            }
        }

        // closeCursor accepts null, so this is reached whether or not rawQuery returned a cursor.
        closeCursor(cursor);

        // 没有数据时返回长度为0的list
        return list;
    }

}
