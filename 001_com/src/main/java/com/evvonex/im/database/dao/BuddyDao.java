/*
 * Reads and writes the buddy list in an ORMLite table, either for the current session's user or
 * for a given Account. Both getDao overloads share daoMap, so whichever overload first creates the
 * Dao for a user ID supplies it to later calls of either kind. Many queries switch on
 * BuddyHideBiz.isHide. When it is set, they drop rows with status 16, which getHid treats as
 * hidden, and keep only the current user's rows. When it is clear, they allow rows that are not
 * status 16 or whose buddy ID is in BuddyHideBiz.hideUsers. Writes keep BuddyShowDao in step, and
 * deleting one buddy also saves it as a SmallBuddy and removes its conversation.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友信息
 *
 */
public class BuddyDao {

    private static final String TAG = BuddyDao.class.getSimpleName();

    private static Dao<Buddy, Integer> mDao;
    private static long mUseUid = 0;
    /**
     * Shared by both getDao overloads and keyed by user ID; entries are never removed.
     */
    private static Map<Long, Dao<Buddy, Integer>> daoMap = new HashMap<Long, Dao<Buddy, Integer>>();

    public synchronized static Dao<Buddy, Integer> getDao() throws SQLException {
        Session s = SessionDao.queryForSimple();
        // With no session this returns null instead of throwing an exception.
        if (s == null) return null;
        long uid = s.getUserID();
        Dao<Buddy, Integer> dao = daoMap.get(uid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper().getDao(Buddy.class);
            daoMap.put(uid, dao);
        }
        return dao;
    }

    /**
     * Builds the Dao from the database helper for the given account, so it can query an account
     * other than the current session's. The result is cached under that account's user ID.
     */
    public synchronized static Dao<Buddy, Integer> getDao(Account account) throws SQLException {

        Log.v(TAG, "Dao<Buddy, Integer> getDao(Account account)--");

        long uid = account.getUserID();
        Dao<Buddy, Integer> dao = daoMap.get(uid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper(account).getDao(Buddy.class);
            daoMap.put(uid, dao);
        }

        Log.v(TAG, "Dao<Buddy, Integer> getDao(Account account)--dao = " + dao);

        return dao;
    }

    public static List<Buddy> getAll() throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        // In hidden mode the query returns everything except status 16 for the current user.
        // Otherwise it returns rows that are not status 16 plus the buddy IDs listed in hideUsers,
        // even if those are status 16, with no user ID filter.
        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status", (byte) 16)
                    .and()
                    .eq("userID", IMApp.getApp().getUserID()));
        } else {
            qb.setWhere(where.ne("status", (byte) 16).or()
                    .in("buddyID", BuddyHideBiz.hideUsers));
        }

        List<Buddy> list = getDao().query(qb.prepare());

        return list;
    }

    /**
     * 查询所有隐藏好友
     */
    public static List<Buddy> getHid() throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();
        where.eq("status", (byte) 16);
        List<Buddy> list = getDao().query(qb.prepare());
        return list;
    }

    /**
     * 更新数据集合
     */
    public synchronized static boolean insertOrUpdate(List<Buddy> buddys) throws SQLException {

        // Returns false for a null or empty list, and true once every buddy has been written.
        boolean ret = false;
        if (buddys != null && buddys.size() > 0) {

            for (Buddy b : buddys) {
                insertOrUpdate(b);
            }

            ret = true;
        }

        return ret;
    }

    public synchronized static void insertOrUpdate(Buddy buddy) throws SQLException {
        // The lookup also deletes duplicate rows for this buddy, and replace receives the
        // surviving row. Afterwards a zero ID creates a new row and any other ID updates that row.
        Buddy oldBuddy = queryForUserID(buddy.getBuddyID());
        if (oldBuddy != null)
            buddy.replace(oldBuddy);
        if (buddy.getID() == 0)
            getDao().create(buddy);
        else
            getDao().update(buddy);
        // Runs after each single write so the companion table stays in step with this one.
        BuddyShowDao.update(buddy);
    }

    /**
     * 删除一个联系人
     *
     * @return 删除的行数
     */
    public synchronized static int delete(Buddy buddy) throws SQLException {

        Buddy old = buddy;
        // A caller may pass a buddy without a stored ID; the stored row is then found by buddy ID.
        // If nothing matches, the method returns 0 without touching anything.
        if (buddy.getID() == 0)
            old = queryForUserID(buddy.getBuddyID());
        if (old == null)
            return 0;
        // The snapshot is built and saved before the row is deleted, and it is what BuddyShowDao
        // receives afterwards.
        SmallBuddy smallBuddy = new SmallBuddy(old);
        SmallBuddyDao.insertOrUpdate(smallBuddy);

        ConversationDao.delete(old.getBuddyID());//删除会话

        // Number of rows deleted, which becomes the method's return value.
        int errorCode = getDao().delete(old);
        BuddyShowDao.update(smallBuddy);

        ImLog.i(TAG, "delete == " + buddy);
        return errorCode;
    }

    /**
     * Bulk delete by row. Unlike delete(Buddy), it saves no SmallBuddy snapshot and leaves
     * conversations and BuddyShowDao untouched.
     */
    public synchronized static void delete(List<Buddy> oldBuddy) throws SQLException {

        ImLog.i(TAG, "delete == " + oldBuddy);
        getDao().delete(oldBuddy);
    }

    /**
     * Matches the buddy ID within the current user's rows. If several rows match, the last is
     * returned and the others are deleted; for example, two matches leave one. Returns null when
     * nothing matches.
     */
    public static Buddy queryForUserID(long buddyID) throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();
        qb.setWhere(where.eq("buddyID", buddyID).and().eq("userID", IMApp.getApp().getUserID()));
        List<Buddy> ret = getDao().query(qb.prepare());
        Buddy buddy = null;
        if (ret != null && ret.size() > 0) {
            buddy = ret.remove(ret.size() - 1);
            if (ret.size() > 0)
                getDao().delete(ret);
        }
        return buddy;
    }

    /**
     * 根据page key值查询相应的用户
     */
    public static List<Long> queryForPage(short page) throws SQLException {

        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();
        qb.setWhere(where.eq("page", page).and().eq("userID", IMApp.getApp().getUserID()));
        List<Buddy> list = getDao().query(qb.prepare());
        // Returns an empty list when no buddy of the current user has this page value.
        List<Long> ids = new ArrayList<Long>(list.size());
        if (list != null && list.size() > 0) {

            for (Buddy b : list) {
                ids.add(b.getBuddyID());
            }
        }
        return ids;
    }

    /**
     * Returns buddies with tinyUserType 1 under the same hide rules as getAll. In the non-hidden
     * branch the type test is ANDed onto the whole status-or-hideUsers group: (status != 16 OR
     * buddyID in hideUsers) AND tinyUserType = 1.
     */
    public static List<Buddy> queryAllBuddys() throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status",
                    (byte) 16).and().eq("tinyUserType", 1).and()
                    .eq("userID", (IMApp.getApp().getUserID()))
            );
        } else {
            qb.setWhere(where.or(where.ne("status",
                    (byte) 16), where.in("buddyID",
                    BuddyHideBiz.hideUsers)).and()
                    .eq("tinyUserType", 1));
        }


        return getDao().query(qb.prepare());
    }

    // query all buddys for attention
    public static List<Buddy> queryAllAttention() throws SQLException {
        // Same filter shape as queryAllBuddys, but with tinyUserType 2.
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status",
                    (byte) 16).and().eq("tinyUserType", 2).and()
                    .eq("userID", (IMApp.getApp().getUserID()))
            );
        } else {
            qb.setWhere(where.or(where.ne("status",
                    (byte) 16), where.in("buddyID",
                    BuddyHideBiz.hideUsers)).and()
                    .eq("tinyUserType", 2));
        }

        return getDao().query(qb.prepare());
    }

    /**
     * Returns starred buddies (starBuddy 1) for the current session, filtered the same way as
     * queryAllBuddys.
     */
    public static List<Buddy> queryForStar() throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status",
                    (byte) 16)
                    .and()
                    .eq("starBuddy", (byte) 1).and()
                    .eq("userID", (IMApp.getApp().getUserID()))
            );
        } else {
            qb.setWhere(where.or(where.ne("status",
                    (byte) 16), where.in("buddyID",
                    BuddyHideBiz.hideUsers)).and()
                    .eq("starBuddy", 1));
        }


        return getDao().query(qb.prepare());
    }

    /**
     * 查询V标好友
     */
    public static List<Buddy> queryForStar(Account account) throws SQLException {

        Log.v(TAG, "queryForStar(Account account)--account = " + account);

        // Uses the account's own Dao and always excludes status 16 for that account's user ID,
        // whatever BuddyHideBiz.isHide says.
        QueryBuilder<Buddy, Integer> qb = getDao(account).queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        qb.setWhere(where.ne("status",
                (byte) 16)
                .and()
                .eq("starBuddy", (byte) 1).and()
                .eq("userID", account.getUserID())
        );

        return getDao(account).query(qb.prepare());
    }

    /**
     * 查询V标好友ids
     */
    public static List<Long> queryForStarIds(Account account) throws SQLException {

        Log.v(TAG, "List<Long> queryForStarIds(Account account)--");

        List<Buddy> ids = queryForStar(account);
        // Stays null when there are no starred buddies, so callers get null rather than an empty
        // list.
        List<Long> retIds = null;
        if (ids != null && ids.size() > 0) {

            Log.v(TAG, "List<Long> queryForStarIds(Account account)--ids.size() = " + ids.size());

            retIds = new ArrayList<Long>();
            for (int i = 0; i < ids.size(); i++) {
                retIds.add(ids.get(i).getBuddyID());
            }
        } else {
            Log.v(TAG, "List<Long> queryForStarIds(Account account)--没有找到V标好友");

        }

        return retIds;
    }

    public static List<Buddy> queryForUserIDs(List<Long> liststr) throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        // In hidden mode status 16 rows are left out. Otherwise every listed buddy of the current
        // user is returned, hidden or not.
        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status", (byte) 16).and().in("buddyID", liststr).and()
                    .eq("userID", IMApp.getApp().getUserID()));
        } else {
            qb.setWhere(where.in("buddyID", liststr).and()
                    .eq("userID", IMApp.getApp().getUserID()));
        }


        return getDao().query(qb.prepare());
    }

    /**
     * Returns the buddies of one team, under the same hide switch as queryAllBuddys with teamID in
     * place of the type test.
     */
    public static List<Buddy> queryForTeamID(long tid) throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();


        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status",
                    (byte) 16)
                    .and()
                    .eq("teamID", tid)
                    .and()
                    .eq("userID", (IMApp.getApp().getUserID())));
        } else {
            qb.setWhere(where
                    .or(where.ne("status", (byte) 16),
                            where.in("buddyID", BuddyHideBiz.hideUsers))
                    .and().eq("teamID", tid));
        }

        return getDao().query(qb.prepare());
    }

    public static long queryForTeamMemberCount(long tid) throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        // setCountOf turns the prepared query into a count, so countOf below returns how many rows
        // match without loading them. The filters mirror queryForTeamID.
        qb.setCountOf(true);
        Where<Buddy, Integer> where = qb.where();

        if (BuddyHideBiz.isHide) {
            qb.setWhere(where.ne("status", (byte) 16)
                    .and()
                    .eq("teamID", tid)
                    .and()
                    .eq("userID", IMApp.getApp().getUserID()));
        } else {
            qb.setWhere(where
                    .or(where.ne("status", (byte) 16),
                            where.in("buddyID", BuddyHideBiz.hideUsers)).and()
                    .eq("teamID", tid));
        }

        return getDao().countOf(qb.prepare());
    }

    public static List<Buddy> queryForPhoneNum(String phone) throws SQLException {
        QueryBuilder<Buddy, Integer> qb = getDao().queryBuilder();
        Where<Buddy, Integer> where = qb.where();

        // Same hide switch as queryForTeamID, matching phoneNum exactly.
        if (BuddyHideBiz.isHide)
            qb.setWhere(where.ne("status", (byte) 16)
                    .and()
                    .eq("phoneNum", phone)
                    .and()
                    .eq("userID", IMApp.getApp().getUserID()));
        else
            qb.setWhere(where.or(where.ne("status",
                    (byte) 16), where.in("buddyID", BuddyHideBiz.hideUsers))
                    .and().eq("phoneNum", phone));

        return getDao().query(qb.prepare());
    }

    /**
     * 设置好友状态
     */
    public static void updateBuddyStatus(List<Long> buddyIDs, byte status) throws SQLException {
        // Bulk update in one statement: it sets status on the listed buddy IDs of the current user
        // without loading the rows. It does not call BuddyShowDao.
        UpdateBuilder<Buddy, Integer> ub = getDao().updateBuilder();
        ub.setWhere(ub.where().in("buddyID", buddyIDs)
                .and()
                .eq("userID", IMApp.getApp().getUserID()));
        ub.updateColumnValue("status", status);
        getDao().update(ub.prepare());
    }

    /**
     * 获取当前用户的隐藏好友id
     */
    public static List<Long> getHideBuddyIds(Account account) throws SQLException {
        Log.v(TAG, "getHideBuddyIds(Account account) begin");

        // Returns an empty list, never null, when the account has no status 16 buddies.
        List<Long> ids = new ArrayList<Long>();
        QueryBuilder<Buddy, Integer> qb = getDao(account).queryBuilder();
        Where<Buddy, Integer> where = qb.where();
        where.eq("status", (byte) 16);
        List<Buddy> buddys = getDao(account).query(qb.prepare());
        if (buddys != null && !buddys.isEmpty()) {
            for (Buddy buddy : buddys) {
                ids.add(buddy.getBuddyID());
            }
        }

        Log.v(TAG, "getHideBuddyIds(Account account) end");

        return ids;
    }

    /**
     * 随机从非隐藏好友中获取一个好友
     */
    public static Buddy getRandomNonHideBuddy(Account account) throws SQLException {
        Buddy buddy = null;
        QueryBuilder<Buddy, Integer> qb = getDao(account).queryBuilder();
        Where<Buddy, Integer> where = qb.where();
        where.ne("status", (byte) 16);
        List<Buddy> buddys = getDao(account).query(qb.prepare());
        if (buddys != null && !buddys.isEmpty()) {
            // Math.random() is in [0,1), so the index stays in range. With 5 buddies, 0.93 gives
            // 4.65, which the cast turns into 4. If no non-hidden buddy exists, the method returns
            // null.
            buddy = buddys.get((int) (Math.random() * buddys.size()));
        }
        return buddy;
    }
}
