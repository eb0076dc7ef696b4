/*
 * Stores progress markers as StampPage rows in the app's ORMLite database. Each row pairs a string
 * page key and a page number (-1 meaning no page) with a long pageIndex that holds either a
 * timestamp or a counter. Callers build keys with the get...Name helpers and ask needToUpdate or
 * isAddNumber how a new stamp compares with the stored one. They then record the value with
 * updatePage or bump it with increaseCount. Lookups go through queryForPage, which also prunes
 * duplicate rows, and DAO access goes through getDao, which yields null when there is no session.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.StampPage;
import com.evvonex.im.utils.Global;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StampPageDao {
    private static final String TAG = StampPageDao.class.getSimpleName();
    private static Dao<StampPage, Integer> mDao;
    private static long mUseUid = 0;
    /**
     * DAOs cached by the session's user ID; read and filled only inside the synchronized getDao.
     */
    private static Map<Long, Dao<StampPage, Integer>> daoMap =
            new HashMap<Long, Dao<StampPage, Integer>>();

    /**
     * Re-reads the session on each call and returns the DAO cached for that user, creating it from
     * the app's database helper the first time; returns null when SessionDao has no session, which
     * queryForPage checks for.
     */
    public static synchronized Dao<StampPage, Integer> getDao() throws SQLException {
        // One DAO is cached per logged-in user; no session means no DAO
        Dao<StampPage, Integer> ret = null;
        Session se = SessionDao.queryForSimple();
        if (se != null) {
            long userid = se.getUserID();
            ret = daoMap.get(userid);
            if (ret == null) {
                ret = IMApp.getApp().getDatabaseHelper().getDao(StampPage.class);
                daoMap.put(userid, ret);
            }
        }

        return ret;
    }

    public static List<StampPage> getAll() throws SQLException {
        return getDao().queryForEq("userID", IMApp.getApp().getUserID());
    }

    public static List<StampPage> getByType(short type) throws SQLException {
        QueryBuilder<StampPage, Integer> builder = getDao().queryBuilder();
        Where<StampPage, Integer> where = builder.where();
        where.and(where.eq("userID", IMApp.getApp().getUserID()), where.eq("type", type));
        builder.setWhere(where);
        return getDao().query(builder.prepare());
    }

    public synchronized static void insertOrUpdate(StampPage bp) throws SQLException {
        // An ID of 0 marks an object not yet stored, so it is created; any other ID updates the
        // row with that ID.
        if (bp.getID() == 0) {
            getDao().create(bp);
        } else {
            getDao().update(bp);
        }
    }

    public synchronized static void delete(StampPage bp) throws SQLException {
        getDao().delete(bp);
    }

    public synchronized static void delete(String pagekey) throws SQLException {
        DeleteBuilder<StampPage, Integer> builder = getDao().deleteBuilder();
        // Matches pagekey alone, for every userID, unlike deleteGroupMemberPage which also filters
        // by the current user.
        Where<StampPage, Integer> where = builder.where().eq("pagekey", pagekey);
        builder.setWhere(where);
        getDao().delete(builder.prepare());
    }

    public synchronized static void deletelike(String pagekey) throws SQLException {
        DeleteBuilder<StampPage, Integer> builder = getDao().deleteBuilder();
        // pagekey is used as a SQL LIKE pattern, so the caller must put any % or _ wildcards in
        // it.
        Where<StampPage, Integer> where = builder.where().like("pagekey", pagekey);
        builder.setWhere(where);
        getDao().delete(builder.prepare());
    }

    public synchronized static void deleteGroupMemberPage(long gid) throws SQLException {
        DeleteBuilder<StampPage, Integer> builder = getDao().deleteBuilder();
        Where<StampPage, Integer> where = builder.where();
        // Same key format as getGroupPageName, so group 42 deletes the row keyed PAGEKEY_GROUPS_ID
        // + "@42" for the current user only.
        String pagekey = getGroupPageName(gid);
        where = where.eq("pagekey", pagekey).and().eq("userID", IMApp.getApp().getUserID());
        builder.setWhere(where);
        getDao().delete(builder.prepare());
    }

    public static StampPage queryForPage(String pagekey, long page) throws SQLException {
        if (getDao() == null) {
            return null;
        }

        QueryBuilder<StampPage, Integer> builder = getDao().queryBuilder();
        // All three columns must match; page -1 selects the single row of a key that has no pages.
        Where<StampPage, Integer> where = builder.where().eq("pagekey", pagekey).and().eq("userID", IMApp.getApp().getUserID()).and().eq("page", page);
        builder.setWhere(where);

        // Keep the last matching row and delete any duplicates
        StampPage sp = null;
        List<StampPage> pages = getDao().query(builder.prepare());
        if (pages != null && pages.size() > 0) {
            // Taking the last element leaves only the other matches in the list, which are deleted
            // in one call; three matches return the third and delete the first two.
            sp = pages.remove(pages.size() - 1);
            if (pages.size() > 0) {
                getDao().delete(pages);
            }
        }

        return sp;
    }

    /**
     * Form for keys without pages, checking the page -1 row.
     */
    public static boolean needToUpdate(String pagekey, long stamp) {
        return StampPageDao.needToUpdate(pagekey, -1, stamp);
    }

    public static boolean isAddNumber(String pagekey, long stamp) {
        return StampPageDao.isAddNumber(pagekey, -1, stamp);
    }

    public static boolean needToUpdate(String pagekey, long page, long stamp) {
        try {
            StampPage sp = StampPageDao.queryForPage(pagekey, page);
            Log.i(TAG, "needToUpdate key == " + pagekey + "  stamp == " + stamp + "  has == " + sp);
            // Only an exact match skips the update: with stored 5, stamp 5 gives false while 4 or
            // 6 give true; a missing row or a SQLException also gives true.
            if (sp != null && stamp == sp.getPageIndex()) {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return true;
    }

    public static boolean isAddNumber(String pagekey, long page, long stamp) {
        try {
            StampPage sp = StampPageDao.queryForPage(pagekey, page);
            Log.i(TAG, "needToUpdate key == " + pagekey + "  stamp == " + stamp + "  has == " + sp);
            // True only when stamp is above the stored value: with stored 5, stamp 6 gives true
            // but 5 or 4 give false; no row or a SQLException gives true.
            if (sp != null && stamp <= sp.getPageIndex()) {
                return false;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return true;
    }

    public synchronized static void updateBuddyPage(short page, long timestamp) throws SQLException {
        updatePage(Global.PAGEKEY_BUDDYS_ID, page, timestamp);
    }

    public synchronized static void updatePage(String pageName, long timestamp)
            throws SQLException {
        updatePage(pageName, -1, timestamp);
    }

    /**
     * Reads the existing row for key and page or builds a new one, sets pageIndex to timestamp and
     * saves it; the class lock keeps this read-then-write from interleaving with the other
     * synchronized writers.
     */
    public synchronized static void updatePage(String pageName, long page, long timestamp) throws SQLException {
        StampPage bp = StampPageDao.queryForPage(pageName, page);
        if (bp == null) {
            bp = new StampPage(pageName, page);
        }
        bp.setPageIndex(timestamp);
        Log.i(TAG, "updatePage  bp == " + bp);
        insertOrUpdate(bp);
    }

    public static String getGroupPageName(long gid) {
        // Key is the constant, '@', then the ID, e.g. gid 42 gives PAGEKEY_GROUPS_ID + "@42"; the
        // builders below follow the same pattern.
        String gpage = Global.PAGEKEY_GROUPS_ID + "@" + gid;
        return gpage;
    }

    public static String getGroupFilePageName(long gid) {
        String gpage = Global.PAGEKEY_GROUPFILES_ID + "@" + gid;
        return gpage;
    }

    public static String getWhiteListName() {
        String gpage = Global.PAGEKEY_WHITELIST;
        return gpage;
    }

    public static String getEnterpriseSelfName(long eid) {
        String gpage = Global.PAGEKEY_ENTERPRISE_SELF + "@" + eid;
        return gpage;
    }

    public static String getEnterprisePageName(long eid) {
        String gpage = Global.PAGEKEY_ENTERPRISE_ORG + "@" + eid;
        return gpage;
    }

    public static String getEntAppName(long eid) {
        String gpage = Global.PAGEKEY_ENTAPPID + "@" + eid;
        return gpage;
    }

    /**
     * Read-modify-write of a counter under the class lock: a stored pageIndex of 7 is saved and
     * returned as 8; a missing key starts from the pageIndex a new StampPage(pagekey, -1) holds.
     */
    public synchronized static long increaseCount(String pagekey) throws SQLException {
        StampPage sp = queryForPage(pagekey, -1);
        if (sp == null) {
            sp = new StampPage(pagekey, -1);
        }
        long index = sp.getPageIndex() + 1;
        sp.setPageIndex(index);
        insertOrUpdate(sp);
        return index;
    }
}
