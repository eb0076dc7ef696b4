/*
 * Stores per-user code entries in a ZINGCODE table inside the database owned by AcountDbManager,
 * keeping each CodeModle as a JSON string in content next to a userId column. getInstance saves
 * AcountDbManager's helper in a static field. Every operation fetches the helper again if it is
 * null and has AcountDbManager open the database when it is closed. Inserts always add a row.
 * Reads go through searchList, which parses the JSON and then overwrites userId and _id from their
 * own columns. Per-user deletes and paged reads filter on userId.
 */
package com.evvonex.im.db;

import com.alibaba.fastjson.JSON;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class RequestCodeManager2 {
    private static RequestCodeManager2 circleShareManager = null;
    private static SQLiteHelper sqliteHelper = null;

    private final String TABLE_NAME = "ZINGCODE";
    private final String TABLE_COLUMNS = "userId,content";

    public static RequestCodeManager2 getInstance() {
        if (circleShareManager == null) {
            circleShareManager = new RequestCodeManager2();
        }
        // Reassigned on every call, so the field follows AcountDbManager's current helper.
        sqliteHelper = AcountDbManager.getSQLiteHelper();
        return circleShareManager;
    }

    // 转义单引号字符串中的单引号
    private static String escape(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns the SQL keyword NULL for a null value, or else an escaped single-quoted literal. For
     * example, 42 gives '42', so userId and _id values reach SQL as text literals.
     */
    private static String quote(String value) {
        return value == null ? "NULL" : "'" + escape(value) + "'";
    }

    /**
     * 创建数据表
     */
    public boolean createTable() {
        if (sqliteHelper == null) {
            sqliteHelper = AcountDbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            AcountDbManager.getInstance().createOrOpenDB();
        }

        // 创建数据表之前，先判断该数据表是否存在
        if (sqliteHelper.isExistTable(TABLE_NAME)) {
            return true;
        }
        // Columns sit at positions 0 (_id), 1 (userId) and 2 (content), which searchList reads by
        // index.
        String sql = "create table " + TABLE_NAME + "(_id integer PRIMARY KEY autoincrement, "
                + "userId BIGINT, content TEXT)";

        return sqliteHelper.execNonQuery(sql);
    }

    /**
     * 插入一条记录
     */
    public boolean insertOrUpdate(String userId, String content) {
        // 不检索已有数据,直接插入
        StringBuffer sqls = new StringBuffer("insert into " + TABLE_NAME + " ( "
                + TABLE_COLUMNS + " ) values ");
        StringBuffer valueSql = new StringBuffer("(");
        // userId goes through quote, so null becomes NULL. content goes through escape inside
        // fixed quotes, so a null content is stored as the text null.
        valueSql.append(quote(userId)).append(", '")
                .append(escape(content)).append("');");
        sqls.append(valueSql);
        if (sqliteHelper == null) {
            sqliteHelper = AcountDbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            AcountDbManager.getInstance().createOrOpenDB();
        }
        return sqliteHelper.execNonQuery(sqls.toString());
    }

    private List<CodeModle> searchList(String sql) {
        List<CodeModle> infos = new ArrayList<CodeModle>();
        if (sqliteHelper == null) {
            sqliteHelper = AcountDbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            AcountDbManager.getInstance().createOrOpenDB();
        }
        DataSetHelper dataSet = new DataSetHelper(sqliteHelper.exec(sql));
        if (!dataSet.isValid()) {
            infos = new ArrayList<>();
            return infos;
        }
        while (dataSet.moveNext()) {
            String content = dataSet.getString(2);
            // fastjson builds a new CodeModle from the stored JSON. The userId and _id set
            // afterwards take the column values and override any fields of the same name in the
            // JSON.
            CodeModle info = JSON.parseObject(content, CodeModle.class);
            info.setUserId(dataSet.getLong(1));
            info.set_id(dataSet.getInt(0));
            infos.add(info);
        }
        dataSet.close();
        return infos;
    }

    public List<CodeModle> searchAll(){
        String sql = "select * from " + TABLE_NAME;
        return searchList(sql);
    }

    public List<CodeModle> searchByFileId(long _id) {
        String sql = "select * from " + TABLE_NAME +
                " WHERE _id=" + _id ;
        return searchList(sql);
    }

    public boolean delete(String _id){
        String sql = "DELETE FROM " + TABLE_NAME +
                " WHERE _id=" + quote(_id);

        if (sqliteHelper == null) {
            sqliteHelper = AcountDbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            AcountDbManager.getInstance().createOrOpenDB();
        }
        return sqliteHelper.execNonQuery(sql);
    }

    public boolean deleteAll(String userId){
        // Removes only the given user's rows, not the whole table.
        String sql = "delete from " + TABLE_NAME + " where userId = " + quote(userId);

        if (sqliteHelper == null) {
            sqliteHelper = AcountDbManager.getSQLiteHelper();
        }
        if (!sqliteHelper.isOpen()) {
            AcountDbManager.getInstance().createOrOpenDB();
        }
        return sqliteHelper.execNonQuery(sql);
    }

    /**
     * Same 1-based paging as in RequestCodeManager, limited to one user and ordered newest _id
     * first. Page 2 with count 5 gives LIMIT 5 OFFSET 5.
     */
    public List<CodeModle> searchByPage(String userId, int page, int count) {
        String sql = "select * from " + TABLE_NAME + " where userId = " + quote(userId) +
                " order by _id desc "
                + " LIMIT " + count + " OFFSET " + (page - 1) * count;

        return searchList(sql);
    }

    public List<CodeModle> searchByUserId(String userId){
        // Returns all of the user's rows, newest _id first, with no limit.
        String sql = "select * from " + TABLE_NAME + " where userId = " + quote(userId) + " order by _id desc ";
        return searchList(sql);
    }
}
