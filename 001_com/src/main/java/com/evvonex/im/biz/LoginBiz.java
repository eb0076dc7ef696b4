/*
 * Handles account login, reconnect, logout, plugin-status reports and offline login, and records
 * the results in the user profile and the local account table. The public login, reLogin and
 * logout entry points queue a runnable through the app handler's postLoginRunnable. Each runnable
 * builds a LoginParam, calls LoginNet and hands the LoginResult to loginResultHandler. On code 0
 * that handler fills UserProfile, updates or creates the Account row, syncs the user's own data
 * when the isJihao flag is false, and then reports the code to the caller's handler.
 * AccountManager's SimpleAccount is set before each credential login so the result handler can
 * read the chosen state and server URL from it, while offline login checks locally stored
 * credentials on the caller's thread.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.evlavik.bean.LegendLoginRecord;
import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.LoginNet;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.GetMyselfResult;
import com.evvonex.im.thrift.LoginParam;
import com.evvonex.im.thrift.LoginResult;
import com.evvonex.im.thrift.PluginParam;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.AESUtil;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;
import com.evvonex.im.vo.PowerConnectionStatus;

import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods, plus the TAG used by its log lines.
 */
public class LoginBiz extends AbstractBiz {

	private final static String TAG = LoginBiz.class.getSimpleName();

	/**
	 * Queues a login with the SimpleAccount's own user account, password and country code. The
	 * account is stored in AccountManager first because loginResultHandler reads it back. Any
	 * exception clears the handler's login flag and is passed to doException.
	 */
	public static void login(final SimpleAccount simpleAccount, final LoginHandler handler) {

		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					AccountManager.setSimpleAccount(simpleAccount);
					doLogin(simpleAccount, handler);
				} catch (Exception e) {
					IMApp.getApp().getHandler().setLogin(false);
					doException(handler, e, TAG + "@login", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 *      帐号管理
	 * @param simpleAccount
	 * @param handler
	 * @param encryptPasswd
	 */
	public static void loginAccount( final SimpleAccount simpleAccount, final LoginHandler handler, final boolean encryptPasswd) {

		// Same flow as login, but logs in with the numeric user id, and the caller decides whether
		// the password is encrypted before sending.
		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					AccountManager.setSimpleAccount(simpleAccount);
					doLoginAccount(simpleAccount, handler, encryptPasswd);
				} catch (Exception e) {
					IMApp.getApp().getHandler().setLogin(false);
					doException(handler, e, TAG + "@login", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns the server's result code, or -2000 when the id or password is empty; in that case
	 * the error goes to doException and no request is sent. String.valueOf of the user id is used
	 * as the login name.
	 */
	protected static int doLoginAccount(SimpleAccount simpleAccount, LoginHandler handler, boolean encryptPasswd) throws Exception {
		int code = -2000;

		String username = String.valueOf(simpleAccount.getUserId());
		String password = simpleAccount.getUserPassword();
		String countryCode = simpleAccount.getCountryCode();

		IMException e = null;

		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			// 密码加密
			String passwd;
			// When encryptPasswd is false, the password is sent exactly as the caller supplied it.
			if (!encryptPasswd) {
				passwd = password;
			} else {
				passwd = Utils.encryptPasswd(password);
			}

			LoginParam param = createLoginParam(username, passwd, countryCode);
			ImLog.i(TAG, "doLoginAccount username == " + username + "  mac == " + param.getMacAddr());
			// Marks LoginNet for rebuild with this account's server URL before the login request.
			LoginNet.setReBuild(true);
			LoginNet.setClientReBuild(simpleAccount.getServerUrl(), true);

			final LoginResult result = LoginNet.login(param);
			ImLog.i(TAG, "doLoginAccount ret code == " + result.getCode());
			VrvLog.d(TAG, "doLoginAccount ret code == " + result);
			// The four-argument result handler passes an empty serverUrl, so a failed login here
			// is reported through the three-argument parseResult.
			loginResultHandler(simpleAccount.isJihao, result, param, handler);
			code = result.getCode();

		} else {
			e = new IMException("用户名或者密码为空", -2000);
			doException(handler, e, TAG + "@login");
		}
		return code;
	}

	/**
	 * Same as the first login, but the credentials come from the arguments and may differ from
	 * those held in simpleAccount.
	 */
	public static void login(final SimpleAccount simpleAccount, final String username, final String password, final String countryCode, final LoginHandler handler) {

		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					AccountManager.setSimpleAccount(simpleAccount);
					doLogin(simpleAccount, username, password, countryCode, handler);
				} catch (Exception e) {
					IMApp.getApp().getHandler().setLogin(false);
					doException(handler, e, TAG + "@login", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Delegates with the SimpleAccount's user account (not its id), its password and its country
	 * code.
	 */
	protected static int doLogin(SimpleAccount simpleAccount, LoginHandler handler) throws Exception {
		return doLogin(simpleAccount, simpleAccount.getUserAccount(), simpleAccount.getUserPassword(), simpleAccount.getCountryCode(), handler);
	}

	/**
	 * Encrypts the password with Utils.encryptPasswd before sending, and returns the result code
	 * or -2000 on empty input. The emptiness check also means createLoginParam receives non-empty
	 * values, so it does not return null here.
	 */
	private static int doLogin(SimpleAccount simpleAccount, String username, String password, String countryCode, LoginHandler handler) throws Exception {
		int code = -2000;

		IMException e = null;

		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			// 密码加密
			password = Utils.encryptPasswd(password);
			LoginParam param = createLoginParam(username, password, countryCode);
			ImLog.i(TAG, "login username == " + username + "  mac == " + param.getMacAddr());
			LoginNet.setReBuild(true);
			LoginNet.setClientReBuild(simpleAccount.getServerUrl(), true);

			final LoginResult result = LoginNet.login(param);
			ImLog.i(TAG, "login ret code == " + result.getCode());
			VrvLog.d(TAG, "login ret code == " + result);
			// Passing serverUrl means a failed login is reported with the four-argument
			// parseResult whenever this URL is non-empty.
			loginResultHandler(simpleAccount.isJihao, result, param, handler, simpleAccount.serverUrl);
			code = result.getCode();

		} else {
			e = new IMException("用户名或者密码为空", -2000);
			doException(handler, e, TAG + "@login");
		}

		return code;
	}

	/**
	 * Picks the user type in this order: a country code gives 1, then an "@" gives 3, then an
	 * all-numeric name gives 4, and anything else gives 6. For example, "alice@host" without a
	 * country code gives 3, and "12345" gives 4. Returns null when the username or password is
	 * empty.
	 */
	private static LoginParam createLoginParam(String username, String password, String countryCode) {
		LoginParam lp = new LoginParam();
		if (!TextUtils.isEmpty(username)) {
			String USER = username;
			byte UserType;
			// 国际化
			if (!TextUtils.isEmpty(countryCode)) {
				UserType = 1;
			} else if (username.contains("@")) {
				UserType = 3;
			} else if (Utils.isNumber(username)) {
				UserType = 4;
			} else {
				UserType = 6;
			}

			lp.setUserType(UserType);
			ImLog.i(TAG, "登录类型，正常：" + UserType);

			lp.setUser(USER);

			if (!TextUtils.isEmpty(password)) {
				lp.setPwd(password);
				lp.setDeviceInfo(IMApp.getApp().getDeviceType());
				lp.setDeviceType((byte) 2);
				lp.setMacAddr(IMApp.getApp().getUniqueCode());
				// Tick 1 marks a credential login, and loginResultHandler tests it to choose how
				// to update the online state; reconnects use tick 2.
				lp.setTick((byte) 1);
			} else {
				lp = null;
			}
		} else {
			lp = null;
		}
		return lp;
	}

	/**
	 * Queues a reconnect for the account returned by AccountDao.getSelf, since simpleAccount is
	 * passed as null.
	 */
	public static void reLogin(final IMHandler handler) {

		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					doReLogin(null, handler);
				} catch (Exception e) {
					IMApp.getApp().getHandler().setLogin(false);
					doException(handler, e, TAG + "@login", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Loads the stored account (the self account, or the one matching simpleAccount's user id) and
	 * logs in again with its saved ticket. Throws IMException -2000 if the stored user name or
	 * password is empty, and the reLogin runnable forwards that exception to doException.
	 */
	protected static int doReLogin(SimpleAccount simpleAccount, IMHandler handler) throws Exception {
		Account acc = AccountDao.getSelf();
		//如果是次帐号,根据userid得到对应的次帐号信息
		if (simpleAccount !=null)
		{
			acc = AccountDao.queryForUserID(simpleAccount.getUserId());
		}
		if (TextUtils.isEmpty(acc.getUserName()) || TextUtils.isEmpty(acc.getPasswd())) {
			IMException e = new IMException("用户名或者密码为空", -2000);
			throw e;
		}

		LoginParam param = createReLoginParam(acc);
		ImLog.i(TAG, "relogin username == " + param.getUser() + "  mac == " + param.getMacAddr());
		LoginNet.setReBuild(true);
		// An Account's ext1 holds the server URL it last logged in to, which loginResultHandler
		// sets.
		LoginNet.setClientReBuild(acc.getExt1(), true);
		final LoginResult result = LoginNet.login(param);
		ImLog.i(TAG, "relogin ret code == " + result.getCode());
		// The request was sent with the user id and ticket. Swapping in the stored user name and
		// password here makes loginResultHandler save those values, not the id and ticket, back to
		// the account row.
		param.setUser(acc.getUserName());
		param.setPwd(acc.getPasswd());
		// When ext0 is "1", a failed reconnect is only logged and the handler gets no result.
		// Every other outcome goes through loginResultHandler with isJiaHao true, so the self
		// sync, ext5 refresh and account upload are skipped.
		if (result.getCode() != 0 && acc.getExt0().equals("1")) {
			ImLog.i(TAG, "次帐号重连失败" + result.getCode() + "," + acc.getExt1() + "," + acc.getUserName());
		} else {
			if (result.getCode() != 0 && acc.getExt0().equals("0")) {
				ImLog.i(TAG, "主帐号重连失败" + result.getCode() + "," + acc.getExt1() + "," + acc.getUserName());
			}
			loginResultHandler(true, result, param, handler);
		}

		return result.getCode();
	}

	/**
	 * Builds a reconnect parameter with user type -1, the numeric user id as the user, and tick 2.
	 * The password is the account's ticket, or, when the account has none, the ticket SessionDao
	 * holds for that user id.
	 */
	private static LoginParam createReLoginParam(Account acc) {
		LoginParam lp = new LoginParam();
		ImLog.i(TAG, "登录类型，重连：" + acc.getUserType());
		lp.setUserType((byte) -1);
		lp.setUser(String.valueOf(acc.getUserID()));
		if (!TextUtils.isEmpty(acc.getTicket())) {// Ticket不为空则用Ticket，否则从Session中取ticket
			lp.setPwd(acc.getTicket());
			VrvLog.i(TAG, "重连获得ticket,来自acc");
		} else {
			String ticket = SessionDao.queryTicketByUserId(acc.getUserID());
			VrvLog.i(TAG, "重连获得ticket,来自session");
			lp.setPwd(ticket);
		}
		lp.setDeviceInfo(IMApp.getApp().getDeviceType());
		lp.setDeviceType((byte) 2);
		lp.setMacAddr(IMApp.getApp().getUniqueCode());
		lp.setTick((byte) 2);
		return lp;
	}

	/**
	 * Passes an empty serverUrl, so a failed login is reported through the three-argument
	 * parseResult.
	 */
	private static void loginResultHandler(final boolean isJiaHao, final LoginResult result, final LoginParam lp, final IMHandler handler) throws Exception {
		loginResultHandler(isJiaHao, result, lp, handler, "");
	}

	/**
	 * On code 0 it updates the profile and the Account row. Whatever the code, it then reports to
	 * the handler and sets the online state to 1. Exceptions inside the success block are caught:
	 * they set ext6 to "false" and re-upload the account relation, and the login is still reported
	 * as code 0.
	 */
	private static void loginResultHandler(final boolean isJiaHao, final LoginResult result, final LoginParam lp, final IMHandler handler, String serverUrl) throws Exception {
		Message.obtain();
		int code = result.getCode();
		if (code == 0) {
			Account acc = null;
			// Uses elapsedRealtime, so the value counts from boot and does not change when the
			// wall clock is adjusted.
			Global.LAST_LOGIN_TIME = SystemClock.elapsedRealtime();
			UserProfile profile = IMApp.getApp().getUserProfile();
			try {
				if (result.isSetUserID()) {
					long uid = result.getUserID();
					profile.setPrivateKey(result.getPrivateKey());

					profile.setUserID(uid);

					profile.setSelf_id(BuddyUtils.getUserEntID(uid));

					// Reuses the stored row for this uid if there is one. A missing row sets the
					// profile's first-login flag, and a new Account is created.
					acc = AccountDao.queryForUserID(uid);

					if (acc == null) {
						acc = new Account();
						profile.setFirstLogin(true);
					}
					// 历史账号数据（用户名与id不同）的兼容

					if ( !TextUtils.isEmpty(acc.getUserName()) && lp.getUserType() != 6 && lp.getUserType() != 3 && lp.getUserType() != 1 && Utils.isNumber(acc.getUserName())) {
						profile.setAccount(acc.getUserName());
					}else{
						profile.setAccount(lp.getUser());
					}

					acc.setTicket(result.getTicket());
					acc.setUserID(uid);
					acc.setUserName(lp.getUser());
					acc.setPasswd(lp.getPwd());
					acc.setUserType((short) lp.getUserType());

					// 登录状态即在线离线状态
					SimpleAccount simpleAccount = AccountManager.getSimpleAccount();
					if (simpleAccount != null) {
						simpleAccount.setUserId(uid);
						AccountManager.deleteEditAccountFromDb(simpleAccount);
					}

					if (simpleAccount == null) {
						simpleAccount = AccountManager.getCurrentThreadSimpleAccount();
						AccountManager.setSimpleAccount(simpleAccount);
					}

					// The state chosen before login is copied into ext0 only when this uid is not
					// already marked online, so repeated logins keep the existing state.
					if (!AccountManager.getIsOnline(uid)) {
						acc.setExt0(String.valueOf(simpleAccount.getState()));// 状态在登录框发生改变
					}
					VrvLog.i(TAG, "account ext0" + acc.getExt0());
					acc.setExt1(simpleAccount.getServerUrl());

					if (result.isSetArea()) {
						acc.setArea(result.getArea());
					}

					acc.setExt2("true");

					//处理次帐号
					if (!isJiaHao) {
						String ext5 = AccountDao.getLoginAccounts(acc);
						if (ext5 != null) {
							acc.setExt5(ext5);
							VrvLog.d(TAG, "EXT5==" + ext5);
						} else {
							VrvLog.d(TAG, "EXT5=NULL");
						}
					}
					//保存登录的帐号的处理
					acc.setExt6("true");
					AccountDao.updateLoginParam(acc);
					VrvLog.i(TAG, "acc.getExt5():" + acc.getExt5());
					Log.i(TAG, "LoginResult Account InsertOrUpdate：" + acc.toString());
				}


				// The serverUrl argument is replaced by the profile's URL here, so after a success
				// the profile decides which parseResult overload runs. An empty profile URL is
				// filled from the account's ext1.
				serverUrl = profile.getServerUrl();
				if(serverUrl==null|| "".equals(serverUrl))
				{

					profile.setServerUrl(acc.getExt1());

				}

				saveProfile(result, profile);

				if (!isJiaHao) {
					// 同步自己的信息
					GetMyselfResult getMyselfResult = UserBiz.syncMySelf();
					if (getMyselfResult.getCode() == 0 && null != getMyselfResult.getUb() && !TextUtils.isEmpty(getMyselfResult.getUb().getName())) {
						acc.setBuddyName(getMyselfResult.getUb().getName());
						AccountDao.updateLoginParam(acc);
					}
					//上传登录的帐号
					upLoadHaveLoginAccount(acc);


				}

			} catch (Exception e) {
				e.printStackTrace();
				if (acc != null) {
					acc.setExt6("false");
					upLoadHaveLoginAccount(acc);
				}
			}
			// Runs after the try block, so the uid is marked online even if a step above failed.
			AccountManager.setIsOnline(acc.getUserID(),true);
			// The login settings (the lower-cased, trimmed server URL plus the attention and tools
			// values) are saved only while the device has an active network.
			if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
				SPutil.getInstance().setLoginsuccessSetting(profile.getServerUrl().toLowerCase(
					    Locale.US).trim(), profile.getAttention(), profile.getTools());
				VrvLog.d(TAG, "getServerUrl   " + profile.getServerUrl().toLowerCase(
					    Locale.US).trim()+"  getTools  "+ String.valueOf(profile.getTools())+"   getAttention   "+String.valueOf(profile.getAttention()));

			}
		} else {
			// For code 1303, the ticket and session id from the failed result are kept in
			// Global.pwd_sessionTicket.
			if (code == 1303) {
				SessionTicket sessionTicket = new SessionTicket();
				sessionTicket.setTicket(result.getTicket());
				sessionTicket.setSessionID(result.getSessionID());
				Global.pwd_sessionTicket = sessionTicket;
			}
			VrvLog.e(TAG, "登录出现错误码：" + code);
		}

		// After a success, serverUrl holds the profile URL. After a failure, it holds the caller's
		// value, which is empty when the four-argument overload was used.
		if (TextUtils.isEmpty(serverUrl)) {
			handler.parseResult(code, result.getWhat(), 33);
		} else {
			handler.parseResult(code, result.getWhat(), 33, serverUrl);
		}

		// Tick 1 (credential login) clears the handler's login flag and calls updateOnlineState.
		// Tick 2 (reconnect) calls doUpdateOnlineState instead. Both paths set state 1.
		if (lp.getTick() == 1) {
			IMApp.getApp().getHandler().setLogin(false);
			// 登录状态，在线
			BuddysBiz.updateOnlineState((byte) 1, handler);
		} else {
			// 登录状态，在线
			BuddysBiz.doUpdateOnlineState((byte) 1, handler);
		}
	}

	/**
	 * Copies the session fields from the result into the profile and saves it. The private key is
	 * taken only when a ticket is also present, and the timeout is scaled by 1000, so 30 is stored
	 * as 30000.
	 */
	private static void saveProfile(LoginResult result, UserProfile profile) {
		if (result.isSetTicket()) {
			if (result.isSetPrivateKey()) {
				profile.setPrivateKey(result.getPrivateKey());
			}
			profile.setTicket(result.getTicket());
		}
		if (result.isSetSessionID()) {
			profile.setSessionID(result.getSessionID());
		}
		if (result.isSetSessionTimeout()) {
			profile.setSessionTimeout(result.getSessionTimeout() * 1000);
			VrvLog.i(TAG, "session失效时间" + result.getSessionTimeout() * 1000);
		}
		if (result.isSetServerTime()) {
			profile.setServerTime(result.getServerTime());
		}

		profile.setBizing("登录操作");
		profile.save();
	}

	/*
	 *  上传其关联帐号所在服务器的关系
	 */
	public static synchronized void upLoadHaveLoginAccount(Account acc) {
		// Builds one "userId:serverUrl," string from the current account's secondary accounts
		// followed by the current account, and stores it as ext5 on each of them. For example,
		// secondary 20 on s2 and current 10 on s1 give "20:s2,10:s1,". A row is written only if a
		// session exists for its server URL and user name. Errors are logged and swallowed.
		try {
			Account currentAccount = AccountDao.getCurAccount();
			List<Account> accounts = AccountDao.getSecondaryAccount(currentAccount);
            accounts.add(currentAccount);
			if (accounts == null) {
				VrvLog.i(TAG, "关联帐号为空");
			} else {
				String otherAccountExt5 = "";
				for (Account acct : accounts) {
					otherAccountExt5 += acct.getUserID() + ":" + acct.getExt1() + ",";

				}
				VrvLog.d(TAG, "EXT5==" + ",otherAccountExt5==" + otherAccountExt5);
				for (Account acct : accounts) {
					acct.setExt5(otherAccountExt5);
					Session  session = SessionDao.queryByExt(acct.getExt1(), acct.getUserName());
					if (session == null) {
						VrvLog.i(TAG, "关联帐号session == null");
					} else {
						AccountDao.insertOrUpdate(acct);
					}
				}
			}
		} catch (Exception e) {
			VrvLog.i(TAG, "上传其关联多服务器账号的关系 error");
			e.printStackTrace();
		}
	}

	/**
	 * 上传多个关联账号,根据传入的sessionID和ticket来上传多帐号情况,
	 *
	 * @param acctList
	 * @param sessionID
	 * @param ticket
	 */
	public static synchronized void upLoadAccount(List<Account> acctList, Long sessionID, String ticket) {
		// A null or empty list sends nothing. Otherwise the accounts become LegendLoginRecord JSON
		// in the extend field of a new UserBean. UserBiz.setMyself sends that bean with the given
		// session id and ticket, and the reply is only logged.
		if (acctList == null || acctList.size() == 0) {
			return;
		}

			SessionTicket sessionTicket = new SessionTicket();
			sessionTicket.setSessionID(sessionID);
			sessionTicket.setTicket(ticket);


			UserBean myself = new UserBean();

			List<LegendLoginRecord> legendLoginRecords1 = LegendLoginRecord.getLegendLoginRecordList(acctList);

			myself.setExtend(LegendLoginRecord.toJson(legendLoginRecords1));
			VrvLog.d(TAG, "result.getSessionID=" + sessionID);
			UserBiz.setMyself(sessionTicket, myself, new IMHandler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    VrvLog.d(TAG, "=================setMyself Handler==================");
                }

            });

	}
    /**
     * 上传多个关联账号,根据传入的sessionID和ticket来上传多帐号情况,
     *
     * @param acctList
     * @param sessionID
     * @param ticket
     * @param handler
     */
    public static synchronized void upLoadAccount(List<Account> acctList, Long sessionID, String ticket, IMHandler handler) {
        // Same upload as the overload above, but the reply goes to the caller's handler.
        if (acctList == null || acctList.size() == 0) {
            return;
        }

        SessionTicket sessionTicket = new SessionTicket();
        sessionTicket.setSessionID(sessionID);
        sessionTicket.setTicket(ticket);


        UserBean myself = new UserBean();
        List<LegendLoginRecord> legendLoginRecords = LegendLoginRecord.getLegendLoginRecordList(acctList);
        myself.setExtend(LegendLoginRecord.toJson(legendLoginRecords));
        VrvLog.d(TAG, "result.getSessionID=" + sessionID);
        UserBiz.setMyself(sessionTicket, myself, handler);

    }


    /**
	 *
	 * 上传多个关联账号,根据登录结果中的sessionID和ticket来上传多帐号情况
	 *
	 * @param result
	 * @param acctList
	 */
	public static synchronized void upLoadAccount(LoginResult result, List<Account> acctList) {
		// Same upload, but the session id and ticket come from a login result instead of separate
		// arguments.
		if (acctList == null || acctList.size() == 0) {
			return;
		}
			SessionTicket sessionTicket = new SessionTicket();
			sessionTicket.setSessionID(result.getSessionID());
			sessionTicket.setTicket(result.getTicket());



			UserBean myself = new UserBean();

			List<LegendLoginRecord> legendLoginRecords = LegendLoginRecord.getLegendLoginRecordList(acctList);
			myself.setExtend(LegendLoginRecord.toJson(legendLoginRecords));
			VrvLog.d(TAG, "result.getSessionID=" + result.getSessionID());
			UserBiz.setMyself(sessionTicket, myself, new IMHandler() {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    VrvLog.d(TAG, "=================setMyself Handler==================");


                }

            });

	}

	/**
	 * Queues a logout using the ticket from getSession. The online state is set to 4 only when the
	 * server returns 0, and the code is then passed to the handler with 256.
	 */
	public static void logout(final LoginHandler handler) {
		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					SessionTicket st = getSession();
					ImLog.i(TAG, "logout ret st == " + st);
					final CommonDataResult ret = LoginNet.logout(st);
					ImLog.i(TAG, "logout ret code == " + ret.getCode());
					if (ret.getCode() == 0) {
						BuddysBiz.doUpdateOnlineState((byte) 4, handler);
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), 256);
				} catch (Exception e) {
					doException(handler, e, TAG + "@logout", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends no logout request; it only sets state 4 for the given session ticket through
	 * BuddysBiz.
	 */
	public static void logoutAccount(final LoginHandler handler,final SessionTicket st) {
		IMApp.getApp().getHandler().postLoginRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					ImLog.i(TAG, "logout ret st == " + String.valueOf(st));
					BuddysBiz.doUpdateOnlineStateAccount((byte) 4, handler,st);
				} catch (Exception e) {
					doException(handler, e, TAG + "@logout", true, false);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reports the charging state through a ThriftMethon: 1 when charging, 2 otherwise. With no
	 * session ticket in the profile, it returns without sending a request. The result goes to a
	 * new LoginHandler, not to any caller.
	 */
	public static void reportPluginStatus() {
		ThriftMethon reportPluginStatus_ThriftMethon = new ThriftMethon(256, TAG + "@logout") {
			@Override
			public void run() {
				IMHandler handler = new LoginHandler();
				try {
					SessionTicket st = IMApp.getApp().getUserProfile().getSessionTicket();
					if (st == null) {
						return;
					}
					PluginParam param = new PluginParam();
					param.setDeviceType((byte) 2);
					param.setMacAddr(IMApp.getApp().getUserProfile().getUnicode());

					if (PowerConnectionStatus.getInstance().isCharging()) {
						// 已充电状态
						param.setStatus((byte) 1);
					} else {
						// 未充电状态
						param.setStatus((byte) 2);
					}
					ImLog.i(TAG, "reportPluginStatus param == " + param);
					final CommonDataResult ret = LoginNet.reportPluginStatus(st, param);
					ImLog.i(TAG, "reportPluginStatus ret == " + ret);
					handler.parseResult(ret.getCode(), ret.getWhat(), 256);
				} catch (Exception e) {
					doException(handler, e, TAG + "@logout", true, false);
					e.printStackTrace();
				}
			}
		};
		reportPluginStatus_ThriftMethon.execute();
	}


	/**
	 * Runs on the caller's thread, and stored values are keyed by "userName_serverUrl", for
	 * example "bob_host". If the encrypted passwords match, the stored private key is decoded. An
	 * empty key or a failing doAfterOfflineLogin reports 1125, and success reports 1124. A
	 * password mismatch reports 112 with the wrong-password text.
	 */
	public static void offLineLogin(String userName, String serverUrl, String password, final LoginHandler handler) {
		String encryptPwd = OffLineLoginSPutil.getInstance().getPassword(userName + "_" + serverUrl);
		String configPwd = OffLineLoginSPutil.getInstance().encryptPassword(password);
		ImLog.i(TAG, "offLineLogin begin!");
		if (encryptPwd.equals(configPwd)) {
			String encryptPK = OffLineLoginSPutil.getInstance().getPrivateKey(userName + "_" + serverUrl);
			// The private key is decoded with a key derived from the device unique code.
			String privateKey = AESUtil.decode(encryptPK, IMApp.getApp().getUniqueCode());
			ImLog.i(TAG, "offLineLogin begin!privateKey decoded");
			if (TextUtils.isEmpty(privateKey)) {
				ImLog.e(TAG, "offLineLogin failed! PrivateKey is empty!");
				handler.parseResult(1125, IMApp.getApp().getResources().getString(R.string.offline_login_failed_msg), 33);
			} else {
				long userId = OffLineLoginSPutil.getInstance().getUserId(userName + "_" + serverUrl);
				try {
					doAfterOfflineLogin(userId, privateKey);
				} catch (RuntimeException e) {
					handler.parseResult(1125, IMApp.getApp().getResources().getString(R.string.offline_login_failed_msg), 33);
					return;
				}
				handler.parseResult(1124, "", 33);
			}
		} else {
			ImLog.e(TAG, "offLineLogin failed! UserName or Password is illegal!");
			handler.parseResult(112, IMApp.getApp().getResources().getString(R.string.tip_user_pwd_error), 33);
		}
	}

	/**
	 * Restores the profile's private key and user ids from the stored account, then marks the
	 * account online with ext0 "0" and saves it, all without contacting the server.
	 */
	private static void doAfterOfflineLogin(long userId, String priveteKey) {
		try {
			ImLog.i(TAG, "doAfterOfflineLogin begin!userId:" + userId);
			Account account = AccountDao.queryForUserID(userId);
			ImLog.i(TAG, "doAfterOfflineLogin account query form db!account:" + account.toString());
			UserProfile profile = IMApp.getApp().getUserProfile();
			profile.setPrivateKey(priveteKey);
			profile.setUserID(account.getUserID());
			profile.setSelf_id(BuddyUtils.getUserEntID(account.getUserID()));
			profile.save();

			account.setExt0("0");
			AccountManager.setIsOnline(account.getUserID(),true);
			AccountDao.insertOrUpdate(account);

			ImLog.i(TAG, "doAfterOfflineLogin end!");
		} catch (Exception e) {
			ImLog.e(TAG, "doAfterOfflineLogin failed!userId:" + userId, e);
			throw new IllegalStateException(e);
		}
	}

}
