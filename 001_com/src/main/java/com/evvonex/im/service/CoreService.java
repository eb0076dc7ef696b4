/*
 * Runs as a long-lived sticky service in the main process and exposes a binder through which other
 * processes update or invalidate stored login sessions. It also drives periodic work through a
 * timer task whose callbacks arrive on myHandler. On creation it publishes itself as the static
 * instance, may start the floating talk window, starts the client-key service, registers timer
 * task 1025, and syncs the time zone once a session ticket exists. startNotify turns on a
 * repeating one-minute alarm and a receiver that re-posts the about-me notification and LED until
 * no such message remains. onDestroy tears this down and clears the static instance.
 */
package com.evvonex.im.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.elfin.floatui.TalkWindowManager;
import com.evvonex.im.jni.FileHandler;
import com.evvonex.im.net.PostContacts;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.UnreadMsgInfo;

import java.sql.SQLException;

public class CoreService extends Service {
    private static final String TAG = CoreService.class.getSimpleName();
    /**
     * Shared by scheduleAlarm and cancelAlarm, which must build equal PendingIntents (same code
     * and action) for the cancel to match the alarm set earlier.
     */
    private int NOTIFICATION_REQUEST_CODE = 200;
    /**
     * Repeat interval of the notification alarm in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private long NOTIFICATION_ALARM_LENGTH = 60 * 1000;
    private String INTENT_ACTION_SCHEDULE = "INTENT_ACTION_SCHEDULE";
    /**
     * True between startNotify and endNotify; both check it, so the receiver and alarm are set up
     * and torn down once per cycle.
     */
    private boolean isAlwaysNotify = false;
    private AlarmManager mAlarmManager;
    /**
     * Set in onCreate and cleared in onDestroy only if it still refers to this instance, so an
     * older instance's teardown cannot wipe a newer one.
     */
    private static CoreService imcs = null;
    //设置session的lastRequestime
    private IMainProcessAidl.Stub mBinder = new IMainProcessAidl.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString)
                throws RemoteException {
        }

        // Loads the session by database id, stamps the request time and ext2 text, then writes it
        // back. An unknown id is ignored and a SQLException is only printed, so the remote caller
        // never sees an error.
        @Override
        public void setSessionLastRequestTime(int db_id, long time, String desc)
                throws RemoteException {
            VrvLog.i(TAG, "主进程:" + Process.myPid() + "db_id:" + db_id + ",session最后更新时间" + time);
            Session session;
            try {
                session = SessionDao.queryById(db_id);
                if (null != session) {
                    session.setLastRequestTime(time);
                    session.setExt2(desc);
                    VrvLog.i(TAG, "db_id:" + session.get_id() + ",session最后更新时间" + time);
                    SessionDao.insertOrUpdate(session);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Marks a session unusable by zeroing its session id and dropping its ticket while keeping
        // the row; unknown ids and SQL failures are handled as above.
        @Override
        public void setSessionInvalid(int db_id, String desc)
                throws RemoteException {

            Session session;
            try {
                session = SessionDao.queryById(db_id);
                if (null != session) {
                    session.setSessionID(0);
                    session.setTicket(null);
                    session.setExt2(desc);
                    VrvLog.i(TAG, "setSessionInvalid:" + session.get_id());
                    SessionDao.insertOrUpdate(session);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    };
    private UserProfile profile;
    private IMTimerTask mTimerTask;
    private BroadcastReceiver mReceiver;

    public static CoreService getServiceInstance() {
        return imcs;
    }

    public static Intent getIntent() {
        return getIntent(0);
    }

    /**
     * Builds an explicit intent for this service on the application context, with the type stored
     * under the TAG extra key.
     */
    public static Intent getIntent(int type) {
        Intent i = new Intent(IMApp.getApp(), CoreService.class);
        i.putExtra(TAG, type);
        return i;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        VrvLog.i(TAG, "主CoreService,进程id:" + Process.myPid());
        VrvLog.i(TAG, "主CoreService,线程id:" + Thread.currentThread().getId());
        // Published before the rest of setup, so getServiceInstance callers can reach this
        // instance while creation is still running.
        imcs = this;
        if (SPutil.getInstance().getFloatStatus()) {
            TalkWindowManager.startFolatWindowService();
        }
        // Starts another service by action string alone; the intent names no package or class.
        Intent intent = new Intent("com.evvonex.im.aidl.service.action.CLIENT_KEY");
        startService(intent);
        profile = IMApp.getApp().getUserProfile();

        // Must run before any addDelayDelFile call, because that method and stopTimer use
        // mTimerTask without a null check.
        TimerListener();
        // 登陆成功后同步时区
        SessionTicket mSessionTicket = profile.getSessionTicket();
        // The time zone is synced only when the profile already holds a session ticket, that is,
        // after a login.
        if(mSessionTicket != null)
        	UserBiz.synTimeZoneToServer(); 
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ImLog.d(TAG + "temp", "CoreService@@===>start onDestroy~~~");
        // Each step checks its own state: endNotify does nothing unless notification is active,
        // and the timer is stopped afterward.
        endNotify();
        stopTimer();
        if (imcs == this) {
            imcs = null;
        }
        super.onDestroy();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the service. It
     * receives the what codes posted by IMTimerTask: 1025, 1027 (contacts upload) and 1028
     * (delayed file deletion).
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImLog.e(TAG, "handleMessage  what == " + msg.what);
            switch (msg.what) {
                case 1025:
                    ImLog.e(TAG, "定期升级时间到了");
                    if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
                    }
                    break;
                case 1027:
                    ImLog.i(TAG, "Global.TIMERKEY_POSTCONTACTS--------- " + "上传通讯录周期到了");
                    // Uploads contacts with this service as the context and mode byte 2.
                    PostContacts.getPostContactsinstace().postContacts(CoreService.this, (byte) 2);
                    break;

                case 1028:
                    VrvLog.i("test", "Global.TIMERKEY_DELAY_DELFILE ");
                    // Deletes every queued file in one pass, then clears the list and removes task
                    // 1028 so the timer stops firing until the next addDelayDelFile. For example,
                    // with two names queued, both are deleted, the list becomes empty and the task
                    // is removed.
                    if (FileUtil.DelayDeleteCacheFile.size() > 0) {
                        FileHandler mFileHandler = new FileHandler();
                        for (String filename : FileUtil.DelayDeleteCacheFile) {
                            VrvLog.i("test", "Global.TIMERKEY_DELAY_DELFILE " + filename);
                            FileUtil.delFile(filename, mFileHandler);
                        }
                        FileUtil.DelayDeleteCacheFile.clear();
                        mTimerTask.removeTask(1028);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Queues the file name and registers task 1028 with DELAY_DELFILE_PERIOD; the deletion happens
     * later on myHandler.
     */
    public void addDelayDelFile(String filename) {
        FileUtil.DelayDeleteCacheFile.add(filename);
        mTimerTask.addTask(Global.DELAY_DELFILE_PERIOD, 1028);
    }

    /**
     * Calling this again while notification is active does nothing.
     */
    public void startNotify() {
        if (!isAlwaysNotify) {
            isAlwaysNotify = true;
            VrvLog.d(TAG, "startNotify....");
            startReceiver();
            scheduleAlarm();
        }
    }

    private void endNotify() {
        if (isAlwaysNotify) {
            VrvLog.d(TAG, "endNotify....");
            stopReceiver();
            cancelAlarm();
            isAlwaysNotify = false;
        }

    }

    private void scheduleAlarm() {
        VrvLog.d(TAG, "scheduleAlarm....");
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }

        // Because the first trigger is the current elapsed time, the alarm fires at once and then
        // every 60000 ms, waking the device if needed.
        long curtime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(INTENT_ACTION_SCHEDULE);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same code and action
        // before the repeating alarm is set.
        PendingIntent clock = PendingIntent.getBroadcast(
                this,
                NOTIFICATION_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        mAlarmManager.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                curtime,
                NOTIFICATION_ALARM_LENGTH, clock);
    }

    private void cancelAlarm() {
        VrvLog.d(TAG, "cancelAlarm....");
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }

        // Rebuilds an equal PendingIntent; AlarmManager.cancel matches by intent equality, so this
        // removes the alarm set in scheduleAlarm.
        Intent intent = new Intent(INTENT_ACTION_SCHEDULE);
        PendingIntent clock = PendingIntent.getBroadcast(
                this,
                NOTIFICATION_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        mAlarmManager.cancel(clock);
    }

    private void startReceiver() {
        if (mReceiver == null) {
            VrvLog.d(TAG, "startReceiver....");
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // On each tick, if notification is active and no about-me message remains, the
                    // LED is turned off and endNotify unregisters this receiver and cancels the
                    // alarm. Otherwise the LED is turned on and the notification is posted again.
                    if (intent.getAction().equals(INTENT_ACTION_SCHEDULE)) {
                        VrvLog.d(TAG, "action == " + intent.getAction());
                        if (isAlwaysNotify && UnreadMsgInfo.getAboutMeMsg() == null) {
                            IMApp.getApp().getNotifier().notifyLedLightOff();
                            endNotify();
                        } else {
                            IMApp.getApp().getNotifier().notifyLedLightOn();
                            IMApp.getApp().getNotifier().notifyAboutMeMsg();
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(INTENT_ACTION_SCHEDULE);
            registerReceiver(mReceiver, filter);
        }
    }

    private void stopReceiver() {
        if (mReceiver != null) {
            VrvLog.d(TAG, "stopReceiver....");
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Creates the timer that posts to myHandler and registers periodic task 1025 with
     * REGULARUPDATE_PERIOD.
     */
    private void TimerListener() {
        mTimerTask = new IMTimerTask(myHandler);
        mTimerTask.addTask(Global.REGULARUPDATE_PERIOD, 1025);
    }

    private void stopTimer() {
        mTimerTask.stop();
    }
}
