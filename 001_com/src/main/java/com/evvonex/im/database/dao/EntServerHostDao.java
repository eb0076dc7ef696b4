/*
 * Stores server host entries per enterprise for the signed-in user, through a DAO cached per user
 * ID in getDao. Writes choose between create and update based on the local ID. getByEntID also
 * removes extra rows for the same enterprise, so each call leaves at most one entry for that
 * entID.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.EntServerHost;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntServerHostDao {

    private static long mUseUid = 0;
    private static Dao<EntServerHost, Integer> mDao;

    /**
     * Returns null when SessionDao has no stored session. Otherwise it returns the DAO for the
     * session's user ID, caching it on first use.
     */
    public static synchronized Dao<EntServerHost, Integer> getDao() throws SQLException {
        Dao<EntServerHost, Integer> dao = null;
        Session self = SessionDao.queryForSimple();
        if (self == null) {
            dao = null;
        } else {
            long userid = self.getUserID();
            dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(EntServerHost.class);
                daoMap.put(userid, dao);
            }
        }
        return dao;
    }

    private static final String TAG = EntServerHostDao.class.getSimpleName();
    private static Map<Long, Dao<EntServerHost, Integer>> daoMap = new HashMap<Long, Dao<EntServerHost, Integer>>();

    public static List<EntServerHost> getAll() throws SQLException {
        return getDao().queryForAll();
    }

    public static synchronized void insertOrUpdate(EntServerHost bp) throws SQLException {
        // An ID of 0 means the host is not yet stored, so it is created; otherwise the existing
        // row is updated.
        if (bp.getID() == 0) {
            getDao().create(bp);
        } else {
            getDao().update(bp);
        }
    }

    public static synchronized void delete(EntServerHost bp) throws SQLException {
        getDao().delete(bp);
    }

    public static EntServerHost getByEntID(long entID) throws SQLException {
        EntServerHost esh = null;
        QueryBuilder<EntServerHost, Integer> qb = getDao().queryBuilder();
        Where<EntServerHost, Integer> where = qb.where();
        qb.setWhere(where.eq("entID", entID));
        List<EntServerHost> list = getDao().query(qb.prepare());
        if (list != null && list.size() > 0) {
            // Returns the last matching row and deletes any others; for example, two rows for one
            // entID leave one. Unlike the writers, this method is not synchronized.
            esh = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return esh;
    }

    /**
     * Removes every host row for the enterprise, however many there are.
     */
    public static synchronized void deleteByEntID(long entID) throws SQLException {
        DeleteBuilder<EntServerHost, Integer> qb = getDao().deleteBuilder();
        Where<EntServerHost, Integer> where = qb.where();
        qb.setWhere(where.eq("entID", entID));
        getDao().delete(qb.prepare());
    }

}
