/*
 * Stores enterprise notice messages for the signed-in user; a message can be revised by later
 * messages whose originalMsgID points at it. A status of 4 marks a row as retired, and the lookups
 * by msgID and by team exclude such rows. insertOrUpdate merges an incoming message with the
 * stored copy that has the same msgID. It then walks the rows of the revision chain so that only
 * the message with the highest msgID stays active, carrying the largest msgStatus seen. getByMsgID
 * deletes duplicate active rows as a side effect.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.EntNoticeMessage;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntNoticeMessageDao {

    private static long mUseUid = 0;
    private static Dao<EntNoticeMessage, Integer> mTaskDao;

    /**
     * Returns null when SessionDao has no stored session. Otherwise it returns the DAO cached in
     * daoMap for the session's user ID, fetching it on first use.
     */
    public static synchronized Dao<EntNoticeMessage, Integer> getDao() throws SQLException {
        Dao<EntNoticeMessage, Integer> dao = null;
        Session self = SessionDao.queryForSimple();
        if (self == null) {
            dao = null;
        } else {
            long userid = self.getUserID();
            dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(EntNoticeMessage.class);
                daoMap.put(userid, dao);
            }
        }
        return dao;
    }

    private static final String TAG = EntNoticeMessageDao.class.getSimpleName();
    private static Map<Long, Dao<EntNoticeMessage, Integer>> daoMap = new HashMap<Long, Dao<EntNoticeMessage, Integer>>();

    public static synchronized void insertOrUpdate(EntNoticeMessage pm) throws SQLException {
        // A message with neither a local ID nor a msgID is stored as new, with getType 2.
        if (pm.getID() == 0 && pm.getMsgID() == 0) {
            pm.setGetType((byte) 2);
            Log.e(TAG, "insertOrUpdate first pm == " + pm);
            getDao().createOrUpdate(pm);
        } else {
            if (pm.getMsgID() != 0) {
                // getByMsgID finds only active rows, and it also deletes any extra copies of this
                // msgID.
                EntNoticeMessage oriPm = getByMsgID(pm.getMsgType(), pm.getMsgID());
                if (oriPm != null) {
                    // An incoming message that already has a local ID replaces the stored row. One
                    // without a local ID is merged into the stored row, so that row's ID is kept.
                    if (pm.getID() != 0) {
                        delete(oriPm);
                    } else {
                        oriPm.update(pm);
                        pm = oriPm;
                    }
                }
                // An originalMsgID of 0 means pm is itself an original, not a revision.
                if (pm.getOriginalMsgID() == 0) {


                    // This query also matches rows whose msgID equals this one; only rows with
                    // another msgID (later edits) set status 4.
                    List<EntNoticeMessage> list = getByOriID(pm.getMsgType(), pm.getMsgID());
                    if (list != null) {
                        for (EntNoticeMessage has : list) {
                            if (has.getMsgID() != pm.getMsgID()) {
                                pm.setStatus((byte) 4);
                            }
                        }
                    }

                    Log.e(TAG, "insertOrUpdate orgid == 0 pm == " + pm);
                    getDao().createOrUpdate(pm);
                } else {
                    // pm is a revision, so its original is retired with status 4 and pm takes over
                    // the original's msgStatus.
                    oriPm = getByMsgID(pm.getMsgType(), pm.getOriginalMsgID());
                    Log.e(TAG, "insertOrUpdate9999 oriPm == " + oriPm);
                    if (oriPm != null) {
                        oriPm.setStatus((byte) 4);
                        getDao().update(oriPm);
                        pm.setMsgStatus(oriPm.getMsgStatus());
                    }
                    // oriPm now tracks the newest message in the chain so far. Each row found is
                    // compared with it, and the lower msgID of the pair is retired.
                    oriPm = pm;
                    List<EntNoticeMessage> list = getByOriID(pm.getMsgType(), pm.getOriginalMsgID());
                    if (list != null && list.size() > 0) {
                        for (EntNoticeMessage has : list) {
                            Log.e(TAG, "insertOrUpdate  has == " + has);
                            // Example: pm 102 revises 100 and 101 is already stored. Row 101 is
                            // lower, so it gets status 4 and pm keeps the larger msgStatus. If
                            // instead pm is 101 and 102 is stored, pm is saved as retired and 102
                            // becomes the current message.
                            if (has.getMsgID() > oriPm.getMsgID()) {
                                if (oriPm.getMsgStatus() > has.getMsgStatus()) {
                                    has.setMsgStatus(oriPm.getMsgStatus());
                                }
                                oriPm.setStatus((byte) 4);
                                getDao().createOrUpdate(oriPm);
                                oriPm = has;
                            } else {
                                if (has.getMsgStatus() > oriPm.getMsgStatus()) {
                                    oriPm.setMsgStatus(has.getMsgStatus());
                                }
                                has.setStatus((byte) 4);
                                getDao().update(has);
                            }
                        }
                    }
                    Log.e(TAG, "insertOrUpdate  oriPm == " + oriPm);
                    // Saves the newest surviving message of the chain, which stays active.
                    getDao().createOrUpdate(oriPm);
                }
            } else {
                // A message with a local ID but no msgID is saved as it is.
                Log.e(TAG, "insertOrUpdate else  pm == " + pm);
                getDao().createOrUpdate(pm);
            }

        }
    }

    public static synchronized void delete(EntNoticeMessage pm) throws SQLException {
        getDao().delete(pm);
    }

    public static synchronized EntNoticeMessage getByLocalID(byte type, long id) throws SQLException {
        QueryBuilder<EntNoticeMessage, Integer> qb = getDao().queryBuilder();
        Where<EntNoticeMessage, Integer> where = qb.where();
        where = where.eq("_id", id).and().eq("msgType", type);
        qb.setWhere(where);
        List<EntNoticeMessage> list = getDao().query(qb.prepare());
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Keeps the last active row with this msgID and type and deletes any other copies, so this
     * lookup can remove rows.
     */
    public static synchronized EntNoticeMessage getByMsgID(byte type, long msgID) throws SQLException {
        QueryBuilder<EntNoticeMessage, Integer> qb = getDao().queryBuilder();
        Where<EntNoticeMessage, Integer> where = qb.where();
        where = where.eq("msgID", msgID).and().ne("status", 4).and().eq("msgType", type);
        qb.setWhere(where);
        List<EntNoticeMessage> list = getDao().query(qb.prepare());
        EntNoticeMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);
            getDao().delete(list);
        }
        return ret;
    }

    public static synchronized List<EntNoticeMessage> getByOriID(byte type, long oriID) throws SQLException {
        QueryBuilder<EntNoticeMessage, Integer> qb = getDao().queryBuilder();
        Where<EntNoticeMessage, Integer> where = qb.where();
        where = where.eq("originalMsgID", oriID).or().eq("msgID", oriID).and().ne("status", 4).and().eq("msgType", type);
        qb.setWhere(where);
        // Results come back with the highest msgID first.
        qb.orderBy("msgID", false);
        List<EntNoticeMessage> list = getDao().query(qb.prepare());
        return list;
    }

    /**
     * Returns active rows whose fromTeamID equals eID, newest msgID first.
     */
    public static synchronized List<EntNoticeMessage> getMsgByEntID(byte type, long eID) throws SQLException {
        QueryBuilder<EntNoticeMessage, Integer> qb = getDao().queryBuilder();
        Where<EntNoticeMessage, Integer> where = qb.where();
        where = where.eq("fromTeamID", eID).and().ne("status", 4).and().eq("msgType", type);
        qb.setWhere(where);
        qb.orderBy("msgID", false);
        List<EntNoticeMessage> list = getDao().query(qb.prepare());
        return list;
    }

}
