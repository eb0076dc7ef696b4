/*
 * Stores and queries the rows that link an enterprise ID, an org ID and a user ID, through an
 * ORMLite Dao cached per signed-in user. Every method goes through getDao, which reads the current
 * Session and returns that user's Dao, or null when there is no session. Pinned contacts are
 * tracked twice: in the contactType column (1 means pinned) and in the static TopEntUser LRU
 * cache. queryTopEntUser fills the cache from the database the first time it runs. Later calls set
 * contactType to 0 on pinned rows whose user ID is no longer among the cache keys.
 */
package com.evvonex.im.database.dao;

import android.support.v4.util.LruCache;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.EnterpriseUser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseUserDao {

	private static Dao<EnterpriseUser, Long> mDao;
	private static long mUseUid = 0;
	/**
	 * Holds at most 10 pinned users. An eleventh put evicts the least recently used key, which
	 * then drops out of the ID list that updateOtherEntUserToDown keeps pinned.
	 */
	public static LruCache<Long, EnterpriseUser> TopEntUser = new LruCache<Long, EnterpriseUser>(10);
	
	/**
	 * Maps each session user ID to its Dao, so switching accounts reuses the Dao fetched earlier
	 * for that user. This class never removes entries.
	 */
	private static Map<Long, Dao<EnterpriseUser, Long>> daoMap = new HashMap<Long, Dao<EnterpriseUser, Long>>();
	/**
	 * Synchronized so that two threads cannot both miss the map and fetch a Dao for the same user.
	 * Returns null when no session exists, so every caller that uses the result needs a signed-in
	 * session.
	 */
	public synchronized static Dao<EnterpriseUser, Long> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		Dao<EnterpriseUser, Long> dao;
		if (session == null) {
			dao = null;
		}else {
			long userid = session.getUserID();
			dao = daoMap.get(userid);
			if (dao == null) {
				dao = IMApp.getApp().getDatabaseHelper().getDao(EnterpriseUser.class);
				daoMap.put(userid, dao);
			}
		}
		return dao;
	}
	
	public static List<EnterpriseUser> getAccounts() throws SQLException {
		return getDao().queryForAll();
	}
	
	/**
	 * An ID of 0 marks an entity that has not been stored yet, so it is created; any other ID
	 * updates the existing row with that ID.
	 */
	public synchronized static void insertOrUpdate(EnterpriseUser euser) throws SQLException {
		if (euser.getID() == 0) {
			getDao().create(euser);
		}else {
			getDao().update(euser);
		}
	}
	
	public synchronized static void delete(EnterpriseUser euser) throws SQLException {
		getDao().delete(euser);
	}
	
	public static void deleteEntById(long eid) throws SQLException {
		DeleteBuilder<EnterpriseUser, Long> db = getDao().deleteBuilder();
		Where<EnterpriseUser, Long> where = db.where();
		db.setWhere(where.eq("enterpriseID", eid));
		getDao().delete(db.prepare());
	}
	
	public static void deleteEntByIds(List<Long> eids) throws SQLException {
		DeleteBuilder<EnterpriseUser, Long> db = getDao().deleteBuilder();
		// Removes the rows of all listed enterprises with a single DELETE statement.
		db.setWhere(db.where().in("enterpriseID", eids));
		getDao().delete(db.prepare());
	}
	
	public static void deleteEntUserByIds(long eid, long orgID, List<Long> users) throws SQLException {
		DeleteBuilder<EnterpriseUser, Long> db = getDao().deleteBuilder();
		Where<EnterpriseUser, Long> where = db.where();
		// Removes only the listed users from one org of one enterprise; rows for the same users in
		// other orgs stay.
		db.setWhere(where.eq("enterpriseID", eid).and().eq("orgID", orgID).and().in("userID", users));
		getDao().delete(db.prepare());
	}
	
	/**
	 * Loads every row and deletes them one at a time through delete. That call takes the class
	 * lock again, which this synchronized method already holds, and Java locks allow this.
	 */
	public synchronized static void deleteAll() throws SQLException {
		List<EnterpriseUser> all = getAccounts();
		for (EnterpriseUser eu : all) {
			delete(eu);
		}
	}
	
	/**
	 * Looks up the row for one enterprise/org/user triple and returns null when the query finds
	 * nothing. Duplicates are pruned as a side effect: a query that returns three rows keeps the
	 * third and deletes the first two in one batch.
	 */
	public static EnterpriseUser queryEnterpriseUser(long enterpriseID, long orgID, long userID) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", enterpriseID).and().eq("orgID", orgID).and().eq("userID", userID));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		
		EnterpriseUser ret = null;
		if (list == null || list.size() > 0) {
			//可能存在多条，除去最后一条 其余删除
			ret = list.remove(list.size() - 1);
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}
	
	public static List<EnterpriseUser> queryEnterpriseUserByOrgList(long eID, long orgID) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("orgID", orgID));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		return list;
	}
	
	/**
	 * Returns only the user IDs of one org's members, in query order. An empty result gives a new
	 * empty list, not null.
	 */
	public static List<Long> queryEntUserIDsByOrgID(long eID, long orgID) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("orgID", orgID));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		
		List<Long> ret;
		if (list != null && list.size() > 0) {
			ret = new ArrayList<Long>(list.size());
			for (EnterpriseUser b : list) {
				ret.add(b.getUserID());
			}
		}else {
			ret = new ArrayList<Long>();
		}
		return ret;
	}
	
	public static void deleteEntUserByOrgID(long eID, long orgID) throws SQLException {
		DeleteBuilder<EnterpriseUser, Long> db = getDao().deleteBuilder();
		Where<EnterpriseUser, Long> where = db.where();
		
		db.setWhere(where.eq("enterpriseID", eID).and().eq("orgID", orgID));
		getDao().delete(db.prepare());
	}
	
	public static List<EnterpriseUser> queryEnterpriseUserByUserList(long eID, long userID) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("userID", userID));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		return list;
	}
	
	public static List<EnterpriseUser> queryAllEnterpriseUser(long eID) throws SQLException {
		return getDao().queryForEq("enterpriseID", eID);
	}

	/**
	 * Unlike queryEntUserIDsByOrgID, this collects getSelfID values rather than getUserID.
	 */
	public static List<Long> getAllMemberIDs(long entID, long orgID) throws SQLException {
		List<EnterpriseUser> list = queryEnterpriseUserByOrgList(entID, orgID);
		List<Long> ids = new ArrayList<Long>(list.size());
		for (EnterpriseUser eu : list) {
			ids.add(eu.getSelfID());
		}
		return ids;
	}
	
	
	/**
	 * 首次查询(若查询到 userID == 自己的userID 则不放在list中)
	 * @param eID
	 * @return
	 * @throws SQLException
	 */
	public static List<EnterpriseUser> queryTopEntUser(long eID) throws SQLException {
		long myid = IMApp.getApp().getUserID();
		//如果TopEntUser没有数据 查找
		if (TopEntUser.size() == 0) {
			QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
			Where<EnterpriseUser, Long> where = qb.where();
			qb.setWhere(where.eq("enterpriseID", eID).and().eq("contactType", 1));
			List<EnterpriseUser> list = getDao().query(qb.prepare());
			
			for (EnterpriseUser user : list) {
				long uid = user.getUserID();
				//进行判断 如果id 是自己 不存入缓存
				if (uid != myid) {
					// With more than 10 pinned rows the LRU keeps only the last 10 put; for
					// example, 12 rows leave the final 10.
					TopEntUser.put(uid, user);
				}
			}
		}else { //否则获取 判断完是否 是自己userID 在更新数据
			List<Long> ids = new ArrayList<Long>();
			ids.addAll(TopEntUser.snapshot().keySet());
			// myid is autoboxed to Long, so this calls remove(Object) and removes the value, not
			// the element at index myid.
			if (ids.contains(myid)) {
				ids.remove(myid);
			}
			Log.i("EnterpriseUserDao", "now top IDs == " + ids);
			// Because the user's own ID was just taken out of ids, that user's own pinned rows are
			// also reset to contactType 0 by this call.
			updateOtherEntUserToDown(ids);
		}
		
		List<EnterpriseUser> ret = new ArrayList<EnterpriseUser>();
		//将所有值取出
		ret.addAll(TopEntUser.snapshot().values());
		return ret;
	}
	
	/**
	 * 更新企业组织联系人到首位
	 * @param eu
	 * @throws SQLException
	 */
	public static void updateEntUserToTop(EnterpriseUser eu) throws SQLException {
		Log.i("EnterpriseUserDao", "updateEntUserToTop == " + eu);
		// The steps run in this order so that the row is saved as pinned and added to the cache
		// before the keys are gathered. The new entry is therefore among the IDs that stay pinned.
		eu.setContactType((byte)1);
		getDao().update(eu);
		// The cache is keyed by getSelfID here but by getUserID in queryTopEntUser, and
		// updateOtherEntUserToDown compares the keys with the userID column.
		TopEntUser.put(eu.getSelfID(), eu);
		
		//更新其他 置底
		List<Long> ids = new ArrayList<Long>();
		ids.addAll(TopEntUser.snapshot().keySet());
		Log.i("EnterpriseUserDao", "now top IDs == " + ids);
		updateOtherEntUserToDown(ids);
	}
	
	/**
	 * 更新其他联系人置底
	 * @param ids
	 * @throws SQLException
	 */
	private static void updateOtherEntUserToDown(List<Long> ids) throws SQLException {
		// A single UPDATE sets contactType to 0 on every pinned row whose userID is not in ids, in
		// any enterprise, since enterpriseID is not filtered. For example, with pinned users 5, 7
		// and 9 and ids [5, 9], only user 7's rows are unpinned.
		UpdateBuilder<EnterpriseUser, Long> up = getDao().updateBuilder();
        Where<EnterpriseUser, Long> where = up.where();
        up.setWhere(where.eq("contactType", 1).and().notIn("userID", ids));
        //将contactType字段改为0
        up.updateColumnValue("contactType", 0);
        getDao().update(up.prepare());
	}
	
	public static List<Long> queryEntUsersByOrgID(long eID, List<Long> orgs) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().in("orgID", orgs));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		
		List<Long> ids = new ArrayList<Long>(list.size());
		for (EnterpriseUser eu : list) {
			// A linear contains check removes duplicates, so a user found in several of the listed
			// orgs appears once, in first-seen order.
			if (!ids.contains(eu.getSelfID())) {
				ids.add(eu.getSelfID());
			}
		}
		return ids;
	}
	
	public static void deleteOrgByIDs(long eID, List<Long> orgIDs) throws SQLException {
		DeleteBuilder<EnterpriseUser, Long> db = getDao().deleteBuilder();
		Where<EnterpriseUser, Long> where = db.where();
		db.setWhere(where.eq("enterpriseID", eID).and().in("orgID", orgIDs));
		getDao().delete(db.prepare());
	}
	
	public static List<EnterpriseUser> queryForUserID(long uid) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = getDao().queryBuilder();
		Where<EnterpriseUser, Long> where = qb.where();
		qb.setWhere(where.eq("userID", uid));
		List<EnterpriseUser> list = getDao().query(qb.prepare());
		return list;
	}
}
