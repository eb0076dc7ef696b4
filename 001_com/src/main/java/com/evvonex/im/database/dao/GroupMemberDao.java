/*
 * Reads and writes group membership rows through ORMLite, keeping one DAO per user ID in a static
 * map so each account works against its own database helper. Most methods fetch the DAO for the
 * current session, build a Where on groupID plus buddyID or userType, and run a query, count,
 * update or delete. Lookups by group and buddy keep one row and delete duplicates, and
 * insertOrUpdate relies on that before choosing create or update. Members set to userType 4 by
 * updateToEx drop out of getAll and getGroupMemberSize.
 */
package com.evvonex.im.database.dao;

import android.annotation.SuppressLint;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.DatabaseHelper;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberDao {
	private static Dao<GroupMember, Integer> mDao;
	private static final String TAG = GroupMemberDao.class.getSimpleName();
	private static long mUseUid = 0;

	/**
	 * Caches one DAO per user ID so a switch of account does not reuse another user's handle;
	 * entries are only ever added in this class.
	 */
	@SuppressLint("UseSparseArrays")
	private static Map<Long, Dao<GroupMember, Integer>> daoMap = new HashMap<Long, Dao<GroupMember, Integer>>();

	/**
	 * Resolves the DAO for the user SessionDao reports, creating and caching it on first use for
	 * that user ID, and returns null when there is no session. Being synchronized keeps two
	 * threads from both missing the cache for one user.
	 */
	public static synchronized Dao<GroupMember, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		} else {
			long userid = session.getUserID();
			Dao<GroupMember, Integer> dao = daoMap.get(userid);
			if (dao == null) {
				dao = (Dao<GroupMember, Integer>) IMApp.getApp().getDatabaseHelper().getDao(GroupMember.class);
				daoMap.put(userid, dao);
			}
			return dao;
		}
	}

	/**
	 * Shares the cache with getDao() but is keyed by the given account instead of the session, so
	 * it can serve an account other than the active one; returns null, caching nothing, when that
	 * account has no database helper.
	 */
	public static synchronized Dao<GroupMember, Integer> getDao(Account account) throws SQLException {
		Log.v(TAG, "Dao<GroupMember, Integer> getDao(Account account)--");
		long userid = account.getUserID();
		Dao<GroupMember, Integer> dao = daoMap.get(userid);
		if (dao == null) {
			DatabaseHelper databaseHelper = IMApp.getApp().getDatabaseHelper(account);
			if (databaseHelper == null) {
				return null;
			}
			dao = (Dao<GroupMember, Integer>) databaseHelper.getDao(GroupMember.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}


	public static List<BuddyShow> getAll(long gid) throws SQLException {
		return getAllOrder(gid);
	}

	/**
	 * Builds a role-ordered list by running three queries that reuse one Where, cleared between
	 * runs: userType 3 rows first, then 2, then 1. Rows of any other userType, such as 4 from
	 * updateToEx, are never returned.
	 */
	public static List<BuddyShow> getAllOrder(long gid) throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("userType", 3));
		list.addAll(getDao().query(qb.prepare()));
		// 管理员
		where.clear();
		qb.setWhere(where.eq("groupID", gid).and().eq("userType", 2));
		list.addAll(getDao().query(qb.prepare()));
		// 普通成员
		where.clear();
		qb.setWhere(where.eq("groupID", gid).and().eq("userType", 1));
		list.addAll(getDao().query(qb.prepare()));
		return list;
	}

	/**
	 * Unlike getAllOrder, returns every row of the group whatever its userType, sorted ascending
	 * by namePinyin.
	 */
	public static List<BuddyShow> getAllOrderBy(long gid) throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder().orderBy("namePinyin", true);
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid));
		list.addAll(getDao().query(qb.prepare()));
		return list;
	}


	/**
	 * 群成员的数量
	 * 
	 * @param gid
	 * @return
	 * @throws SQLException
	 */
	public static long getGroupMemberSize(long gid) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		// Type 4 rows are excluded, so members marked by updateToEx are not counted; setCountOf
		// turns the prepared query into a count.
		qb.setWhere(where.eq("groupID", gid).and().ne("userType", 4));
		qb.setCountOf(true);
		return getDao().countOf(qb.prepare());

	}

	/**
	 * 按用户类型取群成员
	 * 
	 * @param gid
	 * @param type
	 * @return
	 * @throws SQLException
	 */
	public static List<BuddyShow> getMembersByUserType(long gid, byte type) throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("userType", type));
		list.addAll(getDao().query(qb.prepare()));
		return list;
	}


	/**
	 * querySelf runs first, which also deletes duplicate rows for this group and buddy. An ID of 0
	 * is then treated as not yet stored and inserted, while any other ID updates that row.
	 */
	public static synchronized void insertOrUpdate(GroupMember gm) throws SQLException {
		GroupMember self = querySelf(gm);
		if (self != null) {
			gm.replace(self);
		}
		ImLog.d(TAG, "insertOrUpdate  gm == " + gm);
		if (gm.getID() == 0) {
			getDao().create(gm);
		} else {
			getDao().update(gm);
		}
	}

	public static synchronized void delete(GroupMember gm) throws SQLException {
		getDao().delete(gm);
	}

	/**
	 * Removes every member row of the group, whatever its userType.
	 */
	public static void delete(long groupID) throws SQLException {
		DeleteBuilder<GroupMember, Integer> db = getDao().deleteBuilder();
		Where<GroupMember, Integer> where = db.where();
		db.setWhere(where.eq("groupID", groupID));
		getDao().delete(db.prepare());
	}

	/**
	 * 删除多个群成员
	 * 
	 * @param groupID
	 * @param buddyIDs
	 * @throws SQLException
	 */
	public static synchronized void delete(final long groupID, final List<Long> buddyIDs) throws SQLException {
		// Only rows of this group are removed; the same buddies in other groups are kept.
		DeleteBuilder<GroupMember, Integer> db = getDao().deleteBuilder();
		Where<GroupMember, Integer> where = db.where();
		db.setWhere(where.eq("groupID", groupID).and().in("buddyID", buddyIDs));
		getDao().delete(db.prepare());
	}

	/**
	 * When several rows match gm's group and buddy, returns the last one in the result list and
	 * deletes the rest, so this read can also write: with three matches the third is returned and
	 * the first two are deleted.
	 */
	public static GroupMember querySelf(GroupMember gm) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gm.getGroupID()).and().eq("buddyID", gm.getBuddyID()));
		List<GroupMember> list = getDao().query(qb.prepare());
		GroupMember ret = null;
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	/**
	 * Same keep-last, delete-the-rest rule as querySelf, keyed by explicit IDs.
	 */
	public static GroupMember queryForBuddyID(long gid, long buddyID) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("buddyID", buddyID));
		List<GroupMember> list = getDao().query(qb.prepare());
		GroupMember ret = null;
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	/**
	 * If more than one userType 3 row exists, all but the last are deleted, leaving the group with
	 * one.
	 */
	public static GroupMember queryForSuperAdmin(long gid) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("userType", 3));
		List<GroupMember> list = getDao().query(qb.prepare());
		GroupMember ret = null;
		if (null == list || list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	/**
	 * 退出群时更新群成员用户类型
	 * 
	 * @param groupID
	 * @param page
	 * @throws SQLException
	 */
	public static int updateToEx(long groupID, short page) throws SQLException {
		// Marks every member of the group stored under the given page as userType 4 and returns
		// how many rows changed.
		UpdateBuilder<GroupMember, Integer> ub = getDao().updateBuilder();
		Where<GroupMember, Integer> where = ub.where();
		where = where.eq("groupID", groupID).and().eq("page", page);
		ub.setWhere(where);
		ub.updateColumnValue("userType", 4);
		return getDao().update(ub.prepare());
	}

	/**
	 * 退出群时更新群成员用户类型
	 * 
	 * @param groupID
	 * @param buddyIDs
	 * @return
	 * @throws SQLException
	 */
	public static int updateToEx(long groupID, List<Long> buddyIDs) throws SQLException {
		// Marks only the listed buddies of the group as userType 4.
		UpdateBuilder<GroupMember, Integer> ub = getDao().updateBuilder();
		Where<GroupMember, Integer> where = ub.where();
		where = where.eq("groupID", groupID).and().in("buddyID", buddyIDs);
		ub.setWhere(where);
		ub.updateColumnValue("userType", 4);
		return getDao().update(ub.prepare());
	}

	/**
	 * 取群里所有的成员ID
	 * 
	 * @param gid
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> getAllMemberIDs(long gid) throws SQLException {
		// Built from getAll, so only userType 3, 2 and 1 members contribute IDs, in that role
		// order.
		List<BuddyShow> gms = getAll(gid);
		List<Long> ids = new ArrayList<Long>(gms.size());
		for (BuddyShow gm : gms) {
			ids.add(gm.getSelfID());
		}
		return ids;
	}

	/**
	 * 取群mes管理员身份ids
	 * 
	 * @param account
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> queryAllVSignGroupIds(Account account) throws SQLException {
		// Collects the groups where the account's own member row has vSign 1, querying through the
		// account's DAO rather than the session's.
		List<Long> ids = new ArrayList<Long>();
		List<Long> hideGroupIds;
		// When hiding is on, groups listed by GroupDao.getHideGroupIds are left out below.
		if (BuddyHideBiz.isHide) {
			hideGroupIds = GroupDao.getHideGroupIds(account);
		} else {
			hideGroupIds = new ArrayList<Long>();
		}

		QueryBuilder<GroupMember, Integer> qb = getDao(account).queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		qb.setWhere(where.eq("vSign", 1).and().eq("buddyID", account.getUserID()));
		List<GroupMember> list = getDao(account).query(qb.prepare());
		if (list == null || list.size() > 0) {

			for (GroupMember temp : list) {
				// The contains check also drops repeated group IDs, so each group appears once.
				if (!ids.contains(temp.getGroupID()) && !hideGroupIds.contains(temp.getGroupID())) {
					ids.add(temp.getGroupID());
				}
			}
		}
		return ids;
	}


}
