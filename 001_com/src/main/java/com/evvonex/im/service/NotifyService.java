/*
 * Sticky service that keeps the notify receiver alive: onCreate builds a wake lock and registers a
 * NotifyReceiver for ACTION_TIME_TICK, which onDestroy unregisters. The static start, bootStart
 * and stop helpers send explicit intents, and onStartCommand records their "status" byte, or
 * EXCEPTION when the system recreates the service without an intent. It also exposes the signed-in
 * user's session ID and ticket and a single lazily built MainProcessSyncer.
 */
package com.evvonex.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evvonex.im.IMApp;
import com.evvonex.imsdk.util.VIMLog;

public class NotifyService extends Service{

    /**
     * These status codes go into the "status" extra as bytes, so getByteExtra reads them back; a
     * missing extra reads as DEFAULT.
     */
    public static final byte DEFAULT  = 0X00;
    public static final byte BOOT = 0X01;
    public static final byte EXCEPTION = 0X02;

    private static final String KEY = "status";

    private final String TAG = NotifyService.class.getSimpleName();

    private NotifyReceiver notifyReceiver;

    private byte status = DEFAULT;

    /** The old generation's push thread (ApNotifyThread) runs with this service. */
    private IMWakeLock wakeLock;
    private MainProcessSyncer mainProcessSyncer;

    /** The session the push thread connects with: the signed-in user's. */
    public long getSessionID() {
        return IMApp.getApp().getUserProfile().getSessionID();
    }

    public String getTicket() {
        return IMApp.getApp().getUserProfile().getTicket();
    }

    /** Lets the phone sleep again when the push thread is done with a round. */
    public void releaseWakeLock() {
        // wakeLock is created in onCreate, so this works only after the service has been created.
        wakeLock.releaseWakeLock();
    }

    /** Writes the session state through the main process. */
    public synchronized MainProcessSyncer getMainProcessSyncer() {
        // synchronized so that callers on different threads share the one instance created on
        // first use.
        if (mainProcessSyncer == null) {
            mainProcessSyncer = new MainProcessSyncer(this);
        }
        return mainProcessSyncer;
    }

    public static void start(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx, NotifyService.class);
        intent.putExtra(KEY, DEFAULT);
        ctx.startService(intent);
    }

    /**
     * 开机自启
     * @param ctx 上下文
     */
    public static void bootStart(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx, NotifyService.class);
        intent.putExtra(KEY, BOOT);
        ctx.startService(intent);
    }

    public static void stop(Context ctx){
        Intent intent = new Intent();
        intent.setClass(ctx,NotifyService.class);
        ctx.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wakeLock = new IMWakeLock(this, TAG);
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is delivered once a minute, only to receivers registered in code; each
        // tick makes NotifyReceiver check both services again.
        registerReceiver(notifyReceiver,intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is how the system restarts a START_STICKY service after killing its
        // process.
        if(intent == null){//异常回收（系统再创建）
            VIMLog.i(TAG,"--->>> NotifyService 系统回收一次");
            status = EXCEPTION;
        }else{
            VIMLog.i(TAG,"--->>> NotifyService startCommand :" + startId);
            status = intent.getByteExtra(KEY,DEFAULT);
        }

        switch(status){
            case DEFAULT:
                break;
            case BOOT:
                break;
            case EXCEPTION: //进程异常重新被系统创建
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(notifyReceiver);
    }
}
