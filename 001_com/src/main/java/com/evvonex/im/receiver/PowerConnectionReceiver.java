/*
 * On each broadcast it receives, records the current time as the charging start in
 * PowerConnectionStatus and asks GroupShieldManager to fetch plugin messages.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.manager.GroupShieldManager;
import com.evvonex.im.vo.PowerConnectionStatus;

/**
 * 手机充电状态监听广播
 * 
 * 
 */
public class PowerConnectionReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PowerConnectionStatus.getInstance().setStartChargingTime(
				System.currentTimeMillis());
		GroupShieldManager.getInstance().getPluginMessages();

	}
}
