/*
 * A started, unbindable service that drives the heartbeat alarm and decides on each alarm wake
 * whether to trigger a reconnect or a keep-alive broadcast. Callers build start intents with
 * getIntent, which stores a flag under the TAG key. onStartCommand reschedules the alarm first and
 * then branches on that flag. A reset flag sets an explicit trigger time and an end flag cancels
 * the alarm. A start flag, when the network is up, checks the session ticket, the shared reconnect
 * flag and the time since the last request, and acts on the first one that fails. Creating the
 * service also starts CoreService.
 */
package com.evvonex.im.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.evlavik.manager.account.db.Session;
import com.evlavik.receiver.ProcessNotifyReceiver;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.receiver.APNotifyReceiver;
import com.evvonex.im.receiver.ReconnectReceiver;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

public class ImCoreService extends Service {
    public static final String CLASSNAME = ImCoreService.class.getSimpleName();

    public static volatile String mPrivateKey = null;
    public static String mLoginHost = null;
    public static int mLoginPort = 0;
    public static int mPushPort = 0;
    // 启动类型标识的 extra 键
    private static final String TAG = ImCoreService.class.getSimpleName();

    public static Intent getIntent() {
        return getIntent(0);
    }

    /**
     * The flag is stored under the class's simple name; onStartCommand reads it back with a
     * default of 0, so getIntent() requests no special action.
     */
    public static Intent getIntent(int flag) {
        Intent intent = new Intent(IMApp.getApp(), ImCoreService.class);
        intent.putExtra(TAG, flag);
        return intent;
    }

    /* ===============服务启动相关@=====BEGIN====== */
    public static final int FLAG_START_FROM_ALARM = 0x0A;// 闹钟打开
    public static final int FLAG_RESET_FROM_ALARM = 0x0B;// 闹钟打开--重置下次触发时间
    public static final int FLAG_END_FROM_ALARM = 0x0C;// 取消闹钟
    public static final String SET_ALARM_TIME = "SET_ALARM_TIME";
    /* ===============服务启动相关-END=======END===== */

    private MainProcessSyncer mainProcessSyncer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every creation of this service also starts CoreService.
        Intent aidl = new Intent(IMApp.getApp(), CoreService.class);
        startService(aidl);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means this service can only be started, never bound.
        return null;
    }

    /**
     * 启动服务，当启动该服务后，则重新进行闹钟设置
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Publishes this process's pid through the multi-process store each time a start command
        // arrives.
        ReConnectBiz.setMultiProcessValue(CLASSNAME, android.os.Process.myPid());// 当当前服务启动起来之后，则刷新其进程内存值
        ImLog.d(TAG, "ImCoreService@@===>onStartCommand 开始"+ Utils.isProessRunning(this,"com.evvonex.im:remote"));
        // A null intent is what Android delivers when it recreates a START_STICKY service after
        // killing it, so the alarm schedule is rebuilt from its initial value.
        if (intent == null) {
            // 初始化闹钟数据
            CommonUtil.StartHeartAlarm(AlarmTime.initAlarmTime());
        } else {
            // Each non-null start reschedules first; a reset request below then overrides that
            // time with the caller's explicit value.
            CommonUtil.StartHeartAlarm(AlarmTime.incrementTime());// 到点了，就延长下一个点
            if (intent.getIntExtra(TAG, 0) == FLAG_RESET_FROM_ALARM) {
                long alarmTime = intent.getLongExtra(SET_ALARM_TIME, 0);
                CommonUtil.StartHeartAlarm(alarmTime);
                VrvLog.i(TAG, "主进程发送广播，设置闹钟时间" + alarmTime);
            }
            // Ending the alarm returns before the network check, so nothing else runs after
            // cancelling.
            if (intent.getIntExtra(TAG, 0) == FLAG_END_FROM_ALARM) {// 停止闹钟
                CommonUtil.CancleHeartAlarm();
                VrvLog.i(TAG, "主进程发送广播，停止闹钟");
                return START_STICKY;
            }
            boolean hasNet = NetStatusUtil.havActiveNet(IMApp.getApp());// 判断是否有网络
            if (!hasNet) {
                ImLog.d(TAG, "ImCoreService@@===>没有可用网络！");
            } else {
                int type = intent.getIntExtra(TAG, 0);
                VrvLog.i(TAG, "start type == " + type);
                // Only the alarm-start flag goes further; reset and default starts stop after
                // rescheduling.
                if (type == FLAG_START_FROM_ALARM) {// 闹钟醒来，则做空请求
                    long nowTime = SystemClock.elapsedRealtime();
                    UserProfile mUserProfile = IMApp.getApp().getUserProfile();
                    Session mUserv2Session = mUserProfile.getmSession();
                    VrvLog.i(TAG, TAG + "," + mUserv2Session);
                    VrvLog.i(TAG, TAG + ",session==" + mUserv2Session.getSessionID() + "," + mUserv2Session.getExt0() + "," + mUserv2Session.getExt1());

                    long lastRequestTime = mUserProfile.getLastRequestTime();
                    long timeout = mUserProfile.getSessionTimeout();
                    // Secondary accounts are told to reconnect on every alarm wake, before the
                    // primary session is examined.
                    ProcessNotifyReceiver.secAccountsReconnect(this, 10);
                    SessionTicket session = IMApp.getApp().getUserProfile().getSessionTicket();
                    ImLog.d(TAG, "ImCoreService@@===>服务启动,nowTime=" + nowTime + "," + "lastRequestTime=" + lastRequestTime
                            + ",timeout=" + timeout);
                    ImLog.d(TAG, "ImCoreService@@===>服务启动,与最后一次空请求时间间隔=" + (nowTime - lastRequestTime));

                    // The checks run in order, and the first failure picks the reconnect reason: a
                    // missing ticket gives 3, an unsuccessful reconnect gives 2, and a stale or
                    // absent last request gives 6. For example, with a timeout of 600000, a last
                    // request at 1000000 and now at 1700000, the gap is 700000, which exceeds the
                    // timeout, so reason 6 is sent.
                    if (session == null) {
                        ImLog.d(TAG, "ImCoreService@@===>session 失效，调用重连");
                        ReconnectReceiver.sendReconnect(this, 3);
                    } else if (!(Boolean) ReConnectBiz.getMulitProcessValue("IS_RECONNECT_SUCCESS", "b")) {
                        ImLog.d(TAG, "ImCoreService@@===>重连未成功，调用重连");
                        ReconnectReceiver.sendReconnect(this, 2);
                    } else if (lastRequestTime == 0 || nowTime - lastRequestTime > timeout) {
                        ImLog.d(TAG, "ImCoreService@@===>最后一次空请求时间间隔超出预期" + timeout + "，调用重连");
                        ReconnectReceiver.sendReconnect(this, 6);
                    } else {// 没有超过空请求时间间隔，那么正常的也就是做空请求
                        if ((Boolean) ReConnectBiz.getMulitProcessValue("IS_RECONNECT_SUCCESS", "b")) {
                            ImLog.d(TAG, "ImCoreService@@===>发送刷新空请求广播");
                            // This branch only broadcasts when the gap is over 300000 ms and also
                            // no more than the session timeout. A gap of 200000, for example, only
                            // logs.
                            if (nowTime - lastRequestTime > (60 * 5 * 1000)) {// 间隔大于5分钟才发送
                                ImLog.d(TAG, "ImCoreService@@===>发送刷新空请求广播,大于5分钟");
                                APNotifyReceiver.startBroadcast(2);
                                APNotifyReceiver.startNotifySecondaryNormalAccount(2);
                            } else {
                                ImLog.d(TAG, "ImCoreService@@===>发送刷新空请求广播,小5分钟");
                            }
                        } else {
                            ImLog.d(TAG, "ImCoreService@@===>闹铃唤醒什么都没有干");
                        }
                    }
                }
            }

        }
        ImLog.d(TAG, "ImCoreService@@===>onStartCommand 返回");

        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent path above.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        ImLog.d(TAG + "temp", "ImCoreService@@===>start onDestroy~~~");
        // Broadcasts code 4 before tearing down.
        APNotifyReceiver.startBroadcast(4);
        super.onDestroy();
    }

}
