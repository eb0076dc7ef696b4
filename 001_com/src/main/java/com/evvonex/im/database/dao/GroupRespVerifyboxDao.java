/*
 * Keeps group response verification records per logged-in user in ORMLite, with a DAO cached per
 * session user ID. As with requests, status 2 for the current user means unread, and the mark-read
 * methods move matching rows to status 1. insertOrUpdate merges an incoming status 1 or 2 record
 * with the stored one before saving and notifies ConversationDao. Lookups by respID keep one row
 * and delete duplicates.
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
import com.evvonex.im.database.GroupRespVerifybox;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupRespVerifyboxDao {
	private static Dao<GroupRespVerifybox, Long> mDao;
	private static long mUseUid = 0;

	@SuppressLint("UseSparseArrays")
	private static Map<Long, Dao<GroupRespVerifybox, Long>> daoMap = new HashMap<Long, Dao<GroupRespVerifybox, Long>>();

	/**
	 * Returns the DAO cached for the session's user ID, creating it on first use; null without a
	 * session.
	 */
	public static synchronized Dao<GroupRespVerifybox, Long> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		} else {
			long userid = session.getUserID();
			Dao<GroupRespVerifybox, Long> dao = daoMap.get(userid);
			if (dao == null) {
				dao = (Dao<GroupRespVerifybox, Long>) IMApp.getApp().getDatabaseHelper()
						.getDao(GroupRespVerifybox.class);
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
	public static List<GroupRespVerifybox> getAll() throws SQLException {
		// The current user's records, newest first.
		QueryBuilder<GroupRespVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupRespVerifybox, Long> where = qb.where();
		qb.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
		qb.orderBy("time", false);
		List<GroupRespVerifybox> list = getDao().query(qb.prepare());
		return list;

	}

	/**
	 * Only an incoming status of 1 or 2 triggers a lookup of the stored row; for other statuses
	 * has stays null and the record is created. bp.update(has) runs only when the stored status is
	 * neither 2 nor the incoming one: incoming 2 over stored 1 merges, incoming 1 over stored 2
	 * does not. A found row is then updated.
	 */
	public static synchronized void insertOrUpdate(GroupRespVerifybox bp) throws SQLException {
		GroupRespVerifybox has = null;
		if (bp.getStatus() == 1 || bp.getStatus() == 2) {
			has = queryForResp(bp.getReqID());
			if (has != null && has.getStatus() != 2 && has.getStatus() != bp.getStatus()) {
				bp.update(has);
			}
		}

		if (has == null) {
			getDao().create(bp);
		} else {
			getDao().update(bp);
		}
		ConversationDao.updateVerify(bp);
	}

	public static synchronized void delete(GroupRespVerifybox bp) throws SQLException {
		getDao().delete(bp);
	}

	public static synchronized void deleteAll() throws SQLException {
		DeleteBuilder<GroupRespVerifybox, Long> db = getDao().deleteBuilder();
		Where<GroupRespVerifybox, Long> where = db.where();
		where.eq("userID", IMApp.getApp().getUserID());
		db.setWhere(where);
		getDao().delete(db.prepare());

	}

	/**
	 * 查看群返回的验证是否处理过
	 * 
	 * @param respid
	 * @return
	 * @throws SQLException
	 */
	public static GroupRespVerifybox queryForResp(long respid) throws SQLException {
		// Returns the last row with this respID and deletes earlier duplicates.
		List<GroupRespVerifybox> list = getDao().queryForEq("respID", respid);
		GroupRespVerifybox ret = null;
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static List<GroupRespVerifybox> getAllUnreadResp() throws SQLException {
		QueryBuilder<GroupRespVerifybox, Long> qb = getDao().queryBuilder();
		qb.setWhere(getUnreadWhere(qb.where()));
		List<GroupRespVerifybox> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * Collects getReqID of each unread row; null when there are none.
	 */
	public static List<Long> getAllUnreadRespID() throws SQLException {
		List<Long> ids = null;
		List<GroupRespVerifybox> list = getAllUnreadResp();
		if (list != null && list.size() > 0) {
			ids = new ArrayList<Long>(list.size());
			for (GroupRespVerifybox resp : list) {
				ids.add(resp.getReqID());
			}
		}
		return ids;
	}

	/**
	 * Marks unread rows whose respID is listed as read; null or empty input does nothing.
	 */
	public static synchronized void updateRespToRead(List<Long> ids) throws SQLException {
		if (ids != null && ids.size() > 0) {
			UpdateBuilder<GroupRespVerifybox, Long> ub = getDao().updateBuilder();
			ub.updateColumnValue("status", (byte) 1);
			ub.setWhere(getUnreadWhere(ub.where()).and().in("respID", ids));
			getDao().update(ub.prepare());
		}
	}

	/**
	 * Marks every unread row of the current user as read.
	 */
	public static synchronized void updateRespToRead() throws SQLException {
		UpdateBuilder<GroupRespVerifybox, Long> ub = getDao().updateBuilder();
		ub.updateColumnValue("status", (byte) 1);
		ub.setWhere(getUnreadWhere(ub.where()));
		getDao().update(ub.prepare());
	}

	private static Where<GroupRespVerifybox, Long> getUnreadWhere(Where<GroupRespVerifybox, Long> where) throws SQLException {
		return where.eq("status", 2).and().eq("userID", IMApp.getApp().getUserID());
	}

	public static long getUnreadCount() throws SQLException {
		QueryBuilder<GroupRespVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupRespVerifybox, Long> where = qb.where();
		// The conditions land on the builder's own Where, so no setWhere call is needed.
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
		List<Long> ids = null;
		QueryBuilder<GroupRespVerifybox, Long> qb = getDao().queryBuilder();
		Where<GroupRespVerifybox, Long> where = qb.where();
		// Selects records of the current user with status 2 or 1; the method returns null when
		// none match.
		qb.setWhere(where.eq("status", 2).or().eq("status", 1).and().eq("userID", IMApp.getApp().getUserID()));
		List<GroupRespVerifybox> list = getDao().query(qb.prepare());
		if (list != null && list.size() > 0) {
			ids = new ArrayList<Long>(list.size());
			for (GroupRespVerifybox resp : list) {
				ids.add(resp.getReqID());
			}
		}
		return ids;
	}

	/**
	 * Sets respUserID and respType on the current user's rows whose respID column equals the reqID
	 * argument.
	 */
	public static synchronized void updateRespUserID(long reqID, long respID, byte result) throws SQLException {
		UpdateBuilder<GroupRespVerifybox, Long> ub = getDao().updateBuilder();
		Where<GroupRespVerifybox, Long> where = ub.where();
		ub.setWhere(where.eq("respID", reqID).and().eq("userID", IMApp.getApp().getUserID()));
		ub.updateColumnValue("respUserID", respID);
		ub.updateColumnValue("respType", result);
		getDao().update(ub.prepare());
	}
}
