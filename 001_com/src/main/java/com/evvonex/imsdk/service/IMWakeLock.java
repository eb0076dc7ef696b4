/*
 * Wraps one partial wake lock and records in isWakeLock whether this wrapper acquired it. The lock
 * is taken only while the screen is off and released only if this wrapper took it, and finalize
 * also drops the lock reference.
 */
package com.evvonex.imsdk.service;

import android.content.Context;
import android.os.PowerManager;

import com.evvonex.imsdk.util.VIMLog;

public final class IMWakeLock {
    private static final String TAG = IMWakeLock.class.getSimpleName();
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock = null;
    private String tag = "";
    private boolean isWakeLock = false; // 是否申请了锁

    public IMWakeLock(Context context, String tag) {
        this.tag = tag;
        pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running while the screen may stay off; platform wake locks
        // are reference-counted by default, which is why acquire first checks isHeld.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }

    public synchronized void acquireWakeLock() {
        if (pm != null && !pm.isScreenOn()) {// 1.如果当前是非亮屏状态则可以激活wakelock。2.SDK上层屏幕可能已经点亮了。
            if (wakeLock != null && !wakeLock.isHeld()) {
                VIMLog.d(TAG, tag + "--->acquireWakeLock");
                wakeLock.acquire();
                isWakeLock = true;
            }
        }
    }

    public synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            // Only an acquisition made through this wrapper is released.
            if(isWakeLock){
                VIMLog.i(TAG, tag + "--->releaseWakeLock");
                wakeLock.release();
                isWakeLock = false;
            }
        }
    }

    @Override
    public synchronized void finalize() {
        if (wakeLock != null && wakeLock.isHeld()) {
            if(isWakeLock){
                VIMLog.i(TAG, tag + "--->finalize WakeLock");
                wakeLock.release();
                isWakeLock = false;
            }
        }
        // After this, acquire and release do nothing, so ApNotifyService creates a new wrapper
        // before using the lock again.
        wakeLock = null;
    }

    public boolean isScreenOn() {
        // Reports false when no PowerManager was obtained.
        if (pm != null) {
            return pm.isScreenOn();
        } else {
            return false;
        }
    }
}
