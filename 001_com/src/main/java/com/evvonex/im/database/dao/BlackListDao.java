/*
 * Keeps the signed-in user's blacklist entries, identified by buddy ID and type, in an ORMLite
 * table. getDao resolves the current session and caches one Dao per user ID. insertOrUpdate calls
 * querySelf to find the stored row with the same buddy ID and type. Both querySelf and
 * queryForBuddyID delete surplus matching rows, so these lookups also trim duplicates. Deletes run
 * as prepared statements filtered on one buddy ID, a list of buddy IDs, or every row.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.BlackListBean;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListDao {
    private static final String TAG = BlackListDao.class.getSimpleName();
    private static Dao<BlackListBean, Integer> mDao;
    private static long mUseUid = 0;
    /**
     * One Dao per session user ID, filled on first use and never cleared.
     */
    private static Map<Long, Dao<BlackListBean, Integer>> daoMap = new HashMap<>();

    public synchronized static Dao<BlackListBean, Integer> getDao() throws SQLException {
        Session s = SessionDao.queryForSimple();
        // With no session this returns null rather than throwing an SQLException.
        if (s == null) return null;
        long uid = s.getUserID();
        Dao<BlackListBean, Integer> dao = daoMap.get(uid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper().getDao(BlackListBean.class);
            daoMap.put(uid, dao);
        }
        return dao;
    }

    public static List<BlackListBean> getAll() throws SQLException {
        return getDao().queryForAll();
    }

    /**
     * replace receives the stored row when one exists. Afterwards a zero ID goes to create, and
     * any other ID updates the row with that ID.
     */
    public static synchronized void insertOrUpdate(BlackListBean blb) throws SQLException {
        BlackListBean old = querySelf(blb);
        if (old != null) {
            blb.replace(old);
        }
        ImLog.d(TAG, "insertOrUpdate  gm == " + blb);
        if (blb.getID() == 0)
            getDao().create(blb);
        else
            getDao().update(blb);
    }

    public static synchronized void delete(BlackListBean gm) throws SQLException {
        getDao().delete(gm);
    }

    /**
     * Removes every row for the buddy, whatever its type.
     */
    public static void delete(long targetID) throws SQLException {
        DeleteBuilder<BlackListBean, Integer> db = getDao().deleteBuilder();
        Where<BlackListBean, Integer> where = db.where();
        db.setWhere(where.eq("buddyID", targetID));
        getDao().delete(db.prepare());
    }

    public static void deleteByIDs(List<Long> targetIDs) throws SQLException {
        DeleteBuilder<BlackListBean, Integer> db = getDao().deleteBuilder();
        Where<BlackListBean, Integer> where = db.where();
        where = where.in("buddyID", targetIDs);
        db.setWhere(where);
        getDao().delete(db.prepare());
    }

    public static void deleteAll() throws SQLException {
        DeleteBuilder<BlackListBean, Integer> db = getDao().deleteBuilder();
        Where<BlackListBean, Integer> where = db.where();
        // The _id >= 0 filter is used here to match every row in the table.
        db.setWhere(where.ge("_id", 0));
        getDao().delete(db.prepare());
    }

    /**
     * Matches on both buddy ID and type. When several rows match, the last one in the result is
     * returned and the rest are deleted; for example, three matches leave one row, and that row is
     * returned. No match returns null.
     */
    public static BlackListBean querySelf(BlackListBean blb) throws SQLException {
        QueryBuilder<BlackListBean, Integer> qb = getDao().queryBuilder();
        Where<BlackListBean, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", blb.getBuddyID()).and().eq("type", blb.getType()));
        List<BlackListBean> ret = getDao().query(qb.prepare());
        BlackListBean gm = null;
        if (ret != null && ret.size() > 0) {
            gm = ret.remove(ret.size() - 1);
            if (ret.size() > 0)
                getDao().delete(ret);
        }
        return gm;
    }

    /**
     * Uses the same duplicate trimming as querySelf, but on buddy ID alone. Rows of different
     * types for one buddy are therefore collapsed into the single last row, which is returned.
     */
    public static BlackListBean queryForBuddyID(long buddyID) throws SQLException {
        QueryBuilder<BlackListBean, Integer> qb = getDao().queryBuilder();
        Where<BlackListBean, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", buddyID));
        List<BlackListBean> ret = getDao().query(qb.prepare());
        BlackListBean gm = null;
        if (ret != null && ret.size() > 0) {
            gm = ret.remove(ret.size() - 1);
            if (ret.size() > 0)
                getDao().delete(ret);
        }
        return gm;
    }

}
