/*
 * Stores group request verification records per logged-in user through ORMLite, with a DAO cached
 * per session user ID. Status 2 for the current user means unread: getUnreadWhere builds that
 * filter, shared by the count, list and mark-read methods, while updateRespToRead and
 * updateReqStatus move records to other statuses. insertOrUpdate reconciles an incoming record
 * with the stored one of the same reqID, saves it and reports it to ConversationDao. Most queries
 * are limited to the user ID that IMApp reports.
 */
package com.evvonex.im.database.dao;

import android.annotation.SuppressLint;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.GroupReqVerifybox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupReqVerifyboxDao {
	private static Dao<GroupReqVerifybox, Long> mDao;
	private static long mUseUid = 0;

	@SuppressLint("UseSparseArrays")
	private static Map<Long, Dao<GroupReqVerifybox, Long>> daoMap = new HashMap<Long, Dao<GroupReqVerifybox, Long>>();

	/**
	 * Returns the DAO cached for the session's user ID, creating it on first use; null when no
	 * session exists.
	 */
	public static synchronized Dao<GroupReqVerifybox, Long> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		} else {
			long userid = session.getUserID();
			Dao<GroupReqVerifybox, Long> dao = daoMap.get(userid);
			if (dao == null) {
				dao = (Dao<GroupReqVerifybox, Long>) IMApp.getApp().getDatabaseHelper().getDao(GroupReqVerifybox.class);
				daoMap.put(userid, dao);
			}
			return dao;
		}
	}



	/**
	 * 获取所消息记录
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static List<GroupReqVerifybox> getAll() throws SQLException {
		// Only the current user's records, newest first by descending time.
		QueryBuilder<GroupReqVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupReqVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
		qb.orderBy("time", false);
		List<GroupReqVerifybox> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * An incoming status 6 is reconciled first: if the stored record for the reqID has status 4 or
	 * higher, bp.update(has) is applied, otherwise bp becomes status 2, the unread state. For
	 * example, incoming 6 over stored 8 takes the first branch, and incoming 6 with nothing stored
	 * is saved as 2. The row is then created when none was found, else updated, and
	 * ConversationDao.updateVerify is called either way.
	 */
	public static synchronized void insertOrUpdate(GroupReqVerifybox bp) throws SQLException {
		GroupReqVerifybox has = queryForReq(bp.getReqID());

		if (bp.getStatus() == 6) {
			if (has != null && has.getStatus() >= 4) {
				bp.update(has);
			} else {
				bp.setStatus((byte) 2);
			}
		}

		if (has == null) {
			getDao().create(bp);
		} else {
			getDao().update(bp);
		}

		ConversationDao.updateVerify(bp);
	}

	public static synchronized void delete(GroupReqVerifybox bp) throws SQLException {
		getDao().delete(bp);
	}

	public static synchronized void deleteAll() throws SQLException {
		DeleteBuilder<GroupReqVerifybox, Long> db = getDao().deleteBuilder();
		Where<GroupReqVerifybox, Long> where = db.where();
		where.eq("userID", IMApp.getApp().getUserID());
		db.setWhere(where);
		getDao().delete(db.prepare());

	}

	/**
	 * 按请求id返回请求状态
	 * 
	 * @param reqid
	 * @return
	 * @throws SQLException
	 */
	public static GroupReqVerifybox queryForReq(long reqid) throws SQLException {
		// Keeps the last record for the reqID and deletes earlier duplicates, so later lookups
		// find a single row.
		List<GroupReqVerifybox> list = getDao().queryForEq("reqID", reqid);
		GroupReqVerifybox ret = null;
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static GroupReqVerifybox queryForReqByBuddyID(long userID) {
		return null;
	}

	/**
	 * Moves the listed records of the current user from status 2 to 1; rows in other statuses are
	 * untouched, and a null or empty list does nothing.
	 */
	public static synchronized void updateRespToRead(List<Long> ids) throws SQLException {
		if (ids != null && ids.size() > 0) {
			UpdateBuilder<GroupReqVerifybox, Long> ub = getDao().updateBuilder();
			ub.updateColumnValue("status", (byte) 1);
			ub.setWhere(getUnreadWhere(ub.where()).and().in("reqID", ids));
			getDao().update(ub.prepare());
		}
	}

	public static long getUnreadCount() throws SQLException {
		QueryBuilder<GroupReqVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupReqVerifybox, Long> where = qb.where();
		// getUnreadWhere adds its conditions to the builder's own Where, so the count is filtered
		// without a setWhere call.
		getUnreadWhere(where);
		qb.setCountOf(true);
		return getDao().countOf(qb.prepare());
	}

	/**
	 * 所有需要处理的消息ID
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> getAllUndealt() throws SQLException {
		// Returns the reqIDs of reqType 1 records with status 2 or 1, or null rather than an empty
		// list when nothing matches.
		List<Long> ids = null;
		QueryBuilder<GroupReqVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupReqVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("status", 2).or().eq("status", 1).and().eq("userID", IMApp.getApp().getUserID()).and()
				.eq("reqType", 1));
		List<GroupReqVerifybox> list = getDao().query(qb.prepare());
		if (list != null && list.size() > 0) {
			ids = new ArrayList<Long>(list.size());
			for (GroupReqVerifybox resp : list) {
				ids.add(resp.getReqID());
			}
		}
		return ids;
	}

	/**
	 * 群管理员端的 所有需要处理的消息ID
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static Map<Long, List<Long>> getAllUndealtVerify() throws SQLException {
		// Same filter with reqType 2, grouped by group ID: rows (group 10, req 1), (10, 2) and
		// (11, 3) give {10: [1, 2], 11: [3]}. Returns null when nothing matches.
		Map<Long, List<Long>> ret = null;
		QueryBuilder<GroupReqVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupReqVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("status", 2).or().eq("status", 1).and().eq("userID", IMApp.getApp().getUserID()).and()
				.eq("reqType", 2));
		List<GroupReqVerifybox> list = getDao().query(qb.prepare());
		if (list != null && list.size() > 0) {
			if (ret == null) {
				ret = new HashMap<Long, List<Long>>();
			}
			for (GroupReqVerifybox resp : list) {
				long gid = resp.getGroupID();
				List<Long> ids;
				if (ret.containsKey(gid)) {
					ids = ret.get(gid);
				} else {
					ids = new ArrayList<Long>();
					ret.put(gid, ids);
				}
				ids.add(resp.getReqID());
			}
		}
		return ret;
	}

	/**
	 * Returns the reqIDs of getAllUnreadReq, or null when there are none.
	 */
	public static List<Long> getAllUnreadReqID() throws SQLException {
		List<Long> ids = null;
		List<GroupReqVerifybox> list = getAllUnreadReq();
		if (list != null && list.size() > 0) {
			ids = new ArrayList<Long>(list.size());
			for (GroupReqVerifybox resp : list) {
				ids.add(resp.getReqID());
			}
		}
		return ids;
	}

	public static List<GroupReqVerifybox> getAllUnreadReq() throws SQLException {
		QueryBuilder<GroupReqVerifybox, Long> qb = getDao().queryBuilder();
		qb.setWhere(getUnreadWhere(qb.where()));
		List<GroupReqVerifybox> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * Returns the Where so callers can chain further conditions onto the unread filter.
	 */
	private static Where<GroupReqVerifybox, Long> getUnreadWhere(Where<GroupReqVerifybox, Long> where) throws SQLException {
		return where.eq("status", 2).and().eq("userID", IMApp.getApp().getUserID());
	}

	/**
	 * 更新验证恢复状态
	 * 
	 * @param reqID
	 * @param result
	 * @throws SQLException
	 */
	public static synchronized void updateReqStatus(long reqID, byte result) throws SQLException {
		UpdateBuilder<GroupReqVerifybox, Long> ub = getDao().updateBuilder();
		Where<GroupReqVerifybox, Long> where = ub.where();
		ub.setWhere(where.eq("reqID", reqID).and().eq("userID", IMApp.getApp().getUserID()));
		// Maps the result to a stored status: 1 gives 1, 2 gives 4, 3 and 4 both give 8, and any
		// other value keeps 2, so the record counts as unread. Only the current user's row with
		// that reqID changes.
		byte status = 2;
		switch (result) {
		case 1:// 同意
			status = 1;
			break;
		case 2:// 同意，并互添加
			status = 4;
			break;
		case 3:// 同意自己
			status = 8;
			break;
		case 4:// 同意，并添加
			status = 8;
			break;
		default:
			break;
		}
		ub.updateColumnValue("status", status);
		getDao().update(ub.prepare());
	}

}
