/*
 * Stores and queries Group rows through ORMLite, for either the signed-in session user or a given
 * Account, with one Dao cached per user ID. Most read methods build a QueryBuilder and filter on
 * userID, groupLevel, relatedGroupID or relatedEnterpriseID. When BuddyHideBiz.isHide is set, they
 * also leave out rows whose groupStatus is 16. Writes keep other tables in step: insertOrUpdate
 * refreshes BuddyShowDao and the enterprise server host table, and delete(Group) clears the
 * group's members, shield settings, messages and conversation. queryForGroupID prunes duplicate
 * rows as it reads, so updateGroupIcon and isInRoom, which go through it, work on a single row.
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
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.DatabaseHelper;
import com.evvonex.im.database.EntServerHost;
import com.evvonex.im.database.Group;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDao {

	private static Dao<Group, Integer> mDao;

	private static long mUseUid = 0;
	/**
	 * One Dao per user ID, shared by both getDao overloads; whichever overload first misses for an
	 * ID decides which DatabaseHelper that cached Dao comes from.
	 */
	private static Map<Long, Dao<Group, Integer>> daoMap = new HashMap<Long, Dao<Group, Integer>>();

	/**
	 * Reads the current session's user ID and returns its cached Dao, creating it from the app's
	 * default DatabaseHelper on the first call for that ID; synchronized so two threads cannot
	 * both create and store a Dao for the same ID.
	 */
	public synchronized static Dao<Group, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		long userid = session.getUserID();
		Dao<Group, Integer> dao = daoMap.get(userid);
		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(Group.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	/**
	 * Same cache, keyed by the account's user ID, but filled from that account's own
	 * DatabaseHelper; returns null and caches nothing when the app has no helper for the account.
	 */
	public synchronized static Dao<Group, Integer> getDao(Account account) throws SQLException {
		long userid = account.getUserID();
		Dao<Group, Integer> dao = daoMap.get(userid);
		if (dao == null) {
			DatabaseHelper databaseHelper = IMApp.getApp().getDatabaseHelper(account);
			if (databaseHelper == null) {
				return null;
			}
			dao = databaseHelper.getDao(Group.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	/**
	 * No userID filter here, so every row visible to the session user's Dao is returned, minus
	 * groupStatus 16 rows when isHide is set.
	 */
	public static List<Group> getAll() throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		if (BuddyHideBiz.isHide) {
			qb.setWhere(where.ne("groupStatus", (byte) 16));
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	//只获取隐藏案件
	public static List<Group> getHid() throws SQLException {
		// Selects only groupStatus 16 rows, whatever isHide says.
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		qb.setWhere(where.eq("groupStatus", (byte) 16));
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 更新或插入群组
	 * 
	 * @param gp
	 * @throws SQLException
	 */
	public synchronized static void insertOrUpdate(Group gp) throws SQLException {
		ImLog.e("GroupDao", "insertOrUpdate  group == " + gp);
		// An ID of 0 marks a group not yet stored, so it is created; any other ID updates the
		// existing row.
		if (gp.getID() == 0) {// 插入
			getDao().create(gp);
		} else { // 更新
			getDao().update(gp);
		}
		// Runs after both the create and the update path, so the BuddyShow data follows every
		// write.
		BuddyShowDao.update(gp);

		long gid = gp.getSelfID();
		// For a group on another enterprise's server, the enterprise ID derived from the group ID
		// gets an EntServerHost row, created if absent, holding the group's server info.
		if (BuddyUtils.isNotOnMyServer(gid)) {// 他司群组存储服务器信息
			long eid = BuddyUtils.getUserEntID(gid);
			EntServerHost esh = EntServerHostDao.getByEntID(eid);
			if (null == esh) {
				esh = new EntServerHost();
				esh.setEntID(eid);
			}
			esh.setServerHost(gp.getServerInfo());
			EntServerHostDao.insertOrUpdate(esh);
		}
	}

	public synchronized static void delete(Group group) throws SQLException {
		if (null != group) {
			// The group ID is read before the row is deleted, then used to clear the members,
			// shield settings, messages and conversation tied to it; a null group does nothing.
			long groupID = group.getGroupID();
			getDao().delete(group);
			GroupMemberDao.delete(groupID);
			GroupShieldSetDao.delete(groupID);
			MessageDao.deleteConversation(groupID);
			ConversationDao.delete(groupID);
			BuddyShowDao.update(group);
		}
	}

	public static void delete(List<Long> ids) throws SQLException {
		DeleteBuilder<Group, Integer> db = getDao().deleteBuilder();
		Where<Group, Integer> where = db.where();
		// Only the current app user's rows whose groupID is in ids are removed.
		db.setWhere(where.eq("userID", IMApp.getApp().getUserID()).and().in("groupID", ids));
		getDao().delete(db.prepare());
	}

	/**
	 * 删除该登陆账号下的所有群组
	 * 
	 * @throws SQLException
	 */
	public static void deleteAll() throws SQLException {
		DeleteBuilder<Group, Integer> db = getDao().deleteBuilder();
		Where<Group, Integer> where = db.where();
		db.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
		getDao().delete(db.prepare());
	}

	/**
	 * 按群ID查询群组<br>
	 * 存在多份数据时，保留ID最大的一份，删除其余重复数据
	 * 
	 * @param gid
	 * @return
	 * @throws SQLException
	 */
	public static Group queryForGroupID(long gid) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		qb.setWhere(where.eq("groupID", gid).and().eq("userID", IMApp.getApp().getUserID()));
		List<Group> list = getDao().query(qb.prepare());
		Group group = null;
		// Keeps the row with the largest ID and deletes each other copy as it goes, e.g. rows with
		// IDs 5, 9, 7: 5 is deleted when 9 is seen, then 7 is deleted, and 9 is returned; no rows
		// gives null.
		if (null != list && list.size() > 0) {
			for (Group g : list) {
				if (null == group) {
					group = g;
				} else {
					if (group.getID() < g.getID()) {
						getDao().delete(group);
						group = g;
					} else {
						getDao().delete(g);
					}
				}
			}
		}
		return group;
	}

	/**
	 * 根据ID查询多个群
	 * 
	 * @param groupIDs
	 * @return
	 * @throws SQLException
	 */
	public static List<Group> queryGroupByIDs(List<Long> groupIDs) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		// Both branches limit to the given group IDs and the current user; the first also drops
		// groupStatus 16 rows.
		if (BuddyHideBiz.isHide) {
			qb.setWhere(where.ne("groupStatus", (byte) 16).and().in("groupID", groupIDs).and()
					.eq("userID", IMApp.getApp().getUserID()));
		} else {
			qb.setWhere(where.in("groupID", groupIDs).and().eq("userID", IMApp.getApp().getUserID()));
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 按群级别查询群组
	 * 
	 * @param level
	 * @return
	 * @throws SQLException
	 */
	public static List<Group> queryByGroupLevel(byte level) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		// E.g. level 3 returns groups of level 3 or higher, highest first; level 1 returns only
		// level-1 groups whose relatedGroupID is 0. Both cases need relatedEnterpriseID 0 and the
		// current user.
		if (level > 1) { // 高于1时取不低于该级别的群，按级别降序
			if (BuddyHideBiz.isHide) {
				qb.setWhere(where.ne("groupStatus", (byte) 16).and().ge("groupLevel", level).and()
						.eq("userID", IMApp.getApp().getUserID()).and().eq("relatedEnterpriseID", 0));
			} else {
				// Without isHide, a groupStatus 16 row is still returned when its groupID is in
				// BuddyHideBiz.hideUsers; other rows pass on the first part of the filter alone.
				qb.setWhere(where.and(where.ge("groupLevel", level).and()
						.eq("userID", IMApp.getApp().getUserID()).and().eq("relatedEnterpriseID", 0),
						where.ne("groupStatus", (byte) 16).or().in("groupID", BuddyHideBiz.hideUsers)));
			}
			qb.orderBy("groupLevel", false);
		} else { // 不高于1时取该级别且父群为0的正常群
			if (BuddyHideBiz.isHide) {
				qb.setWhere(where.ne("groupStatus", (byte) 16).and().eq("groupLevel", level).and()
						.eq("userID", IMApp.getApp().getUserID()).and().eq("relatedGroupID", 0).and()
						.eq("relatedEnterpriseID", 0));
			} else {
				qb.setWhere(where.and(where.eq("groupLevel", level).and().eq("userID", IMApp.getApp().getUserID())
						.and().eq("relatedGroupID", 0).and().eq("relatedEnterpriseID", 0),
						where.ne("groupStatus", (byte) 16).or().in("groupID", BuddyHideBiz.hideUsers)));
			}
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 查询所有案件
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static List<Group> queryAllRooms() throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		if (BuddyHideBiz.isHide) {
			// Level-1 groups that have a parent group (relatedGroupID not 0), with no userID
			// filter.
			qb.setWhere(where.ne("groupStatus", (byte) 16).and().eq("groupLevel", 1).and()
					.ne("relatedGroupID", 0));
		} else {
			qb.setWhere(where.eq("groupLevel", 1).and().ne("relatedGroupID", 0));
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 查询多个业务案件
	 * 
	 * @param gid
	 * @return
	 * @throws SQLException
	 */
	public static List<BuddyShow> queryGroupActivity(long gid) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		if (BuddyHideBiz.isHide) {
			qb.setWhere(where.ne("groupStatus", (byte) 16).and().eq("groupLevel", 1).and()
					.eq("relatedGroupID", gid));
		} else {
			// Level-1 groups whose parent is gid.
			qb.setWhere(where.eq("groupLevel", 1).and().eq("relatedGroupID", gid));
		}
		List<Group> list = getDao().query(qb.prepare());
		List<BuddyShow> bsList = new ArrayList<BuddyShow>();
		// Group rows are added as BuddyShow elements, so callers get the same objects typed as
		// BuddyShow.
		bsList.addAll(list);
		return bsList;
	}

	/**
	 * 查询多个业务企业
	 * 
	 * @param eid
	 * @return
	 * @throws SQLException
	 */
	public static List<Group> queryEntGroup(long eid) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		if (BuddyHideBiz.isHide) {
			qb.setWhere(where.ne("groupStatus", (byte) 16).and().eq("relatedEnterpriseID", eid));
		} else {
			qb.setWhere(where.eq("relatedEnterpriseID", eid));
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * Builds the same filter and result as queryEntGroup.
	 */
	public static List<Group> queryEntGroupforGroup(long eid) throws SQLException {
		QueryBuilder<Group, Integer> qb = getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		if (BuddyHideBiz.isHide) {
			qb.setWhere(where.ne("groupStatus", (byte) 16).and().eq("relatedEnterpriseID", eid));
		} else {
			qb.setWhere(where.eq("relatedEnterpriseID", eid));
		}
		List<Group> list = getDao().query(qb.prepare());
		return list;
	}

	/**
	 * 查询本账号的所有群Id
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> queryAllGroupID() throws SQLException {
		// Goes through getAll, so groupStatus 16 groups are absent when isHide is set; an empty
		// table gives an empty list, never null.
		List<Group> list = getAll();
		List<Long> ids = new ArrayList<Long>();
		if (null != list && list.size() > 0) {
			for (Group g : list) {
				ids.add(g.getGroupID());
			}
		}
		return ids;
	}

	/**
	 * 更新群头像
	 * 
	 * @param gid
	 * @param path
	 * @throws SQLException
	 */
	public static Group updateGroupIcon(long gid, String path) throws SQLException {
		Group group = queryForGroupID(gid);
		// Nothing is written when the group is missing or path is null; the looked-up group,
		// possibly null, is still returned.
		if (null != group && null != path) {
			group.setGroupIcon(path);
			insertOrUpdate(group);
		}
		return group;
	}

	/**
	 * 查询是否在讨论组中
	 * 
	 * @param gid
	 * @return
	 */
	public static boolean isInRoom(long gid) {
		boolean ret = false;
		try {
			Group group = queryForGroupID(gid);
			// Counts as in a room only when the stored group has a relatedGroupID that
			// BuddyUtils.isGroup accepts.
			if (null != group && BuddyUtils.isGroup(group.getRelatedGroupID())) {
				ret = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 通过GID的列表批量更新群状态
	 * 
	 * @param ids
	 * @param status
	 * @throws SQLException
	 */
	public static void updateGroupStatus(List<Long> ids, byte status) throws SQLException {
		UpdateBuilder<Group, Integer> ub = getDao().updateBuilder();
		// Changes only the groupStatus column of the current user's rows whose groupID is in ids.
		ub.setWhere(ub.where().in("groupID", ids).and().eq("userID", IMApp.getApp().getUserID()));
		ub.updateColumnValue("groupStatus", status);
		getDao().update(ub.prepare());
	}

	/**
	 * 查询该账号下所有群Id
	 * 
	 * @param account
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> getAllGroupIds(Account account) throws SQLException {
		List<Long> ids = new ArrayList<Long>();
		// Uses the account's own Dao and reads all its rows with no hide filter.
		QueryBuilder<Group, Integer> qb = getDao(account).queryBuilder();
		List<Group> list = getDao(account).query(qb.prepare());
		for (Group group : list) {
			ids.add(group.getGroupID());
		}
		return ids;
	}

	/**
	 * 取该APP下所有VSign群
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static List<Group> queryAllVSignGroups(Account account) throws SQLException {
		// The group IDs come from GroupMemberDao for the same account; only groups with those IDs
		// are returned.
		List<Long> ids = GroupMemberDao.queryAllVSignGroupIds(account);
		QueryBuilder<Group, Integer> qb = getDao(account).queryBuilder();
		qb.setWhere(qb.where().in("groupID", ids));

		return getDao(account).query(qb.prepare());
	}
	
	/**
	 * @Description: 获取所有隐藏群ID
	 * @param account
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> getHideGroupIds(Account account) throws SQLException{
		List<Long> ids = new ArrayList<Long>();
		QueryBuilder<Group, Integer> qb = getDao(account).queryBuilder();
		// The eq clause is added to the builder's own Where, so prepare includes it without
		// setWhere.
		Where<Group, Integer> where = qb.where();
		where.eq("groupStatus", (byte) 16);
		List<Group> groups = getDao(account).query(qb.prepare());
		if (null != groups && !groups.isEmpty()) {
			for (Group group : groups) {
				ids.add(group.getGroupID());
			}
		}
		return ids;
	}
	
	/**
	 * @Description: 随机获取一个非隐藏会话群
	 * @param account
	 * @return
	 * @throws SQLException
	 */
	public static Group getRandomNonHideGroup(Account account) throws SQLException{
		Group group = null;
		QueryBuilder<Group, Integer> qb = getDao(account).queryBuilder();
		Where<Group, Integer> where = qb.where();
		where.ne("groupStatus", (byte) 16);
		List<Group> groups = getDao(account).query(qb.prepare());
		if (null != groups && !groups.isEmpty()) {
			// Math.random() is below 1, so the cast gives an index from 0 to size-1, e.g. size 4
			// and 0.8 give 3.2, truncated to 3; no non-16 rows gives null.
			group = groups.get((int)(Math.random() * groups.size()));
		}
		return group;
	}

}
