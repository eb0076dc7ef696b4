/*
 * Process-wide heartbeat scheduler held in a static instance that initialize creates and stop
 * clears. init schedules a 2-minute inexact repeating RTC_WAKEUP alarm that broadcasts
 * HeartBeatAction. On API 21 and later it also schedules a persisted periodic job that runs
 * HeartBeatService. It registers a receiver for that action on the application context, and stop
 * cancels both schedules, unregisters the receiver and clears the instance.
 */
package com.evvonex.imsdk.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evvonex.imsdk.util.VIMLog;

public class HeartbeatMaintainer {

    private static final String TAG = HeartbeatMaintainer.class.getSimpleName();
    /**
     * Used both for the alarm intent and for the receiver's filter.
     */
    public static final String HeartBeatAction = "alarm.test";
    private static final long INTERVAL = 120000;// 2 minutes in millis
    /**
     * Null until initialize runs and again after stop, so callers check it before use.
     */
    private static HeartbeatMaintainer instance;
    private Context context;
    private PendingIntent pt;
    private int jobID;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    public HeartbeatMaintainer(Context context) {
        this.context = context;
    }

    public static HeartbeatMaintainer getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        // Replaces any existing instance without stopping it; ApNotifyService calls this only when
        // getInstance() is null.
        instance = new HeartbeatMaintainer(context);
        instance.init();
    }

    public void init() {
        if (versionG()) {
            startCycleForL();
        }
        startCycle();
        VIMLog.d(TAG, "init service or alarm ," + jobID);
        context.getApplicationContext().registerReceiver(mReceiver, new IntentFilter(
                HeartBeatAction));
    }

    private void startCycle() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(HeartBeatAction);
        // pt is kept so that stopCycle cancels this exact PendingIntent.
        pt = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The first broadcast comes 120000 ms from now and later ones about every 2 minutes; the
        // system may batch inexact alarms.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL, INTERVAL, pt);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startCycleForL() {
        ComponentName serviceName = new ComponentName(context, HeartBeatService.class);
        // Job id 0 with a 30 s linear backoff (policy 0). A persisted job needs the
        // RECEIVE_BOOT_COMPLETED permission, and newer platforms enforce a minimum period longer
        // than 2 minutes.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceName).setBackoffCriteria(30 * 1000, 0).
                setPeriodic(INTERVAL).setPersisted(true).setRequiresCharging(false).setRequiresDeviceIdle(false).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        JobInfo jobInfo = builder.build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
        // Kept so that stopCycleForL cancels the same job.
        jobID = jobInfo.getId();
    }

    public void stop() {
        if (versionG()) {
            stopCycleForL();
        }
        stopCycle();
        // The receiver was registered on the application context, so it is unregistered on the
        // same one.
        context.getApplicationContext().unregisterReceiver(mReceiver);
        VIMLog.d(TAG, "stop service or alarm ," + jobID);
        // Cleared last so that getInstance() returns null only after every schedule is cancelled.
        instance = null;
    }

    private void stopCycle() {
        if (context == null
                || context.getSystemService(Context.ALARM_SERVICE) == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.cancel(pt);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopCycleForL() {
        if (context == null
                || context.getSystemService(Context.JOB_SCHEDULER_SERVICE) == null) {
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobID);
        }
    }

    private boolean versionG() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
