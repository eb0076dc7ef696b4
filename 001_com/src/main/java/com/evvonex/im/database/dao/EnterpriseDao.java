/*
 * Stores the signed-in user's enterprises, keyed by a Long ID, through a DAO cached per user ID.
 * delete, deleteAll, deleteEntById and deleteInIDs also clear the enterprise's organization and
 * user rows through OrganizationDao and EnterpriseUserDao. deleteNotInIDs removes enterprise rows
 * only. queryEnterpriseID keeps one row per enterprise ID by deleting extra matches as it reads.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Enterprise;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseDao {

    private static long mUseUid = 0;
    private static Dao<Enterprise, Long> mDao;

    /**
     * Returns null when SessionDao has no stored session. Otherwise it returns the DAO cached in
     * daoMap for the session's user ID, fetching it on first use.
     */
    public static synchronized Dao<Enterprise, Long> getDao() throws SQLException {
        Dao<Enterprise, Long> dao = null;
        Session self = SessionDao.queryForSimple();
        if (self == null) {
            dao = null;
        } else {
            long userid = self.getUserID();
            dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(Enterprise.class);
                daoMap.put(userid, dao);
            }
        }

        return dao;
    }

    private static Map<Long, Dao<Enterprise, Long>> daoMap = new HashMap<Long, Dao<Enterprise, Long>>();

    public static List<Enterprise> getAll() throws SQLException {
        return getDao().queryForAll();
    }

    public static synchronized void insertOrUpdate(Enterprise enterprise) throws SQLException {
        // createOrUpdate uses the object's ID to decide whether to insert or update.
        getDao().createOrUpdate(enterprise);
    }

    public static synchronized void delete(Enterprise enterprise) throws SQLException {
        getDao().delete(enterprise);
        OrganizationDao.deleteEntById(enterprise.getEnterpriseID());
        EnterpriseUserDao.deleteEntById(enterprise.getEnterpriseID());
    }

    /**
     * Deletes the enterprises one by one through delete, so each one's organization and user rows
     * are removed too.
     */
    public static synchronized void deleteAll() throws SQLException {
        List<Enterprise> all = getAll();
        for (Enterprise en : all) {
            delete(en);
        }
    }

    /**
     * Removes every enterprise whose ID is not in eids. Organization and user rows are not touched
     * here.
     */
    public static void deleteNotInIDs(List<Long> eids) throws SQLException {
        DeleteBuilder<Enterprise, Long> qb = getDao().deleteBuilder();
        qb.setWhere(qb.where().notIn("enterpriseID", eids));
        getDao().delete(qb.prepare());
    }

    /**
     * Deletes by the enterpriseID column rather than by object, then clears the same enterprise's
     * organization and user rows.
     */
    public static void deleteEntById(long eid) throws SQLException {
        DeleteBuilder<Enterprise, Long> db = getDao().deleteBuilder();
        Where<Enterprise, Long> where = db.where();
        db.setWhere(where.eq("enterpriseID", eid));
        getDao().delete(db.prepare());
        OrganizationDao.deleteEntById(eid);
        EnterpriseUserDao.deleteEntById(eid);
    }

    /**
     * List form of deleteEntById, applying the same cascade to every ID in eids.
     */
    public static void deleteInIDs(List<Long> eids) throws SQLException {
        DeleteBuilder<Enterprise, Long> qb = getDao().deleteBuilder();
        qb.setWhere(qb.where().in("enterpriseID", eids));
        getDao().delete(qb.prepare());
        OrganizationDao.deleteEntByIds(eids);
        EnterpriseUserDao.deleteEntByIds(eids);
    }

    /**
     * Returns the last row for eID and deletes any other copies, or returns null when none exists.
     */
    public static Enterprise queryEnterpriseID(long eID) throws SQLException {
        List<Enterprise> list = getDao().queryForEq("enterpriseID", eID);
        Enterprise ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return ret;
    }

    /**
     * Sets the logo URL to path and saves it through createOrUpdate. A null path or an unknown eID
     * changes nothing, and the method returns the row found or null.
     */
    public static Enterprise updateEnterpriseLogo(long eID, String path) throws SQLException {
        Enterprise ent = queryEnterpriseID(eID);
        if (ent != null && path != null) {
            ent.setLogUrl(path);
            insertOrUpdate(ent);
        }
        return ent;
    }

    /**
     * Returns an empty list, never null, when no enterprises are stored.
     */
    public static List<Long> getAllIDs() throws SQLException {
        List<Enterprise> list = getAll();
        List<Long> ret = new ArrayList<Long>();
        if (list != null && list.size() > 0) {
            for (Enterprise ent : list) {
                ret.add(ent.getEnterpriseID());
            }
        }
        return ret;
    }
}
