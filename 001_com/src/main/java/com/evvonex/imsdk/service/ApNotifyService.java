/*
 * Keeps an instant-messaging SDK reachable in the background as a sticky service. It arms an exact
 * RTC_WAKEUP alarm whose PendingIntent wraps ApNotifyReceiver.getAlarmIntent(). On a START command
 * it wakes the SDK, refreshing online child clients and calling wakeUp on the default client, and
 * holds a partial wake lock if the screen is off. The static start, stop and run methods send a
 * command code that onStartCommand stores in the static notifyCommand, which onDestroy and the
 * delayed auto-login read later. After a restart by the system, it tries an auto-login 10 seconds
 * later, and the alarm period adapts between 3 and 9 minutes.
 */
package com.evvonex.imsdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.NotifyMsgListener;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.receiver.ApNotifyReceiver;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

public class ApNotifyService extends Service {
    private static final String TAG = ApNotifyService.class.getSimpleName();
    private static final String KEY_COMMAND = "notify_command";
    /**
     * Set when a screen-off wake begins; the AlarmHandler timeout checks it, and stopApNotify
     * clears it, so a timeout that arrives after the SDK callback does nothing.
     */
    private static boolean isWakeUp = false;
    /**
     * Set by start and onCreate, cleared by stop and onDestroy; run reads it to decide whether the
     * service must be started again.
     */
    private static boolean isRunning = false;
    /**
     * Static so that stop can record NOTIFY_DESTROY before the service is torn down, which is how
     * onDestroy tells a requested stop from a kill.
     */
    private static int notifyCommand = NotifyCommand.NOTIFY_EXCEPTION;
    /**
     * 180000 ms, the shortest alarm period and the one used while the screen is on.
     */
    private final long ALARM_DEFAULT_LENGTH = 3 * 60 * 1000;
    private final long ALARM_MAX_LENGTH = 9 * 60 * 1000;
    private AlarmManager mAlarmManager;
    private AlarmHandler alarmHandler;
    private IMWakeLock wakeLock;
    /**
     * Current alarm period, grown by updateAlarm in 30 s steps up to ALARM_MAX_LENGTH (540000 ms)
     * while no responses arrive.
     */
    private long alarmInterval = ALARM_DEFAULT_LENGTH;
    /**
     * Makes handleException act only on the first command this instance receives; a DONOTHING
     * command also sets it.
     */
    private boolean isCreate = false;
    /**
     * Set by a successful auto-login so executeAutoLogin does not start a second one.
     */
    private boolean login = false;
    /**
     * Checked by the delayed auto-login and by stopApNotify so that callbacks arriving after
     * onDestroy do nothing.
     */
    private boolean destroyed = false;

    public static void start(Context context, int command) {
        Intent i = serviceIntent(context, command);
        context.startService(i);
        // Marked running as soon as the request is sent, before onCreate runs.
        isRunning = true;
    }

    public static void stop(Context context) {
        isRunning = false;
        Intent i = serviceIntent(context, NotifyCommand.NOTIFY_DESTROY);
        // Recorded before stopService so that onDestroy sees DESTROY and does not restart the
        // service.
        notifyCommand = NotifyCommand.NOTIFY_DESTROY;
        context.stopService(i);
        if (HeartbeatMaintainer.getInstance() != null) {
            HeartbeatMaintainer.getInstance().stop();
        }
    }

    private static Intent serviceIntent(Context context, int command) {
        Intent i = new Intent();
        i.setClass(context, ApNotifyService.class);
        // onStartCommand reads this extra, and a missing extra counts as NOTIFY_DONOTHING.
        i.putExtra(KEY_COMMAND, command);
        return i;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        isRunning = true;
        super.onCreate();
        VIMLog.i(TAG, "---->>> ApNotifyService onCreate()");
        wakeLock = new IMWakeLock(this, "ApNotifyWakeLock");
        alarmHandler = new AlarmHandler();
        // The first alarm fires alarmInterval (default 3 minutes) from now.
        scheduleAlarm(this, alarmInterval);

        // Bit 1 of the client flag turns the heartbeat on
        if ((VIMClient.getFlag() & 1) == 1) {
            // Only one maintainer is created, because initialize builds a new instance and
            // registers its receiver again.
            if (HeartbeatMaintainer.getInstance() == null) {
                HeartbeatMaintainer.initialize(this);
            }
        } else {
            if (HeartbeatMaintainer.getInstance() != null) {
                HeartbeatMaintainer.getInstance().stop();
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startID) {
        // A null intent is how a START_STICKY service is recreated after being killed, so it is
        // recorded as EXCEPTION to trigger the delayed auto-login.
        if (intent == null) {
            VIMLog.i(TAG, "onStartCommand intent == null,system recycle and restart");
            notifyCommand = NotifyCommand.NOTIFY_EXCEPTION;
        } else {
            notifyCommand = intent.getIntExtra(KEY_COMMAND, NotifyCommand.NOTIFY_DONOTHING);
        }

        VIMLog.i(TAG, "---->>>startCommand() flags=" + flags + ", startID=" + startID
                + ", notifyCommand=" + notifyCommand);
        // Runs before the switch so that it sees the command just stored, and only on this
        // instance's first command.
        handleException();
        switch (notifyCommand) {
            case NotifyCommand.NOTIFY_START:
                startApNotify();
                break;
            case NotifyCommand.NOTIFY_STOP:
                stopApNotify();
                break;
            case NotifyCommand.NOTIFY_DESTROY:
                // stopSelf leads to onDestroy, where notifyCommand is already DESTROY, so the
                // service stays stopped.
                stopSelf();
                break;
            case NotifyCommand.NOTIFY_DONOTHING:
                isCreate = true;
                break;
            case NotifyCommand.NOTIFY_EXCEPTION:
                break;
        }
        // START_STICKY has the system recreate the service after it is killed, which produces the
        // null-intent path above.
        return START_STICKY;
    }

    /**
     * On the first command after a restart by the system, schedules a delayed auto-login.
     */
    private void handleException() {
        // Example: system restart, null intent, EXCEPTION, auto-login posted 10000 ms later; if
        // the attempt starts, the command becomes START. A Handler built here uses the main looper
        // because onStartCommand runs on the main thread.
        if (!isCreate) {
            isCreate = true;
            if (notifyCommand == NotifyCommand.NOTIFY_EXCEPTION) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The state is checked again because a stop or destroy can happen during
                        // the 10 s delay.
                        if (!destroyed && notifyCommand != NotifyCommand.NOTIFY_DESTROY && executeAutoLogin()) {
                            notifyCommand = NotifyCommand.NOTIFY_START;
                        }
                    }
                }, 10 * 1000);
            }
        }
    }

    @Override
    public void onDestroy() {
        VIMLog.i(TAG, "---> onDestroy()~~~");
        destroyed = true;
        isRunning = false;
        cancelAlarm(this);
        destroyApNotify();
        // Drops any pending wake-lock timeout so AlarmHandler cannot call stopApNotify on a
        // destroyed service.
        if (alarmHandler != null) {
            alarmHandler.removeCallbacksAndMessages(null);
        }
        // Any end not requested through stop or DESTROY restarts the service with DONOTHING, whose
        // first command sets isCreate without scheduling an auto-login.
        if (notifyCommand != NotifyCommand.NOTIFY_DESTROY) {
            VIMLog.e(TAG, "not self destroy\uff0ccontinue to restart");
            start(this, NotifyCommand.NOTIFY_DONOTHING);
        } else {
            super.onDestroy();
        }
    }

    /*----------------------------ApNotify方法---------------------------------*/
    private void destroyApNotify() {
        // A fresh lock is never held, so finalize on it releases nothing; it only keeps the call
        // below from failing on null.
        if (wakeLock == null) {
            wakeLock = new IMWakeLock(this, "ApNotifyWakeLock");
        }
        cancelAlarm(ApNotifyService.this);
        wakeLock.finalize();
        wakeLock = null;
        VIMLog.i(TAG, "--->destroyApNotify() stop&cancel wakeup, wakelock finalize--");
    }

    private void startApNotify() {
        if (wakeLock == null) {
            wakeLock = new IMWakeLock(this, "ApNotifyWakeLock");
        }
        VIMLog.i(TAG, "--->startNotify() alarm and request wakeUp--");
        // With the screen on, the SDK is woken directly and the alarm period returns to the
        // default. With it off, the CPU is kept awake for up to 160 s while the network is pinged
        // and the SDK is woken.
        if (wakeLock.isScreenOn()) {
            wakeUpSDK();
            if (alarmInterval != ALARM_DEFAULT_LENGTH) {
                alarmInterval = ALARM_DEFAULT_LENGTH;
            }
            VIMLog.i(TAG, "--->screen ON, not acquire WakeLock--");
        } else {
            // Releasing first means at most one acquisition by this wrapper is ever outstanding.
            wakeLock.releaseWakeLock();
            wakeLock.acquireWakeLock();
            isWakeUp = true;
            if (alarmHandler == null) {
                alarmHandler = new AlarmHandler();
            }
            // 80000 * 2 = 160000 ms; if no wakeUp callback has called stopApNotify by then,
            // AlarmHandler does it so the lock is not held forever.
            alarmHandler.sendEmptyMessageDelayed(0, 80000 * 2);
            SDKUtils.pingNet();
            wakeUpSDK();
        }
    }

    private void wakeUpSDK() {
        // Does nothing until the SDK is initialised, so stopApNotify then runs only through the
        // 160 s timeout.
        if (VIMClient.init) {
            try {
                // Only child clients whose current account is online are refreshed; any exception
                // is logged so the default client is still woken.
                List<SDKClient> clients = ClientManager.getAllChildClient();
                if (clients != null && clients.size() > 0) {
                    for (SDKClient client : clients) {
                        if (client.getAccountService().getCurrent().isOnline()) {
                            ClientManager.refreshMsg(client.getUserID());
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "wakeUpSDK child Exception" + e.getMessage());
            }
            try {
                // Success and error both end the wake, which re-arms the alarm and releases the
                // wake lock.
                ClientManager.getDefault().getUserService().wakeUp(new ResultCallBack() {
                    @Override
                    public void onSuccess(Object o, Object code, Object f) {
                        stopApNotify();
                    }

                    @Override
                    public void onError(int error, String e) {
                        stopApNotify();
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "wakeUpSDK Exception" + e.getMessage());
            }
        }
    }

    private void stopApNotify() {
        if (destroyed) {
            return;
        }
        // Clearing the flag first makes the pending 160 s timeout a no-op.
        isWakeUp = false;
        updateAlarm();
        wakeLock.releaseWakeLock();
        VIMLog.i(TAG, "--->stopNotify() stop wakeUp and continue to sleep --");
    }

    /*----------------------------Alarm方法---------------------------------*/
    private void scheduleAlarm(Context context, long alarmLength) {
        // Clamps the period, for example 60000 becomes 180000 and 600000 becomes 540000.
        if (alarmLength < ALARM_DEFAULT_LENGTH) {
            alarmLength = ALARM_DEFAULT_LENGTH;
        } else if (alarmLength > ALARM_MAX_LENGTH) {
            alarmLength = ALARM_MAX_LENGTH;
        }
        VIMLog.i(TAG, "--->start alarm wakeup manager, interval: " + alarmLength / 1000 + " s");
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        long atTime = System.currentTimeMillis();
        atTime += alarmLength;
        PendingIntent sender = buildClockReceiver(context);
        // Below API 23 set is used; on API 19 and later set may be delivered inexactly, while
        // setExact asks for the exact time.
        if (Build.VERSION.SDK_INT < 23) {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, atTime, sender);
        } else {
            mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, atTime, sender);
        }
    }

    private void updateAlarm() {
        if (wakeLock == null) {
            wakeLock = new IMWakeLock(this, "ApNotifyWakeLock");
        }
        // Example with the screen off and a 180000 ms period: the last response came 200000 ms
        // ago, so the period becomes 210000. After twelve quiet periods it stays at 540000. Any
        // response within the period resets it to 180000.
        if (wakeLock.isScreenOn()) {
            alarmInterval = ALARM_DEFAULT_LENGTH;
        } else {
            long currentAtTime = System.currentTimeMillis();
            long lastRespTime = NotifyMsgListener.getLastResponseTime();
            long diff = currentAtTime - lastRespTime;
            if (diff > alarmInterval) {
                if (alarmInterval == ALARM_MAX_LENGTH) {
                    VIMLog.i(TAG, "---NOT UPDATE, alarm interval is MAX");
                } else {
                    alarmInterval += (30 * 1000);
                    if (alarmInterval >= ALARM_MAX_LENGTH) {
                        alarmInterval = ALARM_MAX_LENGTH;
                    }
                    VIMLog.i(TAG, "---this period NOT RECEIVED msg and LENGTHEN alarm interval");
                }
            } else {
                VIMLog.i(TAG, "---this period RECEIVED msg and UPDATE alarm interval");
                alarmInterval = ALARM_DEFAULT_LENGTH;
            }
        }
        // Cancels the pending alarm and arms one at the new period.
        cancelAlarm(this);
        scheduleAlarm(this, alarmInterval);
    }

    private void cancelAlarm(Context context) {
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        PendingIntent sender = buildClockReceiver(context);
        mAlarmManager.cancel(sender);
    }

    private PendingIntent buildClockReceiver(Context context) {
        if (mAlarmManager == null) {
            mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        Intent intent = ApNotifyReceiver.getAlarmIntent();
        // The fixed request code 200 and the same intent give back the same PendingIntent, so
        // cancelAlarm removes the alarm that scheduleAlarm set.
        PendingIntent sender =
                PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return sender;
    }

    /*----------------------------自动登录---------------------------------*/
    private boolean executeAutoLogin() {
        // Returns true when an auto-login request was issued, not when it succeeded. This needs an
        // initialised SDK, no earlier success, a saved login marked for auto-login, and an offline
        // default account.
        boolean started = false;
        if (!login && VIMClient.init) {
            LoginInfo loginInfo = ClientManager.getDefault().getAuthService().getLastLoginInfo();
            if (loginInfo == null) {
                VIMLog.i(TAG, "--->last login is null\uff0cnot wakeUp");
            } else if (!loginInfo.isAutoLogin()) {
                VIMLog.i(TAG, "--->account is logout\uff0cautoLogin false\uff0cnot wakeUp");
            } else {
                if (!ClientManager.getDefault().getAccountService().getCurrent().isOnline()) {
                    VIMLog.i(TAG, "--->ApNotifyService execute autoLogin");
                    ClientManager.getDefault().getAuthService()
                            .autoLogin(loginInfo.getUserID(), loginInfo.getServer(), new ResultCallBack<Long, Void, Void>() {
                                @Override
                                public void onSuccess(Long aLong, Void aVoid, Void aVoid2) {
                                    // After the default account logs in, listeners are notified
                                    // and then each child account is logged in.
                                    login = true;
                                    ClientManager.notifyBackLogin(ClientManager.getDefault());
                                    autoLoginChild();
                                }

                                @Override
                                public void onError(int error, String e) {
                                    login = false;
                                }
                            });
                    started = true;
                } else {
                    VIMLog.i(TAG, "--->online not wakeUp");
                }
            }
        }
        return started;
    }

    /**
     * Creates one client per child account; the first client that fails to create ends the loop,
     * and later accounts are not logged in.
     */
    private static void autoLoginChild() {
        List<Account> accounts = ClientManager.getDefault().getAccountService().getChild();
        if (accounts != null && accounts.size() > 0) {
            for (final Account account : accounts) {
                final SDKClient client = ClientManager.createClient();
                if (client == null) {
                    VIMLog.e("new Client init failure");
                    return;
                }
                client.getAuthService()
                        .autoLogin(account.getID(), account.getServerInfo(), new ResultCallBack<Long, Void, Void>() {
                            @Override
                            public void onSuccess(Long aLong, Void aVoid, Void aVoid2) {
                                ClientManager.notifyBackLogin(client);
                            }

                            @Override
                            public void onError(int error, String e) {
                            }
                        });
            }
        }
    }

    public static void run(Context context) {
        // Does nothing only when the SDK is initialised and the service is running or was stopped
        // through stop. Otherwise it sends EXCEPTION, which on a new instance schedules the
        // delayed auto-login.
        if ((isRunning || notifyCommand == NotifyCommand.NOTIFY_DESTROY)
                && VIMClient.init) {

        } else {
            VIMLog.i(TAG, "--->Run ApNotifyService Exception");
            start(context, NotifyCommand.NOTIFY_EXCEPTION);
        }
    }

    /**
     * Command codes carried in the KEY_COMMAND extra and stored in notifyCommand.
     */
    public class NotifyCommand {
        public static final int NOTIFY_DONOTHING = 0;
        public static final int NOTIFY_START = 1;
        public static final int NOTIFY_STOP = 2;
        public static final int NOTIFY_DESTROY = 3;
        public static final int NOTIFY_EXCEPTION = 4;
    }

    /**
     * Receives the 160 s timeout posted by startApNotify; it is built in onCreate, so it runs on
     * the main looper.
     */
    class AlarmHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isWakeUp) {
                VIMLog.i(TAG, "--->don't receive SDK callback then stop wakeUp, delay handle alarm wakeUp");
                stopApNotify();
            }
        }
    }
}
