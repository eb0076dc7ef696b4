/*
 * Receives server push callbacks through the Thrift APNotify interface and re-broadcasts each one
 * inside the app as an Android Intent with action "APNotifyImpl". Every implemented callback logs
 * its arguments, then calls sendDealAPNotify with its own NOTIFY_* code, the notification ID and
 * the payload. sendDealAPNotify records that ID in the shared notifyID holder and attaches the
 * current account Session to the broadcast. Two callbacks also clear isSessionVaild: an offline
 * presence for the logged-in user, and error code 1. Nothing in this class sets isSessionVaild
 * back to true.
 */
package com.evvonex.im.ap;

import android.content.Intent;

import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.service.ApNotifyThread;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.service.NotifyError;
import com.evvonex.im.service.NotifyID;
import com.evvonex.im.service.UserID;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.Serializable;

import org.apache.thrift.TException;

/**
 * <p>
 * 将APNotify通知以广播形式转发
 *
 */
public class APNotifyImpl implements APNotify.Iface {

    /**
     * Consecutive codes from 10000 to 10018, one per forwarded callback, sent as the "func" extra
     * so a receiver can tell which callback produced the broadcast.
     */
    public static final int NOTIFY_SENDMESSAGE = 10000;
    public static final int NOTIFY_PRESENT = 10001;
    public static final int NOTIFY_REQBUDDY = 10002;
    public static final int NOTIFY_RESPBUDDY = 10003;
    public static final int NOTIFY_PUSHMESSAGE = 10004;
    public static final int NOTIFY_OPERATEBUDDY = 10005;
    public static final int NOTIFY_OPERATEUSER = 10006;
    public static final int NOTIFY_REQGROUP = 10007;
    public static final int NOTIFY_RESPGROUP = 10008;
    public static final int NOTIFY_ADMINRESPGROUPDONE = 10009;
    public static final int NOTIFY_GROUPREFRESH = 10010;
    public static final int NOTIFY_TRANSFERGROUP = 10011;
    public static final int NOTIFY_GROUPMEMBERINFOREFRESH = 10012;
    public static final int NOTIFY_GROUPMEMBERSREFRESH = 10013;
    public static final int NOTIFY_ENTERPRISEREGISTERMESSAGE = 10014;
    public static final int NOTIFY_TRANSFERMESSAGE = 10015;
    public static final int NOTIFY_REQRESOURCE = 10016;
    public static final int NOTIFY_ERROR = 10017;
    public static final int NOTIFY_PULL_OUTSIDE_GROUPINFO = 10018;
    private static final String TAG = APNotifyImpl.class.getSimpleName();
    /**
     * Overwritten with the ID of each forwarded notification in sendDealAPNotify, so it always
     * holds the most recent one.
     */
    private NotifyID notifyID;
    NotifyError notifyError;
    /**
     * Compared with the user in a presence notification to decide whether the offline notice
     * concerns the logged-in user.
     */
    private UserID userID;
    /**
     * Volatile so that a write made on the callback thread is visible to other threads reading it;
     * starts true and is only ever cleared here.
     */
    public volatile boolean isSessionVaild = true;

    /**
     * Creates fresh holders that are not tied to any ApNotifyThread.
     */
    public APNotifyImpl() {
        notifyID = new NotifyID();
        notifyError = new NotifyError();
        userID = new UserID();
    }

    /**
     * Takes the holders from the thread's getters, so IDs recorded by sendDealAPNotify land in
     * whatever objects the thread handed out.
     */
    public APNotifyImpl(ApNotifyThread apNotifyThread) {
        notifyID = apNotifyThread.getNotifyID();
        notifyError = apNotifyThread.getNotifyError();
        userID = apNotifyThread.getUserID();
    }

    /**
     * Any exception raised here propagates to the calling callback, which catches and prints it.
     */
    private void sendDealAPNotify(final int funcID, long nID, Serializable bean) {
        ImLog.i(TAG, "sendDealAPNotify funcID == " + funcID + "  nID == " + nID + "  bean == " + bean);
        // Recorded before the broadcast, so the ID is stored even if building or sending the
        // intent fails.
        notifyID.setNotifyId(nID);
        Intent intent = new Intent("APNotifyImpl");
        // Restricting the intent to the app's own package keeps the broadcast from reaching other
        // apps.
        intent.setPackage(IMApp.getApp().getPackageName());
        intent.putExtra("func", funcID);
        intent.putExtra("bean", bean);
        // Read afresh for every broadcast, so receivers get the session current at send time.
        Session session = AccountManager.getAccountSession();
        intent.putExtra("session", session);
        IMApp.getApp().sendBroadcast(intent);
    }

    /**
     * Empty: these statistics are neither broadcast nor recorded in notifyID.
     */
    @Override
    public void notifyMessageStatusStatsInfo(long sID, MessageStatusStatsBean mssb)
            throws TException {

    }

    /**
     * Empty: a reply notice is not broadcast and does not update notifyID.
     */
    @Override
    public void noticeReply(long sID) throws TException {
    }

    /**
     * 发送消息
     */
    @Override
    public void notifySendMessage(long sID, MessageStorageBean mb) throws TException {
        ImLog.e(TAG, "notifySendMessage sID == " + sID + "  mb == " + mb);
        // The catch prints and discards any failure, so the Thrift caller never sees an exception
        // from forwarding; the same pattern appears in every forwarding callback.
        try {
            sendDealAPNotify(NOTIFY_SENDMESSAGE, sID, mb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知在线状态
     */
    @Override
    public void notifyPresent(long sID, PresentBean pb) throws TException {
        ImLog.e(TAG, "notifyPresent sID == " + sID + "  pb == " + pb);
        // The offline check runs before the broadcast, and the broadcast is sent either way. For
        // example, with userID 42, a bean for user 42 with flag -1 clears isSessionVaild, while a
        // bean for user 7 with flag -1 is only forwarded.
        try {
            // -1：离线
            if (pb.getFlag() == -1 && userID.getUserID() == pb.getUserID()) { //确保通知的为自己的
                isSessionVaild = false;
            }
            sendDealAPNotify(NOTIFY_PRESENT, sID, pb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求添加好友
     */
    @Override
    public void notifyReqBuddy(long sID, BuddyReqVerifyboxBean brb) throws TException {
        VrvLog.e(TAG, "notifyReqBuddy sID == " + sID + "  brb == " + brb);
        try {
            sendDealAPNotify(NOTIFY_REQBUDDY, sID, brb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回复好友请求
     */
    @Override
    public void notifyRespBuddy(long sID, BuddyRespVerifyboxBean brb) throws TException {
        VrvLog.e(TAG, "notifyRespBuddy sID == " + sID + "  b == " + brb);
        try {
            sendDealAPNotify(NOTIFY_RESPBUDDY, sID, brb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送消息
     */
    @Override
    public void notifyPushMessage(long sID, PushMessageBean pmb) throws TException {
        VrvLog.e(TAG, "notifyPushMessage sID == " + sID + "  bean == " + pmb);
        try {
            sendDealAPNotify(NOTIFY_PUSHMESSAGE, sID, pmb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务端返回的错误
     */
    @Override
    public void notifyError(long sID, int code) throws TException {
        // Unlike the other callbacks, this one carries no bean object; the int code is the
        // payload.
        VrvLog.e(TAG, "notifyError sID == " + sID + "  code == " + code);
        try {
            if (code == 1) { //code==1即为会话失效
                isSessionVaild = false;
            }
            // The int code autoboxes to an Integer, so receivers read the "bean" extra as an
            // Integer. Code 1 clears isSessionVaild first, then is broadcast like any other code.
            sendDealAPNotify(NOTIFY_ERROR, sID, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知操作好友
     */
    @Override
    public void notifyOperateBuddy(long sID, OperateBuddyInfo obi) throws TException {
        VrvLog.e(TAG, "notifyOperateBuddy sID == " + sID + "  code == " + obi);
        try {
            sendDealAPNotify(NOTIFY_OPERATEBUDDY, sID, obi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知操作用户
     */
    @Override
    public void notifyOperateUser(long sID, OperateUserInfo obi) throws TException {
        VrvLog.e(TAG, "notifyOperateUser sID == " + sID + "  code == " + obi);
        try {
            sendDealAPNotify(NOTIFY_OPERATEUSER, sID, obi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求群
     */
    @Override
    public void notifyReqGroup(long sID, GroupReqBean grb) throws TException {
        VrvLog.e(TAG, "notifyReqGroup sID == " + sID + "  code == " + grb);
        try {
            sendDealAPNotify(NOTIFY_REQGROUP, sID, grb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群请求的回复
     */
    @Override
    public void notifyRespGroup(long sID, GroupRespBean grb) throws TException {
        VrvLog.e(TAG, "notifyRespGroup sID == " + sID + "  bean == " + grb);
        try {
            sendDealAPNotify(NOTIFY_RESPGROUP, sID, grb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 管理员处理群请求结束
     */
    @Override
    public void noticeAdminRespGroupDone(long sID, GroupRespDoneBean grdb) throws TException {
        VrvLog.e(TAG, "noticeAdminRespGroupDone sID == " + sID + "  bean == " + grdb);
        try {
            sendDealAPNotify(NOTIFY_ADMINRESPGROUPDONE, sID, grdb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群信息刷新
     */
    @Override
    public void notifyGroupRefresh(long sID, GroupRefreshBean grb) throws TException {
        VrvLog.e(TAG, "notifyGroupRefresh sID == " + sID + "  bean == " + grb);
        try {
            sendDealAPNotify(NOTIFY_GROUPREFRESH, sID, grb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 群转移
     */
    @Override
    public void notifyTransferGroup(long sID, GroupTransferBean grb) throws TException {
        VrvLog.e(TAG, "notifyTransferGroup sID == " + sID + "  bean == " + grb);
        try {
            sendDealAPNotify(NOTIFY_TRANSFERGROUP, sID, grb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知群成员信息刷新
     */
    @Override
    public void notifyGroupMemberInfoRefresh(long sID, GroupMemberInfoRefreshBean obi) {
        // Logs at debug level, unlike most callbacks here. Like notifyGroupMembersRefresh, it does
        // not declare TException.
        ImLog.d(TAG, "notifyGMInfoRefresh sID == " + sID + "  GMRefreshBean == " + obi);
        try {
            sendDealAPNotify(NOTIFY_GROUPMEMBERINFOREFRESH, sID, obi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知群成员刷新
     */
    @Override
    public void notifyGroupMembersRefresh(long sID, GroupMembersRefreshBean obi) {
        // Group member list changes use their own code, 10013, separate from per-member info
        // changes (10012), so receivers can refresh the right data.
        ImLog.d(TAG, "notifyGMRefresh sID == " + sID + "  GMRefreshBean == " + obi);
        try {
            sendDealAPNotify(NOTIFY_GROUPMEMBERSREFRESH, sID, obi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards enterprise registration notices under code 10014 with no extra handling.
     */
    @Override
    public void notifyEnterpriseRegisterMessage(long sID, EnterpriseRegisterBean erb) throws TException {
        VrvLog.e(TAG, "notifyEnterpriseRegisterMessage sID == " + sID + "  bean == " + erb);
        try {
            sendDealAPNotify(NOTIFY_ENTERPRISEREGISTERMESSAGE, sID, erb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the same MessageStorageBean type as notifySendMessage but under code 10015, so
     * receivers must switch on "func" rather than on the bean type.
     */
    @Override
    public void notifyTransferMessage(long sID, MessageStorageBean msb) throws TException {
        VrvLog.e(TAG, "notifyTransferMessage sID == " + sID + "  bean == " + msb);
        try {
            sendDealAPNotify(NOTIFY_TRANSFERMESSAGE, sID, msb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards resource requests under code 10016 with no extra handling.
     */
    @Override
    public void notifyReqResource(long sID, ResourceBean rbb) throws TException {
        VrvLog.e(TAG, "notifyReqResource sID == " + sID + "  bean == " + rbb);
        try {
            sendDealAPNotify(NOTIFY_REQRESOURCE, sID, rbb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noticePullOutSideGroupInfo(long sID, long gid) throws TException {
        VrvLog.e(TAG, "noticePullOutSideGroupInfo sID == " + sID + "  bean == " + gid);
        try {
            // The group ID autoboxes to a Long, so the "bean" extra for this code is a Long rather
            // than a bean object.
            sendDealAPNotify(NOTIFY_PULL_OUTSIDE_GROUPINFO, sID, gid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
