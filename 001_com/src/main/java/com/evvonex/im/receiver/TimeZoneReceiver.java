/*
 * On a time-zone change broadcast, asks UserBiz to sync the device time zone to the server; a null
 * intent or any other action is ignored.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.utils.log.VrvLog;

public class TimeZoneReceiver extends BroadcastReceiver {
	private static final String TAG = TimeZoneReceiver.class.getSimpleName();
	/**
	 * Constant true, so the start of every onReceive is logged.
	 */
	private static final boolean DEBUG = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DEBUG) VrvLog.i( TAG, "onReceive(Context context, Intent intent) start");
		if(intent == null ) return ;
		String action = intent.getAction();
		if(!action.equals(Intent.ACTION_TIMEZONE_CHANGED)) return;
		// 同步时区到服务器
		UserBiz.synTimeZoneToServer();
	}

}
