/*
 * Relays account notification requests to NotifyService through a broadcast. The static helpers
 * build an intent on Global.ALARM_ACTION that carries an int "NOTIFY" type and a serialized
 * "SESSION", and onReceive turns that broadcast into a start or a stop of the service. A caller
 * that passes no session gets the simple account's session from the database. When several
 * accounts are involved, the helpers send one broadcast per session.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.service.NotifyService;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.List;

/**
 * 多账号广播类，用来发送多账号广播数据的。
 * 
 */
public class APNotifyReceiver extends BroadcastReceiver {

	private static final String TAG = APNotifyReceiver.class.getSimpleName();


	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("MultiServer", "APNotifyReceiver--onReceive(..)");
		// A missing "NOTIFY" extra reads as 0, which takes the start branch.
		int type = intent.getIntExtra("NOTIFY", 0);
		ImLog.i(TAG, "APNotifyReceiver@@===> 空请求广播类型 type = " + type);

		// 类型 4 停止服务，其余类型启动服务
		Intent it = new Intent(context, NotifyService.class);
		if (type == 4) {
			context.stopService(it);
		} else {
			Bundle b = intent.getExtras();
			// All incoming extras, including the session, are forwarded, so NotifyService sees the
			// same type and session that the broadcast carried.
			it.putExtras(b);
			context.startService(it);
		}

	}

	/**
	 * 发送广播
	 * 
	 * @param type
	 *            类型
	 */
	public static void startBroadcast(final int type) {
		startBroadcast(type, null); // 使用简单帐号
	}

	/**
	 * 发送广播
	 * 
	 * @param type
	 *            广播类型
	 * @param session
	 *            会话
	 */
	public static void startBroadcast(final int type, Session session) {
		Intent intent = getNotifyIntent(type, session);
		IMApp.getApp().sendBroadcast(intent);
	}

	/**
	 * 获取广播
	 */
	private static Intent getNotifyIntent(int type, Session session) {
		Intent intent = new Intent(Global.ALARM_ACTION);
		Bundle bundle = new Bundle();
		bundle.putInt("NOTIFY", type);

		if (session == null) {
			try {
				// If this lookup throws, the error is only printed and the session stays null, so
				// the broadcast still goes out with a null "SESSION".
				session = SessionDao.queryForSimple();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		bundle.putSerializable("SESSION", session);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * 向其他未登录的普通账号发送广播
	 */
	public static void startNotifySecondaryNormalAccount(int type) {
		try {
			List<Account> lists = AccountDao.getSecondaryNormalAccountNOLogin();
			if (lists != null && lists.size()>0) {
				for (int i = 0; i < lists.size(); i++) {
					// Accounts whose toSession returns null are skipped.
					Session session = lists.get(i).toSession();
					if (session != null) {
						startBroadcast(type, session);
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} 
	}

	/**
	 * 停止某个帐号的通知
	 * 
	 * @param simpleAccount
	 *            帐号信息
	 */
	public static void stopNotifyBySimpleAccount(SimpleAccount simpleAccount) throws SQLException {

		List<Session> list = SessionDao.queryBySimpleAccount(simpleAccount);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Type 3 is sent once per session of the account; a SQLException from the query is
				// not caught here and reaches the caller.
				APNotifyReceiver.startBroadcast(3,
						list.get(i));
			}
		}
	}
}
