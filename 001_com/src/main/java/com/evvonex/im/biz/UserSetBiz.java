/*
 * Sends the user's settings and privacy switches to the server and mirrors accepted values into
 * local storage. Most public methods wrap their work in a ThriftMethon task whose run() gets the
 * session ticket and calls the matching UserSetNet method. On result code 0 the task writes the
 * value to StampPageDao pages or PrivateSettingDao rows, then passes code and what to the caller's
 * IMHandler through parseResult. Exceptions go to AbstractBiz.doException tagged with TAG plus
 * "@method". checkMySetID chains several of these fetches in the background.
 * getUserToTargetSwitch, getPersonDataSwitch and doGetUserSetting run on the calling thread.
 */
package com.evvonex.im.biz;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.database.StampPage;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.UserSetNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.NoDisturbMode;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.ShareOption;
import com.evvonex.im.service.UserToTargetSwitch;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.CommonSettingServerResult;
import com.evvonex.im.thrift.GetBuddyOnlineResult;
import com.evvonex.im.thrift.PersonDataSwitchParam;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.util.List;

public class UserSetBiz extends AbstractBiz {
	private static final String TAG = UserSetBiz.class.getSimpleName();

	/**
	 * Queues doCheckMySetID as a ThriftMethon task with code 256; failures go to doException with
	 * a new IMHandler and false, so no caller-supplied handler is told of them.
	 */
	public static void checkMySetID(final long setid) {
		ThriftMethon checkMySetID_ThriftMethon = new ThriftMethon(
				256, TAG
						+ "@checkMySetID") {
			@Override
			public void run() {
				try {
					doCheckMySetID(setid);
				} catch (Exception e) {
					doException(new IMHandler(), e, TAG + "@checkMySetID",
							false);
					e.printStackTrace();
				}
			}
		};
		checkMySetID_ThriftMethon.execute();
	}

	/**
	 * Runs every sync step in order on the current thread; an exception in one step skips all
	 * later steps and propagates to checkMySetID's catch. The steps below run whatever
	 * needToUpdate returns for setid.
	 */
	protected static void doCheckMySetID(long setid) throws Exception {

		ImLog.d(TAG, "checkMySetID  同步检查处理");
		if (StampPageDao.needToUpdate(Global.PAGEKEY_MYSET_ID, setid)) {

		}
		// 请求黑名单数据
		BuddyHideBiz.doGetHiddenAccount(IMApp.getApp().getExcpHandler());

		/** 获取个人数据开关 */
		getPersonDataSwitch((byte) 0,
				IMApp.getApp().getExcpHandler());

		/** 请求设置 */
		doGetUserSetting(3);
		doGetUserSetting(4);
		doGetUserSetting(5);
		doGetUserSetting(6);

		/** 请求好友在线状态 */
		StampPage sp = StampPageDao.queryForPage(
				Global.PAGEKEY_BASE_SETTING,
				1L);
		// 如果不需要屏蔽列表，请求在线状态
		if (null != sp && sp.getPageIndex() == 0L) {
			BuddysBiz.doGetBuddyOnline();
		}

	}

	/**
	 * Background task under MessageCode.SET_BASE that sends one base setting and caches it under
	 * PAGEKEY_BASE_SETTING on success. For digits 1 with value 0 the handler gets two parseResult
	 * calls: first the online-status result with 21, then the SET_BASE result.
	 */
	public static void setBaseSetting(final byte digits, final byte value,
			final IMHandler handler) {
		ThriftMethon setBaseSetting_ThriftMethon = new ThriftMethon(
				MessageCode.SET_BASE, TAG
						+ "@setBaseSetting") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "setBaseSetting digits == " + digits
							+ "  value == " + value);

					CommonDataResult ret = UserSetNet.setUserSetting(
							mSessionTicket, digits, value);

					ImLog.d(TAG, "setBaseSetting ret == " + ret);
					// Code 0 means accepted; any other code skips the online request and the cache
					// write, but is still reported below.
					if (ret.getCode() == 0) {
						if (digits == 1
								&& value == 0) { // 如果关闭特定列表 则请求在线状态
							GetBuddyOnlineResult online = BuddysBiz
									.doGetBuddyOnline();
							handler.parseResult(online.getCode(),
									online.getWhat(),
									21);
						}
						// Written after the online request, so an exception there leaves the
						// base-setting page unchanged.
						StampPageDao.updatePage(Global.PAGEKEY_BASE_SETTING,
								digits, value);
					}

					// Called for success and failure codes alike; only an exception replaces it
					// with doException.
					handler.parseResult(ret.getCode(), ret.getWhat(),
							MessageCode.SET_BASE);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG + "@setBaseSetting");
					e.printStackTrace();
				}
			}
		};
		setBaseSetting_ThriftMethon.execute();
	}

	/**
	 * Same flow as setBaseSetting, but digits is an int and the value is cached under
	 * PAGEKEY_USER_SETTING, the page doGetUserSetting fills. There is no online-status side
	 * request, and the result is reported as MessageCode.SET_BASE.
	 */
	public static void setUserSetting(final int digits, final byte value,
			final IMHandler handler) {
		ThriftMethon setBaseSetting_ThriftMethon = new ThriftMethon(
				MessageCode.SET_BASE, TAG
						+ "@setBaseSetting") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "setBaseSetting digits == " + digits
							+ "  value == " + value);

					CommonDataResult ret = UserSetNet.setUserSetting(
							mSessionTicket, digits, value);

					ImLog.d(TAG, "setBaseSetting ret == " + ret);
					if (ret.getCode() == 0) {
						StampPageDao.updatePage(Global.PAGEKEY_USER_SETTING,
								digits, value);
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							MessageCode.SET_BASE);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG + "@setBaseSetting");
					e.printStackTrace();
				}
			}
		};
		setBaseSetting_ThriftMethon.execute();
	}

	/**
	 * Fetches one setting by index and, on code 0, stores value_i64 under PAGEKEY_USER_SETTING. A
	 * non-zero code leaves the cache as it was and throws nothing. Network exceptions reach the
	 * caller.
	 */
	protected static void doGetUserSetting(int digits) throws Exception {
		SessionTicket mSessionTicket = getSession();
		ImLog.d(TAG, "doGetUserSetting digits == " + digits);
		CommonDataResult ret = UserSetNet.getUserSetting(mSessionTicket,
				digits);
		ImLog.d(TAG, "doGetUserSetting ret == " + ret);
		if (ret.getCode() == 0) {
			long retValue = ret.getValue_i64();
			StampPageDao.updatePage(Global.PAGEKEY_USER_SETTING, digits, retValue);
		}
	}

	/**
	 * Background task under MessageCode.SET_NODISTURB. When the server accepts the mode, it
	 * deletes or stores the local row depending on the mode's value.
	 */
	public static void setNoDisturbMode(final NoDisturbMode param,
			final IMHandler handler) {
		ThriftMethon setNoDisturbMode_ThriftMethon = new ThriftMethon(
				MessageCode.SET_NODISTURB, TAG
						+ "@setNoDisturbMode") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "setNoDisturbMode param == "
							+ String.valueOf(param));

					CommonDataResult ret = UserSetNet.setNoDisturbMode(
							mSessionTicket, param);

					ImLog.d(TAG, "setNoDisturbMode ret == " + ret);
					if (ret.getCode() == 0) {
						// Value 0 removes the local row keyed by 0L and type 100 instead of
						// storing it; any other value is saved as a PrivateSetting built from
						// param.
						if (param.getValue() == 0) {
							PrivateSettingDao.delete(0L, (byte) 100);
						}else{
							PrivateSetting ps = new PrivateSetting(param);
							PrivateSettingDao.insertOrUpdate(ps);
						}
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							MessageCode.SET_NODISTURB);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@setNoDisturbMode");
					e.printStackTrace();
				}
			}
		};
		setNoDisturbMode_ThriftMethon.execute();
	}

	/**
	 * Fetches the current mode and saves it only when the code is 0 and the mode field is set. An
	 * unset mode leaves any existing local row, yet the handler still gets the code.
	 */
	public static void getNoDisturbMode(final IMHandler handler) {
		ThriftMethon getNoDisturbMode_ThriftMethon = new ThriftMethon(
				MessageCode.GET_NODISTURB, TAG
						+ "@getNoDisturbMode") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					CommonSettingServerResult ret = UserSetNet
							.getNoDisturbMode(mSessionTicket);
					ImLog.d(TAG, "getNoDisturbMode ret == " + ret);
					if (ret.getCode() == 0) {
						if (ret.isSetMode_()) {
							PrivateSetting ps = new PrivateSetting(
									ret.getMode_());
							PrivateSettingDao.insertOrUpdate(ps);
						}
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							MessageCode.GET_NODISTURB);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@getNoDisturbMode");
					e.printStackTrace();
				}
			}
		};
		getNoDisturbMode_ThriftMethon.execute();
	}

	/**
	 * Sends a batch of share options and, on code 0, saves each option as its own PrivateSetting
	 * row.
	 */
	public static void updateShareOption(final List<ShareOption> params,
			final IMHandler handler) {
		ThriftMethon updateShareOption_ThriftMethon = new ThriftMethon(
				MessageCode.SET_SHARE_SWITCH, TAG
						+ "@updateShareOption") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "updateShareOption ret == "
							+ String.valueOf(params));

					// Null or empty list: no request is sent and the handler gets code 0 with null
					// what. The check comes after getSession, so a session failure still goes to
					// doException.
					if ( null == params || params.size() <=0 ) {
						handler.parseResult(0,
								null, MessageCode.SET_SHARE_SWITCH);
						return;
					}
					
					CommonDataResult ret = UserSetNet.updateShareOption(
							mSessionTicket, params);

					ImLog.d(TAG, "updateShareOption ret == " + ret);
					if (ret.getCode() == 0) {
						for (ShareOption so : params) {
							PrivateSetting ps = new PrivateSetting(so);
							PrivateSettingDao.insertOrUpdate(ps);
						}
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							MessageCode.SET_SHARE_SWITCH);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@updateShareOption");
					e.printStackTrace();
				}
			}
		};
		updateShareOption_ThriftMethon.execute();
	}

	/**
	 * Fetches ids for one share type and saves each as PrivateSetting(id, modetype, 1). Type 1
	 * maps to modetype 111 and type 2 to 112; any other type is logged and used unchanged.
	 * Example: shareType 2 returning ids [7, 9] stores rows (7, 112, 1) and (9, 112, 1). Results
	 * are reported with 36.
	 */
	public static void getShareOptions(final byte shareType,
			final IMHandler handler) {
		ThriftMethon getShareOptions_ThriftMethon = new ThriftMethon(
				36, TAG
						+ "@getShareOptions") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "getShareOptions ret == " + shareType);

					CommonListResult ret = UserSetNet.getShareOptions(
							mSessionTicket, shareType);

					ImLog.d(TAG, "getShareOptions ret == " + ret);
					if (ret.getCode() == 0) {
						// An unset or empty list writes nothing, and local rows for ids the server
						// no longer returns are left in place.
						if (ret.isSetList_i64() && ret.getList_i64Size() > 0) {
							byte modetype = 0;
							if (shareType == 1) {
								modetype = 111;
							} else if (shareType == 2) {
								modetype = 112;
							} else {
								ImLog.w(TAG, "getShareOptions 未知类型:"
										+ shareType);
								modetype = shareType;
							}

							List<Long> ids = ret.getList_i64();
							for (long id : ids) {
								PrivateSetting ps = new PrivateSetting(id,
										modetype,
										(byte) 1);
								PrivateSettingDao.insertOrUpdate(ps);
							}
						}
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							36);
				} catch (Exception e) {
					AbstractBiz
							.doException(handler, e, TAG + "@getShareOptions");
					e.printStackTrace();
				}
			}
		};
		getShareOptions_ThriftMethon.execute();
	}

	/**
	 * Background task that saves the switch as a PrivateSetting only on code 0 and reports with 36
	 * either way.
	 */
	public static void setUserToTargetSwitch(final UserToTargetSwitch param,
			final IMHandler handler) {
		ThriftMethon setUserToTargetSwitch_ThriftMethon = new ThriftMethon(
				36, TAG
						+ "@setUserToTargetSwitch") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "setUserToTargetSwitch param == "
							+ String.valueOf(param));
					CommonDataResult ret = UserSetNet.setUserToTargetSwitch(
							mSessionTicket, param);

					ImLog.d(TAG, "setUserToTargetSwitch ret == "
							+ ret);
					if (ret.getCode() == 0) {
						PrivateSetting ps = new PrivateSetting(param);
						PrivateSettingDao.insertOrUpdate(ps);
					}
					
					handler.parseResult(ret.getCode(), ret.getWhat(),
							36);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@setUserToTargetSwitch");
					e.printStackTrace();
				}

			}
		};
		setUserToTargetSwitch_ThriftMethon.execute();
	}
	
	/**
	 * No ThriftMethon here: the request blocks the calling thread. Errors are still caught and
	 * handed to doException.
	 */
	public static void getUserToTargetSwitch(final long targetID, final byte modeType,
			final IMHandler handler){
		
		try {
			SessionTicket mSessionTicket = getSession();
			
			ImLog.d(TAG, "getUserToTargetSwitch targetID == "
					+ targetID +"  modeType == " + modeType);
			CommonSettingServerResult ret = UserSetNet.getUserToTargetSwitch(
					mSessionTicket,targetID,modeType);

			ImLog.d(TAG, "getUserToTargetSwitch ret == " + ret);
			if (ret.getCode() == 0) {
				// Only a set sw_ field is stored; otherwise the local row stays as it was.
				if (ret.isSetSw_()) {
					PrivateSetting ps = new PrivateSetting(ret.getSw_());
					PrivateSettingDao.insertOrUpdate(ps);
				}
			}
			
			handler.parseResult(ret.getCode(), ret.getWhat(),
					36);
		} catch (Exception e) {
			doException(handler, e, TAG + "@getUserToTargetSwitch");
			e.printStackTrace();
		}
	}

	/**
	 * 设置个人数据开关
	 */
	public static void setPersonDataSwitch(final PersonalDataSwitch param,
			final IMHandler handler) {
		// Background task that caches param locally only after code 0 and reports with 36
		// regardless of the code.
		ThriftMethon setPersonDataSwitch_ThriftMethon = new ThriftMethon(
				36, TAG
						+ "@setPersonDataSwitch") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.d(TAG, "setPersonDataSwitch param == "
							+ String.valueOf(param));
					CommonDataResult ret = UserSetNet.setPersonDataSwitch(
							mSessionTicket, param);

					ImLog.d(TAG, "setPersonDataSwitch ret == " + ret);
					if (ret.getCode() == 0) {
						PrivateSetting ps = new PrivateSetting(param);
						PrivateSettingDao.insertOrUpdate(ps);
					}

					handler.parseResult(ret.getCode(), ret.getWhat(),
							36);
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@setPersonDataSwitch");
					e.printStackTrace();
				}

			}
		};
		setPersonDataSwitch_ThriftMethon.execute();
	}

	/**
	 *  获取个人数据开关
	 */
	public static void getPersonDataSwitch(final byte switchType,
			final IMHandler handler) throws Exception {
		// Runs on the calling thread and declares Exception, so failures reach the caller rather
		// than doException; in doCheckMySetID they stop the remaining sync steps.
		SessionTicket mSessionTicket = getSession();
		PersonDataSwitchParam param = new PersonDataSwitchParam();
		param.setSwitchType(switchType);
		
		ImLog.d(TAG, "getPersonDataSwitch param == " + String.valueOf(param));
		CommonSettingServerResult ret = UserSetNet.getPersonDataSwitch(
				mSessionTicket, param);

		ImLog.d(TAG, "getPersonDataSwitch ret == " + ret);
		if (ret.getCode() == 0) {
			// Each returned switch becomes its own row; an unset or empty list writes nothing.
			if (ret.isSetDataSw_() && ret.getDataSw_Size() > 0) {
				for (PersonalDataSwitch pds : ret.getDataSw_()) {
					PrivateSetting ps = new PrivateSetting(pds);
					PrivateSettingDao.insertOrUpdate(ps);
				}
			}
		}

		// Reported with 36 for every code, including failures.
		handler.parseResult(ret.getCode(), ret.getWhat(),
				36);
	}
}
