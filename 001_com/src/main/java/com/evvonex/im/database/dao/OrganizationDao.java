/*
 * Static access to organization rows through an ORMLite Dao cached per signed-in user. Within an
 * enterprise, a row is identified by enterpriseID and orgID and linked to its parent through
 * parentOrgID. Descendants are also found by orgCode prefix. Single-row lookups keep one result
 * and delete any other rows that matched, so reads can shrink the table. Deletes range from one
 * row to every row of an enterprise.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Organization;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationDao {

	// 按userID区分数据库
	private static Dao<Organization, Integer> mDao = null;
	private static long mUseUid = 0;
	private static Map<Long, Dao<Organization, Integer>> daoMap = new HashMap<Long, Dao<Organization, Integer>>();
	

	/**
	 * Returns null without a session; otherwise creates the Dao once per user ID and reuses it.
	 */
	public static synchronized Dao<Organization, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<Organization, Integer> dao = daoMap.get(userid);

		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(Organization.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	public static List<Organization> getAll() throws SQLException {
		return getDao().queryForAll();
	}

	public static synchronized void insertOrUpdate(Organization org) throws SQLException {
		// An ID of 0 marks an object not yet stored, which is created; any other ID updates the
		// row with that ID.
		if (org.getID() == 0) {
			getDao().create(org);
		} else {
			getDao().update(org);
		}
	}

	public synchronized static void delete(Organization org) throws SQLException {
		getDao().delete(org);
	}

	public synchronized static void deleteAll() throws SQLException {
		List<Organization> all = getAll();
		// Removes rows one at a time through delete, issuing one statement per organization.
		for (Organization org : all) {
			delete(org);
		}
	}
	
	public static void deleteEntById(long eid) throws SQLException{
		DeleteBuilder<Organization, Integer> db = getDao().deleteBuilder();
		Where<Organization, Integer> where = db.where();
		// Removes every organization of one enterprise.
		db.setWhere(where.eq("enterpriseID", eid));
		getDao().delete(db.prepare());
	}
	
	public static void deleteEntByIds(List<Long> eids) throws SQLException{
		DeleteBuilder<Organization, Integer> db = getDao().deleteBuilder();
		db.setWhere(db.where().in("enterpriseID", eids));
		getDao().delete(db.prepare());
	}

	public static void deleteOrganizationID(long enterpriseID, long orgID) throws SQLException {
		DeleteBuilder<Organization, Integer> db = getDao().deleteBuilder();
		Where<Organization, Integer> where = db.where();
		db.setWhere(where.eq("enterpriseID", enterpriseID).and().eq("orgID", orgID));
		getDao().delete(db.prepare());
	}
	
	public static void deleteSonOrg(long enterpriseID, long orgID) throws SQLException{
		DeleteBuilder<Organization, Integer> db = getDao().deleteBuilder();
		Where<Organization, Integer> where = db.where();
		// Removes only direct children of orgID; their own children are kept.
		db.setWhere(where.eq("enterpriseID", enterpriseID).and().eq("parentOrgID", orgID));
		getDao().delete(db.prepare());
	}

	/**
	 * 查询到多个 只取一个并删除多余的
	 */
	public static Organization queryOrganizationID(long enterpriseID, long orgID) throws SQLException {
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", enterpriseID).and().eq("orgID", orgID));
		// Ascending orderNum order means the row kept below has the highest orderNum, and the
		// others are deleted.
		qb.orderBy("orderNum", true);
		List<Organization> list = getDao().query(qb.prepare());
		Organization ret = null;
		
		if(list == null || list.size() > 0){
			ret = list.remove(list.size() - 1);
			if(list.size() > 0){
				getDao().delete(list);
			}
		}
		return ret;
	}

	public static List<Organization> getOrganization(long eID) throws SQLException {
		return getDao().queryForEq("enterpriseID", eID);
	}
	
	public static List<Organization> getSubOrganization(long eID, long orgID) throws SQLException {
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("parentOrgID", orgID));
		// Children are returned in ascending orderNum order.
		qb.orderBy("orderNum", true);
		List<Organization> list = getDao().query(qb.prepare());
		return list;
	}

	public static List<Organization> getLeafOrgs(long eID) throws SQLException{
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		// Leaf nodes are rows whose leaf column equals 2.
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("leaf", 2));
		List<Organization> list = getDao().query(qb.prepare());
		return list;
	}
	
	public static Organization queryRootOrganization(long eID) throws SQLException {
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		// A parentOrgID of 0 marks the root. If several roots match, the last one returned is kept
		// and the rest are deleted.
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("parentOrgID", 0));
		List<Organization> list = getDao().query(qb.prepare());
		Organization ret = null;
		
		if(list == null || list.size() > 0){
			ret = list.remove(list.size() - 1);
			if(list.size() > 0){
				getDao().delete(list);
			}
		}
		
		return ret;
	}

	public static long queryForSubSize(long eID, long orgID) throws SQLException {
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID).and().eq("parentOrgID", orgID));
		qb.setCountOf(true);
		// setCountOf makes countOf return the number of direct children without loading them.
		return getDao().countOf(qb.prepare());
	}

	/**
	 * 查找当前orgID的所有子节点
	 * 
	 * @param eID
	 * @throws SQLException
	 */
	public static List<Long> queryForAllSubOrgID(long eID, long orgID) throws SQLException {
		// This lookup may delete duplicate rows for the org. When the org is not found, an empty
		// list is returned.
		Organization org = queryOrganizationID(eID, orgID);
		List<Long> ret = new ArrayList<>();
		if (org != null) {
			QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
			Where<Organization, Integer> where = qb.where();
			// The appended % makes LIKE match every code starting with this one. Code 001 matches
			// 001, 001002 and 001002003, so orgID itself is in the result.
			String orgCode = org.getOrgCode() + "%";
			qb.setWhere(where.eq("enterpriseID", eID).and().like("orgCode", orgCode));
			List<Organization> list = getDao().query(qb.prepare());
			
			if (list != null && list.size() > 0) {
				for(Organization o : list){
					ret.add(o.getOrgID());
				}
			}
		}

		return ret;
	}
	
	public static long queryForAllOrgSize(long eID)throws SQLException{
		QueryBuilder<Organization, Integer> qb = getDao().queryBuilder();
		Where<Organization, Integer> where = qb.where();
		qb.setWhere(where.eq("enterpriseID", eID));
		qb.setCountOf(true);
		return getDao().countOf(qb.prepare());
	}
	
	public static void deleteOrgByIDs(long eID, List<Long> orgIDs) throws SQLException{
		DeleteBuilder<Organization, Integer> db = getDao().deleteBuilder();
		Where<Organization, Integer> where = db.where();
		// Only the listed orgs of this enterprise are deleted; orgs with the same IDs in other
		// enterprises remain.
		db.setWhere(where.eq("enterpriseID", eID).and().in("orgID", orgIDs));
		getDao().delete(db.prepare());
	}

}
