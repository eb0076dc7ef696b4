/*
 * Stores the current user's SmallBuddy rows and keeps BuddyShowDao in step when single buddies are
 * saved or removed. getDao caches one Dao per session user ID, and lookups add a userID filter
 * from IMApp. queryForUserID finds a buddy by buddyID and deletes duplicate rows, and the
 * single-item insertOrUpdate and delete build on it.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.SmallBuddy;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallBuddyDao {
    private static Dao<SmallBuddy, Integer> mDao;
    private static long mUseUid = 0;
    private static Map<Long,Dao<SmallBuddy, Integer>> daoMap = new HashMap<Long, Dao<SmallBuddy, Integer>>();
    /**
     * Returns null without a session; synchronized so the per-user cache is filled once for each
     * user.
     */
    public synchronized static Dao<SmallBuddy, Integer> getDao() throws SQLException {
        Session session = SessionDao.queryForSimple();
        if(session == null){
           return null;
        }
        long userid = session.getUserID();
        Dao<SmallBuddy, Integer> dao =  daoMap.get(userid);
        if(dao == null){
            dao= IMApp.getApp().getDatabaseHelper().getDao(SmallBuddy.class);
            daoMap.put(userid, dao);
        }

        return dao;
    }
    public  static List<SmallBuddy> getAll() throws SQLException {

        return getDao().queryForEq("userID", IMApp.getApp().getUserID());
    }
    public synchronized static void insertOrUpdate(SmallBuddy sb) throws SQLException {

        // The match is by buddyID for the current user, not by row ID; when found, sb.replace(b)
        // combines the stored row into sb before it is written as an update.
        SmallBuddy  b = queryForUserID(sb.getBuddyID());

        if (b == null) {
            getDao().create(sb);
        } else {
            sb.replace(b);
            getDao().update(sb);
        }
        // Runs after both create and update so the shown buddy data follows the saved row.
        BuddyShowDao.update(sb);

    }

    public static synchronized void insertOrUpdate(List<SmallBuddy> buddys) throws SQLException {
        if (buddys != null && buddys.size() > 0) {

            for(SmallBuddy sb : buddys){
                // Unlike the single-item overload, this decides by row ID alone, does no buddyID
                // lookup and does not call BuddyShowDao.
                if (sb.getID() == 0) {
                    getDao().create(sb);
                } else {
                    getDao().update(sb);
                }
            }

        }
    }
    public synchronized static void delete(SmallBuddy sb) throws SQLException {

        SmallBuddy  b;
        // A row ID of 0 means sb was not loaded from the table, so the stored row is found by
        // buddyID instead.
        if(sb.getID()==0){
            b = queryForUserID(sb.getBuddyID());
        }else{
            b = sb;
        }
        getDao().delete(b);
        BuddyShowDao.update(sb);

    }
    public static  SmallBuddy queryForUserID( long buddyID) throws SQLException {
        QueryBuilder<SmallBuddy, Integer> qb = getDao().queryBuilder();
        Where<SmallBuddy, Integer> where = qb.where();
        where.and(where.eq("buddyID", buddyID),where.eq("userID",IMApp.getApp().getUserID()));
        SmallBuddy ret = null;
        List<SmallBuddy> list = getDao().query(qb.prepare());
        // One match is returned as is; with several, the last is returned and the rest are
        // deleted; no match returns null.
        if ((list == null) || (list.size() > 0)) {
            // keep the last row and remove any duplicates
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return ret;
    }
    public static  List<SmallBuddy> queryForRecommend() throws SQLException {
        QueryBuilder<SmallBuddy, Integer> qb = getDao().queryBuilder();
        Where<SmallBuddy, Integer> where = qb.where();
        where.and(where.eq("type", (byte) 4),where.eq("userID",IMApp.getApp().getUserID()));
        return getDao().query(qb.prepare());
    }
    public static List<SmallBuddy> queryForUserIDs( List<Long> liststr) throws SQLException {
        QueryBuilder<SmallBuddy, Integer> qb = getDao().queryBuilder();
        Where<SmallBuddy, Integer> where = qb.where();
        where.and(where.in("buddyID", liststr),where.eq("userID",IMApp.getApp().getUserID()));
        return getDao().query(qb.prepare());
    }
    public static List<SmallBuddy> queryForPhoneNum (String phone) throws SQLException {
        QueryBuilder<SmallBuddy, Integer> qb = getDao().queryBuilder();
        Where<SmallBuddy, Integer> where = qb.where();
        where.and(where.eq("phoneNum", phone),where.eq("userID",IMApp.getApp().getUserID()));
        return getDao().query(qb.prepare());
    }

    public static String getBuddyName(long toUserID) {
        String name = null;
        // Database errors are printed and swallowed; a missing buddy, a null name or an error all
        // give an empty string rather than null.
        try {
            SmallBuddy b = queryForUserID(toUserID);

            if (b != null) {
                name = b.getBuddyName();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (name == null) {
            name = "";
        }
        return name;
    }
}
