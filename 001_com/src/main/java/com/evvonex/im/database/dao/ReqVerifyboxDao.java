/*
 * Stores verification requests (ReqVerifybox rows) for the logged-in user and tracks which of them
 * are unread. getDao caches a DAO per session user ID, while the queries filter on IMApp's current
 * user ID. getUnreadWhere treats status 2 as unread, and updateRespToRead writes status 1 to mark
 * rows read. insertOrUpdate merges with any row found by queryForReq and then passes the row to
 * ConversationDao.updateVerify.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.ReqVerifybox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReqVerifyboxDao {

    private static Dao<ReqVerifybox, Long> mDao;

    private static long mUseUid = 0;

    private static Map<Long, Dao<ReqVerifybox, Long>> daoMap = new HashMap<>();

    /**
     * Returns null without a session; otherwise one DAO per user ID is created on first use and
     * cached.
     */
    public synchronized static Dao<ReqVerifybox, Long> getDao() throws SQLException {
        Session session = SessionDao.queryForSimple();
        if (session == null) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<ReqVerifybox, Long> mDao = daoMap.get(userid);
            if (mDao == null) {
                mDao = IMApp.getApp().getDatabaseHelper().getDao(ReqVerifybox.class);
                daoMap.put(userid, mDao);
            }

            return mDao;
        }
    }

    /**
     * Newest first: orderBy with false sorts on time in descending order.
     */
    public static List<ReqVerifybox> getAll() throws SQLException {
        QueryBuilder<ReqVerifybox, Long> qb = getDao().queryBuilder();
        Where<ReqVerifybox, Long> where = qb.where();
        qb.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
        qb.orderBy("time", false);
        return getDao().query(qb.prepare());
    }

    public synchronized static void insertOrUpdate(ReqVerifybox bp, boolean ugrade) throws SQLException {
        // Looks up the request's reqID in the reqVerifyboxID column; this read also deletes
        // duplicate rows for that ID.
        ReqVerifybox has = queryForReq(bp.getReqID());
        // The merge runs only when the incoming status is 1 or 2, ugrade is false, a row is
        // stored, and the stored status is neither 2 nor the incoming status. Example: incoming 2
        // over stored 1 calls bp.update(has), while incoming 2 over stored 2 skips it.
        if (bp.getStatus() == 1
                || bp.getStatus() == 2) {
            if (!ugrade) {
                if (has != null) {
                    if (has.getStatus() != 2
                            && has.getStatus() != bp.getStatus()) {
                        bp.update(has);
                    }

                }

            }
        }

        // A missing row is created; otherwise bp overwrites the stored row with the same ID.
        if (has == null) {
            getDao().createIfNotExists(bp);
        } else {
            getDao().update(bp);
        }
        // Runs after every save, whichever branch was taken.
        ConversationDao.updateVerify(bp);
    }

    public synchronized static void delete(ReqVerifybox bp) throws SQLException {
        getDao().delete(bp);
    }

    /**
     * Only the current user's rows are deleted.
     */
    public synchronized static void deleteAll() throws SQLException {
        DeleteBuilder<ReqVerifybox, Long> db = getDao().deleteBuilder();
        Where<ReqVerifybox, Long> where = db.where();
        where.eq("userID", IMApp.getApp().getUserID());
        db.setWhere(where);
        getDao().delete(db.prepare());
    }

    /**
     * 获取验证请求
     */
    public static ReqVerifybox queryForReq(long reqVerifyboxID) throws SQLException {
        // Follows the same trim-on-read rule as the other lookups: the last match is returned and
        // earlier duplicates are deleted, and null is returned when nothing matches.
        List<ReqVerifybox> list = getDao().queryForEq("reqVerifyboxID", reqVerifyboxID);
        ReqVerifybox ret = null;
        if (list == null || list.size() > 0) {
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }

    /**
     * A null or empty list skips the update entirely. Only rows that are unread for the current
     * user and whose ID is in the list change to status 1.
     */
    public synchronized static void updateRespToRead(List<Long> ids) throws SQLException {
        if (ids != null && ids.size() > 0) {
            UpdateBuilder<ReqVerifybox, Long> ub = getDao().updateBuilder();
            ub.updateColumnValue("status", (byte) 1);
            ub.setWhere(getUnreadWhere(ub.where()).and().in("reqVerifyboxID", ids));
            getDao().update(ub.prepare());
        }
    }

    /**
     * Appends status 2 and the current user ID to the given Where and returns it; callers may
     * ignore the result because the Where is modified in place.
     */
    private static Where<ReqVerifybox, Long> getUnreadWhere(Where<ReqVerifybox, Long> where) throws SQLException {
        return where.eq("status", 2)
                .and().eq("userID", IMApp.getApp().getUserID());
    }

    public static long getUnreadCount() throws SQLException {
        QueryBuilder<ReqVerifybox, Long> qb = getDao().queryBuilder();
        Where<ReqVerifybox, Long> where = qb.where();
        // qb.where() keeps the Where on the builder, so the conditions added here apply to the
        // count without a call to setWhere.
        getUnreadWhere(where);
        qb.setCountOf(true);
        return getDao().countOf(qb.prepare());
    }

    public static List<ReqVerifybox> getAllUndealt() throws SQLException {
        QueryBuilder<ReqVerifybox, Long> qb = getDao().queryBuilder();
        Where<ReqVerifybox, Long> where = qb.where();
        qb.setWhere(where.eq("status", 2)
                .or().eq("status", 1).and().eq("userID", IMApp.getApp().getUserID()));

        return getDao().query(qb.prepare());
    }

    /**
     * Returns null rather than an empty list when nothing is unread; otherwise it returns the
     * reqIDs in query order.
     */
    public static List<Long> getAllUnreadReqID() throws SQLException {
        List<Long> ids = null;
        List<ReqVerifybox> resps = getAllUnreadReq();
        if (resps != null && resps.size() > 0) {
            ids = new ArrayList<Long>(resps.size());
            for (ReqVerifybox resp : resps) {
                ids.add(resp.getReqID());
            }

        }

        return ids;


    }

    public static List<ReqVerifybox> getAllUnreadReq() throws SQLException {
        QueryBuilder<ReqVerifybox, Long> qb = getDao().queryBuilder();
        qb.setWhere(getUnreadWhere(qb.where()));

        return getDao().query(qb.prepare());
    }
}
