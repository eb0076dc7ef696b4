/*
 * Keeps private settings per buddy, with one row per buddyID and modeType pair. getDao caches a
 * DAO per session user ID. insertOrUpdate calls querySelf to find the stored row for the same pair
 * before it chooses between create and update. querySelf and queryForBuddyID both trim duplicate
 * rows for a pair as a side effect of reading. getAll, delete(buddyID, mode), querySelf and
 * queryForBuddyID are not synchronized, while the other methods are.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateSettingDao {

    private static final String TAG = GroupFileDao.class.getSimpleName();

    private static Dao<PrivateSetting, Integer> mDao;

    private static long mUseUid = 0;

    private static Map<Long, Dao<PrivateSetting, Integer>> daoMap = new HashMap<>();

    /**
     * Returns null without a session; otherwise one DAO per user ID is created on first use and
     * cached in daoMap.
     */
    public synchronized static Dao<PrivateSetting, Integer> getDao() throws SQLException {
        Session session = SessionDao.queryForSimple();
        if (session == null) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<PrivateSetting, Integer> mDao = daoMap.get(userid);
            if (mDao == null) {
                mDao = IMApp.getApp().getDatabaseHelper().getDao(PrivateSetting.class);
                daoMap.put(userid, mDao);
            }

            return mDao;
        }
    }

    /**
     * userID is matched against the buddyID column, so the result holds every modeType stored for
     * that buddy.
     */
    public static List<PrivateSetting> getAll(long userID) throws SQLException {
        QueryBuilder<PrivateSetting, Integer> qb = getDao().queryBuilder();
        Where<PrivateSetting, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", userID));
        return getDao().query(qb.prepare());
    }

    public synchronized static void insertOrUpdate(PrivateSetting gm) throws SQLException {
        // A stored row for the same buddyID and modeType is passed to gm.replace before the ID
        // check below.
        PrivateSetting point = querySelf(gm);
        if (point != null) {
            gm.replace(point);
        }
        ImLog.d(TAG, "insertOrUpdate  gm == " + gm);
        // An ID of 0 leads to create; any other ID updates the row with that ID.
        if (gm.getID() == 0) {
            getDao().create(gm);
        } else {
            getDao().update(gm);
        }

    }

    public synchronized static void delete(PrivateSetting gm) throws SQLException {
        getDao().delete(gm);
    }

    /**
     * Removes every row for this buddy and mode in a single DELETE statement, without loading the
     * rows first.
     */
    public static void delete(long buddyID, byte mode) throws SQLException {
        DeleteBuilder<PrivateSetting, Integer> db = getDao().deleteBuilder();
        Where<PrivateSetting, Integer> where = db.where();
        db.setWhere(where.eq("buddyID", buddyID).and().eq("modeType", mode));
        getDao().delete(db.prepare());
    }

    public static PrivateSetting querySelf(PrivateSetting setting) throws SQLException {
        QueryBuilder<PrivateSetting, Integer> qb = getDao().queryBuilder();
        Where<PrivateSetting, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", setting.getBuddyID()).and()
                .eq("modeType", setting.getModeType()));
        List<PrivateSetting> list = getDao().query(qb.prepare());
        PrivateSetting ret = null;
        // When there are matches, the last one is removed from the list and returned, and the rest
        // are deleted, so duplicates collapse to one row. Example: three matching rows return the
        // third and delete the first two; no match returns null.
        if (list == null || list.size() > 0) {
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }


    /**
     * Uses the same read-and-trim logic as querySelf, but is keyed by an explicit buddyID and mode
     * instead of a setting object.
     */
    public static PrivateSetting queryForBuddyID(long buddyID, byte mode) throws SQLException {
        QueryBuilder<PrivateSetting, Integer> qb = getDao().queryBuilder();
        Where<PrivateSetting, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", buddyID).and().eq("modeType", mode));
        List<PrivateSetting> list = getDao().query(qb.prepare());
        PrivateSetting ret = null;
        if (list == null || list.size() > 0) {
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }

}
