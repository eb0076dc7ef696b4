/*
 * Receives broadcasts that carry server notifications, reads an int "func" code and a serializable
 * "bean" from the intent, and routes each one to a handler that updates the local database and
 * then signals the UI. Before dispatch, an optional "session" extra is installed through
 * AccountManager.setAccountSession. After dispatch, MutSerCtrlEntry.receiveNewMsg gets the same
 * session, and the finally block clears the thread's account info. Handlers write records such as
 * messages, buddies, groups, members, verification boxes, push messages and page timestamps
 * through the DAO classes. They then call Utils.notifyActivity or the app handler, so that screens
 * reload the rows just written. Chat messages may be parked on the app's intent stack while the
 * main screen runs and are drained together by a later message.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.startup.MutSerCtrlEntry;
import com.evvonex.im.IMApp;
import com.evvonex.im.ap.APNotifyImpl;
import com.evvonex.im.ap.BuddyReqVerifyboxBean;
import com.evvonex.im.ap.BuddyRespVerifyboxBean;
import com.evvonex.im.ap.EnterpriseRegisterBean;
import com.evvonex.im.ap.GroupMemberInfoRefreshBean;
import com.evvonex.im.ap.GroupMembersRefreshBean;
import com.evvonex.im.ap.GroupRefreshBean;
import com.evvonex.im.ap.GroupReqBean;
import com.evvonex.im.ap.GroupRespBean;
import com.evvonex.im.ap.GroupRespDoneBean;
import com.evvonex.im.ap.GroupTransferBean;
import com.evvonex.im.ap.OperateBuddyInfo;
import com.evvonex.im.ap.OperateUserInfo;
import com.evvonex.im.ap.PresentBean;
import com.evvonex.im.ap.PushMessageBean;
import com.evvonex.im.ap.ResourceBean;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.ConversationBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.biz.PushMessageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.EntAppNotifyMessage;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.GroupReqVerifybox;
import com.evvonex.im.database.GroupRespVerifybox;
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.database.PushMessageFactory;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.RespVerifybox;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.GroupReqVerifyboxDao;
import com.evvonex.im.database.dao.GroupRespVerifyboxDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.database.dao.PushMessageDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.database.dao.RespVerifyboxDao;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.BuddyReqBean;
import com.evvonex.im.service.BuddyRespBean;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.GroupRequest;
import com.evvonex.im.service.GroupResponse;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupInfo;
import com.evvonex.im.service.TinyGroupMemberInfo;
import com.evvonex.im.service.TinyUserBean;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.OnlineType;
import com.evvonex.im.vo.WeakHintManager;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import video.LocalAccess;

/**
 * The only instance state is buddyhandler; every handler takes its data from its bean argument and
 * from the static DAO and Biz classes.
 */
public class ApNotifyImplReceiver extends BroadcastReceiver {

    /**
     * Log tag built from the simple class name and shared by every log call in this receiver.
     */
    private static final String TAG = ApNotifyImplReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        VrvLog.i(TAG,
                TAG + "进程id" + android.os.Process.myPid() + ",线程id" + Thread.currentThread().getId());
        // A missing "func" extra yields 0, so only a case whose APNotifyImpl constant equals 0
        // could run; otherwise the default branch does nothing.
        int func = intent.getIntExtra("func", 0);
        VrvLog.i(TAG, "func == " + func);
        try {
            // The bean's concrete type must match what the chosen case casts it to; a null bean
            // passes the cast and reaches the handler as null.
            Serializable bean = intent.getSerializableExtra("bean");
            if(bean!=null){
                Log.v(TAG, "获取推送数据-- bean = " + bean);
            }else{
                Log.v(TAG, "未获取推送数据");
            }
            Session session = null;
            // The session is installed before the switch so that every handler runs with it set in
            // AccountManager. When the extra is absent, session stays null and the previously set
            // account info is left untouched.
            Serializable o = intent.getSerializableExtra("session");
            if (o != null) {
                session = (Session) o;
                AccountManager.setAccountSession(session);
                Log.v(TAG, "获取账号数据-- AccountManager.isMainAccount() = " + AccountManager.isMainAccount());
                Log.v(TAG, "获取账号数据-- session = " + session);
                Log.v(TAG, "获取账号数据-- AccountManager.getAccountSession() = " + AccountManager.getAccountSession());
            }else{
                Log.v(TAG, "没有获取到当前账号信息");
            }

            VrvLog.i(TAG, "bean == " + bean);
            Log.v(TAG, "==========================Handler msg start===========================");
            // Every case passes 0 as the notifyID, so the "sID" printed in handler logs is always
            // 0 on this path. A bean of the wrong type throws ClassCastException, which the outer
            // catch logs.
            switch (func) {
                case APNotifyImpl.NOTIFY_SENDMESSAGE:
                    // Local storage and UI signalling run first; afterwards a separate ChatMessage
                    // built from the same bean is handed to LocalAccess.
                    notifySendMessage(0, (MessageStorageBean) bean);
                    //视频
                    LocalAccess.receiveChatMessage(new ChatMessage((MessageStorageBean) bean));
                    Log.v(TAG, "接收消息获取session = " + session);
                    break;
                case APNotifyImpl.NOTIFY_PRESENT:
                    notifyPresent(0, (PresentBean) bean);
                    break;
                case APNotifyImpl.NOTIFY_REQBUDDY:
                    notifyReqBuddy(0, (BuddyReqVerifyboxBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_RESPBUDDY:
                    notifyRespBuddy(0, (BuddyRespVerifyboxBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_PUSHMESSAGE:
                    notifyPushMessage(0, (PushMessageBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_OPERATEBUDDY:
                    notifyOperateBuddy(0, (OperateBuddyInfo) bean);

                    break;
                case APNotifyImpl.NOTIFY_OPERATEUSER:
                    notifyOperateUser(0, (OperateUserInfo) bean);

                    break;
                case APNotifyImpl.NOTIFY_REQGROUP:
                    notifyReqGroup(0, (GroupReqBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_RESPGROUP:
                    notifyRespGroup(0, (GroupRespBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_ADMINRESPGROUPDONE:
                    noticeAdminRespGroupDone(0, (GroupRespDoneBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_GROUPREFRESH:
                    notifyGroupRefresh(0, (GroupRefreshBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_TRANSFERGROUP:
                    notifyTransferGroup(0, (GroupTransferBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_GROUPMEMBERINFOREFRESH:
                    notifyGroupMemberInfoRefresh(0, (GroupMemberInfoRefreshBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_GROUPMEMBERSREFRESH:
                    notifyGroupMembersRefresh(0, (GroupMembersRefreshBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_ENTERPRISEREGISTERMESSAGE:
                    notifyEnterpriseRegisterMessage(0, (EnterpriseRegisterBean) bean);

                    break;
                case APNotifyImpl.NOTIFY_TRANSFERMESSAGE:
                    notifyTransferMessage(0, (MessageStorageBean) bean);
                    //视频
                    LocalAccess.receiveTransferMessage(new ChatMessage((MessageStorageBean) bean));
                    break;
                case APNotifyImpl.NOTIFY_REQRESOURCE:
                    notifyReqResource(0, (ResourceBean) bean);
                    break;
                case APNotifyImpl.NOTIFY_ERROR:
                    // The bean is unboxed from Integer to int here and from Long to long in the
                    // pull-group case below.
                    notifyError(0, (Integer) bean);
                    break;
                case APNotifyImpl.NOTIFY_PULL_OUTSIDE_GROUPINFO: // 从服务器获取群信息后拉取群内最新消息
                    noticePullOutSideGroupInfo(0, (Long) bean);
                    break;
                default:
                    break;
            }
            Log.v(TAG, "==========================Handler msg end===========================");
            // Called after every branch, including the default, with the session read above, which
            // may be null.
            MutSerCtrlEntry.receiveNewMsg(session);
        } catch (Exception e) {
            VrvLog.e(TAG, "onReceive error!", e);
        } finally {
            // Runs even after an exception, so account info set for this broadcast does not carry
            // over to later work on this thread.
            AccountManager.cleanCurrentThreadAccountInfo();
        }
    }

    /**
     * 发消息通知
     *
     * @param notifyID
     * @param mb
     */
    public void notifySendMessage(long notifyID, MessageStorageBean mb) {
        // Either defers the message or stores it and drains all deferred ones. While the main
        // screen is running and the intent stack holds fewer than 2 entries, the message is only
        // pushed. Example: with the main screen running, A is pushed (size 1), then B (size 2). C
        // fails the size check, is stored without UI signal because the stack is non-empty, then
        // both deferred messages are popped. Only the pop that empties the stack signals the UI,
        // once for the batch.
        ImLog.e(TAG, ("notifySendMessage sID == " + notifyID));
        try {
            ChatMessage msg = new ChatMessage(mb);
            ImLog.e(TAG, "notifySendMessage msg == " + msg);
            // The size check caps deferral at two parked messages; a third message goes through
            // the processing path and flushes them.
            if (IMApp.getApp().getMainrunning() && IMApp.getApp().getIntentStack().size() < 2) {
                IMApp.getApp().getIntentStack().push(msg);
                ImLog.i(TAG, "notifySendMessage1 intentstack.size() == " + IMApp.getApp().getIntentStack().size());
            } else {
                ImLog.i(TAG, "notifySendMessage1 IMApp.getApp().sendBroadcast(intent) == " + IMApp.getApp().getIntentStack().size());
                // 防止当前账号不属于本地
                if (!msg.isMine()) {
                    ImLog.e(TAG, "notifySendMessage isnot my msg! ");
                } else if (msg.isIgnore()) {
                    VrvLog.i(TAG, "收到过滤消息");
                    msg.setStatus(ChatMessage.MSG_STATUS_DEL);
                    // This insert is outside any inner try, so an SQLException here jumps to the
                    // outer catch and the deferred messages stay on the stack until a later call.
                    MessageDao.insertOrUpdate(msg, false);
                } else {
                    MessageBiz.downloadBeforeSave(msg, true);
                    // The UI is signalled for the current message only when nothing is parked;
                    // otherwise the drain loop signals once for the last item it pops.
                    if (IMApp.getApp().getIntentStack().size() == 0) {
                        Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID,
                                false);
                        Utils.notifyActivityNewMsg(IMApp.getApp(), Global.NOTIFY_CHATMSG, msg.getMsgID(), msg.getToUserID());
                        MessageDao.revokeMessage(msg);// 标识消息可以撤回
                    }
                }
                // 处理之前暂存的消息
                while (IMApp.getApp().getIntentStack().size() > 0) {
                    ChatMessage tmp = IMApp.getApp().getIntentStack().pop();
                    ImLog.i(TAG, "notifySendMessage1 IMApp.getApp().sendBroadcast(tmp) == " + IMApp.getApp().getIntentStack().size());
                    if (!tmp.isMine()) {
                        ImLog.e(TAG, "notifySendMessage isnot my msg! ");
                    } else if (tmp.isIgnore()) {
                        VrvLog.i(TAG, "收到过滤消息");
                        tmp.setStatus(ChatMessage.MSG_STATUS_DEL);
                        // The SQLException is caught per item, so one failed insert does not stop
                        // the remaining parked messages from being processed.
                        try {
                            MessageDao.insertOrUpdate(tmp, false);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } else {
                        MessageBiz.downloadBeforeSave(tmp, true);
                        // The size is checked after pop, so it reaches 0 only for the final popped
                        // item, and the UI signal and revokeMessage happen once per drain.
                        if (IMApp.getApp().getIntentStack().size() == 0) {
                            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID,
                                    false);
                            Utils.notifyActivityNewMsg(IMApp.getApp(), Global.NOTIFY_CHATMSG, tmp.getMsgID(), tmp.getToUserID());
                            MessageDao.revokeMessage(tmp);// 标识消息可以撤回
                        }
                    }
                }
            }
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifySendMessage error!sID:" + notifyID + "; MessageStorageBean:"
                            + mb.toString(), e);
        }
    }

    /**
     * 状态通知
     *
     * @param notifyID
     * @param pb
     */
    public void notifyPresent(long notifyID, PresentBean pb) {
        // Handles presence. Flag -1 for the logged-in user id triggers a forced logout. Any
        // presence for another user is recorded as an OnlineType. A presence for the own id with
        // any other flag is ignored.
        ImLog.e(TAG, "notifyPresent sID == " + notifyID + "  pb == " + pb);
        try {
            // 账号强退
            if (pb.getFlag() == -1
                    && IMApp.getApp().getUserID() == pb.getUserID()) {
                ImLog.e(TAG, "notifyPresent  forceLogout");
                // Global.doApNotify is cleared before forceLogout runs, so code that reads this
                // flag sees it off by the time the logout starts.
                Global.doApNotify = false;
                IMApp.getApp().getExcpHandler().forceLogout(pb.getUserID());
            }
            //非强制下线，添加状态
            else if (IMApp.getApp().getUserID() != pb.getUserID()) {
                // The whole PresentBean is wrapped in an OnlineType and handed to BuddyShowDao;
                // nothing else is written here.
                BuddyShowDao.putOnlineType(new OnlineType(pb));
            }
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyPresent error!sID:" + notifyID + "; PresentBean:" + pb.toString(), e);
        }
    }

    /**
     * 好友请求通知
     *
     * @param notifyID
     * @param brb
     */
    public void notifyReqBuddy(long notifyID, BuddyReqVerifyboxBean brb) {
        // Stores the incoming buddy request and the requesting user's small profile, then signals
        // the verification screen and the app handler. The database writes come first so screens
        // reacting to the signal read the new rows.
        VrvLog.d(TAG, ("notifyReqBuddy sID == " + notifyID + "  brb == " + brb));
        try {
            // getBrb unwraps the service-level BuddyReqBean from the notification bean; the
            // request row and the SmallBuddy are both built from it.
            BuddyReqBean b = brb.getBrb();
            ReqVerifyboxDao.insertOrUpdate(new ReqVerifybox(b), true);
            SmallBuddyDao.insertOrUpdate(new SmallBuddy(b.getReqUserBean()));

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_VERIFYID, false);
            IMApp.getApp().getHandler().notifyNewMsg();

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyReqBuddy error!sID:" + notifyID + "; BuddyReqVerifyboxBean:"
                            + brb.toString(), e);
        }
    }

    /**
     * 回复好友请求通知
     *
     * @param notifyID
     * @param brb
     */
    public void notifyRespBuddy(long notifyID, BuddyRespVerifyboxBean brb) {
        // Mirrors notifyReqBuddy for a reply: it stores a RespVerifybox and the responder's
        // SmallBuddy, then sends the same verification signal and new-message hint.
        VrvLog.d(TAG, ("notifyRespBuddy sID == " + notifyID + "  b == " + brb));
        try {
            BuddyRespBean b = brb.getBrb();
            RespVerifyboxDao.insertOrUpdate(new RespVerifybox(b), true);
            SmallBuddyDao.insertOrUpdate(new SmallBuddy(b.getRespUserBean()));

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_VERIFYID, false);
            IMApp.getApp().getHandler().notifyNewMsg();

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyRespBuddy error!sID:" + notifyID + "; BuddyRespVerifyboxBean:"
                            + brb.toString(), e);
        }
    }

    /**
     * 推送消息通知
     *
     * @param notifyID
     * @param pmb
     */
    public void notifyPushMessage(long notifyID, PushMessageBean pmb) {
        // Routes a push message by its msgType. Enterprise-app notifies go straight to the app
        // handler. Burn-after-reading messages go to PushMessageBiz for download. All other types
        // are stored and signalled, but only when a creator id is present.
        VrvLog.d(TAG, ("notifyPushMessage sID == " + notifyID + "  bean == " + pmb));
        try {
            PushMsgBean b = pmb.getMsgBean();
            PushMessage pm = PushMessageFactory.createPushMessage(b);
            if (b.getMsgType() == Global.PUSHMSGTYPE_ENTAPPNOTIFY) {
                VrvLog.d(TAG, "notifyPushMessage PUSHMSGTYPE_ENTAPPNOTIFY pm == " + pm);
                // The factory result is cast to EntAppNotifyMessage here, so for this type
                // createPushMessage must return that subclass or a ClassCastException reaches the
                // catch.
                IMApp.getApp().getHandler().notifyMessage((EntAppNotifyMessage) pm);
            } else if (b.getMsgType() == Global.PUSHMSGTYPE_BURNEDREAD) {
                PushMessageBiz.downloadBurnAfterReadingMessage(pm);
            } else {
                if (b.getMsgType() != Global.PUSHMSGTYPE_TASKREPLY) {
                    // Sets the lowest bit of getType and keeps the others. Example: 0 becomes 1, 2
                    // becomes 3, 1 stays 1. Task replies keep their original value.
                    pm.setGetType((byte) (pm.getGetType() | 1));
                }
                // Messages with createUserID 0 are dropped without storing or signalling anything.
                if (pm.getCreateUserID() != 0) {
                    VrvLog.d(TAG, ("notifyPushMessage pm == " + pm));
                    PushMessageDao.insertOrUpdate(pm);
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_PUSHMSGID,
                            false);
                    IMApp.getApp().getHandler().notifyNewMsg();
                }
            }

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyPushMessage error!sID:" + notifyID + "; PushMessageBean:"
                            + pmb.toString(), e);
        }
    }

    /**
     * Reacts only to code 1: it clears the stored user session and then asks the exception handler
     * to re-login. Every other code is logged and ignored. The try covers just this case, so a
     * failure in clearSession skips sendReLogin.
     */
    public void notifyError(long notifyID, int code) {

        VrvLog.d(TAG, "notifyError sID == " + notifyID + "  code == " + code);
        switch (code) {
            case 1:
                try {
                    IMApp.getApp().getUserProfile().clearSession();
                    IMApp.getApp().getExcpHandler().sendReLogin();
                } catch (Exception e) {
                    VrvLog.e(TAG, "notifyError error!sID:" + notifyID + "; code:" + code, e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 好友变化通知
     *
     * @param notifyID
     * @param obi
     */
    public void notifyOperateBuddy(long notifyID, OperateBuddyInfo obi) {
        // Applies a buddy change by operType. Type 1 inserts or updates. Type 2 updates only a
        // buddy already stored. Type 3 either updates a stored buddy (tinyUserType 2) or deletes
        // it. When operType is unset or unknown, isDone stays false and nothing is written.
        // Example: operType 2 for a user not in BuddyDao changes nothing.
        VrvLog.d(TAG, ("notifyOperateBuddy sID == " + notifyID + "  code == " + obi));
        try {
            boolean isDone = false;
            TinyUserBean tub = obi.getTub();
            // The lookup happens once before the switch, so every branch decides between update
            // and insert from this same result.
            Buddy buddy = BuddyDao.queryForUserID(tub.getUserID());
            if (obi.isSetOperType()) {
                switch (obi.getOperType()) {
                    case 1:
                        if (buddy != null) {
                            buddy.update(tub);
                        } else {
                            buddy = new Buddy(tub);
                        }
                        BuddyDao.insertOrUpdate(buddy);
                        isDone = true;
                        break;
                    case 2:
                        if (buddy != null) {
                            buddy.update(tub);
                            BuddyDao.insertOrUpdate(buddy);
                            isDone = true;
                        }

                        break;
                    case 3:
                        if (buddy != null) {
                            // 黑名单设置
                            if (tub.getTinyUserType() == 2) {
                                buddy.update(tub);
                                BuddyDao.insertOrUpdate(buddy);

                            } else {// 删除操作
                                // 删除时如果处于隐藏状态，需解除隐藏
                                if (buddy.getStatus() == 16) {
                                    try {
                                        ConversationDao.deleteMsg(buddy.getBuddyID());
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    // Each key whose list contains the buddy gets its own call
                                    // with a one-element id list. buddyhandler receives the
                                    // result.
                                    if (BuddyHideBiz.mHideBuddys.size() > 0) {
                                        for (Map.Entry<String, List<Long>> entry : BuddyHideBiz.mHideBuddys
                                                .entrySet()) {
                                            if (entry.getValue().contains(buddy.getBuddyID())) {
                                                String key = entry.getKey();
                                                List<Long> listid = new ArrayList<Long>();
                                                listid.add(buddy.getBuddyID());
                                                BuddyHideBiz.deleteHiddenAccountWhenVerifyThrough(key, listid, buddyhandler);
                                            }
                                        }
                                    }
                                }
                                // For any non-2 tinyUserType the buddy row and its conversation
                                // messages are removed. This second deleteMsg is outside the inner
                                // try, so its SQLException goes to the outer catch.
                                BuddyDao.delete(buddy);
                                // 删除聊天消息
                                ConversationDao.deleteMsg(buddy.getBuddyID());
                                Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_BUDDYID, false);
                            }
                            isDone = true;
                        }

                        break;
                    default:
                        break;
                }
            }
            // Only reached after a write or delete. The conversation title is then synced from the
            // buddy, the buddy page timestamp is stored and the buddy list is signalled, with
            // failures printed rather than logged.
            if (isDone) {
                try {
                    // For a deleted buddy, this still receives the deleted Buddy object, so a
                    // remaining conversation row can still be renamed.
                    modifyConversationInfo(buddy);
                    StampPageDao.updateBuddyPage(tub.getPage(), obi.getTimestamp());
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_BUDDYID, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyOperateBuddy error!sID:" + notifyID + "; OperateBuddyInfo:"
                            + obi.toString(), e);
        }
    }

    /**
     * Callback passed to BuddyHideBiz when a hidden buddy is unhidden during deletion. It is
     * created once per receiver instance and first delegates to IMHandler.handleMessage.
     */
    private IMHandler buddyhandler = new IMHandler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.arg2) {
                case 28:// 删除好友过程中的取消隐藏
                    if (msg.arg1 == 0) {
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 用户变化通知
     *
     * @param notifyID
     * @param obi
     */
    public void notifyOperateUser(long notifyID, OperateUserInfo obi) {
        // Copies the changed profile into the stored self Account when one is included, then
        // stores the page timestamp for the own profile. A null from getSelf throws in update, so
        // the catch skips the timestamp as well.
        VrvLog.d(TAG, ("notifyOperateUser sID == " + notifyID + "  code == " + obi));
        try {
            if (obi.isSetUb()) {
                Account acc = AccountDao.getSelf();
                VrvLog.d(TAG, ("notifyOperateUser acc == " + acc));
                acc.update(obi.getUb());
                AccountDao.insertOrUpdate(acc);
            }
            StampPageDao.updatePage(Global.PAGEKEY_MYSELF_ID, obi.getTimestamp());
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyOperateUser error!sID:" + notifyID + "; OperateUserInfo:"
                            + obi.toString(), e);
        }
    }

    /**
     * 入群请求通知
     *
     * @param notifyID
     * @param grb
     */
    public void notifyReqGroup(long notifyID, GroupReqBean grb) {
        // Stores an incoming group request or invitation and advances the matching page timestamp.
        // reqType 1 uses PAGEKEY_GROUPINVITE_ID; any other value, for example 0 or 2, uses
        // PAGEKEY_GROUPREQ_ID.
        VrvLog.d(TAG, ("notifyReqGroup sID == " + notifyID + "  code == " + grb));
        try {
            GroupRequest gr = grb.getGrq();
            GroupReqVerifybox req = new GroupReqVerifybox(gr);
            GroupReqVerifyboxDao.insertOrUpdate(req);
            // Initialised to an empty string only as a placeholder; both branches below overwrite
            // it before use.
            String page = "";
            if (req.getReqType() == 1) {
                page = Global.PAGEKEY_GROUPINVITE_ID;
            } else {
                page = Global.PAGEKEY_GROUPREQ_ID;
            }

            StampPageDao.updatePage(page, grb.getTimestamp());

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_VERIFYID, false);
            IMApp.getApp().getHandler().notifyNewMsg();
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyReqGroup error!sID:" + notifyID + "; GroupReqBean:" + grb.toString(), e);
        }
    }

    /**
     * 入群回应通知
     *
     * @param notifyID
     * @param grb
     */
    public void notifyRespGroup(long notifyID, GroupRespBean grb) {
        // Stores the group response, advances the PAGEKEY_GROUPRESP_ID timestamp, then signals the
        // verification screen and the app handler, in that order.
        VrvLog.d(TAG, ("notifyRespGroup sID == " + notifyID + "  bean == " + grb));
        try {
            GroupResponse b = grb.getGrp();
            GroupRespVerifybox resp = new GroupRespVerifybox(b);
            GroupRespVerifyboxDao.insertOrUpdate(resp);

            StampPageDao.updatePage(Global.PAGEKEY_GROUPRESP_ID, grb.getTimestamp());

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_VERIFYID, false);
            IMApp.getApp().getHandler().notifyNewMsg();
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyRespGroup error!sID:" + notifyID + "; GroupRespBean:" + grb.toString(), e);
        }
    }

    /**
     * Records an admin's final answer and updates the user's own matching request. respResult 2
     * sets the request status to 4, and 3 or 4 set it to 8. Any other result saves the request
     * again with its status unchanged. It writes the same page key as notifyRespGroup.
     */
    public void noticeAdminRespGroupDone(long notifyID, GroupRespDoneBean grdb) {
        VrvLog.d(TAG, ("noticeAdminRespGroupDone sID == " + notifyID + "  bean == " + grdb));
        try {
            GroupResponse b = grdb.getGrp();
            GroupRespVerifybox resp = new GroupRespVerifybox(b);
            GroupRespVerifyboxDao.insertOrUpdate(resp);
            // 更改用户自己的
            long reqID = grdb.getReqID();
            // If no local request has this reqID, only the response row and the timestamp are
            // written.
            GroupReqVerifybox req = GroupReqVerifyboxDao.queryForReq(reqID);
            if (req != null) {
                byte result = resp.getRespResult();
                if (result == 2) {// 同意
                    req.setStatus((byte) 4);

                } else if (result == 3
                        || result == 4) {
                    req.setStatus((byte) 8);

                }
                GroupReqVerifyboxDao.insertOrUpdate(req);
            }
            StampPageDao.updatePage(Global.PAGEKEY_GROUPRESP_ID, grdb.getTimestamp());

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_VERIFYID, false);
            IMApp.getApp().getHandler().notifyNewMsg();
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyRespGroup error!sID:" + notifyID + "; GroupRespDoneBean:" + grdb.toString(), e);
        }
    }

    /**
     * 收到群变化通知
     *
     * @param notifyID
     * @param grb
     */
    public void notifyGroupRefresh(long notifyID, GroupRefreshBean grb) {
        // Applies a group change. operType 1 or 2 inserts or updates the group and asks GroupBiz
        // for its page timestamps. Types 31 to 33 delete a stored group. An unset operType inserts
        // or updates without fetching pages. Any other operType leaves isDone false and writes
        // nothing.
        VrvLog.d(TAG, ("notifyGroupRefresh sID == " + notifyID + "  bean == " + grb));
        try {
            boolean isDone = false;
            GroupInfo gi = grb.getGroupInfo();
            long groupID = gi.getGroupID();
            Group group = GroupDao.queryForGroupID(groupID);
            if (grb.isSetOperType()) {
                switch (grb.getOperType()) {
                    case 1:
                    case 2:
                        if (group != null) {
                            group.update(gi);
                        } else {
                            group = new Group(gi);
                        }

                        GroupDao.insertOrUpdate(group);
                        // 取群页的时间戳
                        GroupBiz.getGroupPages(group.getGroupID(), new IMHandler());
                        isDone = true;
                        break;
                    case 31:
                    case 32:
                    case 33:

                        if (group != null) {
                            GroupDao.delete(group);
                            isDone = true;
                        }
                        break;
                }
            } else {
                // 未指定operType时的处理
                if (group != null) {
                    group.update(gi);
                } else {
                    group = new Group(gi);
                }
                GroupDao.insertOrUpdate(group);
                isDone = true;
            }

            // After a change, the conversation name is synced, the groups page timestamp is stored
            // and the group list is signalled. A deleted group still goes through
            // modifyConversationInfo.
            if (isDone) {
                try {
                    modifyConversationInfo(group);
                    StampPageDao.updatePage(Global.PAGEKEY_GROUPS_ID, grb.getTimestamp());
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_GOURPID, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyGroupRefresh error!sID:" + notifyID + "; GroupRefreshBean:" + grb.toString(), e);
        }
    }

    /**
     * 转让群通知
     *
     * @param notifyID
     * @param gtb
     */
    public void notifyTransferGroup(long notifyID, GroupTransferBean gtb) {
        // Handles an ownership transfer only for a group already stored locally. The group row is
        // updated, the member named in the bean gets userType 1 and the current user's member row
        // gets userType 3. Each page timestamp from the map is then stored. No UI signal is sent.
        VrvLog.d(TAG, ("notifyTransferGroup sID == " + notifyID + "  bean == " + gtb));
        try {
            TinyGroupInfo gi = gtb.getGroupInfo();
            Group group = GroupDao.queryForGroupID(gi.getGroupID());
            if (group != null) {
                group.update(gi);
                GroupDao.insertOrUpdate(group);
                long gid = group.getGroupID();
                SmallUserBean sub = gtb.getUserInfo();
                // Either member row may be missing; each is updated only if found, independently
                // of the other.
                GroupMember gm = GroupMemberDao.queryForBuddyID(gid, sub.getUserID());
                if (gm != null) {
                    gm.setUserType((byte) 1);
                    GroupMemberDao.insertOrUpdate(gm);
                }
                gm = GroupMemberDao.queryForBuddyID(gid, IMApp.getApp().getUserID());
                if (gm != null) {
                    gm.setUserType((byte) 3);
                    GroupMemberDao.insertOrUpdate(gm);
                }

                if (gtb.isSetGroupPageTimeStampMap()) {
                    Map<Short, Long> stamps = gtb.getGroupPageTimeStampMap();
                    if (stamps != null && stamps.size() > 0) {
                        String gpage = StampPageDao.getGroupPageName(gid);
                        // Each page is stored in its own try, so a failing page does not stop the
                        // remaining entries.
                        for (Map.Entry<Short, Long> entry : stamps.entrySet()) {
                            try {
                                StampPageDao.updatePage(gpage, entry.getKey().shortValue(),
                                        entry.getValue().longValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyTransferGroup error!sID:" + notifyID + "; GroupTransferBean:"
                            + gtb.toString(), e);
        }
    }

    /**
     * 成员信息变化通知
     *
     * @param notifyID
     * @param obi
     */
    public void notifyGroupMemberInfoRefresh(long notifyID, GroupMemberInfoRefreshBean obi) {
        // Updates one member row from either user info or app info. The user id comes from the
        // member info when set and otherwise from the attached bean. Example: no userID in tgm and
        // user info id 1001 gives uid 1001. If neither bean is set, gm stays null, setPage throws
        // and the catch logs it without signalling the UI.
        ImLog.d(TAG, ("notifyGMInfoRefresh sID == " + notifyID + "  GMRefreshBean == " + obi));
        try {
            GroupMember gm = null;
            TinyGroupMemberInfo tgm = obi.getTinyGroupMemberInfo();
            long groupID = obi.getGroupID();
            long uid = 0;
            if (tgm.isSetUserID()) {
                uid = tgm.getUserID();
            }
            if (obi.isSetUserInfo()) {
                SmallUserBean sub = obi.getUserInfo();
                if (uid == 0) {
                    uid = sub.getUserID();
                }
                gm = GroupMemberDao.queryForBuddyID(groupID, uid);
                if (gm == null)
                    gm = new GroupMember(groupID, uid);
                gm.update(sub, tgm);
                // Besides the member row, the shared small-buddy record is refreshed from the same
                // SmallUserBean.
                BuddysBiz.updateSmallBuddy(sub);
            } else if (obi.isSetAppInfo()) {
                SmallEntAppInfo app = obi.getAppInfo();
                if (uid == 0) {
                    uid = app.getAppID();
                }
                gm = GroupMemberDao.queryForBuddyID(groupID, uid);
                if (gm == null) {
                    gm = new GroupMember(groupID, uid);
                }
                gm.update(app, tgm);

                // 保存人员信息
                BuddyShow bs = BuddyShowDao.queryForUserID(uid);
                if (bs != null && bs.isEntApp()) {
                    EntAppInfo info = (EntAppInfo) bs;
                    info.update(app);
                    EntAppInfoDao.insertOrUpdate(info);
                }
            }
            // The page comes from the refresh bean, not from tgm, and overwrites any page set by
            // update.
            gm.setPage(obi.getPage());
            GroupMemberDao.insertOrUpdate(gm);

            if (obi.isSetGroupPageTimeStamp()) {
                String gpage = StampPageDao.getGroupPageName(groupID);
                try {
                    StampPageDao.updatePage(gpage, obi.getPage(), obi.getGroupPageTimeStamp());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_GMEMBERID, false);

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyGroupMemberInfoRefresh error!sID:" + notifyID
                            + "; GroupMemberInfoRefreshBean:"
                            + obi.toString(), e);
        }
    }

    /**
     * 通知成员列表变化
     *
     * @param notifyID
     * @param obi
     */
    public void notifyGroupMembersRefresh(long notifyID, GroupMembersRefreshBean obi) {
        // Adds or removes group members in bulk and keeps the group's member count in step. isDone
        // is never set false, so the timestamp block depends only on gid. gid stays 0 when
        // operType is unset, unknown or the list is empty. The member UI is signalled in every
        // case that reaches the end of the try.
        ImLog.d(TAG, ("notifyGMRefresh sID == " + notifyID + "  GMRefreshBean == " + obi));
        try {
            boolean isDone = true;
            List<GroupMemberInfo> members = obi.getGroupMemberInfoList();
            long gid = 0;
            if (obi.isSetOperType()) {
                switch (obi.getOperType()) {
                    case 1:
                        List<SmallUserBean> users = obi.getUserInfoList();
                        List<SmallEntAppInfo> apps = obi.getAppList();

                        // For each member, the user or app bean with the same id is looked up,
                        // stored and then removed from its list, so each bean matches at most one
                        // member.
                        if (members != null && members.size() > 0) {
                            GroupMember gm;
                            EntAppInfo info;
                            SmallEntAppInfo app = null;
                            int existing = 0;
                            for (GroupMemberInfo tgm : members) {
                                long uid = tgm.getUserID();
                                gid = tgm.getGroupID();
                                // 人员信息
                                if (BuddyUtils.isUser(uid)) {
                                    // With no user beans at all, a user member gets no row; with
                                    // beans but no match, a row is still saved with only its page
                                    // set.
                                    if (users == null || users.size() == 0)
                                        continue;
                                    SmallUserBean sub = null;
                                    for (SmallUserBean sb : users) {
                                        if (sb.getUserID() == uid) {
                                            sub = sb;
                                            // The loop breaks right after remove, so iteration
                                            // never continues over the shortened list.
                                            users.remove(sb);
                                            break;
                                        }
                                    }

                                    try {
                                        gm = GroupMemberDao.queryForBuddyID(gid, uid);
                                        if (gm == null)
                                            gm = new GroupMember(gid, uid);
                                        else
                                            existing++;
                                        gm.setPage(tgm.getPage());
                                        if (sub != null) {
                                            gm.update(sub, tgm);
                                            BuddysBiz.updateSmallBuddy(sub);
                                        }

                                        GroupMemberDao.insertOrUpdate(gm);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                } else if (BuddyUtils.isApp(uid)) {
                                    if (apps == null || apps.size() == 0)
                                        continue;
                                    app = null;
                                    for (SmallEntAppInfo sapp : apps) {
                                        if (sapp.getAppID() == uid) {
                                            app = sapp;
                                            apps.remove(sapp);
                                            break;
                                        }
                                    }

                                    // App members without a matching bean are skipped entirely,
                                    // unlike user members.
                                    if (app == null)
                                        continue;
                                    gm = GroupMemberDao.queryForBuddyID(gid, uid);
                                    if (gm == null) {
                                        gm = new GroupMember(gid, uid);

                                    } else {
                                        existing++;
                                    }
                                    gm.update(app, tgm);
                                    GroupMemberDao.insertOrUpdate(gm);

                                    // 保存人员信息
                                    BuddyShow bs = BuddyShowDao.queryForUserID(uid);
                                    if (bs != null && bs.isEntApp()) {
                                        info = (EntAppInfo) bs;
                                        info.update(app);
                                        EntAppInfoDao.insertOrUpdate(info);
                                    }
                                }
                            }
                            // The count update uses the first member's group id, so all entries
                            // are expected to belong to one group. Example: count 10, 3 members
                            // sent, 1 already stored, gives 10 + 3 - 1 = 12. Members skipped above
                            // are still counted as added.
                            Group group = GroupDao.queryForGroupID(members.get(0).getGroupID());
                            if (group != null) {
                                group.setGroupMemberNum(group.getGroupMemberNum() + members.size() - existing);

                                GroupDao.insertOrUpdate(group);
                            }
                        }
                        break;
                    case 32:
                    case 33:
                        if (members != null && members.size() > 0) {
                            // gid ends as the group id of the last member; deletion runs for that
                            // group with every collected user id.
                            List<Long> ids = new ArrayList<>(members.size());
                            for (GroupMemberInfo tgm : members) {
                                gid = tgm.getGroupID();
                                ids.add(tgm.getUserID());
                            }
                            if (gid != 0 && ids.size() > 0) {
                                GroupMemberDao.delete(gid, ids);
                            }

                            Group group = GroupDao.queryForGroupID(members.get(0).getGroupID());
                            if (group != null) {
                                // Subtracts every listed member whether or not it was stored.
                                // Example: count 12 with 2 removals gives 10.
                                group.setGroupMemberNum(group.getGroupMemberNum() - members.size());
                                GroupDao.insertOrUpdate(group);
                            }
                        }
                        break;
                }
            }

            // Page timestamps are written only when a branch above set gid, each page in its own
            // try.
            if (isDone && gid != 0) {
                if (obi.isSetGroupPageTimeStampMap()) {

                    Map<Short, Long> timeStamps = obi.getGroupPageTimeStampMap();
                    if (timeStamps != null && timeStamps.size() > 0) {
                        String gpage = StampPageDao.getGroupPageName(gid);
                        for (Map.Entry<Short, Long> entry : timeStamps.entrySet()) {
                            try {
                                StampPageDao.updatePage(gpage, entry.getKey().shortValue(),
                                        entry.getValue().longValue());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_GMEMBERID, false);
        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyGroupMembersRefresh error!sID:" + notifyID
                            + "; GroupMembersRefreshBean:"
                            + obi.toString(), e);
        }
    }

    /**
     * 开通企业通知
     *
     * @param notifyID
     * @param erb
     */
    public void notifyEnterpriseRegisterMessage(long notifyID, EnterpriseRegisterBean erb) {
        // Only logs the enterprise registration notification; nothing is stored or signalled.
        VrvLog.d(TAG, ("notifyEnterpriseRegisterMessage sID == " + notifyID + "  bean == " + erb));
    }

    /**
     * 转发其他消息通知
     *
     * @param notifyID
     * @param msb
     */
    public void notifyTransferMessage(long notifyID, MessageStorageBean msb) {
        // Handles forwarded messages. msgType 8 from another user raises a weak hint unless the
        // task body type is 2. Body type 1 also vibrates first; body types 3 and others differ
        // only in that they skip the vibration. msgType 14 or 16 go to the media client with the
        // task body. Other types and own messages do nothing here.
        VrvLog.d(TAG, ("notifyTransferMessage sID == " + notifyID + "  bean == " + msb));
        try {
            ChatMessage msg = new ChatMessage(msb);
            byte msgType = msg.getMsgType();
            // Each weak-hint branch adds the message to WeakHintManager, updates its conversation,
            // signals the chat screens and then posts the weak-hint notification, in that order.
            if (msgType == 8) {
                if (!msg.isFromMe() && msg.getTaskBody().getMsgBodyType() == 1) {
                    Utils.sharkDevice(3);
                    WeakHintManager.getInstance().add(msg);
                    ConversationDao.updateMsg(msg);
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
                    Utils.notifyActivityNewMsg(IMApp.getApp(), Global.NOTIFY_CHATMSG, msg.getMsgID(), msg.getToUserID());
                    IMApp.getApp().getNotifier().notifyWeakHintMsg();
                } else if (!msg.isFromMe()
                        && msg.getTaskBody().getMsgBodyType() == 3) {// 任务完成工作台返回消息
                    WeakHintManager.getInstance().add(msg);
                    ConversationDao.updateMsg(msg);
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
                    Utils.notifyActivityNewMsg(IMApp.getApp(), Global.NOTIFY_CHATMSG, msg.getMsgID(), msg.getToUserID());
                    IMApp.getApp().getNotifier().notifyWeakHintMsg();
                } else if (!msg.isFromMe() && msg.getTaskBody().getMsgBodyType() != 2) {
                    // 非同步消息，弱提醒
                    WeakHintManager.getInstance().add(msg);
                    ConversationDao.updateMsg(msg);
                    Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_CHATMSGID, false);
                    Utils.notifyActivityNewMsg(IMApp.getApp(), Global.NOTIFY_CHATMSG, msg.getMsgID(), msg.getToUserID());
                    IMApp.getApp().getNotifier().notifyWeakHintMsg();
                }
            } else if (msgType == 14 || msgType == 16) {// 视频电话

                // The raw task body string and the msgType are passed, so the media client can
                // tell the two call types apart.
                IMApp.getApp().getMediaClient()
                        .MSGIncoming(msg, msg.getTaskBody().getBody(), msgType);
            }

        } catch (Exception e) {
            VrvLog.e(TAG,
                    "notifyTransferMessage error!sID:" + notifyID + "; MessageStorageBean == "
                            + msb, e);
        }
    }

    /**
     * 资源请求通知
     *
     * @param notifyID
     * @param rbb
     */
    public void notifyReqResource(long notifyID, ResourceBean rbb) {
        // Only logs the resource request; no handling takes place here.
        VrvLog.d(TAG, ("notifyReqResource sID == " + notifyID + "  bean == " + rbb));
    }

    /**
     * Fetches a group's info from the server and, if the group is then in the local database, asks
     * MessageBiz to check messages for it alone. The catch logs without the exception object.
     */
    public void noticePullOutSideGroupInfo(long sID, long gid) {
        VrvLog.e(TAG, ("noticePullOutSideGroupInfo sID == " + sID + "  bean == " + gid));
        try {
            // 获取群信息
            GroupBiz.doGetGroupInfo(gid, null);
            // Whether messages are pulled depends only on this lookup; if the row is not stored at
            // this point, no message check is made.
            Group group = GroupDao.queryForGroupID(gid);
            if (group != null) {
                // 拉取群消息
                List<Long> gids = new ArrayList<>();
                gids.add(gid);
                MessageBiz.doCheckMessages(gids);
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "noticePullOutSideGroupInfo sID:" + sID + "; bean:" + gid);
        }
    }

    /**
     * 群变化通知,需更新会话信息
     *
     * @param group
     */
    public void modifyConversationInfo(Group group) {
        // Renames the conversation of a group only when the group has a name, a conversation
        // exists with a non-empty name and the two differ. Example: conversation "Team A" and
        // group "Team B" becomes "Team B". A conversation with an empty name is never filled in
        // here.
        try {
            if (group != null && !TextUtils.isEmpty(group.getName())) {
                Conversation conv = ConversationDao.queryForToUserID(group.getGroupID());
                if (conv != null && !TextUtils.isEmpty(conv.getName())
                        && !conv.getName().equals(group.getName())) {
                    conv.setName(group.getName());
                    ConversationDao.insertOrUpdate(conv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 好友变化通知 ,可能需要更新会话信息
     *
     * @param buddy
     */
    public void modifyConversationInfo(Buddy buddy) {
        // Compares the conversation name with getBuddyName but writes getName when that is
        // non-empty. Example: buddyName "user-a", name "alias-a": a conversation titled "user-a"
        // is left as is, while one titled "old" becomes "alias-a". The portrait is pushed to
        // ConversationBiz only when the name changed.
        try {
            if (buddy != null && !TextUtils.isEmpty(buddy.getBuddyName())) {
                Conversation conv = ConversationDao.queryForToUserID(buddy.getBuddyID());
                if (conv != null && !TextUtils.isEmpty(conv.getName())
                        && !conv.getName().equals(buddy.getBuddyName())) {
                    if (!TextUtils.isEmpty(buddy.getName())) {
                        conv.setName(buddy.getName());
                    } else {
                        conv.setName(buddy.getBuddyName());
                    }
                    ConversationDao.insertOrUpdate(conv);

                    ConversationBiz.updateConv(buddy.getBuddyID(), buddy.getPortraitUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
