/*
 * Keeps one export record per account in that account's database through an ORMLite Dao cached for
 * the last account used. insertOrUpdate looks the record up with getExpoortById, then creates it
 * when absent or updates its isExportEnd flag when present; both steps go through getDao, so
 * switching accounts rebuilds the cached Dao.
 */
package com.evvonex.im.export.LastDb;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evvonex.im.IMApp;
import com.evvonex.im.export.LastDb.model.ExportLog;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述: 导出记录Dao
 */

public class ExportLogDao {

    private static Dao<ExportLog, Integer> mDao;
    /**
     * Account the cached mDao was built for; getDao compares against it before reuse.
     */
    private static long mDaoAccountId;

    /**
     * Lazily created for an account and shared until another account is asked for. It is synchronized so concurrent first calls don't each
     * build a Dao.
     */
    private static synchronized Dao<ExportLog, Integer> getDao(long accountId) throws SQLException {
        if (mDao == null || mDaoAccountId != accountId) {
            mDao = IMApp.getMultiDbHelper(accountId).getDao(ExportLog.class);
            mDaoAccountId = accountId;
        }
        return mDao;
    }

    /**
     * 获取userId的导出记录
     *
     * @param accountId 登录的账号
     * @return
     * @throws SQLException
     */
    public static ExportLog getExpoortById(long accountId) throws SQLException {
        try {
            Dao<ExportLog, Integer> dao = getDao(accountId);
            QueryBuilder<ExportLog, Integer> queryBuilder = dao.queryBuilder();
            Where<ExportLog, Integer> where = queryBuilder.where();
            where.eq("userId",accountId);
            queryBuilder.setWhere(where);
            // Rows are matched on userId; when several exist the first returned is used, and an
            // SQLException here, including one from getDao, is printed and gives null.
            List<ExportLog> exportLogs = dao.query(queryBuilder.prepare());
            if (exportLogs != null && exportLogs.size() > 0) {
                // 有多条时取第一条
                return exportLogs.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void insertOrUpdate(long accountId, byte isExportEnd) {
        try {
            ExportLog exportLog = getExpoortById(accountId);
            // A null from getExpoortById, which also covers a failed lookup, leads to creating a
            // new row.
            if (exportLog == null) {
                ExportLog newExportLog = new ExportLog();
                newExportLog.setUserId(accountId);
                newExportLog.setIsExportEnd(isExportEnd);
                getDao(accountId).create(newExportLog);
            } else {
                exportLog.setUserId(accountId);
                exportLog.setIsExportEnd(isExportEnd);
                getDao(accountId).update(exportLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
