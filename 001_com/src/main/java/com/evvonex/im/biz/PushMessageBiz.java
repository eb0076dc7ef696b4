/*
 * Fetches push messages from the server per service type ("task" or "enterpriseshow"), stores them
 * through PushMessageDao and reports read positions back to the server as push cursors. One path
 * is synchronous: checkPushMessageID runs doCheckPushMessageID, doGetPushMsg and doGetPushMsgs one
 * after another on a single background ThriftMethon. The other path is handler-based: getPushMsgs
 * queues one ThriftMethon per request and the parse methods report each result to an IMHandler.
 * Methods that read local lists pass the highest message ID they return to
 * updatePushMessageCursor, which uses the shared updatePushMsgID to skip IDs not above the last
 * accepted one. Burn-after-reading messages with body type 5 first go through an upload or a
 * download; the message waits in mMediaPushMsgs until imHandler receives the transfer callback and
 * reports to sHandler.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.BurnAfterReadingMessage;
import com.evvonex.im.database.CommentMessage;
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.database.PushMessageFactory;
import com.evvonex.im.database.VoteMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.BurnAfterReadingMessageDao;
import com.evvonex.im.database.dao.CommentMessageDao;
import com.evvonex.im.database.dao.EnterpriseDao;
import com.evvonex.im.database.dao.GroupShieldSetDao;
import com.evvonex.im.database.dao.PushMessageDao;
import com.evvonex.im.database.dao.TaskMessageDao;
import com.evvonex.im.database.dao.VoteMessageDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.PushMessageNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.GetPushMsgsBean;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.service.PushMsgCursor;
import com.evvonex.im.service.PushMsgList;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GetPushMsgCursorResult;
import com.evvonex.im.thrift.GetPushMsgsResult;
import com.evvonex.im.thrift.QueryPushCursorBean;
import com.evvonex.im.thrift.SendMessageResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.UpdatePushCursorBean;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.ImageCursor;
import com.evvonex.im.vo.jsonbody.BurnAfterReadBody;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the synchronized methods share the class lock. A paging walk that
 * starts in doGetPushMsg keeps that lock through every network call it makes, and it can re-enter
 * because Java monitors are reentrant.
 */
public class PushMessageBiz extends AbstractBiz {

    private static final String TAG = PushMessageBiz.class.getSimpleName();
    /**
     * Last message ID the server accepted in a cursor update. The synchronous walk and
     * parseCommonDataResult write it only after a zero result code. updatePushMessageCursor reads
     * it to skip IDs that are not above it.
     */
    private static long updatePushMsgID = 0;

    /**
     * Burn-after-reading messages waiting for a transfer callback. Uploads are keyed by the
     * message's local row ID as a string, downloads by the local target file path. imHandler
     * removes an entry when a callback for its key arrives.
     */
    private static Map<String, PushMessage> mMediaPushMsgs = new HashMap<String, PushMessage>();

    /**
     * The stamp argument is passed on but doCheckPushMessageID never reads it. Both service types
     * are checked in order on one background task, so an exception during the "task" check means
     * "enterpriseshow" is not checked on this run.
     */
    public static  void checkPushMessageID(final long stamp) {
        final ThriftMethon checkPushMessageID_ThriftMethon = new ThriftMethon(256, TAG + "@checkPushMessageID") {

            @Override
            public void run() {
                try {
                    doCheckPushMessageID("task", stamp);
                    doCheckPushMessageID("enterpriseshow", stamp);

                } catch (Exception e) {
                    // This path has no caller handler, so a new IMHandler receives the error.
                    doException(new IMHandler(), e, TAG + "@checkPushMessageID", false);
                    e.printStackTrace();
                }
            }
        };
        checkPushMessageID_ThriftMethon.execute();
    }

    /**
     * Asks the server for one cursor per known ID and, for each cursor that has unread messages
     * not yet stored locally, downloads the missing pages synchronously. It runs inside the
     * ThriftMethon started by checkPushMessageID and is not itself synchronized; the locking
     * starts in doGetPushMsg.
     */
    protected static void doCheckPushMessageID(String servicetype, long stamp) throws Exception {
        ImLog.d(TAG, "推送消息  同步检查处理");
        SessionTicket mSessionTicket = getSession();

        QueryPushCursorBean qPushCursor = new QueryPushCursorBean();

        List<Long> ids = new ArrayList<Long>();
        // IDs from the two DAOs are appended as they come, so an ID present in both is sent twice.
        ids.addAll(GroupShieldSetDao.getReceiveMsgIDs());
        ids.addAll(EnterpriseDao.getAllIDs());

        qPushCursor.setItems(ids);

        ImLog.i(TAG, "getPushMsgCursor  type == " + servicetype + "    qpcb == " + qPushCursor);
        GetPushMsgCursorResult ret = PushMessageNet.getPushMsgCursor(mSessionTicket, servicetype, qPushCursor);
        ImLog.i(TAG, "getPushMsgCursor ret == " + ret);

        // A nonzero code, or a result without cursors, ends the check without any log or handler
        // message.
        if (ret.getCode() == 0 && ret.isSetCursors()) {
            List<PushMsgCursor> list = ret.getCursors();
            if (list != null && list.size() > 0) {
                for (PushMsgCursor pmc : list) {
                    // A fetch is needed only when something is unread. For example, maxReadID 100
                    // and maxUnreadID 120 qualifies. A maxUnreadID of 0, or a maxReadID at or
                    // above it, falls to the error log instead.
                    if (pmc.getMaxUnreadID() != 0 && pmc.getMaxReadID() < pmc.getMaxUnreadID()) {
                        // Only the newest unread ID is looked up. If that row already exists, the
                        // whole cursor counts as synced, even if lower IDs are missing.
                        PushMessage pm = PushMessageDao.getPushMessage(pmc.getMaxUnreadID());
                        if (pm == null) {
                            long maxUnreadID = pmc.getMaxUnreadID();
                            // Each message stores getType as a bit mask. A message returned by
                            // both the type 1 request and the type 2 request ends up with 1 | 2 =
                            // 3.
                            doGetPushMsg(servicetype, pmc, (byte) 1);
                            // pmc is lowered by the paging inside the first call, so the value
                            // from the server is restored before this getType 2 request.
                            pmc.setMaxUnreadID(maxUnreadID);
                            doGetPushMsg(servicetype, pmc, (byte) 2);
                        }
                    } else {
                        VrvLog.e(TAG, "parseGPMCRet sth is wrong " + pmc);
                    }

                }
            }
        }
    }

    /**
     * The page ends at pmc's current maxUnreadID and holds 15 entries. That number matches the
     * size >= 15 test in doGetPushMsgs, which decides whether an older page is fetched.
     */
    public static synchronized void doGetPushMsg(String servicetype, PushMsgCursor pmc, byte getType) throws Exception {

        GetPushMsgsBean gpmb = new GetPushMsgsBean();
        gpmb.setUserID(pmc.getUserID());
        gpmb.setTeamID(pmc.getTeamID());
        gpmb.setEndMsgID(pmc.getMaxUnreadID());
        gpmb.setPageSize((short) 15);
        gpmb.setGetType(getType);

        doGetPushMsgs(servicetype, gpmb, pmc);
    }

    /**
     * Fetches one page synchronously, stores the messages above the cursor's read mark, recurses
     * for the next older page while a full page returns only unread messages, and then moves the
     * server cursor to the top of this page.
     */
    private static void doGetPushMsgs(String servicetype, GetPushMsgsBean gPushMsg, PushMsgCursor pmc) throws Exception {
        SessionTicket mSessionTicket = getSession();
        ImLog.i(TAG, "getPushMsgs  type == " + servicetype + "    gpmb == " + gPushMsg);
        GetPushMsgsResult ret = PushMessageNet.getPushMsgs(mSessionTicket, servicetype, gPushMsg);
        ImLog.i(TAG, "getPushMsgs ret == " + ret);
        if (ret.getCode() == 0 && ret.isSetMsgs()) {
            PushMsgList pmList = ret.getMsgs();
            // Only a non-negative msgIDOfLate lets the page be processed. Otherwise nothing is
            // stored and no cursor update is sent.
            if (pmList.getMsgIDOfLate() >= 0) {
                List<PushMsgBean> list = pmList.getMsgList();
                // maxID captures the page's upper end before the recursion below lowers pmc. The
                // cursor update therefore uses this page's top, not the lowered value.
                long maxID = pmc.getMaxUnreadID();
                long msgID = maxID;
                int size = 0;
                if (list != null && list.size() > 0) {
                    for (PushMsgBean pmb : list) {
                        // Entries at or below maxReadID were already read, so they are not stored.
                        if (pmb.getMsgID() > pmc.getMaxReadID()) {
                            PushMessage pm = PushMessageFactory.createPushMessage(pmb);
                            // Messages of type 21 keep the getType the factory set. All other
                            // types get this request's getType bit ORed in.
                            if (pmb.getMsgType() != 21) {
                                pm.setGetType((byte) (pm.getGetType() | gPushMsg.getGetType()));
                            }
                            PushMessageDao.insertOrUpdate(pm);
                            // msgID tracks the lowest stored ID, which becomes the start of the
                            // next older page.
                            if (pm.getMsgID() < msgID) {
                                msgID = pm.getMsgID();
                            }
                        } else {
                            // Reaching an already-read entry pins msgID to maxReadID. Later unread
                            // entries cannot lower it, because they are above maxReadID, so paging
                            // stops.
                            msgID = pmc.getMaxReadID();
                        }
                        // size counts every entry, read ones included, so the page-full test
                        // compares against the server's page size.
                        size++;
                    }
                }
                // Example: maxReadID 100, page IDs 186 to 200 (15 entries, all above 100). msgID
                // becomes 186, so pmc.maxUnreadID is set to 185 and both getTypes are fetched for
                // IDs up to 185. A page with 14 entries, or one that reaches ID 100, stops here.
                if (msgID > pmc.getMaxReadID()) {
                    if (size >= 15) {
                        pmc.setMaxUnreadID(msgID - 1);
                        doGetPushMsg(servicetype, pmc, (byte) 1);
                        // The type 1 recursion lowers pmc during its own paging, so the end ID is
                        // set again before the type 2 page.
                        pmc.setMaxUnreadID(msgID - 1);
                        doGetPushMsg(servicetype, pmc, (byte) 2);
                    }
                }

                // This runs after any deeper pages, so inner pages send their lower tops first and
                // updatePushMsgID ends at the highest one. It is recorded only when the server
                // accepts it.
                if (maxID != 0) {
                    // The update is sent synchronously with this page's session ticket. Unlike
                    // updatePushMsgCursor, no handler is told about the result.
                    UpdatePushCursorBean uPushCursor = new UpdatePushCursorBean();
                    uPushCursor.setTeamID(pmc.getTeamID());
                    uPushCursor.setMsgID(maxID);
                    ImLog.i(TAG, "updatePushMsgCursor  type == " + servicetype + "    upcb == " + uPushCursor);
                    CommonDataResult cret = PushMessageNet.updatePushMsgCursor(mSessionTicket, servicetype, uPushCursor);
                    ImLog.i(TAG, "updatePushMsgCursor  ret == " + cret);
                    if (cret.getCode() == 0) {
                        updatePushMsgID = uPushCursor.getMsgID();
                    }
                }
            }
        }
    }

    /**
     * Returns the member IDs of the message's team when fromTeamID is set, and the message's own
     * target list otherwise. It returns null for a null message or when the team query throws
     * SQLException; that exception is only printed.
     */
    public static List<Long> getUserIDs(PushMessage pm) {
        List<Long> taskUsers = null;
        if (pm != null) {
            if (pm.getFromTeamID() != 0) {
                try {
                    taskUsers = BuddyShowDao.getTeamMembersIDs(pm.getFromTeamID());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } else {
                taskUsers = pm.getTargetUserIDs();
            }

        }
        return taskUsers;
    }

    /**
     * Sends a push-message operation on a background ThriftMethon. The reply, or a thrown
     * exception, reaches handler through parseSendMessageResult or doException.
     */
    public static void operPushMsg(final String servicetype, final PushMsgBean pushMsg, final IMHandler handler) {
        final ThriftMethon operPushMsg_ThriftMethon = new ThriftMethon(MessageCode.OPER_PUSHMSG, TAG + "@operPushMsg") {

            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "operPushMsg  type == " + servicetype + "    pushMsg == " + pushMsg);
                    SendMessageResult ret = PushMessageNet.operPushMsg(mSessionTicket, servicetype, pushMsg);
                    ImLog.i(TAG, "operPushMsg ret == " + ret);
                    parseSendMessageResult(ret, servicetype, pushMsg, handler);

                } catch (Exception e) {
                    doException(handler, e, TAG + "@operPushMsg");
                    e.printStackTrace();
                }
            }
        };
        operPushMsg_ThriftMethon.execute();
    }

    /**
     * Matches the server's reply to the locally stored copy and reports it to handler with what 0
     * on success or 1 on failure.
     */
    public synchronized static void parseSendMessageResult(SendMessageResult ret, String servicetype, PushMsgBean pushMsg, IMHandler handler) throws SQLException {

        Message msg = Message.obtain();

        int what = 0;

        // The server reply carries no local ID, so the row is found by the message type and local
        // ID of the bean that was sent.
        PushMessage pm = PushMessageDao.getByLocalID(pushMsg.getMsgType(), pushMsg.getLocalID());

        if (ret.getCode() == 0 && pm != null) {
            pm.setMsgID(ret.getMessageID());
            // A send time of 0 keeps the create time stored locally.
            if (ret.getSendTime() != 0) {
                pm.setCreateTime(ret.getSendTime());
            }
            // Bit 2 is ORed into getType, the same value the fetch paths use for getType 2
            // requests.
            pm.setGetType((byte) (pm.getGetType() | 2));
            PushMessageDao.insertOrUpdate(pm);
        } else {
            // A failing code deletes the local copy. A zero code with no matching local row also
            // lands here, with what 1 and the error text parsed from code 0.
            what = 1;
            if (pm != null) PushMessageDao.delete(pm);
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
        }
        // arg2 tags the message with OPER_PUSHMSG so a handler that also receives fetch results
        // can tell the replies apart.
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.OPER_PUSHMSG;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Handler-based counterpart of doCheckPushMessageID. For each cursor whose newest unread
     * message is missing locally, it queues fetches and then reports the cursor result itself with
     * GET_PUSHCOR.
     */
    public synchronized static void parseGetPushMsgCursorResult(GetPushMsgCursorResult ret, String servicetype, QueryPushCursorBean qPushCursor, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();

        int what = 0;

        if (ret.getCode() == 0) {
            if (ret.isSetCursors()) {
                List<PushMsgCursor> list = ret.getCursors();
                if (list != null && list.size() > 0) {
                    for (PushMsgCursor pmc : list) {
                        // Same test as in doCheckPushMessageID: maxUnreadID must be nonzero and
                        // above maxReadID.
                        if (pmc.getMaxUnreadID() != 0 && pmc.getMaxReadID() < pmc.getMaxUnreadID()) {
                            PushMessage pm = PushMessageDao.getPushMessage(pmc.getMaxUnreadID());
                            if (pm == null) {
                                // This only queues two ThriftMethon fetches; their results arrive
                                // as separate GET_PUSHMSG messages.
                                getPushMsg(servicetype, pmc, handler);
                            }
                        } else {
                            VrvLog.e(TAG, "parseGPMCRet sth is wrong " + pmc);
                        }
                    }
                }
            }
        } else {
            what = 1;
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.GET_PUSHCOR;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Loads one page of a given message type ending at the stored ID that
     * PushMessageDao.getLastestMsgID returns. isCreated selects getType 2, otherwise 1. No cursor
     * is passed, so the result goes to the plain parse, with no paging and no cursor update.
     */
    public synchronized static void getPushMsg(boolean isCreated, byte type, IMHandler handler) {
        try {
            long endID = PushMessageDao.getLastestMsgID(isCreated, type);
            // A stored ID of 0 means none was found, so a fixed constant is sent as the end ID
            // instead.
            if (endID == 0) {
                ImLog.i(TAG, "getPushMsg 没有取到最老的消息id");
                endID = 268435455L;
            }
            GetPushMsgsBean gpmb = new GetPushMsgsBean();
            gpmb.setUserID(IMApp.getApp().getUserID());
            gpmb.setEndMsgID(endID);
            gpmb.setPageSize((short) 15);
            gpmb.setMsgType(type);
            if (isCreated) {
                gpmb.setGetType((byte) 2);
            } else {
                gpmb.setGetType((byte) 1);
            }
            // Type 5 is fetched from the "enterpriseshow" service; every other type goes to
            // "task".
            if (type == 5){
                getPushMsgs("enterpriseshow", gpmb, null, handler);
            }else {
                getPushMsgs("task", gpmb, null, handler);
            }
        } catch (SQLException e) {
            // The only exception caught here is the DAO's SQLException; network errors are handled
            // inside the queued task.
            doException(handler, e, TAG + "@getPushMsg");
            e.printStackTrace();
        }
    }

    /**
     * Queues a getType 1 fetch and then a getType 2 fetch for the same cursor. The same pmc object
     * goes to both tasks, and parseGetPushMsgsResult reads and lowers it.
     */
    private synchronized static void getPushMsg(String servicetype, PushMsgCursor pmc, IMHandler handler) {
        GetPushMsgsBean gpmb = new GetPushMsgsBean();
        gpmb.setUserID(pmc.getUserID());
        gpmb.setTeamID(pmc.getTeamID());
        gpmb.setEndMsgID(pmc.getMaxUnreadID());
        gpmb.setPageSize((short) 15);
        gpmb.setGetType((byte) 1);

        getPushMsgs(servicetype, gpmb, pmc, handler);

        // gpmb2 differs from gpmb only in getType. Its end ID is read from pmc again at this
        // point.
        GetPushMsgsBean gpmb2 = new GetPushMsgsBean();
        gpmb2.setUserID(pmc.getUserID());
        gpmb2.setTeamID(pmc.getTeamID());
        gpmb2.setEndMsgID(pmc.getMaxUnreadID());
        gpmb2.setPageSize((short) 15);
        gpmb2.setGetType((byte) 2);

        getPushMsgs(servicetype, gpmb2, pmc, handler);
    }

    /**
     * Requests the newest 15 notices of type 5 for team eID; Long.MAX_VALUE as the end ID leaves
     * no upper limit. With a null cursor the plain parse stores them, and no older pages or cursor
     * updates follow.
     */
    public static void getEntNotices(final long eID, final IMHandler handler) {
        GetPushMsgsBean gpmb = new GetPushMsgsBean();
        gpmb.setUserID(IMApp.getApp().getUserID());
        gpmb.setTeamID(eID);
        gpmb.setEndMsgID(Long.MAX_VALUE);
        gpmb.setPageSize((short) 15);
        gpmb.setMsgType((byte) 5);
        gpmb.setGetType((byte) 1);

        getPushMsgs("enterpriseshow", gpmb, null, handler);

    }

    /**
     * Runs one fetch on a background ThriftMethon. A non-null pmc selects the cursor-aware parse,
     * which filters, pages and updates the cursor; a null pmc selects the plain parse, which
     * stores the whole page.
     */
    public static void getPushMsgs(final String servicetype, final GetPushMsgsBean gPushMsg, final PushMsgCursor pmc, final IMHandler handler) {
        final ThriftMethon getPushMsgs_ThriftMethon = new ThriftMethon(MessageCode.GET_PUSHMSG, TAG + "@getPushMsgs") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "getPushMsgs  type == " + servicetype + "    gpmb == " + gPushMsg);
                    GetPushMsgsResult ret = PushMessageNet.getPushMsgs(mSessionTicket, servicetype, gPushMsg);
                    ImLog.i(TAG, "getPushMsgs ret == " + ret);
                    if (pmc != null) {
                        parseGetPushMsgsResult(ret, servicetype, gPushMsg, pmc, handler);
                    } else {
                        parseGetPushMsgsResult(ret, servicetype, gPushMsg, handler);
                    }
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getPushMsgs");
                    e.printStackTrace();
                }
            }
        };
        getPushMsgs_ThriftMethon.execute();
    }

    /**
     * Same filtering and paging rules as doGetPushMsgs, but every follow-up call is queued instead
     * of run in place, and each response also sends one GET_PUSHMSG message to handler.
     */
    public synchronized static void parseGetPushMsgsResult(GetPushMsgsResult ret, String servicetype, GetPushMsgsBean gPushMsg, PushMsgCursor pmc, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();

        int what = 0;

        if (ret.getCode() == 0) {
            if (ret.isSetMsgs()) {
                PushMsgList pmList = ret.getMsgs();
                if (pmList.getMsgIDOfLate() >= 0) {
                    List<PushMsgBean> list = pmList.getMsgList();
                    // The top of the range is captured before the paging call lowers pmc, as in
                    // the synchronous walk.
                    long maxID = pmc.getMaxUnreadID();
                    long msgID = maxID;
                    int size = 0;
                    if (list != null && list.size() > 0) {
                        for (PushMsgBean pmb : list) {
                            if (pmb.getMsgID() > pmc.getMaxReadID()) {
                                PushMessage pm = PushMessageFactory.createPushMessage(pmb);
                                if (pmb.getMsgType() != 21) {
                                    pm.setGetType((byte) (pm.getGetType() | gPushMsg.getGetType()));
                                }
                                PushMessageDao.insertOrUpdate(pm);
                                if (pm.getMsgID() < msgID) {
                                    msgID = pm.getMsgID();
                                }
                            } else {
                                msgID = pmc.getMaxReadID();
                            }
                            size++;
                        }
                    }
                    if (msgID > pmc.getMaxReadID()) {
                        if (size >= 15) {
                            // Both older-page requests are built in getPushMsg from this lowered
                            // value. Unlike the synchronous walk, no restore happens between them,
                            // because neither has run yet.
                            pmc.setMaxUnreadID(msgID - 1);
                            getPushMsg(servicetype, pmc, handler);
                        }
                    }

                    if (maxID != 0) {
                        // The cursor update goes through the asynchronous updatePushMsgCursor.
                        // updatePushMsgID changes only once that call's reply arrives with code 0.
                        UpdatePushCursorBean uPushCursor = new UpdatePushCursorBean();
                        uPushCursor.setTeamID(pmc.getTeamID());
                        uPushCursor.setMsgID(maxID);
                        updatePushMsgCursor(servicetype, uPushCursor, handler);
                    }
                }
            }
        } else {
            what = 1;
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
        }
        // A message is sent for every response, including one with no msgs set, and each queued
        // older page later sends its own message.
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.GET_PUSHMSG;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Plain parse for fetches without a cursor. Every returned message is stored, regardless of
     * read state, and gets msgStatus 2. The getType bit is ORed in even for type 21, unlike the
     * cursor path. No paging or cursor update follows.
     */
    public synchronized static void parseGetPushMsgsResult(GetPushMsgsResult ret, String servicetype, GetPushMsgsBean gPushMsg, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();

        int what = 0;

        if (ret.getCode() == 0) {
            if (ret.isSetMsgs()) {
                PushMsgList pmList = ret.getMsgs();
                if (pmList.getMsgIDOfLate() >= 0) {
                    List<PushMsgBean> list = pmList.getMsgList();
                    if (list != null && list.size() > 0) {
                        for (PushMsgBean pmb : list) {
                            PushMessage pm = PushMessageFactory.createPushMessage(pmb);
                            pm.setGetType((byte) (pm.getGetType() | gPushMsg.getGetType()));
                            pm.setMsgStatus((byte) 2);
                            PushMessageDao.insertOrUpdate(pm);
                        }
                    }
                }
            }
        } else {
            what = 1;
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.GET_PUSHMSG;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Sends a cursor update on a background ThriftMethon. parseCommonDataResult records the
     * accepted ID and reports to handler.
     */
    public static void updatePushMsgCursor(final String servicetype, final UpdatePushCursorBean uPushCursor, final IMHandler handler) {
        final ThriftMethon updatePushMsgCursor_ThriftMethon = new ThriftMethon(256, TAG + "@updatePushMsgCursor") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = getSession();
                    ImLog.i(TAG, "updatePushMsgCursor  type == " + servicetype + "    upcb == " + uPushCursor);
                    CommonDataResult ret = PushMessageNet.updatePushMsgCursor(mSessionTicket, servicetype, uPushCursor);
                    ImLog.i(TAG, "updatePushMsgCursor  ret == " + ret);
                    parseCommonDataResult(ret, servicetype, uPushCursor, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@updatePushMsgCursor");
                    e.printStackTrace();
                }
            }
        };
        updatePushMsgCursor_ThriftMethon.execute();
    }

    /**
     * updatePushMsgID changes only on code 0, so a rejected update leaves the threshold used by
     * updatePushMessageCursor where it was. The handler receives the code, the result's what value
     * and 256.
     */
    private static void parseCommonDataResult(CommonDataResult ret, String servicetype, UpdatePushCursorBean uPushCursor, IMHandler handler) {
        if (ret.getCode() == 0) {
            updatePushMsgID = uPushCursor.getMsgID();
        }
        handler.parseResult(ret.getCode(), ret.getWhat(), 256);
    }

    /**
     * Returns the DAO list, or null if the query throws SQLException, and reports the highest
     * message ID in the list to the server as the new cursor.
     */
    public synchronized static List<PushMessage> getCreatedTask(boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = TaskMessageDao.getCreatedTask(isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedTask");
        }
        return list;
    }

    public synchronized static List<PushMessage> getReceivedTask(boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = TaskMessageDao.getReceivedTask(isDone);
            // Reading a list counts as reading its messages, so the cursor moves to the highest ID
            // returned.
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedTask");
        }
        return list;
    }

    public synchronized static List<PushMessage> getCreatedTask(String date, boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = TaskMessageDao.getCreatedTask(date, isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedTask");
        }
        return list;
    }

    /**
     * Merges the not-done list and then the done list for the range. If the second query throws,
     * the result holds only the first list.
     */
    public static List<PushMessage> getCreatedTask(String start, String end) {
        List<PushMessage> ret = new ArrayList<PushMessage>();
        try {

            List<PushMessage> list = TaskMessageDao.getCreatedTask(start, end, false);
            // Each list sends its own cursor update. Because updatePushMsgID changes only after
            // the server replies, both updates can go out even when the first ID is higher.
            updatePushMessageCursor(list);
            ret.addAll(list);

            list = TaskMessageDao.getCreatedTask(start, end, true);
            updatePushMessageCursor(list);
            ret.addAll(list);

        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedTask");
        }
        return ret;
    }

    public synchronized static List<PushMessage> getReceivedTask(String date, boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = TaskMessageDao.getReceivedTask(date, isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedTask");
        }
        return list;
    }

    public synchronized static List<PushMessage> getReceivedTask(String start, String end) {
        List<PushMessage> ret = new ArrayList<PushMessage>();
        try {

            List<PushMessage> list = TaskMessageDao.getReceivedTask(start, end, false);
            updatePushMessageCursor(list);
            ret.addAll(list);

            list = TaskMessageDao.getReceivedTask(start, end, true);
            updatePushMessageCursor(list);
            ret.addAll(list);

        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedTask");
        }
        return ret;
    }

    /**
     * Returns VoteMessage rows; the wildcard parameter of updatePushMessageCursor accepts them
     * directly.
     */
    public synchronized static List<VoteMessage> getCreatedVote(boolean isDone) {
        List<VoteMessage> list = null;
        try {
            list = VoteMessageDao.getCreatedTask(isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedVote");
        }
        return list;
    }

    public synchronized static List<PushMessage> getReceivedVote(boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = VoteMessageDao.getReceivedTask(isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedVote");
        }
        return list;
    }

    public synchronized static List<PushMessage> getCreatedVote(String date) {
        List<PushMessage> list = null;
        try {
            list = VoteMessageDao.getCreatedTask(date);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedVote");
        }
        return list;
    }

    public synchronized static List<PushMessage> getReceivedVote(String date, boolean isDone) {
        List<PushMessage> list = null;
        try {
            list = VoteMessageDao.getReceivedTask(date, isDone);
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedVote");
        }
        return list;
    }

    /**
     * Only one DAO call covers the range here, unlike the other range methods, which query the
     * done and not-done lists separately.
     */
    public static List<PushMessage> getCreatedVote(String start, String end) {
        List<PushMessage> ret = new ArrayList<PushMessage>();
        try {

            List<PushMessage> list = VoteMessageDao.getCreatedTask(start, end);
            updatePushMessageCursor(list);
            ret.addAll(list);

        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getCreatedTask");
        }
        return ret;
    }

    public synchronized static List<PushMessage> getReceivedVote(String start, String end) {
        List<PushMessage> ret = new ArrayList<PushMessage>();
        try {

            // Not-done entries come first in the merged result, then done entries.
            List<PushMessage> list = VoteMessageDao.getReceivedTask(start, end, false);
            updatePushMessageCursor(list);
            ret.addAll(list);

            list = VoteMessageDao.getReceivedTask(start, end, true);
            updatePushMessageCursor(list);
            ret.addAll(list);

        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getReceivedTask");
        }
        return ret;
    }

    /**
     * The list is loaded before updateToRead runs; the cursor is then moved to the highest comment
     * ID.
     */
    public synchronized static List<CommentMessage> getComments() {
        List<CommentMessage> list = null;
        try {
            list = CommentMessageDao.getAll();
            CommentMessageDao.updateToRead();
            updatePushMessageCursor(list);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@getComments");
        }
        return list;
    }

    /**
     * Picks the message with the largest ID and that message's team ID. Example: IDs 5 (team 7), 9
     * (team 0) and 3 send msgID 9 with no team. Ties keep the first message, and a list whose IDs
     * are all 0 or below yields msgID 0, which the next method ignores.
     */
    public synchronized static void updatePushMessageCursor(List<? extends PushMessage> list) {
        if (list != null && list.size() > 0) {
            long teamID = 0;
            long msgID = 0;
            for (PushMessage pm : list) {
                if (pm.getMsgID() > msgID) {
                    msgID = pm.getMsgID();
                    teamID = pm.getFromTeamID();
                }
            }

            updatePushMessageCursor(teamID, msgID);
        }
    }

    /**
     * Skips IDs of 0 and IDs not above the last accepted cursor. For example, with updatePushMsgID
     * 50, msgID 40 sends nothing and msgID 60 sends an update.
     */
    public synchronized static void updatePushMessageCursor(long teamID, long msgID) {
        if (msgID != 0 && msgID > updatePushMsgID) {
            UpdatePushCursorBean uCursor = new UpdatePushCursorBean();
            uCursor.setMsgID(msgID);
            // A team ID of 0 leaves the team field unset in the bean.
            if (teamID != 0) {
                uCursor.setTeamID(teamID);
            }
            // The update always targets the "task" service, and a fresh IMHandler receives the
            // reply.
            updatePushMsgCursor("task", uCursor, new IMHandler());
        }
    }

    /**
     * Takes the top burn-after-reading message, marks it for deletion and moves the cursor to its
     * ID. It returns null when there is none. If updateToDelete throws, the already loaded message
     * is still returned, but the cursor is not moved.
     */
    public synchronized static BurnAfterReadingMessage getTopBARMessge() {
        BurnAfterReadingMessage msg = null;
        try {
            msg = BurnAfterReadingMessageDao.getTopMessage();
            if (msg != null) {
                BurnAfterReadingMessageDao.updateToDelete(msg);
                updatePushMessageCursor(msg.getFromTeamID(), msg.getMsgID());
            }
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@BurnAfterReadingMessage");
        }
        return msg;
    }

    /**
     * Handler of the most recent createBurnAfterReadingMessage call. imHandler reports every
     * transfer event to it, and upload completions send with it.
     */
    private static IMHandler sHandler;

    //创建阅后即焚消息
    public synchronized static void createBurnAfterReadingMessage(BurnAfterReadingMessage barMsg, IMHandler handler) {
        // A later call replaces this handler, so results of uploads started by earlier calls go to
        // the newest caller.
        sHandler = handler;
        barMsg.setCreateTime(System.currentTimeMillis());
        barMsg.setStatus((byte) 1);
        barMsg.setOperType((byte) 1);
        barMsg.setMsgStatus((byte) 2);
        try {
            // The row is stored before the upload because its local ID becomes the upload key. A
            // failed insert is only printed, and the upload or send still goes ahead.
            PushMessageDao.insertOrUpdate(barMsg);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        BurnAfterReadBody body = barMsg.getTaskBody(false);

        // Body type 5 carries a local media file. It is uploaded first, and the send happens in
        // imHandler once the upload returns.
        if (5 == body.getMsgBodyType()) {
            String path = body.getMediaUrl(false);
            String lid = String.valueOf(barMsg.getID());
            NetUtils.uploadFromBreak(path, "cryptsoap", lid, barMsg.getCreateUserID(), imHandler);
            // The entry is keyed by the same string that was passed to the upload, so imHandler
            // can find the message from the callback's ID key.
            mMediaPushMsgs.put(lid, barMsg);

        } else {
            // Other body types need no transfer and are sent at once with the caller's handler.
            PushMessageBiz.operPushMsg("task", barMsg.toPMBean(), handler);
        }
    }

    /**
     * Receives upload and download callbacks for messages waiting in mMediaPushMsgs. A finished
     * upload leads to a send, a finished download makes the message readable, and other events are
     * forwarded to sHandler.
     */
    private static IMHandler imHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PushMessage cmsg = null;
            switch (msg.what) {
                // Callback -106 only drops the waiting entry named by the ID key; the event is
                // then forwarded to sHandler below.
                case -106: {
                    String path = msg.getData().getString(Global.HANDLER_ID_KEY);

                    cmsg = mMediaPushMsgs.remove(path);

                    break;
                }
                // Callback -104 is handled the same way as -106.
                case -104: {
                    String path = msg.getData().getString(Global.HANDLER_ID_KEY);

                    cmsg = mMediaPushMsgs.remove(path);

                    break;
                }
                // Upload finished. The result text is in HANDLER_MSG_KEY and the local ID is in
                // HANDLER_ID_KEY.
                case 2000: {
                    String ret = msg.getData().getString(Global.HANDLER_MSG_KEY);
                    String lid = msg.getData().getString(Global.HANDLER_ID_KEY);

                    if (lid != null && mMediaPushMsgs.containsKey(lid)) {
                        cmsg = mMediaPushMsgs.remove(lid);
                    }

                    if (ret != null) {
                        ImLog.i(TAG, "上传文件结束，准备更新地址");
                        ImageCursor img = ImageCursor.parse(ret);
                        ImLog.i(TAG, "上传文件结束，准备更新地址" + img);
                        // The upload counts as successful only if the result parses and has code
                        // 0. Otherwise the event falls through to the generic report.
                        if (img != null && img.getCode() == 0) {
                            ImLog.i(TAG, "上传文件成功，更新信息中的地址");
                            if (cmsg != null && cmsg instanceof BurnAfterReadingMessage) {
                                BurnAfterReadBody tb = ((BurnAfterReadingMessage) cmsg).getTaskBody(false);
                                // Only body type 5 gets the returned URL. The message is saved and
                                // sent either way.
                                switch (tb.getMsgBodyType()) {
                                    case 5:
                                        ImLog.i(TAG, "更新图片地址， large == " + img.getUrl());
                                        tb.setMediaUrl(img.getUrl());
                                        break;

                                    default:
                                        break;
                                }
                                cmsg.setTaskBody(tb);
                                try {
                                    PushMessageDao.insertOrUpdate(cmsg);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // Sending with sHandler and returning skips the generic report, so
                                // a successful upload reaches sHandler only through
                                // parseSendMessageResult.
                                PushMessageBiz.operPushMsg("task", cmsg.toPMBean(), sHandler);
                                return;
                            } else {
                                ImLog.e(TAG, "未取得预存消息  lid == " + lid);
                            }
                        } else {
                            ImLog.e(TAG, "解析返回值失败  ret == " + ret);
                        }
                    } else {
                        ImLog.e(TAG, "返回值为空");
                    }
                    break;
                }
                case Global.DOWNLOAD_DONE: {
                    // Downloads use the file path as the key, and it arrives under
                    // HANDLER_MSG_KEY, not HANDLER_ID_KEY.
                    String path = msg.getData().getString(Global.HANDLER_MSG_KEY);
                    cmsg = mMediaPushMsgs.remove(path);
                    if (cmsg != null) {
                        ImLog.i(TAG, "更新本地音频/文件地址，thumb == " + path);
                        // These are the same status values the already-cached branch of
                        // downloadBurnAfterReadingMessage writes.
                        cmsg.setStatus((byte) 1);
                        cmsg.setMsgStatus((byte) 1);
                        try {
                            PushMessageDao.insertOrUpdate(cmsg);
                            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_PUSHMSGID, false);
                            IMApp.getApp().getHandler().notifyNewMsg();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        return;
                    } else {
                        ImLog.e(TAG, "未取得预存消息  path == " + path);
                    }
                    break;
                }

                default:
                    break;
            }

            // Every event that did not return above is reported to sHandler, if one is set. The ID
            // is the message's local ID, or 0 when no waiting entry matched.
            if (sHandler != null) {
                long id = 0;
                if (cmsg != null) {
                    id = cmsg.getID();
                }
                Message mmsg = Utils.createMessage(1, id);
                // arg1 carries the original callback code and arg2 is fixed at 181, so the
                // receiver can tell which transfer event occurred.
                mmsg.arg1 = msg.what;
                mmsg.arg2 = 181;

                sHandler.sendMessage(mmsg);
            }
        }
    };


    /**
     * Only burn-after-reading messages are handled; any other message is left untouched. Both
     * branches OR bit 1 into getType and save the message.
     */
    public synchronized static void downloadBurnAfterReadingMessage(PushMessage pMsg) throws SQLException {
        if (pMsg instanceof BurnAfterReadingMessage) {
            BurnAfterReadingMessage barMsg = (BurnAfterReadingMessage) pMsg;

            BurnAfterReadBody body = barMsg.getTaskBody(false);
            if (5 == body.getMsgBodyType()) {
                pMsg.setGetType((byte) (pMsg.getGetType() | 1));

                // Status 4 and msgStatus 2 are written before the cache check. They stay if the
                // URL is empty or has no '/', because then neither branch below runs.
                barMsg.setStatus((byte) 4);
                barMsg.setMsgStatus((byte) 2);
                PushMessageDao.insertOrUpdate(barMsg);
                String url = body.getMediaUrl();
                if (!TextUtils.isEmpty(url) && url.contains("/")) {
                    // The name keeps its leading slash. For example, ".../m/abc.jpg" gives
                    // "/abc.jpg", appended to the cache directory for 103.
                    String name = url.substring(url.lastIndexOf("/"));
                    String path = ImageUtil.getCachePath(103) + name;

                    File pic = new File(path);
                    // An already cached file starts no download, so no 4100 callback comes and
                    // the message is marked available here.
                    if (!pic.exists()) {
                        // The entry is stored under the same path that is passed to downloadFile,
                        // which imHandler's DOWNLOAD_DONE case looks up.
                        mMediaPushMsgs.put(path, barMsg);
                        NetUtils.downloadFile(url, path, imHandler);
                    } else {
                        barMsg.setStatus((byte) 1);
                        barMsg.setMsgStatus((byte) 1);
                        PushMessageDao.insertOrUpdate(barMsg);
                        Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_PUSHMSGID, false);
                        IMApp.getApp().getHandler().notifyNewMsg();
                    }
                }
            } else {
                // Body types other than 5 need no file and are made visible at once.
                pMsg.setGetType((byte) (pMsg.getGetType() | 1));
                PushMessageDao.insertOrUpdate(pMsg);
                Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_PUSHMSGID, false);
                IMApp.getApp().getHandler().notifyNewMsg();
            }
        }
    }

    /**
     * Delegates to the DAO. A SQLException goes to doException with a new IMHandler, so no caller
     * is told.
     */
    public static void updatePushMsgToRead(PushMessage pm) {
        try {
            PushMessageDao.updatePushMsgToRead(pm);
        } catch (SQLException e) {
            doException(new IMHandler(), e, TAG + "@updatePushMsgToRead");
        }
    }
}
