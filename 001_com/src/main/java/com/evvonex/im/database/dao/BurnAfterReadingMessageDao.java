/*
 * Stores burn-after-reading messages through ORMLite, with static methods that each fetch their
 * Dao from getDao. A session must exist first: without one getDao returns null, and every chained
 * call then fails with NullPointerException. Rows with status 4 count as hidden and are left out
 * of most queries. insertOrUpdate uses that to keep one visible row per msgID, and only the
 * highest msgID among messages naming the same original. getByMsgID also deletes duplicate visible
 * rows, so callers of it change the table even when they only read.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.BurnAfterReadingMessage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BurnAfterReadingMessageDao {

	private static Dao<BurnAfterReadingMessage, Integer> mBARDao;

	private static final String TAG = BurnAfterReadingMessageDao.class.getSimpleName();

    private static long mUseUid = 0;

    /**
     * One Dao per session user ID, created on first use from the app's database helper and never
     * removed.
     */
    private static Map<Long, Dao<BurnAfterReadingMessage, Integer>> daoMap = new HashMap<Long, Dao<BurnAfterReadingMessage, Integer>>();

	public synchronized static Dao<BurnAfterReadingMessage, Integer> getDao()
			throws SQLException {
        Session session = SessionDao.queryForSimple();
        if (session == null) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<BurnAfterReadingMessage, Integer> dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(BurnAfterReadingMessage.class);
                daoMap.put(userid, dao);
            }
            return dao;
        }
	}

	/**
	 * Every row whose status isn't 4, in ascending msgID.
	 */
	public synchronized static List<BurnAfterReadingMessage> getAll() throws SQLException {
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where.ne("status", 4);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();
        return getDao().query(pq);
	}

	/**
	 * Visible rows of one msgType, in ascending msgID.
	 */
	public synchronized static List<BurnAfterReadingMessage> getByType(byte type) throws SQLException {
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where.eq("msgType", type)
                .and().ne("status", 4);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();
        return getDao().query(pq);
	}

    /**
     * update with msgid
     */
    public synchronized static void insertOrUpdate(
            BurnAfterReadingMessage pm) throws SQLException {
        // With local ID and msgID both 0 the message was sent locally, so getType becomes 2 and it
        // is saved. With a msgID, an existing visible row of that msgID is deleted when pm already
        // has a local ID. Otherwise pm's data is merged into that row, which is carried on in its
        // place. A message with a local ID but msgID 0 is saved as is.
        Log.e(TAG, "insertOrUpdate first pm == " + pm);
        // Read before pm may be swapped for the merged stored row.
        byte mtype = pm.getMsgType();
        if (pm.getID() == 0 && pm.getMsgID() == 0) {
            // 自己发的包
            pm.setGetType((byte) 2);
            getDao().createOrUpdate(pm);
        } else if (pm.getMsgID() != 0) {
            BurnAfterReadingMessage oriPm = getByMsgID(pm.getMsgID());
            if (oriPm != null) {
                if (pm.getID() != 0) {
                    delete(oriPm);
                } else {
                    oriPm.update(pm);
                    pm = oriPm;
                }
            }

            // No original: if a visible row already names this msgID as its original, a newer
            // version exists, so this one is saved hidden with status 4.
            if (pm.getOriginalMsgID() == 0) {
                // 非撤销消息
                List<BurnAfterReadingMessage> list = getByOriID(mtype, pm.getMsgID());
                if (list != null && list.size() > 0) {
                    pm.setStatus((byte) 4);
                }
                getDao().createOrUpdate(pm);
            } else {
                // This message replaces an original, so the original is hidden and its msgStatus
                // copied onto pm, carrying its read state over.
                oriPm = getByMsgID(pm.getOriginalMsgID());
                Log.e(TAG, "insertOrUpdate9999 oriPm == " + oriPm);
                if (oriPm != null) {
                    oriPm.setStatus((byte) 4);
                    getDao().update(oriPm);
                    // 继承oripm的msgstatus
                    pm.setMsgStatus(oriPm.getMsgStatus());
                }
                oriPm = pm;

                List<BurnAfterReadingMessage> list= getByOriID(mtype, pm.getOriginalMsgID());
                if (list != null && list.size() > 0) {
                    // Only the highest msgID among versions stays visible; lower ones get status 4
                    // and pass their msgStatus to the survivor. Example: original 100, stored
                    // version 105, incoming 103, so 103 is saved hidden and 105 stays. An incoming
                    // 110 instead hides 105, takes its msgStatus and is saved visible.
                    for (BurnAfterReadingMessage has : list) {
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
                // Saves whichever version ended up visible.
                getDao().createOrUpdate(oriPm);
            }

        } else {
            getDao().createOrUpdate(pm);
        }
    }

	public synchronized static void delete(
			BurnAfterReadingMessage pm) throws SQLException {
		getDao().delete(pm);
	}

	public synchronized static BurnAfterReadingMessage getByLocalID(long id) throws SQLException {
        List<BurnAfterReadingMessage> list = getDao().queryForEq("_id", id);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
	}

	/**
	 * Returns one visible row for msgID and deletes the other visible rows sharing it; with three
	 * matches two are deleted. The query has no ordering, so the kept row is whichever the
	 * database lists last.
	 */
	public synchronized static BurnAfterReadingMessage getByMsgID(long msgID)
			throws SQLException {
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where
                .eq("msgID", msgID)
                .and().ne("status", 4);
        qb.setWhere(where);
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();
        List<BurnAfterReadingMessage> list = getDao().query(pq);
        if (list != null && list.size() > 0) {
            BurnAfterReadingMessage pm = list.remove(list.size() - 1);
            getDao().delete(list);
            return pm;
        }
		return null;
	}

	/**
	 * Visible rows whose originalMsgID is oriID, i.e. later versions of that message.
	 */
	public synchronized static List<BurnAfterReadingMessage> getByOriID(byte type, long oriID)
			throws SQLException {
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where
                .eq("originalMsgID",
                        oriID)
                .and()
                .ne("status", 4);
        qb.setWhere(where);
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();
        List<BurnAfterReadingMessage> list = getDao().query(pq);
        return list;
	}

    /**
     * Among received rows (getType 1) with status 1 and msgStatus 1, the one with the lowest
     * msgID, or null.
     */
    public synchronized static BurnAfterReadingMessage getTopMessage()
            throws SQLException {
        // 获得最靠前的未读的消息
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where
                .eq("getType", 1)
                .and()
                .eq("status", 1)
                .and()
                .eq("msgStatus", 1);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        getDao().query(qb.prepare());
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();

        List<BurnAfterReadingMessage> results = getDao().query(pq);
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Status 4 hides the row from the visible queries, and msgStatus 2 takes it out of
     * getTopMessage, getLastMessage and the unread count.
     */
    public static void updateToDelete(BurnAfterReadingMessage msg)
            throws SQLException {
        msg.setStatus((byte) 4);
        msg.setMsgStatus((byte) 2);
        getDao().update(msg);
    }

    /**
     * Returns the lowest msgID among rows with msgStatus 1 and status 1; unlike getTopMessage it
     * doesn't require getType 1.
     */
    public synchronized static BurnAfterReadingMessage getLastMessage()
            throws SQLException {
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao()
                .queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where
                .eq("msgStatus", 1)
                .and()
                .eq("status", 1);
        qb.setWhere(where);
        qb.orderBy("msgID", true);
        getDao().query(qb.prepare());
        PreparedQuery<BurnAfterReadingMessage> pq = qb.prepare();

        List<BurnAfterReadingMessage> results = getDao().query(pq);
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    /**
     * Counts the same rows that getTopMessage picks from.
     */
    public synchronized static long getUnreadMessageSize()
            throws SQLException {
        // 统计未读消息数
        QueryBuilder<BurnAfterReadingMessage, Integer> qb = getDao().queryBuilder();
        Where<BurnAfterReadingMessage, Integer> where = qb.where();
        where = where
                .eq("getType", 1)
                .and()
                .eq("status", 1)
                .and()
                .eq("msgStatus", 1);
        qb.setWhere(where);
        qb.setCountOf(true);

        long size = getDao().countOf(qb.prepare());

        return size;
    }

    /**
     * Plain equality on msgID with no status filter, so a hidden row can be returned, and
     * duplicates are not deleted.
     */
    public synchronized static BurnAfterReadingMessage getTaskByMsgID(
            long mid) throws SQLException {
        List<BurnAfterReadingMessage> list = getDao().queryForEq("msgID",
                mid);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
