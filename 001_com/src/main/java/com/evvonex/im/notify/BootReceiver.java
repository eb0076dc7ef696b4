/*
 * Reacts to any non-null broadcast by waiting ten seconds and then trying an automatic login. The
 * login starts only when saved login info exists, the main account is offline and the auth service
 * has auto-login enabled.
 */
package com.evvonex.im.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.LoginInfo;

public class BootReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		VrvLog.i("BootReceiver", "---->>>自动唤醒Intent:"+intent);
		if (null != intent) {
			//从开机自启动恢复
			VrvLog.i("BootReceiver", "---->>>自动唤醒");
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					login();
				}
			};
			// The Handler is bound to the thread running onReceive, so login runs there after the
			// 10000 ms delay.
			new Handler().postDelayed(runnable, 10*1000);
		}
	}
	
	private void login(){
		LoginInfo loginInfo = RequestHelper.getLastLoginInfo();
		if(null != loginInfo) {
			if (!RequestHelper.getMainAccount().isOnline()) {
				if (IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().isAutoLogin()) {
					// Uses the saved user ID and server, and passes no callback.
					RequestHelper.autoLogin(loginInfo.getUserID(), loginInfo.getServer(), null);
				}
			}
		}

	}
}
