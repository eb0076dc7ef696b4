/*
 * Keeps the signed-in user's enterprise app entries and keeps related tables in step with them.
 * Saving an app also refreshes its entry through BuddyShowDao and makes sure a float configuration
 * row exists for the enterprise and app pair. Deleting a single app also updates BuddyShowDao and
 * removes the app's conversations. The two-key lookup doubles as cleanup: it keeps the last
 * matching row and deletes the rest.
 */
package com.evvonex.im.database.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.FloatConfigInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntAppInfoDao {

    private static long mUseUid = 0;
    private static Dao<EntAppInfo, Integer> mDao;

    /**
     * Returns null rather than throwing when SessionDao has no stored session. Otherwise it
     * returns the DAO cached for the session's user ID, fetching it from the app's database helper
     * on first use.
     */
    public static synchronized Dao<EntAppInfo, Integer> getDao() throws SQLException {
        Dao<EntAppInfo, Integer> dao = null;
        Session self = SessionDao.queryForSimple();
        if (self == null) {
            dao = null;
        } else {
            long userid = self.getUserID();
            dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(EntAppInfo.class);
                daoMap.put(userid, dao);
            }
            return dao;


        }
        return dao;
    }

    private static Map<Long, Dao<EntAppInfo, Integer>> daoMap = new HashMap<Long, Dao<EntAppInfo, Integer>>();

    public static List<EntAppInfo> getAll(long eID) throws SQLException {
        return getDao().queryForEq("enterpriseID", eID);
    }

    public static synchronized void insertOrUpdate(EntAppInfo appInfo) throws SQLException {
        // An ID of 0 marks an entry that is not yet stored, so it is created; any other ID updates
        // the existing row.
        if (appInfo.getID() == 0) {
            getDao().create(appInfo);
        } else {
            getDao().update(appInfo);
        }
        BuddyShowDao.update(appInfo);
        // make sure the app has a float config entry
        long enterpriseID = appInfo.getEnterpriseID();
        long appID = appInfo.getAppID();

        FloatConfigInfo info = FloatConfigInfoDao.queryByEntIdAndAppId(enterpriseID,appID);
        // Only a missing config gets these defaults. An existing one is passed to
        // FloatConfigInfoDao.insertOrUpdate below unchanged.
        if (null == info){
            info = new FloatConfigInfo();
            info.setEntapp(true);
            info.setTitle(appInfo.getAppName());
            info.setIcon(appInfo.getAppIcon(true));
            String openMode ;
            // An app without a package name opens as "web", and one with a package opens as "apk".
            // For example, both null and an empty string give "web".
            if (TextUtils.isEmpty(appInfo.getAppPackage())){
                openMode =  "web";
            }else {
                openMode =  "apk";
            }
            info.setOpenMode(openMode);
            info.setEnterpriseID(enterpriseID);
            info.setAppID(appID);
            // New float configs start unselected.
            info.setSelect(false);

        }
        FloatConfigInfoDao.insertOrUpdate(info);
    }

    public static synchronized void delete(EntAppInfo appInfo) throws SQLException {
        getDao().delete(appInfo);
        BuddyShowDao.update(appInfo);
        ConversationDao.delete(appInfo.getAppID());
    }

    /**
     * Skips the database call for a null or empty list.
     */
    protected static void delete(List<EntAppInfo> list) throws SQLException {
        if (list != null && list.size() > 0) {
            getDao().delete(list);
        }
    }

    /**
     * Removes the rows of enterprise eID whose appID is in ids, then removes the conversations for
     * those same IDs through ConversationDao.
     */
    public static void deleteOld(long eID, List<Long> ids) throws SQLException {
        DeleteBuilder<EntAppInfo, Integer> qb = getDao().deleteBuilder();
        Where<EntAppInfo, Integer> where = qb.where();
        qb.setWhere(where.eq("enterpriseID", eID).and().in("appID", ids));
        getDao().delete(qb.prepare());
        ConversationDao.delete(ids);

    }

    /**
     * Matches appID across all enterprises and returns the first row, or null when there is no
     * match.
     */
    public static EntAppInfo queryAppID(long appID) throws SQLException {
        List<EntAppInfo> list = getDao().queryForEq("appID", appID);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    public static EntAppInfo queryByAppPackage(String appPackage) throws SQLException {
        List<EntAppInfo> list = getDao().queryForEq("appPackage", appPackage);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
    /**
     * Keeps the last row matching both IDs and deletes any others, so duplicates are cleaned up on
     * read. For example, three matching rows leave one. With a single match, the list passed to
     * delete is empty, so nothing more is sent.
     */
    public static EntAppInfo queryAppID(long eID, long appID) throws SQLException {
        QueryBuilder<EntAppInfo, Integer> qb = getDao().queryBuilder();
        Where<EntAppInfo, Integer> where = qb.where();
        qb.setWhere(where.eq("enterpriseID", eID).and().eq("appID", appID));
        List<EntAppInfo> list = getDao().query(qb.prepare());
        EntAppInfo ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);
            delete(list);
        }
        return ret;
    }

    /**
     * Passes eID to the single-argument queryAppID, then saves the new icon path through
     * insertOrUpdate, which also runs the buddy and float config updates. A null path or a missing
     * row leaves the data unchanged.
     */
    public static EntAppInfo updateEnterpriseLogo(long eID, String path) throws SQLException {
        EntAppInfo ent = queryAppID(eID);
        if (ent != null && path != null) {
            ent.setAppIcon(path);
            insertOrUpdate(ent);
        }
        return ent;
    }

    /**
     * Returns an empty list, never null, when the enterprise has no stored apps.
     */
    public static List<Long> getAllIDs(long eID) throws SQLException {
        List<EntAppInfo> list = getAll(eID);
        List<Long> ret = new ArrayList<Long>();
        if (list != null && list.size() > 0) {
            for (EntAppInfo app : list) {
                ret.add(app.getAppID());
            }
        }
        return ret;
    }
}
