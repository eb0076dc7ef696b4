/*
 * Stores and queries topic messages (TopMessage) for the signed-in account through ORMLite,
 * filtering every query on the current userID from IMApp. The conversation queries go through
 * configWhere, which builds either a group filter or a one-to-one filter for the given peer ID, or
 * returns null so the caller skips the query. updateTopMessage builds a TopMessage from a
 * ChatMessage, filling in related users, buddy name and replies from GroupMemberDao, BuddyShowDao
 * and MessageDao, and returns it without saving. updateTopMessageReply moves one replier into the
 * yes set and saves the topic. Lookups by msgID keep the row with the highest _id and delete any
 * others.
 */
package com.evvonex.im.database.dao;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.TopMessage;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 消息按话题显示
 */

public class TopMessageDao {
    private static Dao<TopMessage, Integer> mDao;

    private final static String TAG = TopMessageDao.class.getSimpleName();

    private static long mUseUid = 0;

    /**
     * One Dao is cached per session user ID and reused on later calls; this class never removes
     * entries.
     */
    private static Map<Long, Dao<TopMessage, Integer>> daoMap = new HashMap<>();

    /**
     * 获取话题消息Dao
     *
     * @return
     * @throws SQLException
     */
    public static synchronized Dao<TopMessage, Integer> getDao() throws SQLException {
        // With no session, null is returned instead of a Dao.
        Session session = SessionDao.queryForSimple();
        if (null == session) {
            return null;
        }

        long userid = session.getUserID();
        Dao<TopMessage, Integer> dao = daoMap.get(userid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper().getDao(TopMessage.class);
            daoMap.put(userid, dao);
        }

        return dao;
    }

    /**
     * 保存
     *
     * @param msg
     * @throws SQLException
     */
    public static synchronized void insertOrUpdate(TopMessage msg) throws SQLException {
        // A message with a server msgID is first matched to the stored row with that msgID, and
        // TopMessage.replace merges the stored fields into it; that lookup also deletes duplicate
        // rows for the msgID as a side effect.
        if (msg != null) {
            if (msg.getMsgID() != 0) {
                //判断这个信息是否存在
                TopMessage has = getMessageForMsgID(msg.getMsgID());
                if (has != null) {
                    //替换一些信息 有些需要覆盖 有些不需要 看方法
                    msg.replace(has);
                }
            }
            Log.e(TAG, "insertOrUpdate  msg == " + msg);
            if (msg != null) {
                // localID 0 means the row was never stored, so it is created; any other localID
                // updates the existing row.
                if (msg.getLocalID() == 0) {
                    getDao().create(msg);
                } else {
                    getDao().update(msg);
                }
            }
        }
    }

    /**
     * Each element goes through the single-message insertOrUpdate; a null or empty list does
     * nothing.
     */
    public static synchronized void insertOrUpdate(List<TopMessage> msgs) throws SQLException {
        if (msgs != null && msgs.size() > 0) {
            for (TopMessage v : msgs) {
                insertOrUpdate(v);
            }
        }
    }

    /**
     * 删除
     *
     * @param msg
     * @throws SQLException
     */
    public static synchronized void delete(TopMessage msg) throws SQLException {
        getDao().delete(msg);
    }

    /**
     * 删除当前用户的所有TopMessage数据
     *
     * @throws SQLException
     */
    public static void deleteAll() throws SQLException {
        // Only rows whose userID equals the current app user are removed; other accounts' topic
        // messages stay.
        DeleteBuilder<TopMessage, Integer> db = getDao().deleteBuilder();
        db.setWhere(db.where().eq("userID", IMApp.getApp().getUserID()));
        getDao().delete(db.prepare());
    }

    /**
     * 按时间倒序查询该对话的消息
     *
     * @param fromUserID
     * @param limit
     * @return
     * @throws SQLException
     */
    public static List<TopMessage> getMessageFromID(long fromUserID, long limit) throws SQLException {
        QueryBuilder<TopMessage, Integer> qb = getDao().queryBuilder();
        Where<TopMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where);
        if (where == null) {
            return null;
        }
        //配置相关查询
        qb.setWhere(where);
        // Newest first by time; a limit of 0 means no limit. Null is returned instead of a list
        // when configWhere gives no filter.
        qb.orderBy("time", false);
        if (limit != 0) {
            qb.limit(limit);
        }
        return getDao().query(qb.prepare());
    }

    /**
     * 获取该对话聊天消息总数
     *
     * @return
     * @throws SQLException
     */
    public static long getMessageSize(long fromUserID) throws SQLException {
        QueryBuilder<TopMessage, Integer> qb = getDao().queryBuilder();
        Where<TopMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where);
        if (where != null) {
            qb.setWhere(where);
            // Same filter as getMessageFromID but as a count; 0 is returned when configWhere gives
            // no filter.
            qb.setCountOf(true);
            return getDao().countOf(qb.prepare());
        } else {
            return 0;
        }
    }

    /**
     * 获取一个TopMessage
     *
     * @param localID
     * @return
     * @throws SQLException
     */
    public static TopMessage getMessageForLocalID(long localID) throws SQLException {
        QueryBuilder<TopMessage, Integer> qb = getDao().queryBuilder();
        // Rows with status 8 are excluded here, as they are in the conversation filters.
        final Where<TopMessage, Integer> where = qb.where();
        where.and(where.eq("_id", localID),
                where.eq("userID", IMApp.getApp().getUserID()),
                where.ne("status", 8));


        List<TopMessage> list = getDao().query(qb.prepare());
        TopMessage msg = null;
        if (list == null || list.size() > 0) {
            msg = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return msg;
    }

    /**
     * 获取一个TopMessage
     *
     * @param msgID
     * @return
     * @throws SQLException
     */
    public static TopMessage getMessageForMsgID(long msgID) throws SQLException {
        QueryBuilder<TopMessage, Integer> qb = getDao().queryBuilder();
        final Where<TopMessage, Integer> where = qb.where();
        where.eq("msgID", msgID).and().eq("userID", IMApp.getApp().getUserID());

        // Ascending _id puts the newest-inserted row last, so it is the one returned and earlier
        // duplicates are deleted. For example, rows with _id 3, 7 and 9 sharing msgID 100 return
        // row 9 and delete rows 3 and 7.
        qb.orderBy("_id", true);
        List<TopMessage> list = getDao().query(qb.prepare());
        TopMessage msg = null;
        if (list != null && list.size() > 0) {
            msg = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return msg;
    }

    /**
     * 获取该对话消息总数
     *
     * @return
     * @throws SQLException
     */
    public static long queryForCount(long fromUserID) throws SQLException {
        QueryBuilder<TopMessage, Integer> builder = getDao().queryBuilder();
        // Counts the same rows getMessageSize counts, with the count flag set before the filter
        // instead of after.
        builder.setCountOf(true);// 查询条数
        Where<TopMessage, Integer> where = builder.where();
        where = configWhere(fromUserID, where);
        if (where != null) {
            builder.setWhere(where);
            return getDao().countOf(builder.prepare());
        } else {
            return 0;
        }
    }

    /**
     * 保存TopMessage 一条消息一次
     *
     * @param msg
     * @return
     * @throws SQLException
     */
    public static TopMessage updateTopMessage(ChatMessage msg) throws SQLException {
        //根据msgID 获取到改信息
        TopMessage tmsg = null;
        byte aty = msg.getActiveType();
        // Only active types 2 and 3 are merged with a stored topic and given an answer-no list;
        // any other type becomes a fresh TopMessage.
        if (aty == 2 || aty == 3) {
            if (msg.getMsgID() == 0) {
                //说明是没有发送成功
                tmsg = new TopMessage(msg);
                // A message without a server msgID gets its localID as msgID, so later msgID
                // lookups and reply matching can find it.
                tmsg.setMsgID(msg.getLocalID());
            } else {
                tmsg = getMessageForMsgID(msg.getMsgID());
                if (tmsg == null) {
                    tmsg = new TopMessage(msg);
                } else {
                    // Status 8 rows are filtered out of every query here, so setting 1 makes the
                    // stored topic visible again.
                    if (tmsg.getStatus() == 8) {
                        tmsg.setStatus((byte) 1);
                    }
                }
            }
            /**
             * 后台返回的数据有些话题消息会存在绑定的人员信息
             */
            String users = msg.getRelatedUsersString();
            // Related users sent with the message become the answer-no list as is; otherwise a
            // group topic uses all member IDs joined by commas, and a one-to-one topic only logs
            // and keeps its existing list.
            if (!TextUtils.isEmpty(users)) {
                tmsg.setAnswerNo(users);
            } else {
                /**
                 * 判断消息体中是否存在相关人
                 */
                if (BuddyUtils.isGroup(tmsg.getToUserID())) {
                    //群聊
                    tmsg.setAnswerNo(StringUtils.changeIDsToString(GroupMemberDao.getAllMemberIDs(tmsg.getToUserID()), ","));
                } else {
                    //单聊
                    ImLog.e(TAG, "updateTopMessage 消息中没有相关人  msg == " + msg);
                }
            }
        } else {
            tmsg = new TopMessage(msg);
        }
        // Name and portrait are taken from BuddyShow only when the topic has no buddy name yet.
        if (TextUtils.isEmpty(tmsg.getBuddyName())) {
            BuddyShow bs = BuddyShowDao.queryForUserID(tmsg.getBuddyID());
            if (bs != null) {
                tmsg.setBuddyName(bs.getName());
                tmsg.setPortraitUrl(bs.getPortraitUrl());
            }
        }
        //配置投票信息
        List<ChatMessage> replies = MessageDao.getRelatedMsgByMsgID(tmsg.getMsgID());
        // Every existing reply moves its sender into yes and out of maybe and no. For example,
        // user 42 in the no list who has replied ends up only in yes.
        if (replies != null && replies.size() > 0) {
            for (ChatMessage cmsg : replies) {
                long uid = cmsg.getFromUserID();
                tmsg.addAnswerYes(uid);
                tmsg.removeAnswerMaybe(uid);
                tmsg.removeAnswerNo(uid);
            }
        }
        return tmsg;
    }

    /**
     * 改变TopMessage中的回答信息
     *
     * @param msg
     * @throws SQLException
     */
    public static void updateTopMessageReply(ChatMessage msg) throws SQLException {
        long rmsgID = msg.getRelatedMsgID();
        // A relatedMsgID of 0 means the message answers no topic, so nothing changes.
        if (rmsgID != 0) {
            //有绑定的消息id
            TopMessage tmsg = getMessageForMsgID(rmsgID);
            if (tmsg != null) {
                //获取ATY
                byte activeType = tmsg.getActiveType();
                long uid = msg.getFromUserID();

                // Type 2 only moves the sender from no to yes; type 3 also clears maybe. Other
                // types change no answer sets but are still saved.
                if (activeType == 2) {
                    tmsg.removeAnswerNo(uid);
                    tmsg.addAnswerYes(uid);
                } else if (activeType == 3) {
                    tmsg.removeAnswerNo(uid);
                    tmsg.removeAnswerMaybe(uid);
                    tmsg.addAnswerYes(uid);
                }
                // Saving goes through insertOrUpdate, which looks the topic up by msgID again
                // before writing.
                insertOrUpdate(tmsg);
            }
        }
    }

    /**
     * 更新消息的状态
     *
     * @param localID
     * @param status
     * @throws SQLException
     */
    public static synchronized void updateMsgStatus(long localID, byte status) throws SQLException {
        UpdateBuilder<TopMessage, Integer> ub = getDao().updateBuilder();
        long userID = IMApp.getApp().getUserID();
        Where<TopMessage, Integer> where = ub.where();
        where = where.eq("userID", userID).and().eq("_id", localID);
        ub.setWhere(where);
        // Only the status column changes, and only for the given _id under the current user; an
        // unknown _id updates no rows.
        ub.updateColumnValue("status", status);
        getDao().update(ub.prepare());
    }

    /**
     * @param fromUserID
     * @param where
     * @return
     * @throws SQLException
     */
    protected static Where<TopMessage, Integer> configWhere(long fromUserID, Where<TopMessage, Integer> where) throws SQLException {
        BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
        // A known BuddyShow decides group or user; a BuddyShow that is neither yields null.
        // Without a BuddyShow, BuddyUtils.isGroup on the ID decides. The passed Where is filled in
        // and returned.
        if (bs != null) {
            if (bs.isGroup()) {
                where = configGroupWhere(fromUserID, where);
            } else if (bs.isUser()) {
                where = configUserWhere(fromUserID, where);
            } else {
                // Neither group nor user: null is returned so callers skip the query.
                ImLog.e(TAG, "非群，非用户，查询失败");
                where = null;
            }
        } else {
            if (BuddyUtils.isGroup(fromUserID)) {
                where = configGroupWhere(fromUserID, where);
            } else {
                where = configUserWhere(fromUserID, where);
            }
        }
        return where;
    }

    /**
     * 查询一个群的消息 根据fromUserID 判断
     *
     * @param fromUserID
     * @param where
     * @return
     * @throws SQLException
     */
    protected static Where<TopMessage, Integer> configGroupWhere(long fromUserID, Where<TopMessage, Integer> where) throws SQLException {
        // A group conversation is matched by toUserID equal to the group ID and also requires a
        // non-null body.
        final long userID = IMApp.getApp().getUserID();
        where.and(where.eq("toUserID", fromUserID),
                where.eq("userID", userID),
                where.ne("status", 8),
                where.isNotNull("body"));
        return where;
    }

    /**
     * 查询个人聊天消息
     *
     * @param fromUserID
     * @param where
     * @return
     * @throws SQLException
     */
    protected static Where<TopMessage, Integer> configUserWhere(long fromUserID, Where<TopMessage, Integer> where) throws SQLException {
        //前者为 别人发的消息
        final long userID = IMApp.getApp().getUserID();
        where.and(
                where.or(where.and(where.eq("toUserID", userID),
                        where.eq("fromUserID", fromUserID)),
                        where.and(where.eq("toUserID", fromUserID),
                                where.eq("fromUserID", userID))),
                where.eq("userID", userID),
                where.ne("status", 8));
        // Both directions of the chat match. For example, peer 42 and current user 7 match rows
        // 42→7 and 7→42, limited to userID 7 and status other than 8.
        return where;
    }
}
