/*
 * Records shared code entries (friends, codepath and three long values) in a CODESHARE table
 * inside the database owned by DbManager, and reads them back as CodeModle objects. getInstance
 * stores DbManager's helper in a static field on every call. Each operation fetches it again if it
 * is null and has DbManager open the database when it is closed. Writes always add a new row, and
 * all reads go through searchList. None of the insert or query paths call createTable, so the
 * table has to be created first.
 */
package com.evvonex.im.db;

import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class RequestCodeManager {
    private static RequestCodeManager circleShareManager = null;
    private static SQLiteHelper sqliteHelper = null;

    private final String TABLE_NAME = "CODESHARE";
    /**
     * _id is left out so autoincrement assigns it. The value order in insertOrUpdate follows this
     * list.
     */
    private final String TABLE_COLUMNS = "friends, codepath, times, expilydata, time";

    public static RequestCodeManager getInstance() {
        if (circleShareManager == null) {
            circleShareManager = new RequestCodeManager();
        }
        // Reassigned on each call, so the static field follows whatever helper DbManager currently
        // returns.
        sqliteHelper = DbManager.getSQLiteHelper();
        return circleShareManager;
    }

    // 转义单引号字符串中的单引号
    private static String escape(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 创建数据表
     */
    public boolean createTable() {
        if (sqliteHelper == null) {
            sqliteHelper = DbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            // Opening is delegated to DbManager, so which file is opened is decided there.
            DbManager.getInstance().createOrOpenDB();
        }

        // 创建数据表之前，先判断该数据表是否存在
        if (sqliteHelper.isExistTable(TABLE_NAME)) {
            return true;
        }
        // _id, friends, codepath, times, expilydata and time are positions 0 to 5 as read in
        // searchList.
        String sql = "create table " + TABLE_NAME + "(_id integer PRIMARY KEY autoincrement, "
                + "friends TEXT, codepath TEXT, "
                + "times BIGINT, "
                + "expilydata BIGINT, "
                + "time BIGINT "
                + ")";

        return sqliteHelper.execNonQuery(sql);
    }

    /**
     * 插入一条记录
     */
    public boolean insertOrUpdate(CodeModle modle) {
        // 不检索已有数据,直接插入
        StringBuffer sqls = new StringBuffer("insert into " + TABLE_NAME + "("
                + TABLE_COLUMNS + ") values");
        StringBuffer valueSql = new StringBuffer("( '");
        // The two string fields are escaped and single-quoted, and the three long fields are
        // appended as numbers. For example, friends a'b is written as 'a''b'.
        valueSql.append(escape(modle.getFriends())).append("' ,'")
                .append(escape(modle.getCodepath())).append("', ")
                .append(modle.getTimes()).append(", ")
                .append(modle.getExpilydata()).append(", ")
                .append(modle.getTime()).append(");");
        sqls.append(valueSql);
        if (sqliteHelper == null) {
            sqliteHelper = DbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }
        return sqliteHelper.execNonQuery(sqls.toString());
    }

    private List<CodeModle> searchList(String sql) {
        List<CodeModle> infos = new ArrayList<CodeModle>();
        if (sqliteHelper == null) {
            sqliteHelper = DbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }
        DataSetHelper dataSet = new DataSetHelper(sqliteHelper.exec(sql));
        // When DataSetHelper reports the result invalid, an empty list is returned, so this method
        // never returns null.
        if (!dataSet.isValid()) {
            infos = new ArrayList<CodeModle>();
            return infos;
        }
        while (dataSet.moveNext()) {
            CodeModle info = new CodeModle();
            info.set_id(dataSet.getInt(0));
            info.setFriends(dataSet.getString(1));
            info.setCodepath(dataSet.getString(2));
            info.setTimes(dataSet.getLong(3));
            info.setExpilydata(dataSet.getLong(4));
            info.setTime(dataSet.getLong(5));
            infos.add(info);
        }
        dataSet.close();
        return infos;
    }

    public List<CodeModle> searchAll(){
        String sql = "select * from " + TABLE_NAME;
        return searchList(sql);
    }

    /**
     * Filters on the primary key _id, so the list holds at most one row.
     */
    public List<CodeModle> searchByFileId(long _id) {
        String sql = "select * from " + TABLE_NAME +
                " WHERE _id=" + _id ;
        return searchList(sql);
    }

    /**
     * page is 1-based. Page 3 with count 10 gives LIMIT 10 OFFSET 20, which is rows 21 to 30
     * counting from the newest _id.
     */
    public List<CodeModle> searchByPage(int page, int count) {
        String sql = "select * from " + TABLE_NAME +
                " order by _id desc "
                + " LIMIT " + count + " OFFSET " + (page - 1) * count;

        return searchList(sql);
    }

}
