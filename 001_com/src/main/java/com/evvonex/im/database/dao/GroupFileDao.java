/*
 * Keeps per-group file rows in an ORMLite table, matched by groupID and fileID. getDao caches one
 * Dao per session user ID and returns null when there is no session. insertOrUpdate first calls
 * querySelf, which returns the last stored row for the same group and file and deletes any other
 * copies, then hands that row to gfb.replace and creates or updates by ID. The delete overloads
 * remove rows by whole group, by one file, by a list of file IDs, or by page against a list of IDs
 * to keep.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.GroupFileBean;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupFileDao {

	private static Dao<GroupFileBean, Integer> mDao;
	private static final String TAG = GroupFileDao.class.getSimpleName();

	private static long mUseUid = 0;
	private static Map<Long, Dao<GroupFileBean, Integer>> daoMap = new HashMap<Long, Dao<GroupFileBean, Integer>>();

	/**
	 * Cached per session user ID as in the other DAOs; synchronized so the map is filled once per
	 * ID.
	 */
	public synchronized static Dao<GroupFileBean, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (null == session)
			return null;
		long userid = session.getUserID();
		Dao<GroupFileBean, Integer> dao = daoMap.get(userid);
		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(GroupFileBean.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	public static List<GroupFileBean> getAll(long gid) throws SQLException {
		QueryBuilder<GroupFileBean, Integer> qb = getDao().queryBuilder();
		Where<GroupFileBean, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid));
		return getDao().query(qb.prepare());
	}

	/**
	 * countOf returns the number of matching rows, so this is the count of stored file rows for
	 * the group, not a size in bytes.
	 */
	public static long getGroupFileSize(long gid) throws SQLException {
		QueryBuilder<GroupFileBean, Integer> qb = getDao().queryBuilder();
		Where<GroupFileBean, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid));
		qb.setCountOf(true);
		return getDao().countOf(qb.prepare());
	}

	public synchronized static void insertOrUpdate(GroupFileBean gfb) throws SQLException {
		// The stored copy, if any, is passed to gfb.replace before the ID check, so the ID that
		// decides create versus update is read afterwards.
		GroupFileBean self = querySelf(gfb);
		if (null != self) {
			gfb.replace(self);
		}
		ImLog.d(TAG, "insertOrUpdate  gm == " + gfb);
		// An ID of 0 means not stored yet, so the row is created; otherwise it is updated.
		if (gfb.getID() == 0) {// 插入
			getDao().create(gfb);
		} else { // 更新
			getDao().update(gfb);
		}

	}

	public synchronized static void delete(GroupFileBean gfb) throws SQLException {
		getDao().delete(gfb);
	}

	public static void delete(long groupID) throws SQLException {
		DeleteBuilder<GroupFileBean, Integer> db = getDao().deleteBuilder();
		Where<GroupFileBean, Integer> where = db.where();
		db.setWhere(where.eq("groupID", groupID));
		getDao().delete(db.prepare());
	}

	public synchronized static void delete(long groupID, long fid) throws SQLException {
		DeleteBuilder<GroupFileBean, Integer> db = getDao().deleteBuilder();
		Where<GroupFileBean, Integer> where = db.where();
		db.setWhere(where.eq("groupID", groupID).and().eq("fileID", fid));
		getDao().delete(db.prepare());
	}

	public synchronized static void delete(long groupID, List<Long> buddyIDs) throws SQLException {
		DeleteBuilder<GroupFileBean, Integer> db = getDao().deleteBuilder();
		Where<GroupFileBean, Integer> where = db.where();
		// The buddyIDs values are matched against the fileID column.
		db.setWhere(where.eq("groupID", groupID).and().in("fileID", buddyIDs));
		getDao().delete(db.prepare());
	}

	/**
	 * Deletes the group's file rows of this page whose file ID is not in hasIDs, leaving only the
	 * listed files on it; rows of other pages stay.
	 */
	public static void deleteNotInIDs(long gid, short page, List<Long> hasIDs) throws SQLException {
		DeleteBuilder<GroupFileBean, Integer> db = getDao().deleteBuilder();
		Where<GroupFileBean, Integer> where = db.where();
		db.setWhere(where.eq("groupID", gid).and().eq("page", page).and().notIn("fileID", hasIDs));
		getDao().delete(db.prepare());
	}

	public static GroupFileBean querySelf(GroupFileBean gfb) throws SQLException {
		QueryBuilder<GroupFileBean, Integer> qb = getDao().queryBuilder();
		Where<GroupFileBean, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gfb.getGroupID()).and().eq("fileID", gfb.getFileID()));
		List<GroupFileBean> list = getDao().query(qb.prepare());
		GroupFileBean ret = null;
		// With several rows for the same group and file, the last one in the list is kept and
		// returned and the rest are deleted; no rows gives null.
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static GroupFileBean queryForBuddyID(long gid, long fileID) throws SQLException {
		QueryBuilder<GroupFileBean, Integer> qb = getDao().queryBuilder();
		Where<GroupFileBean, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("fileID", fileID));
		List<GroupFileBean> list = getDao().query(qb.prepare());
		GroupFileBean ret = null;
		// Same lookup and duplicate pruning as querySelf, from plain group and file IDs.
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static List<Long> getAllFilesIDs(long gid) throws SQLException {
		List<GroupFileBean> files = getAll(gid);
		// Presized to the row count; the IDs keep the order getAll returned.
		List<Long> ids = new ArrayList<Long>(files.size());
		for (GroupFileBean gfb : files) {
			ids.add(gfb.getFileID());
		}
		return ids;
	}

}
