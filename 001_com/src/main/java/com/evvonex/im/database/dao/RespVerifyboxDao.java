/*
 * Stores and reads verification-reply rows for the signed-in user through ORMLite. getDao resolves
 * one Dao per session user ID, and the list, count and delete-all queries add a userID filter
 * taken from IMApp. insertOrUpdate checks the stored row through queryForResp, which also deletes
 * duplicate rows, and then pushes the saved row to ConversationDao. getUnreadWhere selects the
 * current user's rows with status 2, and updateRespToRead sets such rows to status 1.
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
import com.evvonex.im.database.RespVerifybox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RespVerifyboxDao {
	private static Dao<RespVerifybox, Long> mDao;
	private static long mUseUid = 0;
	private static Map<Long, Dao<RespVerifybox, Long>> daoMap = new HashMap<Long, Dao<RespVerifybox, Long>>();

	/**
	 * Returns null when SessionDao has no session; otherwise reuses the Dao cached for that user
	 * ID, creating and storing it on first use.
	 */
	public synchronized static Dao<RespVerifybox, Long> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<RespVerifybox, Long> dao = daoMap.get(userid);
		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(RespVerifybox.class);
			daoMap.put(userid, dao);
		}

		return dao;
	}

	public static List<RespVerifybox> getAll() throws SQLException {
		QueryBuilder<RespVerifybox, Long> qb = getDao().queryBuilder();
		Where<RespVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
		// false sorts by time descending, so the newest reply comes first.
		qb.orderBy("time", false);
		return getDao().query(qb.prepare());
	}

	public synchronized static void insertOrUpdate(RespVerifybox bp, boolean isUpdate) throws SQLException {
		RespVerifybox has = queryForResp(bp.getReqID());
		// The incoming row is written as is unless all of these hold: its status is 1 or 2,
		// isUpdate is false, a stored row exists, and the stored status is neither 2 nor equal to
		// the incoming one. Example: stored status 1, incoming status 2, isUpdate false goes to
		// the else branch.
		if ((bp.getStatus() != 1 && bp.getStatus() != 2) || isUpdate || has == null || has.getStatus() == 2
				|| has.getStatus() == bp.getStatus()) {
			if (has == null) {
				getDao().create(bp);
			} else {
				getDao().update(bp);
			}
			// Runs on both branches so the conversation record follows the saved reply.
			ConversationDao.updateVerify(bp);
		} else {
			// merge the stored record into the incoming one before saving
			bp.update(has);
			getDao().update(bp);
			ConversationDao.updateVerify(bp);
		}
	}

	public synchronized static void delete(RespVerifybox bp) throws SQLException {
		getDao().delete(bp);
	}

	public synchronized static void deleteAll() throws SQLException {
		DeleteBuilder<RespVerifybox, Long> db = getDao().deleteBuilder();
		Where<RespVerifybox, Long> where = db.where();
		where.eq("userID", IMApp.getApp().getUserID());
		db.setWhere(where);
		getDao().delete(db.prepare());
	}

	public static RespVerifybox queryForResp(long respid) throws SQLException {
		List<RespVerifybox> list = getDao().queryForEq("respVerifyboxID", respid);
		RespVerifybox ret = null;
		// One row is returned as is; with three rows the last is returned and the other two are
		// deleted from the table, so a read can also write. No rows gives null.
		if ((list == null) || (list.size() > 0)) {
			// keep the last row and remove any duplicates
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	/**
	 * 获取所有未读的回复
	 */
	public static List<RespVerifybox> getAllUnreadResp() throws SQLException {
		QueryBuilder<RespVerifybox, Long> qb = getDao().queryBuilder();
		Where<RespVerifybox, Long> where = qb.where();
		qb.setWhere(getUnreadWhere(where));
		List<RespVerifybox> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 获取所有未读的回复ID
	 */
	public static List<Long> getAllUnreadRespID() throws SQLException {
		// Returns null, not an empty list, when nothing is unread; each entry is the row's req ID.
		List<Long> ret = null;
		List<RespVerifybox> list = getAllUnreadResp();
		if (list != null && list.size() > 0) {
			ret = new ArrayList<Long>(list.size());
			for (RespVerifybox resp : list) {
				ret.add(resp.getReqID());

			}
		}
		return ret;

	}

	public synchronized static void updateRespToRead(List<Long> respList) throws SQLException {
		if (respList != null && respList.size() > 0) {
			UpdateBuilder<RespVerifybox, Long> ub = getDao().updateBuilder();
			// Only rows still at status 2 for the current user and listed in respList are changed,
			// so IDs of other rows are ignored; a null or empty list skips the query entirely.
			ub.updateColumnValue("status", (byte) 1);
			Where<RespVerifybox, Long> where = ub.where();
			where = getUnreadWhere(where);
			where.and().in("respVerifyboxID", respList);
			ub.setWhere(where);
			getDao().update(ub.prepare());
		}

	}

	private static Where<RespVerifybox, Long> getUnreadWhere(Where<RespVerifybox, Long> where) throws SQLException {
		return where
				.eq("status", 2)
				.and()
				.eq("userID", IMApp.getApp().getUserID());
	}

	public static long getUnreadCount() throws SQLException {
		QueryBuilder<RespVerifybox, Long> qb = getDao().queryBuilder();
		Where<RespVerifybox, Long> where = qb.where();
		getUnreadWhere(where);
		// getUnreadWhere fills the Where that qb.where() already attached to qb; setCountOf makes
		// the query return a row count instead of rows.
		qb.setCountOf(true);
		return getDao().countOf(qb.prepare());
	}

	public static List<Long> getAllUndealt() throws SQLException {
		// Returns null when nothing matches, otherwise the req IDs of the matched rows.
		List<Long> ret = null;
		QueryBuilder<RespVerifybox, Long> qb = getDao().queryBuilder();
		Where<RespVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("status", 2).or()
				.eq("status", 1).and()
				.eq("userID", IMApp.getApp().getUserID()));

		List<RespVerifybox> list = getDao().query(qb.prepare());
		if (list != null && list.size() > 0) {
			ret = new ArrayList<Long>(list.size());
			for (RespVerifybox resp : list) {
				ret.add(resp.getReqID());

			}
		}
		return ret;
	}
}
