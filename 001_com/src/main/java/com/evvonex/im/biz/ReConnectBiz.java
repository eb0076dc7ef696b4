/*
 * Reconnects IM sessions for the current account and for background accounts, then resynchronizes
 * local data from a server timestamp. reConnect and the two background methods each post a
 * runnable through postLoginRunnable. Inside it they check for an active network and choose
 * between two paths: pre-login, relogin, broadcast restart and timestamp sync, or the broadcast
 * restart and timestamp sync alone. syncTimeStamp fetches a Timestamp and hands each set field to
 * the matching per-area check in a fixed order. State shared across calls is the isRunning guard,
 * the reConnectNum failure streak and the isReConnectSuccess flag, which is mirrored into
 * multi-process SharedPreferences. After a successful reConnect the multi-account service is
 * restarted.
 */
package com.evvonex.im.biz;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evlavik.service.ServiceMultiAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.net.NetStatusChanger;
import com.evvonex.im.net.handler.ExcptionHandler;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.receiver.APNotifyReceiver;
import com.evvonex.im.service.AlarmTime;
import com.evvonex.im.service.IMWakeLock;
import com.evvonex.im.thrift.EnterpriseTimestamp;
import com.evvonex.im.thrift.Timestamp;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.PingUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.log.nLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Every field and method here is static, so state is held once per process and shared by all
 * callers.
 */
public class ReConnectBiz extends AbstractBiz {
    /**
     * Preference key written through setMultiProcessValue so other processes can read the outcome
     * with getMulitProcessValue(key, "b"). reConnect writes false when each run starts and writes
     * true only when a run ends without an exception.
     */
    public static final String IS_RECONNECT_SUCCESS = "IS_RECONNECT_SUCCESS";
    private static final String TAG = ReConnectBiz.class.getSimpleName();
    /**
     * Checked and set under the ReConnectBiz.class monitor and cleared in reConnect's finally
     * block. Volatile, so the plain write in finally is seen by the next thread that checks it.
     */
    private static volatile boolean isRunning = false;
    /**
     * 允许出次异常数
     */
    private static volatile long ERROR_NUM = 10;
    /**
     * Count of consecutive reConnect runs that threw. It is reset to 0 on success, or once the
     * limit branch has run. With ERROR_NUM at 10, the 11th failure in a row is the first one that
     * exceeds the limit.
     */
    public static final AtomicLong reConnectNum = new AtomicLong(0);

    //重连成功后，通知其他进程
    public static volatile boolean isReConnectSuccess = false;

    /**
     * Initialized when the class loads, so IMApp.getApp() must already return the app by then.
     * Both background paths pass it to pre-login and relogin, while reConnect passes it only to
     * pre-login and gives relogin a fresh IMHandler.
     */
    private static ExcptionHandler mHandler = IMApp.getApp().getExcpHandler();  // 这个类用来处理登录和预登陆抛出的异常

    /**
     * Holds only static final constants, so they are read as ReConnectType.X without an instance
     * of the inner class. HAND_LOGIN is not one of the forcing types and is excluded from the
     * timeout clause, so it always takes the sync-only path.
     */
    public class ReConnectType {

        /**
         * 手动登录
         */
        public final static int HAND_LOGIN = 1;
        /**
         * 自动登录
         */
        public final static int AUTO_LOGIN = 2;
        /**
         * session失效
         */
        public final static int SESSION_INVAILD = 3;
        /**
         * 网络改变类型
         */
        public final static int NETWORK_CHANGE = 4;
        /**
         * 请求出现异常要求重连
         */
        public final static int REQUEST_EXCEPTION = 5;
        /**
         * 闹钟时间到
         */
        public final static int ALARM_REFRESH = 6;
        /**
         * 网络重新加载
         */
        public final static int NETWORK_RELOAD = 7;
    }

    /**
     * Holds the ReConnectBiz.class monitor, so syncs from reConnect and the background-account
     * paths run one at a time. Any failure, including a null timestamp, is thrown to the caller.
     */
    private synchronized static void syncTimeStamp() throws Exception {
        // The code returned by the overload is dropped here, so a nonzero server code reaches only
        // the log and is never thrown.
        Timestamp mTimestamp = TimeStampBiz.doGetTimestamp();
        syncTimeStamp(mTimestamp);
    }


    /**
     * 后台账号重连：刷新推送广播并同步数据
     */
    public static void backAccountReconnect(final SimpleAccount user, final int type) {
        // The work runs wherever postLoginRunnable schedules it, not on the caller's thread, so
        // this method returns at once.
        IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {
            @Override
            public void run() {
            // Locking BackAccountSync.class serializes this method with backAccountReconnectAuto.
            // reConnect uses another monitor and can overlap with them, but all three meet inside
            // syncTimeStamp, which holds ReConnectBiz.class.
            synchronized (BackAccountSync.class) {
                // Runs before the network check, so the heart alarm is rescheduled even when
                // offline.
                CommonUtil.sendBroadcastStartHeartAlarm(AlarmTime.initAlarmTime());
                ImLog.d(TAG, " backAccountReconnect,\u53d1\u8d77\u7c7b\u578b type=" + type);
                try {
                    Session session = SessionDao.queryByExt(user.getServerUrl(), user.getUserAccount());
                    ImLog.d(TAG, "backAccountReconnect, stopBroadcast");
                    APNotifyReceiver.startBroadcast(1, session);
                    ImLog.d(TAG, "backAccountReconnect,startBroadcast");
                    if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
                        // NETWORK_RELOAD restarts the broadcast but skips the sync. Every other
                        // type syncs.
                        if (type != ReConnectType.NETWORK_RELOAD) {
                            ImLog.d(TAG, "backAccountReconnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e");
                            // syncTimeStamp takes no account argument, so the account to act on is
                            // set here first.
                            AccountManager.setSimpleAccount(user);
                            syncTimeStamp();
                            Log.i(TAG, "backAccountReconnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e\u5b8c\u6210");
                        }
                    } else {
                        ImLog.d(TAG, "backAccountReconnect\uff0c\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff01");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }});
    }

    /**
     * Background counterpart of reConnect: it decides from type and session age whether the
     * account needs pre-login and relogin before syncing. Unlike backAccountReconnect, it does not
     * reschedule the heart alarm.
     */
    public static void backAccountReconnectAuto(final SimpleAccount user, final int type) {
        IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {
            @Override
            public void run() {
                synchronized (BackAccountSync.class) {
                    ImLog.d(TAG, "backAccountReconnectAuto, \u91cd\u8fde\u53d1\u8d77\u7c7b\u578b type=" + type);
                    try {
                        ImLog.d(TAG, "backAccountReconnectAuto,startBroadcast ");
                        if(NetStatusUtil.havActiveNet(IMApp.getApp())){
                            Session se = SessionDao.queryByExt(user.getServerUrl(), user.getUserAccount());
                            // Both values stay 0 when no session row exists, so the timeout clause
                            // is 0 > 0, which is false, and only types 2, 3 and 4 force a full
                            // login.
                            long intervalTime = 0;
                            long sessionTimeOut = 0;
                            if (se != null) {
                                // The difference is meaningful only if the stored request time
                                // came from the same boot-based clock as elapsedRealtime.
                                intervalTime = SystemClock.elapsedRealtime() - se.getLastRequestTime();
                                sessionTimeOut = se.getSessionTimeout();
                                VrvLog.i(TAG, "backAccountReconnectAuto,intervalTime\uff1a" + intervalTime + ",sessionTimeOut\uff1a " + sessionTimeOut);
                            }
                            // Example: ALARM_REFRESH (6) with intervalTime 90000 and
                            // sessionTimeout 60000 takes the full path. With intervalTime 30000 it
                            // falls to the sync-only branch. NETWORK_RELOAD (7) with a short
                            // interval does nothing at all.
                            if (type == ReConnectType.AUTO_LOGIN
                                    || type == ReConnectType.SESSION_INVAILD
                                    || type == ReConnectType.NETWORK_CHANGE
                                    || (intervalTime > sessionTimeOut
                                            && type != ReConnectType.HAND_LOGIN)) {

                                ImLog.d(TAG, "backAccountReconnectAuto,\u9884\u767b\u5f55\u3001\u767b\u5f55\u3001\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e");
                                AccountManager.setSimpleAccount(user);
                                IMApp.getApp().getUserProfile().setIgnoreUpdateTime(System.currentTimeMillis());
                                int retCode = PreLoginBiz.doPreLogin(user.getUserAccount(), user.getServerUrl(), mHandler);
                                // A nonzero code returns from run at once, so relogin, the
                                // broadcast restart and the sync are all skipped, and no retry is
                                // scheduled here.
                                if (retCode != 0) {
                                    ImLog.d(TAG, "backAccountReconnectAuto,\u9884\u767b\u9646\u5931\u8d25\uff01\uff01,"+retCode);
                                    return;
                                }
                                VrvLog.d(TAG, "backAccountReconnectAuto,\u9884\u767b\u9646\u7ed3\u675f");

                                retCode = LoginBiz.doReLogin(user, mHandler);
                                if (retCode != 0) {
                                    ImLog.d(TAG, "backAccountReconnectAuto,\u767b\u9646\u5931\u8d25\uff01\uff01,"+retCode);
                                    return;
                                }
                                VrvLog.d(TAG, "backAccountReconnectAuto,\u767b\u5f55\u7ed3\u675f");
                                // The session is read again after relogin instead of reusing se,
                                // so the broadcast gets the row as it stands after login.
                                Session session = SessionDao.queryByExt(user.getServerUrl(), user.getUserAccount());
                                ImLog.d(TAG, "backAccountReconnectAuto,stopBroadcast");
                                APNotifyReceiver.startBroadcast(1, session);
                                ImLog.d(TAG, "backAccountReconnectAuto,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e1");
                                // The account is set again right before the sync, as on the
                                // sync-only branch.
                                AccountManager.setSimpleAccount(user);
                                syncTimeStamp();
                                ImLog.d(TAG, "backAccountReconnectAuto,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e\u5b8c\u62101");
                            } else if (type != ReConnectType.NETWORK_RELOAD) {
                                ImLog.d(TAG, "backAccountReconnectAuto,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e2");
                                AccountManager.setSimpleAccount(user);
                                syncTimeStamp();
                                ImLog.d(TAG, "backAccountReconnectAuto,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e\u5b8c\u62102");
                            }
                        }else{
                            ImLog.d(TAG, "backAccountReconnectAuto,\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff01");
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "backAccountReconnect,perLogin  reconnet exception == " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 重新登陆
     */
    public static void reConnect(final int type) {
        // Posted like the background paths, so the caller is never blocked by network work.
        IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {

            @Override
            public void run() {

                nLog.writer(TAG, 1, "\u91cd\u65b0\u767b\u5f55    type= " + Utils.recTip(type));
                // Both the flag and the preference are cleared before the duplicate check, so a
                // call rejected as already running still sets them to false.
                isReConnectSuccess = false;
                setMultiProcessValue(IS_RECONNECT_SUCCESS, false);

                // The check-and-set runs under the class monitor so two posted runnables cannot
                // both pass. A rejected call returns before the try block, so only the run that
                // set isRunning reaches the finally that clears it.
                synchronized (ReConnectBiz.class) {
                    if (isRunning) {
                        ImLog.d(TAG, "reConnect,\u91cd\u8fde\u8fd0\u884c\u4e2d\uff0c\u4e0d\u80fd\u518d\u6b21\u542f\u52a8");
                        return;
                    }
                    isRunning = true;
                }

                // Held for the whole attempt and released in finally, which runs on every exit
                // after this point, including the early returns after a failed login.
                IMWakeLock wakeLock = new IMWakeLock(IMApp.getApp(), "ReConnectBizWakeLock");
                wakeLock.acquireWakeLock();
                // Cleared for each attempt and set again in the catch block when the attempt
                // throws.
                mHandler.setExcption(false);  // 清除异常标记
                NetStatusChanger.changeAndShowError("3");
                CommonUtil.sendBroadcastStartHeartAlarm(AlarmTime.initAlarmTime());
                ImLog.d(TAG, "reConnect,\u91cd\u8fde\u53d1\u8d77\u7c7b\u578b  type=" + type);
                try {
                    ImLog.d(TAG, "reConnect,sendBroadcast->reConnect():stop ");
                    ImLog.d(TAG, "reConnect,stopBroadcast");
                    // Without a network the run only shows a status and ends. reConnectNum is
                    // untouched and the success flag stays false.
                    if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
                        // Session age comes from the current user profile here, not from a stored
                        // Session row as in backAccountReconnectAuto.
                        long intervalTime = SystemClock.elapsedRealtime() - IMApp.getApp().getUserProfile().getLastRequestTime();
                        // Same choice as the background path. Example: SESSION_INVAILD always
                        // relogs in, while ALARM_REFRESH relogs in only when intervalTime exceeds
                        // the profile's session timeout.
                        if (type == ReConnectType.AUTO_LOGIN
                                || type == ReConnectType.SESSION_INVAILD
                                || type == ReConnectType.NETWORK_CHANGE
                                || (intervalTime > IMApp.getApp().getUserProfile().getSessionTimeout()
                                        && type != ReConnectType.HAND_LOGIN)) {
                            VrvLog.d(TAG, "reConnect,\u9884\u767b\u9646\u5f00\u59cb");
                            // Passes null account and server, where the background path passes the
                            // user's values.
                            int retCode = PreLoginBiz.doPreLogin(null, null, mHandler);
                            if (retCode != 0) {
                                ImLog.d(TAG, "reConnect,\u9884\u767b\u9646\u5931\u8d25\uff01\uff01," + retCode);
                                // This return still runs finally, but the success flag stays false
                                // and reConnectNum is not incremented.
                                return;
                            }
                            VrvLog.d(TAG, "reConnect,\u9884\u767b\u9646\u7ed3\u675f");
                            retCode = LoginBiz.doReLogin(null, new IMHandler());
                            if (retCode != 0) {
                                ImLog.d(TAG, "reConnect,\u767b\u9646\u5931\u8d25\uff01\uff01," + retCode);
                                return;
                            }
                            // On this path the broadcast restarts only after relogin succeeds. On
                            // the sync-only path it restarts before the sync.
                            APNotifyReceiver.startBroadcast(1);
                            VrvLog.d(TAG, "reConnect,\u767b\u5f55\u7ed3\u675f");
                            ImLog.d(TAG, "reConnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e1");
                            syncTimeStamp();
                            ImLog.d(TAG, "reConnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e\u5b8c\u62101");
                        } else if (type != ReConnectType.NETWORK_RELOAD) {
                            APNotifyReceiver.startBroadcast(1);
                            ImLog.d(TAG, "reConnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e2");
                            syncTimeStamp();
                            ImLog.d(TAG, "reConnect,\u5237\u65f6\u95f4\u6233\u3001\u540c\u6b65\u6570\u636e\u5b8c\u62102");
                        }
                        // Also reached by NETWORK_RELOAD on the sync-only side, where nothing was
                        // synced. Success therefore means that no step threw, not that a sync ran.
                        isReConnectSuccess = true;
                        setMultiProcessValue(IS_RECONNECT_SUCCESS, true);
                        IMApp.getApp().getHandler().sendOperateDone("\u540c\u6b65\u5b8c\u6210");
                        NetStatusChanger.changeAndShowError("1");
                        // A success ends the failure streak.
                        reConnectNum.set(0);
                        if (type == ReConnectType.HAND_LOGIN) {
                        }
                        // The multi-account service is restarted after every successful run.
                        reStartService();
                    } else {
                        ImLog.d(TAG, "reConnect,\u6ca1\u6709\u53ef\u7528\u7f51\u7edc\uff01");
                        NetStatusChanger.changeAndShowError("5");
                    }

                } catch (Throwable e) {
                    Log.e(TAG, "reConnect,perLogin  reconnet exception == " + e.getMessage());
                    mHandler.setExcption(true);
                    reConnectNum.incrementAndGet();
                    // Example: failures 1 through 10 fall to the ping test. The 11th exceeds
                    // ERROR_NUM, shows the limit status, switches the heart alarm to
                    // optimizeAlarmTime, calls doException with its last flag false, and resets
                    // the count.
                    if (reConnectNum.get() > ERROR_NUM) {
                        NetStatusChanger.changeAndShowError("2");
                        CommonUtil.sendBroadcastStartHeartAlarm(AlarmTime.optimizeAlarmTime());
                        doException(new IMHandler(), e, TAG + "@reconnect", true, false);
                        reConnectNum.set(0);
                    } else if (PingUtil.newPing()) {
                        doException(new IMHandler(), e, TAG + "@reconnect", true, true);
                    } else {
                        NetStatusChanger.changeAndShowError("6");
                    }
                    e.printStackTrace();
                } finally {
                    // Runs on every exit once isRunning is held, so the login flag, wake lock and
                    // guard are all released even after early returns.
                    IMApp.getApp().getHandler().setLogin(false);
                    wakeLock.finalize();
                    isRunning = false;
                }

            }
        });
    }



    /**
     * Writes to a fixed preferences file opened with MODE_MULTI_PROCESS. Only Boolean, String and
     * Integer values are stored; any other type, including null, matches no branch, and commit
     * then writes nothing. commit is synchronous and its result is ignored.
     */
    public static void setMultiProcessValue(String key, Object value) {
        SharedPreferences  sharePref = IMApp.getApp().getSharedPreferences("com.evvonex.im",Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharePref.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        editor.commit();

    }

    /**
     * valueType "b", "s" or "i" selects the getter, with defaults false, "" and 0. Any other code
     * returns null, and a null valueType throws NullPointerException.
     */
    public static Object getMulitProcessValue(String key, String valueType) {
        Object value = null;
        SharedPreferences  sharePref = IMApp.getApp().getSharedPreferences("com.evvonex.im",Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        if (valueType.equals("b")) {
            value = sharePref.getBoolean(key, false);
        } else if (valueType.equals("s")) {
            value = sharePref.getString(key, "");
        } else if (valueType.equals("i")) {
            value = sharePref.getInt(key, 0);
        }
        return value;
    }

    /**
     * A nonzero code is logged with the text from parseErrorCode and returned without any sync. A
     * zero code runs each area in its own try, so one failing check does not stop the later ones.
     * A null argument throws at the first line.
     */
    protected static int syncTimeStamp(Timestamp mTimestamp)
            throws Exception {
        int code = mTimestamp.getCode();

        if (code != 0) {
            String ret = IMApp.getApp().getExcpHandler().parseErrorCode(
                    code);
            ImLog.e(TAG, "\u83b7\u53d6\u65f6\u95f4\u6233\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + code + "  \u9519\u8bef\u4fe1\u606f\uff1a" + ret);

        } else {

            try {
                Log.i("syncTime1", System.currentTimeMillis() + "");
                // Every area is guarded by its isSet check, so a field the server left unset skips
                // that area.
                if (mTimestamp.isSetMyselfID()) {
                    long myid = mTimestamp.getMyselfID();
                    UserBiz.doCheckMySelfID(myid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime2", System.currentTimeMillis() + "");
                if (mTimestamp.isSetMysetID()) {
                    long setid = mTimestamp.getMysetID();
                    UserSetBiz.doCheckMySetID(setid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime3", System.currentTimeMillis() + "");
                if (mTimestamp.isSetBuddysID()) {
                    List<Long> buddys = mTimestamp.getBuddysID();
                    BuddysBiz.doCheckBuddysID(buddys);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ImLog.e("doCheckBuddysID", e.getMessage());
            }
            try {
                Log.i("syncTime4", System.currentTimeMillis() + "");
                if (mTimestamp.isSetRecommendID()) {
                    long recommend = mTimestamp.getRecommendID();
                    ReCommendBiz.doCheckRecommendID(recommend);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime5", System.currentTimeMillis() + "");
                if (mTimestamp.isSetGroupListID()) {
                    long groups = mTimestamp.getGroupListID();
                    GroupBiz.doCheckGroupsID(groups);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime6", System.currentTimeMillis() + "");
                if (mTimestamp.isSetReqVerifyboxID()) {
                    long verify = mTimestamp.getReqVerifyboxID();
                    VerifyBoxReqBiz.doCheckReqVerifyboxID(verify);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime7", System.currentTimeMillis() + "");
                if (mTimestamp.isSetRespVerifyboxID()) {
                    long verify = mTimestamp.getRespVerifyboxID();
                    VerifyBoxRespBiz.doCheckRespVerifyboxID(verify);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime9", System.currentTimeMillis() + "");
                if (mTimestamp.isSetGroupRequestID()) {
                    long groupReq = mTimestamp.getGroupRequestID();
                    // doCheckGroupReqID serves both the group request and the group invite
                    // timestamps, which are told apart only by the byte argument.
                    GroupReqBiz.doCheckGroupReqID(groupReq, (byte) 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime10", System.currentTimeMillis() + "");
                if (mTimestamp.isSetGroupInviteID()) {
                    long groupInv = mTimestamp.getGroupInviteID();
                    GroupReqBiz.doCheckGroupReqID(groupInv, (byte) 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime11", System.currentTimeMillis() + "");
                if (mTimestamp.isSetGroupResponID()) {
                    long groupResp = mTimestamp.getGroupResponID();
                    GroupRespBiz.doCheckGroupRespID(groupResp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime12", System.currentTimeMillis() + "");
                if (mTimestamp.isSetWebEmotionID()) {
                    List<Long> emotion = mTimestamp.getWebEmotionID();
                    EmotionBiz.doCheckWebEmotionID(emotion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Log.i("syncTime13", System.currentTimeMillis() + "");
                if (mTimestamp.isSetPushMessageID()) {
                    long stamp = mTimestamp.getPushMessageID();
                    PushMessageBiz.doCheckPushMessageID("task", stamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Both the white-list check and the enterprise map check go to EnterpriseNewBiz,
                // in that order.
                if (mTimestamp.isSetWhiteListTS()) {
                    long stamp = mTimestamp.getWhiteListTS();
                    EnterpriseNewBiz.doCheckChanged(stamp);
                }
            } catch (Exception s) {
                s.printStackTrace();
            }

            try {
                Log.i("syncTime14", System.currentTimeMillis() + "");
                if (mTimestamp.isSetEnterprisesTs()) {
                    Map<Long, EnterpriseTimestamp> stamp = mTimestamp.getEnterprisesTs();
                    EnterpriseNewBiz.doCheckEnterpriseID(stamp);
                }
            } catch (Exception s) {
                s.printStackTrace();
            }

            try {
                Log.i("syncTime15", System.currentTimeMillis() + "");
                // Runs on every zero-code sync, whether or not the notice timestamp is set.
                GroupBiz.doGetAllOutterGroupsTimestamps();
                if (mTimestamp.isSetOutterEntNoticeTS()) {
                    long stamp = mTimestamp.getOutterEntNoticeTS();
                    GroupBiz.checkOutGroupsNoticeID(stamp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Log.i("syncTime8", System.currentTimeMillis() + "");
                // The message check and the conversation name update run on every zero-code sync,
                // after all timestamp checks and regardless of which fields were set.
                MessageBiz.doCheckMessages();
            } catch (Exception e) {
                ImLog.e(TAG, "doCheckMessages failed!", e);
            }
            try {
                Log.i("syncTime16", System.currentTimeMillis() + "");
                ConversationBiz.updateConvUserName();
                Utils.notifyActivity(IMApp.getApp(), 7998, false);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Returned for both outcomes. The no-argument syncTimeStamp discards it.
        return code;
    }


    /**
     * Compares full class names exactly against at most 40 running services, the maximum passed to
     * getRunningServices. A match beyond those 40 reports false. A null context throws
     * NullPointerException.
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myManager.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Stops the service first when it is found running, then starts it. If it is not running, it
     * is simply started.
     */
    public static void reStartService(){
        if(isServiceWork(IMApp.getApp(), "com.evlavik.service.ServiceMultiAccount")){
            IMApp.getApp().stopService(new Intent(IMApp.getApp(),ServiceMultiAccount.class));
        }
        IMApp.getApp().startService(new Intent(IMApp.getApp(),ServiceMultiAccount.class));
    }

    /**
     * Only stops the service and never starts it.
     */
    public static void endMultiService(){
        if(isServiceWork(IMApp.getApp(), "com.evlavik.service.ServiceMultiAccount")){
            IMApp.getApp().stopService(new Intent(IMApp.getApp(),ServiceMultiAccount.class));
        }
    }

    /**
     * Has no members; it serves only as the monitor that serializes the two background reconnect
     * runnables.
     */
    static class BackAccountSync {

    }
}
