/*
 * Android service that logs secondary accounts back in through ReConnectBiz. A start intent with
 * action CMD_RECONNECT logs in each stored account that is in AccountManager's online list, then
 * stops the service. Any other non-null intent logs in the accounts from
 * getSecondaryNormalAccountNOLogin, skipping those whose ext3 is "0". secAccountsRecImp runs on
 * its own thread and logs in online accounts whose Session has no ticket or has timed out. Every
 * login copies the account's name, password, ext1 and user ID into a SimpleAccount and passes it
 * to backAccountReconnectAuto.
 */
package com.evlavik.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 多账号重连<br>
 * 功能说明：对登录状态为正在登录（未失效）的非主帐号重新登录
 *
 */
public class ServiceMultiAccount extends Service{
	private static final String TAG = ServiceMultiAccount.class.getSimpleName();
	
	/**
	 * 保活重连的行为标致
	 */
	public static final String CMD_RECONNECT = "1000000";
	

	
	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate ");
		super.onCreate();
	}
	
	public static void startMultiReconnect(){
		// The action string alone routes this intent to processMultiReconnect in onStartCommand,
		// and setClass targets this service explicitly.
		Intent  it =  new  Intent(CMD_RECONNECT) ;
		it.setClass(IMApp.getApp(), ServiceMultiAccount.class) ;
		IMApp.getApp().startService(it) ;
	}
	
	public void  processMultiReconnect(){
		try {
			List<Account> lists = AccountDao.getAll();
			List<Long> onlineIDs = AccountManager.getOnlineAccount();
			// A null or empty account list logs nobody in, but the service still stops.
			if (lists != null && lists.size() > 0) {			
				for (Account acc : lists) {
					if(onlineIDs != null && onlineIDs.contains(acc.getUserID())){
					    //在线账号重连
					    AutoLogin(acc);
				    }
			    }
		    
		    }
			// Reached only when the query succeeds; an SQLException skips stopSelf, so the service
			// keeps running.
			stopSelf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onStartCommand ");
		
		// The system can deliver a null intent when it restarts the service; nothing is done then.
		if(intent ==null )
			return super.onStartCommand(intent, flags, startId);
	
		
		String  action = intent.getAction() ;
		if(CMD_RECONNECT.equals(action)){
			processMultiReconnect(); 
			return super.onStartCommand(intent, flags, startId);
		}
		
		List<Account> lists = null;
		try {
			// On failure lists stays null and control falls through to the "no accounts" log
			// branch.
			lists = AccountDao.getSecondaryNormalAccountNOLogin();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (lists != null && lists.size() > 0) {			
			Log.i(TAG, "onStartCommand lists.size()="+lists.size());
			for (Account acc : lists) {
				Log.i(TAG, "onStartCommand 1"+acc);
				//无效未登录状态的账号不予重连
				// 0 代表 未登录，该账号不需重新登录
				if("0".equals(acc.getExt3())){
					Log.i(TAG, "current account status is logout!"+"UserId:"+acc.getUserID());
					continue;
				}
				AutoLogin(acc);
			}
		}else{
			Log.i(TAG, "onStartCommand 没有发现需要其他的后台账号");
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onBind ");
		return null;
	}
	
	//自动登录
	public void AutoLogin(Account acc ){
		// Builds the same SimpleAccount as the static autoLogin, using ext1 as the server URL and
		// state 1, and hands it to backAccountReconnectAuto.
		Log.i(TAG, "AutoLogin ");
		SimpleAccount user = new SimpleAccount();
		user.setUserAccount(acc.getUserName());
		user.setUserPassword(acc.getPasswd());
		user.setServerUrl(acc.getExt1());
		user.setState(1);// 0 未登录 1 在线 2 忙碌 3 离开 4 离线
		user.setUserId(acc.getUserID());
		ReConnectBiz.backAccountReconnectAuto(user, 2);
	}
	//自动登录
	public static void autoLogin(Account acc){
		SimpleAccount user = new SimpleAccount();
		user.setUserAccount(acc.getUserName());
		user.setUserPassword(acc.getPasswd());
		user.setServerUrl(acc.getExt1());
		user.setState(1);// 0 未登录 1 在线 2 忙碌 3 离开 4 离线
		user.setUserId(acc.getUserID());
		ReConnectBiz.backAccountReconnectAuto(user, 2);
	}
	
	//子账号存在的情况下解决sessionId过期，不会引起自动登录的问题
	public static void secAccountsRecImp(){
		// Each call starts a new thread, so the database queries and logins run off the caller's
		// thread.
		new Thread(){
			@Override
			public void run() {
				VrvLog.i(TAG, "子帐号在线，检测是否需要重连start...");
				try {
					List<Account> res=new ArrayList<Account>();
					List<Account> loginSecAccounts = AccountDao.getSecondaryNormalAccountNLogin();
					for(Account acc :loginSecAccounts){
						//在线状态的账号
						boolean online=AccountManager.getIsOnline(acc.getUserID());
						if(online){
							//0 代表 未登录，该账号不需重新登录
							if("0".equals(acc.getExt3())){
								Log.i(TAG, "no need auto login"+acc.getUserID());
								continue;
							}
							res.add(acc);
						}
					}
					// One timestamp is taken before the loop, so every account is measured against
					// the same now.
					long now=SystemClock.elapsedRealtime();
					for (Account account : res) {
						try {
							Session se=SessionDao.queryForUserId(account.getUserID());
							if(se!=null){
								// A session with no ticket counts as expired, whatever its timing.
								if(se.getTicket()==null ){
									VrvLog.i(TAG, "子帐号在线，但失效了"+se.getUserID()+se.getSessionID()+","+se.getTicket());
									autoLogin(account);
								}else{
									VrvLog.i(TAG, "子帐号在线，计算失效时间,now: "+now+",lastRequestTime: "+se.getLastRequestTime()+",timeout: "+se.getSessionTimeout()+",差值: "+(now-se.getLastRequestTime()));
									// A lastRequestTime of 0 forces a login. Otherwise, with now
									// 500000, lastRequestTime 100000 and timeout 300000, the gap
									// of 400000 exceeds 300000, so the account logs in again.
									if(se.getLastRequestTime()==0 || now-se.getLastRequestTime()>se.getSessionTimeout()){
										VrvLog.i(TAG, "子帐号在线，但失效，重连中...");
										autoLogin(account);
									}
								}
								
							}
						} catch (SQLException e) {
							// A query failure for one account skips only that account, and the
							// loop goes on.
							e.printStackTrace();
						}
					}
					
					
				} catch (SQLException e) {
					// A failure while listing accounts abandons the whole check, but the end log
					// below still runs.
					e.printStackTrace();
				}
				VrvLog.i(TAG, "子帐号在线，检测是否需要重连end...");
			}
		}.start();
	}

}
