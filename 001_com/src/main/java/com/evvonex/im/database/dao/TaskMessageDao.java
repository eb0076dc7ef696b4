/*
 * Persists task messages with ORMLite and answers the task list queries. insertOrUpdate merges
 * incoming tasks with stored ones: tasks linked by originalMsgID form a chain in which one row
 * stays live and the rest get status 4, which getByMsgID and getByOriID skip. The list queries
 * select by getType (1 or 3 for received, 2 or 3 for created, so 3 appears in both), by status (2
 * when isDone is true, 1 otherwise) and by msgStatus, optionally within a date window. Read state
 * moves msgStatus from 1 to 2 through updateTaskToRead and updateReceivedTask, and the
 * getUnreadMessageSize methods count rows still at 1.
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
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.database.TaskMessage;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskMessageDao {
    private static final String TAG = TaskMessageDao.class.getSimpleName();
    private static Dao<TaskMessage, Integer> mTaskDao;
    private static long mUseUid = 0;
    /**
     * DAOs cached by session user ID; read and filled only inside the synchronized getDao.
     */
    private static Map<Long, Dao<TaskMessage, Integer>> daoMap =
            new HashMap<Long, Dao<TaskMessage, Integer>>();

    /**
     * Re-reads the session on each call and returns the DAO cached for that user, creating it from
     * the database helper the first time; null when there is no session.
     */
    public static synchronized Dao<TaskMessage, Integer> getDao() throws SQLException {
        // One DAO is cached per logged-in user; no session means no DAO
        Dao<TaskMessage, Integer> ret = null;
        Session se = SessionDao.queryForSimple();
        if (se != null) {
            long userid = se.getUserID();
            ret = daoMap.get(userid);
            if (ret == null) {
                ret = IMApp.getApp().getDatabaseHelper().getDao(TaskMessage.class);
                daoMap.put(userid, ret);
            }
        }

        return ret;
    }

    /**
     * Routes on the two IDs: with neither a local ID nor a msgID the task is stored as
     * self-created; with only a local ID it is saved as is; with a msgID it is first reconciled
     * with any live row holding that msgID, then stored as a chain root or merged into its root's
     * chain so that only the highest msgID there stays live. Every path saves through
     * createOrUpdate, which inserts or updates by local ID.
     */
    public synchronized static void insertOrUpdate(TaskMessage pm) throws SQLException {
        TaskMessage oriPm = null;
        if (pm.getID() == 0 && pm.getMsgID() == 0) {
            pm.setGetType((byte) 2);// 首次插入为自己创建
            Log.e(TAG, "insertOrUpdate first pm == " + pm);
            getDao().createOrUpdate(pm);// insert
            return;
        } else if (pm.getMsgID() != 0) {
            // getByMsgID also deletes extra live rows with this msgID, leaving at most one.
            oriPm = getByMsgID(pm.getMsgID());
            if (oriPm != null) {
                if (pm.getID() != 0) {// 解决id不为0的数据，但数据库已存在数据
                    // The stored row is dropped so that pm, with its own local ID, takes its
                    // place.
                    delete(oriPm);
                } else {
                    // oriPm.update(pm) merges pm into the stored row; continuing with that object
                    // keeps its local ID, so later saves update the row instead of adding a second
                    // one.
                    oriPm.update(pm);
                    pm = oriPm;
                }
            }
            // This is a root task. If any live row other than itself has originalMsgID equal to its
            // msgID, it is stored with status 4.
            if (pm.getOriginalMsgID() == 0) {
                List<TaskMessage> list = getByOriID(pm.getMsgID());
                if (list != null && list.size() > 0) {
                    for (TaskMessage has : list) {
                        if (has.getMsgID() != pm.getMsgID()) {
                            pm.setStatus((byte) 4);
                        }
                    }
                }
                Log.e(TAG, "insertOrUpdate orgid == 0 pm == " + pm);

                getDao().createOrUpdate(pm);
                return;
            } else {
                // The root is set to status 4 before the chain is read, so getByOriID, which skips
                // status 4, returns derived rows and not the root.
                oriPm = getByMsgID(pm.getOriginalMsgID());
                Log.e(TAG, "insertOrUpdate9999 oriPm == " + oriPm);
                if (oriPm != null) {
                    oriPm.setStatus((byte) 4);
                    getDao().update(oriPm);

                    // The incoming task inherits the root's msgStatus.
                    pm.setMsgStatus(oriPm.getMsgStatus());
                }
                // oriPm now holds the current survivor, starting with the incoming task; the loop
                // swaps it for any stored row with a higher msgID.
                oriPm = pm;
                // Worked case: root 100, stored live row 105 with msgStatus 2, incoming 110 with
                // msgStatus 1; 105 is lower, so 110 takes msgStatus 2, 105 gets status 4, and 110
                // is saved live.
                List<TaskMessage> list = getByOriID(pm.getOriginalMsgID());
                if (list != null && list.size() > 0) {
                    for (TaskMessage has : list) {
                        Log.e(TAG, "insertOrUpdate  has == " + has);
                        // A stored row newer than the survivor takes over: it gets the survivor's
                        // msgStatus if that is higher, and the old survivor is saved with status
                        // 4.
                        if (has.getMsgID() > oriPm.getMsgID()) {
                            if (oriPm.getMsgStatus() > has.getMsgStatus()) {
                                has.setMsgStatus(oriPm.getMsgStatus());
                            }
                            oriPm.setStatus((byte) 4);
                            getDao().createOrUpdate(oriPm);
                            oriPm = has;
                        } else { // 保留新数据，修改旧数据状态。
                            // The survivor keeps the higher of the two msgStatus values, so
                            // merging never lowers it.
                            if (has.getMsgStatus() > oriPm.getMsgStatus()) {
                                oriPm.setMsgStatus(has.getMsgStatus());
                            }
                            has.setStatus((byte) 4);
                            getDao().update(has);
                        }
                    }
                }

                Log.e(TAG, "insertOrUpdate  oriPm == " + oriPm);
                // Saves the one row left live in the chain.
                getDao().createOrUpdate(oriPm);

                return;
            }
        } else {
            Log.e(TAG, "insertOrUpdate else  pm == " + pm);
            // Reached only with msgID 0 and a nonzero local ID.
            getDao().createOrUpdate(pm);
        }
    }

    public synchronized static void delete(TaskMessage pm) throws SQLException {
        getDao().delete(pm);
    }

    public synchronized static TaskMessage getByLocalID(long id) throws SQLException {
        // Looks up by the local key column _id; null when absent.
        List<TaskMessage> list = getDao().queryForEq("_id", id);
        return (list == null || list.size() <= 0) ? null : list.get(0);
    }

    /**
     * Returns the last live (status not 4) row with this msgID and deletes any other live rows
     * with it, so a read also removes duplicates; null if none.
     */
    public synchronized static TaskMessage getByMsgID(long msgID) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        Where<TaskMessage, Integer> where = builder.where();
        where = where.eq("msgID", msgID).and().ne("status", 4);
        builder.setWhere(where);
        List<TaskMessage> list = getDao().query(builder.prepare());
        TaskMessage pm;
        if (list != null && list.size() > 0) {
            pm = list.remove(list.size() - 1);
            getDao().delete(list);

        } else {
            pm = null;
        }

        return pm;
    }

    public synchronized static List<TaskMessage> getByOriID(long oriID) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        // ORMLite groups chained clauses left to right, so this reads (originalMsgID = oriID or
        // msgID = oriID) and status not 4; results come highest msgID first.
        Where<TaskMessage, Integer> where = builder.where();
        where = where.eq("originalMsgID", oriID).or().eq("msgID", oriID).and().ne("status", 4);
        builder.setWhere(where);
        builder.orderBy("msgID", false);
        List<TaskMessage> list = getDao().query(builder.prepare());
        return list;
    }

    /**
     * Tasks created by the current user (getType 2 or 3, createUserID equal to the app user ID).
     * isDone returns status 2 rows; otherwise status 1 rows are fetched in three passes for
     * msgStatus 1, 2 and 4 and appended in that order, each pass sorted by validTime, so other
     * msgStatus values are left out.
     */
    public synchronized static List<PushMessage> getCreatedTask(boolean isDone) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        builder.orderBy("validTime", true);
        List<PushMessage> ret = new ArrayList<>();
        long uid = IMApp.getApp().getUserID();
        Where<TaskMessage, Integer> where = builder.where();
        if (isDone) {
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().eq("status", 2).and()
                    .eq("createUserID", uid);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
        } else {
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 1).and()
                    .eq("createUserID", uid);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 2).and()
                    .eq("createUserID", uid);
            // The where was cleared and rebuilt so this builder carries only the msgStatus 2
            // conditions.
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 4).and()
                    .eq("createUserID", uid);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
        }

        return ret;
    }

    public synchronized static List<PushMessage> getCreatedTask(String dateStr, boolean isDone)
            throws SQLException {

        List<PushMessage> list = null;
        // A result of 0 is treated as a parse failure, and the method then returns null rather
        // than an empty list.
        long start = Utils.string2date(dateStr);
        if (start == 0) {
            Log.e(TAG, "getCreatedTask 时间解析错误   == " + dateStr);
        } else {
            // The window spans one day from the parsed start: end = start + 86,400,000 ms.
            long end = start + 24 * 3600 * 1000;
            list = getCreatedTask(start, end, isDone);// 结束时间要+1天

        }

        return list;
    }

    public static List<PushMessage> getCreatedTask(String startStr, String endStr, boolean isDone)
            throws SQLException {
        List<PushMessage> list = null;
        long start = Utils.string2date(startStr);
        if (start == 0) {
            Log.e(TAG, "getCreatedTask 时间解析错误   == " + startStr);
        } else {
            long end = Utils.string2date(endStr);
            if (end == 0) {
                Log.e(TAG, "getCreatedTask 时间解析错误   == " + endStr);
            } else {
                // The window runs to one day past the parsed end, so equal start and end strings
                // give the same 24-hour window as the single-date overload.
                end += 24 * 3600 * 1000;
                list = getCreatedTask(start, end, isDone);// 结束时间要+1天
            }
        }
        return list;
    }

    public static List<PushMessage> getCreatedTask(long start, long end, boolean isDone)
            throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        builder.orderBy("validTime", true);
        List<PushMessage> ret = new ArrayList<>();
        long uid = IMApp.getApp().getUserID();
        Where<TaskMessage, Integer> where = builder.where();
        // Keeps tasks with validTime after start and startTime before end, i.e. those whose
        // startTime-to-validTime span overlaps the window.
        if (isDone) {
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 2).and()
                    .eq("createUserID", uid);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
        } else {
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 1).and().eq("createUserID", uid);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 2).and().eq("createUserID", uid);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 2).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 4).and().eq("createUserID", uid);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
        }

        return ret;
    }

    /**
     * Same passes as getCreatedTask but for getType 1 or 3 and with no createUserID filter.
     */
    public synchronized static List<PushMessage> getReceivedTask(boolean isDone) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        builder.orderBy("validTime", true);
        List<PushMessage> ret = new ArrayList<>();
        Where<TaskMessage, Integer> where = builder.where();
        if (isDone) {
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().eq("status", 2);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
        } else {
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 1);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
            //已读
            where.clear();
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 2);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().eq("status", 1).and().eq("msgStatus", 4);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
        }

        return ret;
    }

    public synchronized static List<PushMessage> getReceivedTask(String dateStr, boolean isDone)
            throws SQLException {

        List<PushMessage> list = null;
        long start = Utils.string2date(dateStr);
        if (start == 0) {
            Log.e(TAG, "getReceivedTask 时间解析错误   == " + dateStr);
        } else {
            long end = start + 24 * 3600 * 1000;
            list = getReceivedTask(start, end, isDone);// 结束时间要+1天

        }

        return list;
    }

    public synchronized static List<PushMessage> getReceivedTask(String startStr, String endStr, boolean isDone)
            throws SQLException {
        List<PushMessage> list = null;
        long start = Utils.string2date(startStr);
        if (start == 0) {
            Log.e(TAG, "getReceivedTask 时间解析错误   == " + startStr);
        } else {
            long end = Utils.string2date(endStr);
            if (end == 0) {
                Log.e(TAG, "getReceivedTask 时间解析错误   == " + endStr);
            } else {
                end += 24 * 3600 * 1000;
                list = getReceivedTask(start, end, isDone);// 结束时间要+1天
            }
        }
        return list;
    }

    /**
     * Windowed form of getReceivedTask with the same validTime and startTime bounds as the created
     * variant.
     */
    public synchronized static List<PushMessage> getReceivedTask(long start, long end, boolean isDone)
            throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        builder.orderBy("validTime", true);
        List<PushMessage> ret = new ArrayList<>();
        Where<TaskMessage, Integer> where = builder.where();
        if (isDone) {
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 2);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
        } else {
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 1);
            builder.setWhere(where);
            List<TaskMessage> list = getDao().query(builder.prepare());
            ret.addAll(list);
            //已读
            where.clear();
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 2);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
            where.clear();
            where = where.eq("getType", 1).or().eq("getType", 3)
                    .and().gt("validTime", start).and().lt("startTime", end).and()
                    .eq("status", 1).and().eq("msgStatus", 4);
            builder.setWhere(where);
            list = getDao().query(builder.prepare());
            ret.addAll(list);
        }

        return ret;
    }

    /**
     * Sets msgStatus from 1 to 2 on received-kind rows in one UPDATE; with isDone the rows must
     * have a status other than 2, otherwise status 1.
     */
    public synchronized static void updateReceivedTask(boolean isDone)
            throws SQLException {

        UpdateBuilder<TaskMessage, Integer> builder = getDao().updateBuilder();
        Where<TaskMessage, Integer> where = builder.where();
        where = where.eq("getType", 1).or().eq("getType", 3)
                .and().eq("msgStatus", 1);
        if (isDone) {
            where = where.and().ne("status", 2);
        } else {
            where = where.and().eq("status", 1);
        }
        builder.setWhere(where);
        builder.updateColumnValue("msgStatus", 2);
        getDao().update(builder.prepare());
    }

    /**
     * Writes only when the task is at msgStatus 1; any other value causes no database write.
     */
    public synchronized static void updateTaskToRead(TaskMessage tm) throws SQLException {
        if (tm.getMsgStatus() == 1) {
            tm.setMsgStatus((byte) 2);
            getDao().update(tm);
        }
    }

    /**
     * Returns the row with the highest msgID among rows at msgStatus 1 and status 1, or null.
     */
    public synchronized static TaskMessage getLastMessage() throws SQLException {

        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        Where<TaskMessage, Integer> where = builder.where();
        where = where.eq("msgStatus", 1)
                .and().eq("status", 1);
        builder.setWhere(where);
        builder.orderBy("msgID", false);
        getDao().query(builder.prepare());
        List<TaskMessage> list = getDao().query(builder.prepare());
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    public synchronized static long getUnreadMessageSize() throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        Where<TaskMessage, Integer> where = builder.where();
        where = where.eq("msgStatus", 1)
                .and().eq("status", 1);
        builder.setWhere(where);

        // setCountOf turns the prepared query into a COUNT, read back with countOf.
        builder.setCountOf(true);
        long size = getDao().countOf(builder.prepare());

        return size;
    }

    public synchronized static long getUnreadMessageSize(boolean isCreated) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        Where<TaskMessage, Integer> where = builder.where();
        // Grouped left to right, the final filter is (getType kind) and msgStatus 1 and status 1.
        if (isCreated) {
            where = where.eq("getType", 2).or().eq("getType", 3);
        } else {
            where = where.eq("getType", 1).or().eq("getType", 3);
        }
        where = where.and().eq("msgStatus", 1)
                .and().eq("status", 1);
        Log.e(TAG, where.getStatement());
        builder.setWhere(where);

        builder.setCountOf(true);
        long size = getDao().countOf(builder.prepare());

        return size;
    }

    /**
     * Unlike getByMsgID, this matches rows of any status, returns the first match and deletes
     * nothing.
     */
    public synchronized static TaskMessage getTaskByMsgID(long mid) throws SQLException {
        List<TaskMessage> list = getDao().queryForEq("msgID", mid);
        return (list == null || list.size() <= 0) ? null : list.get(0);
    }

    /**
     * Returns the msgID of the first task, ordered by validTime, of the created or received kind; 0 if none.
     */
    public static long getLastestMsgID(boolean isCreate) throws SQLException {
        QueryBuilder<TaskMessage, Integer> builder = getDao().queryBuilder();
        builder.orderBy("validTime", true);
        Where<TaskMessage, Integer> where = builder.where();
        if (isCreate) {
            where = where.eq("getType", 2).or().eq("getType", 3);
        } else {
            where = where.eq("getType", 1).or().eq("getType", 3);
        }
        builder.limit(1);
        builder.setWhere(where);
        List<TaskMessage> list = getDao().query(builder.prepare());
        return (list != null && list.size() > 0) ? list.get(0).getMsgID() : 0;
    }


}
