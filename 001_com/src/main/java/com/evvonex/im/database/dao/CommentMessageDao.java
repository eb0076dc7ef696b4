/*
 * Stores comment messages through ORMLite, with static methods that get a per-user Dao from
 * getDao. That Dao is null when no session exists, so any chained call then throws
 * NullPointerException. Rows with status 4 count as hidden and are skipped by most queries.
 * insertOrUpdate keeps one visible row per msgID, and among messages naming the same original
 * msgID only the highest one. Read state lives in msgStatus, moved from 1 to 2 for all rows by
 * updateToRead or for one row by updateTaskToRead.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.CommentMessage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentMessageDao {

	private static Dao<CommentMessage, Integer> mDao;

	private static final String TAG = CommentMessageDao.class.getSimpleName();

    private static long mUseUid = 0;

    /**
     * Dao cache keyed by the session's user ID; entries are created lazily and never removed.
     */
    private static Map<Long, Dao<CommentMessage, Integer>> daoMap = new HashMap<Long, Dao<CommentMessage, Integer>>();

	public synchronized static Dao<CommentMessage, Integer> getDao()
			throws SQLException {
        Session session = SessionDao.queryForSimple();
        if (session == null) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<CommentMessage, Integer> dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(CommentMessage.class);
                daoMap.put(userid, dao);
            }
            return dao;
        }
	}

	/**
	 * Rows with status other than 4, ordered by ascending msgID.
	 */
	public synchronized static List<CommentMessage> getAll() throws SQLException {
        QueryBuilder<CommentMessage, Integer> qb = getDao().queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where.ne("status", 4);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        PreparedQuery<CommentMessage> pq = qb.prepare();
        return getDao().query(pq);
	}

	/**
	 * Visible rows of the given msgType, ascending msgID.
	 */
	public synchronized static List<CommentMessage> getByType(byte type) throws SQLException {
        QueryBuilder<CommentMessage, Integer> qb = getDao().queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where.eq("msgType", type)
                .and().ne("status", 4);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        PreparedQuery<CommentMessage> pq = qb.prepare();
        return getDao().query(pq);
	}

    /**
     * update with msgid
     */
    public synchronized static void insertOrUpdate(
            CommentMessage pm) throws SQLException {
        // A message with neither local ID nor msgID was sent locally: getType is set to 2 and it
        // is saved. With a msgID, a visible row sharing it is deleted if pm has a local ID,
        // otherwise merged with pm and used instead of pm. A local ID with msgID 0 is saved
        // unchanged.
        Log.e(TAG, "insertOrUpdate first pm == " + pm);
        if (pm.getID() == 0 && pm.getMsgID() == 0) {
            // 自己发的包
            pm.setGetType((byte) 2);
            getDao().createOrUpdate(pm);
        } else if (pm.getMsgID() != 0) {
            CommentMessage oriPm = getByMsgID(pm.getMsgID());
            if (oriPm != null) {
                if (pm.getID() != 0) {
                    delete(oriPm);
                } else {
                    oriPm.update(pm);
                    pm = oriPm;
                }
            }

            // Without an original, the message is hidden (status 4) when a visible row already
            // names its msgID as original, since that row is a newer version.
            if (pm.getOriginalMsgID() == 0) {
                // 非撤销消息
                List<CommentMessage> list = getByOriID(pm.getMsgID());
                if (list != null && list.size() > 0) {
                    pm.setStatus((byte) 4);
                }
                getDao().createOrUpdate(pm);
            } else {
                // With an original, that original is hidden and pm inherits its msgStatus.
                oriPm = getByMsgID(pm.getOriginalMsgID());
                Log.e(TAG, "insertOrUpdate9999 oriPm == " + oriPm);
                if (oriPm != null) {
                    oriPm.setStatus((byte) 4);
                    getDao().update(oriPm);
                    // 继承oripm的msgstatus
                    pm.setMsgStatus(oriPm.getMsgStatus());
                }
                oriPm = pm;

                List<CommentMessage> list= getByOriID(pm.getOriginalMsgID());
                if (list != null && list.size() > 0) {
                    // Keeps the highest msgID visible; each lower version is hidden and hands its
                    // msgStatus on. Example: stored versions 105 and incoming 103 of original 100,
                    // so 103 is saved hidden and 105 kept. With incoming 110, 105 is hidden and
                    // 110 kept with 105's msgStatus.
                    for (CommentMessage has : list) {
                        if (has.getMsgID() > oriPm.getMsgID()) {
                            oriPm.setStatus((byte) 4);
                            getDao().createOrUpdate(oriPm);
                            oriPm = has;
                        } else {
                            has.setStatus((byte) 4);
                            getDao().update(has);
                            oriPm.setMsgStatus(has.getMsgStatus());
                        }
                    }
                }
                // Persists the single version left visible.
                getDao().createOrUpdate(oriPm);
            }

        } else {
            getDao().createOrUpdate(pm);
        }
    }

	public synchronized static void delete(
			CommentMessage pm) throws SQLException {
		getDao().delete(pm);
	}

	public synchronized static CommentMessage getByLocalID(long id) throws SQLException {
        List<CommentMessage> list = getDao().queryForEq("_id", id);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
	}

	/**
	 * Keeps one visible row for msgID and deletes the rest; with no ordering, the kept row is the
	 * last one the database returns.
	 */
	public synchronized static CommentMessage getByMsgID(long msgID)
			throws SQLException {
        QueryBuilder<CommentMessage, Integer> qb = getDao().queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where
                .eq("msgID", msgID)
                .and().ne("status", 4);
        qb.setWhere(where);
        PreparedQuery<CommentMessage> pq = qb.prepare();
        List<CommentMessage> list = getDao().query(pq);
        if (list != null && list.size() > 0) {
            CommentMessage pm = list.remove(list.size() - 1);
            getDao().delete(list);
            return pm;
        }
		return null;
	}

	/**
	 * Visible rows that name oriID as their original message.
	 */
	public synchronized static List<CommentMessage> getByOriID(long oriID)
			throws SQLException {
        QueryBuilder<CommentMessage, Integer> qb = getDao().queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where
                .eq("originalMsgID",
                        oriID)
                .and()
                .ne("status", 4);
        qb.setWhere(where);
        PreparedQuery<CommentMessage> pq = qb.prepare();
        List<CommentMessage> list = getDao().query(pq);
        return list;
	}

    /**
     * Lowest msgID among rows with msgStatus 1, whatever their status or getType.
     */
    public synchronized static CommentMessage getLastMessage()
            throws SQLException {
        QueryBuilder<CommentMessage, Integer> qb = getDao()
                .queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where
                .eq("msgStatus", 1);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        getDao().query(qb.prepare());
        PreparedQuery<CommentMessage> pq = qb.prepare();

        List<CommentMessage> results = getDao().query(pq);
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Counts rows with status 1 and msgStatus 1; getType is not filtered.
     */
    public synchronized static long getUnreadMessageSize()
            throws SQLException {
        // 统计未读消息数
        QueryBuilder<CommentMessage, Integer> qb = getDao().queryBuilder();
        Where<CommentMessage, Integer> where = qb.where();
        where = where
                .eq("status", 1)
                .and()
                .eq("msgStatus", 1);
        qb.setWhere(where);
        qb.setCountOf(true);

        long size = getDao().countOf(qb.prepare());

        return size;
    }

    /**
     * Matches msgID only, so hidden rows can come back and duplicates stay.
     */
    public synchronized static CommentMessage getTaskByMsgID(
            long mid) throws SQLException {
        List<CommentMessage> list = getDao().queryForEq("msgID",
                mid);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * One UPDATE that sets msgStatus 2 on every row still at 1, hidden or not.
     */
    public synchronized static void updateToRead()
            throws SQLException {
        UpdateBuilder<CommentMessage, Integer> ub = getDao()
                .updateBuilder();
        Where<CommentMessage, Integer> where = ub.where();
        where = where
                .eq("msgStatus", 1);
        ub.setWhere(where);
        ub.updateColumnValue("msgStatus", 2);
        getDao().update(ub.prepare());
    }

    /**
     * Writes only when msgStatus is 1, so other values are left as they are and no update is
     * issued.
     */
    public synchronized static void updateTaskToRead(CommentMessage tm)
            throws SQLException {
        if (tm.getMsgStatus() == 1) {
            tm.setMsgStatus((byte) 2);
            getDao().update(tm);
        }
    }
}
