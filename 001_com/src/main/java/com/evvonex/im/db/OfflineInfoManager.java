/*
 * Stores per-user offline login records (server, account, password, login type and an offline
 * flag) in an OFFLINE_INFO table inside a SQLite file under ConfigApi's root path, and reads them
 * back as OfflineBean objects. One instance and one SQLiteHelper are kept in static fields.
 * getInstance creates both, and every public method then goes through openDB, which opens the file
 * only when the helper is closed. Writes build SQL text with escaped string values and pass it to
 * execNonQuery. All reads go through searchOfflineInfoList, which maps result columns by position.
 */
package com.evvonex.im.db;

import com.evvonex.im.bean.OfflineBean;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：离线登录信息数据库操作
 */

public class OfflineInfoManager {

    private final static String TAG = OfflineInfoManager.class.getSimpleName();

    private static OfflineInfoManager offlineManager = null;
    /**
     * Shared by every caller. openDB, createTable and the search methods use sqliteHelper without
     * a null check, so getInstance has to run before any instance method is called.
     */
    private static SQLiteHelper sqliteHelper = null;

    /**
     * 是否输出调试日志
     */
    private final boolean isDebug = true;
    /**
     * The file that openDB opens. The path is built once, when the instance is created, so it uses
     * the root path in effect at the first getInstance call.
     */
    private final String newOfflineDB = ConfigApi.getRootPath() + "public/LocalInfo.db";

    private final String TABLE_NAME = "OFFLINE_INFO";
    /**
     * Column list for INSERT. id is left out so SQLite's autoincrement assigns it, and the value
     * order in insert and insertOrUpdate must follow this list.
     */
    private final String TABLE_COLUMNS = "userId, server, account, password, loginType, offline";

    /**
     * 获取OfflineManager实例
     *
     * @return OfflineManager实例
     */
    public static OfflineInfoManager getInstance() {
        if (offlineManager == null) {
            offlineManager = new OfflineInfoManager();
        }
        // Runs on every call. The helper is created the first time, and later calls keep the
        // existing one.
        getSQLiteHelper();
        return offlineManager;
    }

    private static SQLiteHelper getSQLiteHelper() {
        if (sqliteHelper == null) {
            sqliteHelper = new SQLiteHelper();
        }

        return sqliteHelper;
    }

    /**
     * isDebug is the constant true, so every message reaches VrvLog.i under TAG.
     */
    private void log(String msg) {
        if (isDebug) {
            VrvLog.i(TAG, msg);
        }
    }

    // 转义单引号字符串中的单引号
    private static String escape(Object value) {
        // Doubles each single quote so the value can sit inside a quoted SQL literal: it's becomes
        // it''s. String.valueOf turns a null into the text null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Deletes public/offline.db under the root path if it exists, then opens LocalInfo.db and
     * creates the table when it is missing. The delete result is only logged, so a failed delete
     * does not stop table creation.
     */
    public void createOrOpenOfflineDB(){
        log("createOrOpenOfflineDB");

        String offlineDB = ConfigApi.getRootPath() + "public/offline.db";
        File f = new File(offlineDB);
        if (f.exists()) {
            boolean istrue = f.delete();
            VrvLog.d("删除错误的数据库" + istrue);
        }

        createTable();
    }

    /**
     * 打开OfflineInfoDB对象
     *
     * @return true:打开成功 false：打开失败
     */
    private boolean openDB() {
        // 数据库未打开，重新打开数据库
        boolean result = true;
        // Opens only when the helper is closed, so an open handle is reused and result stays true
        // in that case.
        if (!sqliteHelper.isOpen()) {

            // 打开数据库
            result = sqliteHelper.open(newOfflineDB, "<DB_PASSWORD>", ConfigApi.getRootPath());

            log("openDB " + result);

            if (!result) {
                VrvLog.d("打开数据库失败");
            }
        }

        return result;
    }

    public boolean createTable() {
        if (!openDB()) {
            return false;
        }

        // 创建数据表之前，先判断该数据表是否存在
        if (sqliteHelper.isExistTable(TABLE_NAME)) {
            return true;
        }

        // 创建数据表
        String sql = "create table " + TABLE_NAME + "(id integer PRIMARY KEY autoincrement, " +
                "userId BIGINT, server VARCHAR(32), account VARCHAR(32), password VARCHAR(32), loginType INTEGER, offline INT8);";
        log("createTable=" + sql);
        // 执行创建OfflineInfo数据表的SQL语句
        return sqliteHelper.execNonQuery(sql);
    }

    /**
     * 删除整张OfflineInfo数据表
     *
     * @return true:删除成功 false：删除失败
     */
    public boolean deleteTable() {
        if (!openDB()) {
            return false;
        }

        // 删除当前的OfflineInfo数据表
        String sql = "DROP TABLE " + TABLE_NAME + ";";
        log("deleteTable=" + sql);
        return sqliteHelper.execNonQuery(sql);
    }

    /**
     * Adds a row only when no row with this userId exists. If one does, nothing is written and
     * true is still returned. If the database fails to open, false is returned without a query.
     */
    public boolean insert(OfflineBean model) {
        boolean result = true;
        if (!openDB()) {
            result = false;
        } else {
            // A null list, which means a missing table, is treated the same as no row, so the
            // insert is then attempted.
            List<OfflineBean> list = searchByUserId(model.getUserId());
            if (list == null || list.size() < 1) {
                String sql = "insert into " + TABLE_NAME + "(" + TABLE_COLUMNS + ") values(" + model.getUserId() + ", '"
                        + escape(model.getServer()) + "', '" + escape(model.getAccount()) + "', '" + escape(model.getPassword()) + "', "
                        + model.getLoginType() + ", " + model.getOffline() + ");";

                log("insert userId=" + model.getUserId());
                result = sqliteHelper.execNonQuery(sql);
            }
        }
        return result;
    }

    /**
     * Upserts by userId. When any row has this userId, the UPDATE rewrites every row with that
     * userId; otherwise one row is inserted. Either way, the result of execNonQuery is returned.
     */
    public boolean insertOrUpdate(OfflineBean model) {
        boolean result = true;
        if (!openDB()) {
            result = false;
        } else {
            List<OfflineBean> list = searchByUserId(model.getUserId());
            String sql = null;

            if (list != null && list.size() > 0) {
                sql = "update " + TABLE_NAME + " set userId=" + model.getUserId() + ", server='"
                        + escape(model.getServer()) + "', account='" + escape(model.getAccount()) + "', password='" + escape(model.getPassword())
                        + "', loginType=" + model.getLoginType() + ", offline=" + model.getOffline() + " where userId=" + model.getUserId() + ";";
            } else {
                sql = "insert into " + TABLE_NAME + "(" + TABLE_COLUMNS + ") values(" + model.getUserId() + ", '"
                        + escape(model.getServer()) + "', '" + escape(model.getAccount()) + "', '" + escape(model.getPassword()) + "', "
                        + model.getLoginType() + ", " + model.getOffline() + ");";
            }
            log("insertOrUpdate userId=" + model.getUserId());
            result = sqliteHelper.execNonQuery(sql);
        }
        return result;
    }

    /**
     * 删除一个OfflineInfo对象
     *
     * @return true:删除成功 false：删除失败
     */
    public boolean deleteByUserId(long userId) {
        if (!openDB()) {
            return false;
        }

        // 创建一个DELETE SQL语句，删除当前的OfflineInfo对象
        String sql = "DELETE FROM " + TABLE_NAME + " WHERE userId=" + userId + ";";

        // 执行SQL语句，返回结果
        return sqliteHelper.execNonQuery(sql);
    }

    public boolean deleteAll() {
        if (!openDB()) {
            return false;
        } else {
            // Removes every row but keeps the table, so createTable is not needed before the next
            // insert.
            String sql = "delete from " + TABLE_NAME + ";";
            return sqliteHelper.execNonQuery(sql);
        }
    }

    public List<OfflineBean> searchAll() {
        String sql = "select * from " + TABLE_NAME + ";";

        return searchOfflineInfoList(sql);
    }

    public List<OfflineBean> searchByUserId(long userId) {
        // userId is a long, so it is appended as a number without quotes.
        String sql = "select * from " + TABLE_NAME + " WHERE userId=" + userId + ";";
        return searchOfflineInfoList(sql);
    }

    public List<OfflineBean> searchByAccount(String account, String server, int userType) {
        // All three of account, server and loginType must match. The strings are escaped and
        // quoted; the int is appended as is.
        String sql = "select * from " + TABLE_NAME + " WHERE account='" + escape(account) + "' and server='" + escape(server) + "' and loginType=" + userType + ";";
        return searchOfflineInfoList(sql);
    }

    /**
     * 通过UserId获取OfflineInfo对象
     *
     * @param userId 用户ID
     * @return OfflineBean对象
     */
    public OfflineBean getOfflineInfo(long userId) {
        // When several rows share the userId, the first one found is returned. null covers both no
        // row and a database or table that could not be read.
        List<OfflineBean> info = searchByUserId(userId);
        if (info != null && info.size() > 0) {
            return info.get(0);
        } else {
            return null;
        }
    }

    /**
     * 通过账号、服务器和登录类型获取OfflineInfo对象
     *
     * @param userName 账号
     * @return OfflineBean对象
     */
    public OfflineBean getOfflineInfo(String userName, String server, int userType) {
        // Returns the first row matching all three keys, or null when there is none or the read
        // failed.
        List<OfflineBean> list = searchByAccount(userName, server, userType);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 通过SQL语句查询OfflineInfo
     *
     * @param sql SQL语句
     * @return List<OfflineBean>
     */
    private List<OfflineBean> searchOfflineInfoList(String sql) {

        // Returns null, not an empty list, when the database cannot be opened or the table does
        // not exist. This is why callers test for both null and empty.
        if (!openDB()) {
            return null;
        }

        log("searchOfflineInfoList=" + sql);

        List<OfflineBean> list = null;

        // 判断该数据表是否存在
        if (!sqliteHelper.isExistTable(TABLE_NAME)) {
            return list;
        } else {
            // 初始化列表
            list = new ArrayList<OfflineBean>();
        }
        // 执行SQL语句，返回查询结果
        DataSetHelper dataSet = new DataSetHelper(sqliteHelper.exec(sql));

        // 遍历查询结果
        while (dataSet.moveNext()) {
            // 初始化OfflineInfo对象
            OfflineBean info = new OfflineBean();
            // Reads by position from select *, so indexes 0 to 6 depend on the column order in
            // createTable. offline is read with getInt.
            info.setId(dataSet.getInt(0));
            info.setUserId(dataSet.getLong(1));
            info.setServer(dataSet.getString(2));
            info.setAccount(dataSet.getString(3));
            info.setPassword(dataSet.getString(4));
            info.setLoginType(dataSet.getInt(5));
            info.setOffline(dataSet.getInt(6));

            // 将OfflineInfo对象添加到列表中
            list.add(info);
        }
        // 关闭数据集
        dataSet.close();
        return list;
    }

    /**
     * Closes the shared helper. openDB reopens whenever isOpen is false, so any later call on this
     * instance opens the file again.
     */
    public void dbClose() {
        if (sqliteHelper.isOpen()) {
            sqliteHelper.close();
        }
    }
}
