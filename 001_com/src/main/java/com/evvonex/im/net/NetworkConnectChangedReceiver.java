/*
 * Starts the core IM service whenever the network becomes active. In every case it also notifies
 * activities with event code 2 and the active flag.
 */
package com.evvonex.im.net;

import com.evvonex.im.IMApp;
import com.evvonex.im.receiver.AbstractNetChangeBroadcastReceiver;
import com.evvonex.im.service.ImCoreService;
import com.evvonex.im.utils.Utils;

/**
 * 监听网络变化
 */
public class NetworkConnectChangedReceiver extends
		AbstractNetChangeBroadcastReceiver {

	/**
	 * 有网络的时候连接服务
	 */
	@Override
	public void noticeNetChange(boolean isActive) {
		
		boolean isNetworkActive = isActive;
		
		if( isNetworkActive ){
			IMApp.getApp().startService( ImCoreService.getIntent());
		}
		
		Utils.notifyActivity(IMApp.getApp(), 2, isNetworkActive);// 也发送通知
	}
}
