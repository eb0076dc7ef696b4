/*
 * Routes push messages to a per-type DAO by message type: 1 VoteMessage, 2 TaskMessage, 3
 * BurnAfterReadingMessage, 5 and 6 EntNoticeMessage, 7 CommentMessage. The class holds no state of
 * its own. Each method either switches on the type and forwards to one DAO, or queries several
 * DAOs and combines their results (latest message, first hit by ID, summed unread count). Types
 * outside a method's cases write nothing, and lookups for them return null or 0.
 */
package com.evvonex.im.database.dao;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.BurnAfterReadingMessage;
import com.evvonex.im.database.CommentMessage;
import com.evvonex.im.database.EntNoticeMessage;
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.database.TaskMessage;
import com.evvonex.im.database.VoteMessage;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class PushMessageDao {

    private static final String TAG = PushMessageDao.class.getSimpleName();

    /**
     * A message of type 1 must be a VoteMessage, and likewise for the other types; a mismatched
     * subclass throws ClassCastException at the cast.
     */
    public synchronized static void insertOrUpdate(PushMessage pm) throws SQLException {
        VrvLog.e(TAG, "insertOrUpdate  pm == " + pm);
        switch (pm.getMsgType()) {
            case 1:
                VoteMessageDao.insertOrUpdate((VoteMessage) pm);
                break;
            case 2:
                TaskMessageDao.insertOrUpdate((TaskMessage) pm);
                break;
            case 3:
                BurnAfterReadingMessageDao.insertOrUpdate((BurnAfterReadingMessage) pm);
                break;

            // Types 5 and 6 share EntNoticeMessageDao; only the lookup methods below also pass
            // msgType to it.
            case 5:
            case 6:
                EntNoticeMessageDao.insertOrUpdate((EntNoticeMessage) pm);
                break;

            case 7:
                CommentMessageDao.insertOrUpdate((CommentMessage) pm);
                break;

        }
    }

    /**
     * Returns null for any type without a case, including 4.
     */
    public synchronized static PushMessage getByMsgID(byte msgType, long msgid) throws SQLException {
        PushMessage pm = null;
        switch (msgType) {
            case 1:
                pm = VoteMessageDao.getByMsgID(msgid);
                break;
            case 2:
                pm = TaskMessageDao.getByMsgID(msgid);
                break;
            case 3:
                pm = BurnAfterReadingMessageDao.getByMsgID(msgid);
                break;
            case 7:
                pm = CommentMessageDao.getByMsgID(msgid);
                break;
            case 5:
            case 6:
                pm = EntNoticeMessageDao.getByMsgID(msgType, msgid);
                break;
        }

        return pm;
    }

    /**
     * Uses the same routing as getByMsgID, but looks messages up by local ID rather than by msgID.
     */
    public synchronized static PushMessage getByLocalID(byte msgType, long id) throws SQLException {
        PushMessage pm = null;
        switch (msgType) {
            case 1:
                pm = VoteMessageDao.getByLocalID(id);
                break;
            case 2:
                pm = TaskMessageDao.getByLocalID(id);
                break;
            case 3:
                pm = BurnAfterReadingMessageDao.getByLocalID(id);
                break;

            case 5:
            case 6:
                pm = EntNoticeMessageDao.getByLocalID(msgType, id);
                break;

            case 7:
                pm = CommentMessageDao.getByLocalID(id);
                break;

        }

        return pm;
    }


    /**
     * Only types 1, 2, 3 and 7 are handled here; any other type returns without deleting anything.
     */
    public static void delete(PushMessage pm) throws SQLException {
        switch (pm.getMsgType()) {
            case 1:
                VoteMessageDao.delete((VoteMessage) pm);
                break;
            case 2:
                TaskMessageDao.delete((TaskMessage) pm);
                break;
            case 3:
                BurnAfterReadingMessageDao.delete((BurnAfterReadingMessage) pm);
                break;

            case 7:
                CommentMessageDao.delete((CommentMessage) pm);
                break;

        }
    }


    /**
     * Ties keep the earlier candidate, because only a strictly larger msgID replaces it. Example:
     * vote 10, task 12 and no comment give the task message, while vote 12 and task 12 give the
     * vote message. BurnAfterReading and EntNotice messages are not consulted.
     */
    public static PushMessage getLastPushMessage() throws SQLException { //投票、任务、评论中消息ID最大的一条
        PushMessage ret = VoteMessageDao.getLastMessage();

        PushMessage pm = TaskMessageDao.getLastMessage();
        if (ret == null) {
            ret = pm;
        } else if (pm != null && pm.getMsgID() > ret.getMsgID()) {
            ret = pm;
        }

        pm = CommentMessageDao.getLastMessage();
        if (ret == null) {
            ret = pm;
        } else if (pm != null && pm.getMsgID() > ret.getMsgID()) {
            ret = pm;
        }

        return ret;

    }

    /**
     * Tries vote, task, BurnAfterReading and comment in that order and returns the first non-null
     * hit, so a msgID present in two tables resolves to the earlier one; returns null when all
     * four miss.
     */
    public static PushMessage getPushMessage(long mid) throws SQLException {
        PushMessage ret = VoteMessageDao.getByMsgID(mid);
        if (ret == null) {
            ret = TaskMessageDao.getByMsgID(mid);
            if (ret == null) {
                ret = BurnAfterReadingMessageDao.getByMsgID(mid);
                if (ret == null) {
                    ret = CommentMessageDao.getByMsgID(mid);
                }
            }
        }
        return ret;

    }

    /**
     * Sums the unread counts of four DAOs; EntNotice messages are not included. Example: 2 vote +
     * 0 task + 1 BurnAfterReading + 3 comment = 6.
     */
    public static long queryForUnread() throws SQLException {
        long size = 0;

        size += VoteMessageDao.getUnreadMessageSize();

        size += TaskMessageDao.getUnreadMessageSize();

        size += BurnAfterReadingMessageDao.getUnreadMessageSize();

        size += CommentMessageDao.getUnreadMessageSize();

        return size;

    }

    public static void updatePushMsgToRead(PushMessage pushMessage) throws SQLException {
        switch (pushMessage.getMsgType()) {
            case 1:
                VoteMessageDao.updateTaskToRead((VoteMessage) pushMessage);
                break;
            case 2:
                TaskMessageDao.updateTaskToRead((com.evvonex.im.database.TaskMessage) pushMessage);
                break;
            case 3:
                // For type 3 the read step goes through updateToDelete rather than a read update.
                BurnAfterReadingMessageDao.updateToDelete((BurnAfterReadingMessage) pushMessage);
                break;
            case 7:
                CommentMessageDao.updateTaskToRead((CommentMessage) pushMessage);
                break;
        }
        // Runs after the switch for every type, including types with no case, and cancels the
        // notification with ID 8002.
        IMApp.getApp().getNotifier().cancel(8002);
    }

    /**
     * Only categories 1 and 2 are looked up; any other category returns 0.
     */
    public static long getLastestMsgID(boolean isCreated, byte msgCategory) throws SQLException {
        long msgid = 0;
        switch (msgCategory) {
            case 1:
                msgid = VoteMessageDao.getLastestMsgID(isCreated);
                break;
            case 2:
                msgid = TaskMessageDao.getLastestMsgID(isCreated);
                break;
        }
        return msgid;
    }

}
