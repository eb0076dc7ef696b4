/*
 * Wraps one partial wake lock, which keeps the CPU running; it is acquired only while the screen
 * is off and released only when held.
 */
package com.evvonex.im.service;

import android.content.Context;
import android.os.PowerManager;

import com.evvonex.im.utils.log.ImLog;

public final class IMWakeLock {
	
	private static final String TAG = IMWakeLock.class.getSimpleName();
	private PowerManager pm;
	private PowerManager.WakeLock wakeLock = null;
	private String tag = "";
	
	public IMWakeLock(Context paramContext, String tag) {
		this.tag = tag;
		pm = (PowerManager) paramContext
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
	}
	
	/**
	 * 获取唤醒休眠锁
	 */
	public synchronized void acquireWakeLock() {
		// With the screen on, nothing is acquired, and the isHeld check stops repeated calls from
		// adding further acquisitions.
		if (!pm.isScreenOn()) {
			if (wakeLock != null && !wakeLock.isHeld()) {
				ImLog.d(TAG, tag + "@@===>获取唤醒休眠锁");
				wakeLock.acquire();
			}
		}
	}
	/**
	 * 释放唤醒休眠锁
	 */
	public synchronized void releaseWakeLock() {
		// Releasing an unheld lock in the default reference-counted mode throws, hence the check.
		if (wakeLock != null && wakeLock.isHeld()) {
			ImLog.d(TAG, tag + "@@===>释放唤醒休眠锁");
			wakeLock.release();
		}
	}
	
	@Override
	public synchronized void finalize() {
		if (wakeLock != null && wakeLock.isHeld()) {
			ImLog.d(TAG, tag + "@@===>释放唤醒休眠锁");
			wakeLock.release();
		}
		wakeLock = null;
	}
	
	//判断屏幕是否亮屏
	public boolean isScreenOn(){
		return  pm.isScreenOn();
	}
}
