/*
 * Static data-access helpers for per-group message shield settings, stored through an ORMLite Dao.
 * Every query obtains its Dao from getDao, which caches one Dao per user ID from the current
 * session, so reads and writes follow whichever user is signed in. Lookups by group ID keep only
 * the last matching row and delete the rest. The bulk deletes re-initialise GroupShieldManager
 * afterwards. getReceiveMsgIDs merges rows of several notify types with IDs reported by the
 * manager.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.GroupShieldSet;
import com.evvonex.im.manager.GroupShieldManager;
import com.evvonex.im.vo.PowerConnectionStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 群消息屏蔽 DAO
 */
public class GroupShieldSetDao {
	private static Dao<GroupShieldSet, Long> mDao = null;
	private static long mUseUid = 0;
	private static Map<Long, Dao<GroupShieldSet, Long>> daoMap = new HashMap<Long, Dao<GroupShieldSet, Long>>();
	
	/**
	 * Reads the session on every call and returns null when there is none. The first call for a
	 * user ID creates the Dao from the app's database helper and stores it in daoMap; later calls
	 * for that user reuse it. Being synchronized serialises access to the plain HashMap.
	 */
	public static synchronized Dao<GroupShieldSet, Long> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<GroupShieldSet, Long> dao = daoMap.get(userid);

		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(GroupShieldSet.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	public static List<GroupShieldSet> getAll() throws SQLException {
		return getDao().queryForAll();
	}

	/**
	 * 根据通知类型查询
	 */
	public static List<GroupShieldSet> getShieldSetByMsgType(byte type) throws SQLException {
		// Matches rows whose groupNotify column equals the given byte.
		return getDao().queryForEq("groupNotify", type);
	}
	
	/**
	 * 根据通知类型查询对应的群ID
	 */
	public static List<Long> getGroupIDsByMsgType(byte type) throws SQLException {
		// Stays null when no row matches, so callers must check for null, as getReceiveMsgIDs
		// does.
		List<Long> ids = null;
		List<GroupShieldSet> list = getShieldSetByMsgType(type);
		if (list != null && list.size() > 0) {
			ids = new ArrayList<Long>(list.size());
			for (GroupShieldSet gss : list) {
				ids.add(gss.getGroupID());
			}
		}
		return ids;
	}

	public synchronized static void insertOrUpdate(
			GroupShieldSet groupSet) throws SQLException {
		// Existence is checked by group ID, not primary key. The lookup also deletes duplicate
		// rows for the group before the update or create.
		GroupShieldSet has = queryGroupShieldSetByID(groupSet.getGroupID());
		if (has != null) {
			getDao().update(groupSet);
		}else{
			getDao().create(groupSet);
		}
	}

	public synchronized static void delete(GroupShieldSet groupSet) throws SQLException {
		if (groupSet != null) {
			getDao().delete(groupSet);
			// The manager is told to clear this setting once its row is gone.
			GroupShieldManager.getInstance().clear(groupSet);
		}
	}
	
	public static void delete(long groupID) throws SQLException {
		// When no row exists, gss is null and the overload below does nothing.
		GroupShieldSet gss = queryGroupShieldSetByID(groupID);
		delete(gss);
	}

	public static void delete(List<Long> gids) throws SQLException {
		DeleteBuilder<GroupShieldSet, Long> qb = getDao().deleteBuilder();
		// Removes every row whose groupID is in gids with one DELETE statement.
		qb.setWhere(qb.where().in("groupID", gids));
		getDao().delete(qb.prepare());
		// The manager is re-initialised with true after a bulk delete, rather than cleared per
		// setting as in delete(GroupShieldSet).
		GroupShieldManager.getInstance().init(true);
	}
	
	public static void deleteNotInIDs(List<Long> gids) throws SQLException {
		DeleteBuilder<GroupShieldSet, Long> qb = getDao().deleteBuilder();
		// Keeps only rows whose groupID appears in gids. For example, with rows for groups 1, 2
		// and 3 and gids [2], groups 1 and 3 are removed.
		qb.setWhere(qb.where().notIn("groupID", gids));
		getDao().delete(qb.prepare());
		GroupShieldManager.getInstance().init(true);
	}

	public static GroupShieldSet queryGroupShieldSetByID(long gID)
			throws SQLException {
		List<GroupShieldSet> list = getDao().queryForEq("groupID", gID);
		GroupShieldSet ret = null;
		if (list != null && list.size() > 0) {
			// The last row of the result is kept, and any earlier rows for the same group are
			// deleted as duplicates. Three rows for group 7 therefore leave only the third.
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static List<Long> queryForNotNotifyGroupID() throws SQLException {
		QueryBuilder<GroupShieldSet, Long> qb = getDao().queryBuilder();
		Where<GroupShieldSet, Long> where = qb.where();
		// Selects groupNotify equal to 2, a value getReceiveMsgIDs also counts as receiving. The
		// result is null when nothing matches.
		qb.setWhere(where.eq("groupNotify", 2));
		List<GroupShieldSet> list = getDao().query(qb.prepare());
		List<Long> groupIDs = null;
		if (list != null && list.size() > 0) {
			groupIDs = new ArrayList<Long>(list.size());
			for(GroupShieldSet g : list){
				groupIDs.add(g.getGroupID());
			}
		}
		
		return groupIDs;
	}

	
	public static List<Long> getAllIDs() throws SQLException{
		List<GroupShieldSet> list = getAll();
		// Unlike the by-type queries, this returns a list even when the table is empty.
		List<Long> ret = new ArrayList<>();
		
		if(list != null && list.size() > 0){
			for(GroupShieldSet groupSet : list){
				ret.add(groupSet.getGroupID());
			}
		}
		
		return ret;
	}
	
	/**
	 * 查询正常接收群消息的群ID
	 * @return
	 * @throws SQLException
	 */
	public static List<Long> getReceiveMsgIDs() throws SQLException {
		List<Long> ret = new ArrayList<>();
		// Groups of types 1 and 2 are included regardless of charging state.
		List<Long> ids = getGroupIDsByMsgType((byte) 1);
		if(ids != null && ids.size() > 0){
			ret.addAll(ids);
		}
		
		ids = getGroupIDsByMsgType((byte) 2);
		if(ids != null && ids.size() > 0){
			ret.addAll(ids);
		}
		// 充电
		if(PowerConnectionStatus.getInstance().isCharging()){
			ids = getGroupIDsByMsgType((byte) 5);
			if(ids != null && ids.size() > 0){
				ret.addAll(ids);
			}
		}
		
		// Manager IDs are appended without removing duplicates, so a group can appear more than
		// once.
		ids = GroupShieldManager.getInstance().getReceiveGIDs();
		if(ids != null && ids.size() > 0){
			ret.addAll(ids);
		}
		
		return ret;
	}
}
