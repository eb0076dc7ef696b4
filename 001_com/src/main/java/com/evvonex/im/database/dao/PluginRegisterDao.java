/*
 * Stores plugin registration rows (token, pos, function, funname) and answers existence counts so
 * that the same token, pos and function triple is not registered twice. Each method gets its DAO
 * through getDao, which reads the current session and caches one DAO per user ID in daoMap. The
 * count methods build an ORMLite query with setCountOf(true) and run it through countOf. insert
 * relies on queryByTokenByPosByFun to decide whether to create a row, and delByToken loads rows
 * before deleting them.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.PluginRegister;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件注册信息 防止重复注册
 */
public class PluginRegisterDao {

    private static final String TAG = PluginRegisterDao.class.getSimpleName();
    private static Dao<PluginRegister, Integer> mDao;
    private static long mUseUid = 0;
    /**
     * Keyed by session user ID and filled lazily by getDao; no entry is ever removed in this
     * class.
     */
    private static Map<Long, Dao<PluginRegister, Integer>> daoMap = new HashMap<>();

    /**
     * Returns null when SessionDao has no session; otherwise it reuses the DAO cached for that
     * user ID and asks the app's database helper only on the first call for that user.
     */
    public synchronized static Dao<PluginRegister, Integer> getDao() throws SQLException {
        Session session = SessionDao.queryForSimple();
        if (session == null) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<PluginRegister, Integer> mDao = daoMap.get(userid);
            if (mDao == null) {
                mDao = IMApp.getApp().getDatabaseHelper().getDao(PluginRegister.class);
                daoMap.put(userid, mDao);
            }

            return mDao;
        }
    }

    /**
     * Builds an unsaved PluginRegister from the four values; nothing is written until it is passed
     * to insert.
     */
    public static synchronized PluginRegister object(String token, int pos, int function, String funname) {
        PluginRegister o = new PluginRegister();
        o.setToken(token);
        o.setPos(pos);
        o.setFunction(function);
        o.setFunname(funname);
        return o;
    }

    /**
     * Counts rows whose column equals value; column is used as a raw column name, so it must name
     * a PluginRegister column.
     */
    private synchronized static long queryByColumn(String column, String value) throws SQLException {
        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where();
        // setCountOf(true) turns the prepared statement into a COUNT query, which countOf
        // requires.
        qb.setCountOf(true);
        where = where.eq(column, value);
        qb.setWhere(where);
        long count = getDao().countOf(qb.prepare());

        return count;
    }

    /**
     * 根据token search
     */
    public synchronized static long queryByToken(String token) throws SQLException {
        // The count comes from PluginInstallDao's token lookup, not from this class's own table.
        return PluginInstallDao.queryByToken(token);
    }

    /**
     * 根据token pos function查询表中是否存在
     */
    public synchronized static long queryByTokenByPosByFun(String token, long pos, long function) throws SQLException {

        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where();
        qb.setCountOf(true);
        where = where.eq("token", token).and().eq("pos", pos).and().eq("function", function);
        qb.setWhere(where);
        long count = getDao().countOf(qb.prepare());

        return count;
    }

    /**
     * 表中不存在相同token pos function时插入
     */
    public synchronized static int insert(PluginRegister o, boolean force) throws SQLException {
        int insertCount = 0;
        // Example: inserting token "a", pos 1, function 2 twice creates one row; the first call
        // returns the row count from create, and the second returns 0 because the count is already
        // 1.
        if (queryByTokenByPosByFun(o.getToken(), o.getPos(), o.getFunction()) == 0) {
            insertCount = getDao().create(o);
        }
        return insertCount;
    }

    /**
     * 根据pos查询表中是否存在
     */
    public synchronized static long queryByPos(long pos) throws SQLException {
        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where();
        qb.setCountOf(true);
        where = where.eq("pos", pos);
        qb.setWhere(where);
        long count = getDao().countOf(qb.prepare());

        return count;
    }

    /**
     * 根据pos function查询表中是否存在
     */
    public synchronized static long queryByPosByFun(long pos, long function) throws SQLException {
        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where();
        qb.setCountOf(true);
        where = where.eq("pos", pos).and().eq("function", function);
        qb.setWhere(where);
        long count = getDao().countOf(qb.prepare());

        return count;
    }


    /**
     * 根据pos 查询表中符合的所有注册信息
     */
    public synchronized static List<PluginRegister> queryRegisterByPos(long pos) throws SQLException {
        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where();
        where = where.eq("pos", pos);
        qb.setWhere(where);
        // Returns every matching row regardless of token, or an empty list when none match.
        List<PluginRegister> listPluginRegister = getDao().query(qb.prepare());

        return listPluginRegister;
    }

    /**
     * 根据token 删除表中所有注册信息
     */
    public synchronized static int delByToken(String token) throws SQLException {
        QueryBuilder<PluginRegister, Integer> qb = getDao().queryBuilder();
        Where<PluginRegister, Integer> where = qb.where().eq("token", token);
        qb.setWhere(where);
        // Rows are loaded first so that delete receives entity objects; the result is the number
        // of rows deleted, or 0 when no row has this token.
        List<PluginRegister> list = getDao().query(qb.prepare());

        if (list != null && !list.isEmpty()) {
            return getDao().delete(list);
        }

        return 0;
    }

}
