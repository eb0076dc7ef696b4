/*
 * Keeps an in-memory map from each hidden-contact password to the user IDs hidden under it, and
 * decides which contacts stay hidden. doGetHiddenAccount fills the map from the server,
 * isCorrectPwd or setHiddenPWD unlock one password by copying its list into hideUsers and clearing
 * isHide, and clear() locks again. The set, delete, verify and reset operations each wrap a
 * BuddyHideNet call in a ThriftMethon. On code 0 they update the map, the BuddyShow table and the
 * page timestamp, then report to the IMHandler. All state is static, so every caller shares one
 * unlocked password at a time.
 */
package com.evvonex.im.biz;

import android.os.Message;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.BuddyHideNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.HiddenAccountInfo;
import com.evvonex.im.thrift.HiddenPWDResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class BuddyHideBiz extends AbstractBiz {
	private static final String TAG = BuddyHideBiz.class.getSimpleName();
	/**
	 * True means locked, so every ID listed under any password counts as hidden; it starts true
	 * and clear() restores it.
	 */
	public static boolean isHide = true;
	/**
	 * The currently unlocked password; setHiddenAccount and deleteHiddenAccount report 10009
	 * without calling the server while it is null or empty.
	 */
	public static String keyword = null;
	/**
	 * IDs listed under keyword, which isHide(long) lets through while isHide is false.
	 */
	public static List<Long> hideUsers = new ArrayList<Long>();
	/**
	 * Password found by verifyHiddenInfo, read by the one-argument resetHiddenPWD and set back to
	 * null after a successful reset.
	 */
	private static String oldPwd = null;
	/**
	 * Set once doGetHiddenAccount receives code 0.
	 */
	private static boolean isInit = false;

	/**
	 * Password to hidden user IDs; cleared and refilled on each successful fetch.
	 */
	public static Map<String, List<Long>> mHideBuddys = new HashMap<String, List<Long>>();

	/**
	 * 是否是隐藏联系人
	 * 
	 * @param uid
	 * @return true 是隐藏联系人
	 */
	public static boolean isHide(long uid) {

		// Only IDs revealed by the unlocked password skip the search; e.g. with isHide false and
		// hideUsers [5], uid 5 returns false while uid 7 listed under another password returns
		// true.
		if (isHide || !hideUsers.contains(uid)) {
			if (mHideBuddys.size() > 0) {
				Iterator<List<Long>> mIt = mHideBuddys.values().iterator();
				while (mIt.hasNext()) {
					List<Long> list = mIt.next();
					if (list.contains(uid))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * 校验隐藏联系人密码，正确则显示该密码下的隐藏联系人
	 * 
	 * @param pwd
	 * @return true 密码正确
	 */
	public static boolean isCorrectPwd(String pwd) {
		// The password is checked only against the keys of the locally fetched map; nothing is
		// sent to the server.
		if (mHideBuddys.containsKey(pwd)) {
			keyword = pwd;
			hideUsers.clear();
			hideUsers.addAll(mHideBuddys.get(pwd));
			isHide = false;
			try {
				// Conversations are refreshed after the lock state changes; a database error is
				// only printed and the password still counts as correct.
				ConversationDao.updateAllCombineConv();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * 设置隐藏联系人
	 * 
	 * @param buddys
	 */
	public static void setHiddenAccount(final List<Long> buddys, final IMHandler handler) {
		ThriftMethon setHiddenAccount_ThriftMethon = new ThriftMethon(
				27, TAG + "@setHiddenAccount") {
			public void run() {
				try {
					// Without an unlocked password the handler gets 10009 with code 27 and no
					// request is made.
					if (!TextUtils.isEmpty(keyword)) {
						SessionTicket mSessionTicket = getSession();
						ImLog.i(TAG, "setHiddenAccount param == "
								+ String.valueOf(buddys));
						HiddenPWDResult ret = BuddyHideNet.setHiddenAccount(
								mSessionTicket, keyword, buddys);
						ImLog.i(TAG, "setHiddenAccount ret == " + ret);
						if (ret.getCode() == 0) {
							isHide = false;
							try {
								ConversationDao.updateAllCombineConv();
							} catch (SQLException e) {
								e.printStackTrace();
							}
							if (null != buddys && buddys.size() > 0) {
								BuddyShowDao.update(buddys, true);
								// The entry for keyword is rebuilt from a new copy of hideUsers,
								// so it holds all revealed IDs; e.g. hideUsers [1] plus buddys [2]
								// stores [1, 2].
								hideUsers.addAll(buddys);
								List<Long> list = new ArrayList<Long>();
								list.addAll(hideUsers);
								mHideBuddys.put(keyword, list);
							}
							if (ret.isSetTimestamp()) {
								StampPageDao.updatePage(Global.PAGEKEY_MYSET_ID,
										ret.getTimestamp());
							}
						}
						if (null != handler) {
							// The handler receives the server code even when it is non-zero.
							handler.parseResult(ret.getCode(), "",
									27);
						}
					} else {
						if (null != handler) {
							handler.parseResult(10009, "",
									27);
						}
					}
					VrvLog.i(TAG, "setHiddenAccount hides == " + mHideBuddys);
				} catch (Exception e) {
					// Any failure, including a null result from the network call, is handed to
					// doException with this tag.
					doException(handler, e, TAG + "@setHiddenAccount");
					e.printStackTrace();
				}
			}
		};
		setHiddenAccount_ThriftMethon.execute();
	}

	/**
	 * 取消隐藏联系人
	 * 
	 * @param buddys
	 */
	public static void deleteHiddenAccount(final List<Long> buddys,
			final IMHandler handler) {
		ThriftMethon deleteHiddenAccount_ThriftMethon = new ThriftMethon(
				28, TAG + "@deleteHiddenAccount") {
			public void run() {
				try {
					if (!TextUtils.isEmpty(keyword)) {
						SessionTicket mSessionTicket = getSession();
						ImLog.i(TAG, "deleteHiddenAccount param == "
								+ String.valueOf(buddys));
						HiddenPWDResult ret = BuddyHideNet.deleteHiddenAccount(
								mSessionTicket, keyword, buddys);
						ImLog.i(TAG, "deleteHiddenAccount ret == " + ret);
						// On a non-zero code or an empty list nothing local changes, but a
						// returned timestamp is still stored.
						if (ret.getCode() == 0 && null != buddys && buddys.size() > 0) {
							hideUsers.removeAll(buddys);
							BuddyShowDao.update(buddys, false);

							// When nothing stays revealed, the whole entry for keyword is dropped;
							// otherwise the stored list is trimmed as well.
							if (hideUsers.size() == 0) {
								mHideBuddys.remove(keyword);
							} else {
								List<Long> list = mHideBuddys.get(keyword);
								list.removeAll(buddys);
							}
						}
						if (ret.isSetTimestamp()) {
							StampPageDao.updatePage(Global.PAGEKEY_MYSET_ID,
									ret.getTimestamp());
						}
						if (null != handler) {
							handler.parseResult(ret.getCode(), "",
									28);
						}
					} else {
						if (null != handler) {
							handler.parseResult(10009, "",
									28);
						}
					}
					VrvLog.i(TAG, "deleteHiddenAccount hides == " + mHideBuddys);
				} catch (Exception e) {
					doException(handler, e, TAG + "@deleteHiddenAccount");
					e.printStackTrace();
				}
			}
		};
		deleteHiddenAccount_ThriftMethon.execute();
	}

	/**
	 * 取消隐藏联系人 验证通过
	 * 
	 * @param key
	 * @param buddy
	 */
	public static void deleteHiddenAccountWhenVerifyThrough(final String key,
			final List<Long> buddy, final IMHandler handler) {
		// Same flow as deleteHiddenAccount but keyed by the given key instead of keyword, so no
		// password has to be unlocked; it uses code 28 and the same log tag.
		ThriftMethon deleteHiddenAccount_ThriftMethon = new ThriftMethon(
				28, TAG + "@deleteHiddenAccount") {
			public void run() {
				try {
					if (!TextUtils.isEmpty(key)) {
						SessionTicket mSessionTicket = getSession();
						ImLog.i(TAG, "deleteHiddenAccount param == "
								+ String.valueOf(buddy));
						HiddenPWDResult ret = BuddyHideNet.deleteHiddenAccount(
								mSessionTicket, key, buddy);
						ImLog.i(TAG, "deleteHiddenAccount ret == " + ret);
						if (ret.getCode() == 0 && null != buddy && buddy.size() > 0) {
							hideUsers.removeAll(buddy);
							BuddyShowDao.update(buddy, false);
							// The stored list is trimmed in place and its key removed once the
							// list is empty; a key that is not in the map leaves the map
							// unchanged.
							List<Long> list = mHideBuddys.get(key);
							if (null != list) {
								list.removeAll(buddy);
								if (list.size() == 0) {
									mHideBuddys.remove(key);
								}
							}
						}
						if (ret.isSetTimestamp()) {
							StampPageDao.updatePage(Global.PAGEKEY_MYSET_ID,
									ret.getTimestamp());
						}
						if (null != handler) {
							handler.parseResult(ret.getCode(), "",
									28);
						}
					} else {
						if (null != handler) {
							handler.parseResult(10009, "",
									28);
						}
					}
					VrvLog.i(TAG, "deleteHiddenAccount hides == " + mHideBuddys);
				} catch (Exception e) {
					doException(handler, e, TAG + "@deleteHiddenAccount");
					e.printStackTrace();
				}
			}
		};
		deleteHiddenAccount_ThriftMethon.execute();
	}

	/**
	 * 获取隐藏联系人列表
	 */
	public static void getHiddenAccount(final IMHandler handler) {
		ThriftMethon getHiddenAccount_ThriftMethon = new ThriftMethon(
				31, TAG + "@getHiddenAccount") {
			public void run() {
				try {
					doGetHiddenAccount(handler);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getHiddenAccount");
					e.printStackTrace();
				}
			}

		};
		getHiddenAccount_ThriftMethon.execute();
	}

	/**
	 * Performs the fetch directly on the calling thread; getHiddenAccount wraps it in a
	 * ThriftMethon.
	 */
	public static void doGetHiddenAccount(IMHandler handler) throws Exception {
		SessionTicket mSessionTicket = getSession();
		HiddenPWDResult ret = BuddyHideNet.getHiddenAccount(mSessionTicket);
		ImLog.i(TAG, "getHiddenAccount ret == " + ret);
		if (ret.getCode() == 0) {
			// The map is cleared first on success so passwords missing from the reply disappear
			// locally; without haccounts it stays empty.
			mHideBuddys.clear();
			if (ret.isSetHaccounts()) {
				mHideBuddys.putAll(ret.getHaccounts());
			}

			// Every ID under any password is marked hidden in BuddyShow in one update; IDs no
			// longer in the map are not unmarked here.
			if (mHideBuddys.size() > 0) {
				List<Long> hbuddys = new ArrayList<Long>();
				for (List<Long> list : mHideBuddys.values()) {
					hbuddys.addAll(list);
				}
				if (hbuddys.size() > 0)
					BuddyShowDao.update(hbuddys, true);
			}
			isInit = true;
		}
		// The handler is notified whether or not the code is 0.
		parseGetAccsResult(ret, handler);
		VrvLog.i(TAG, "doGetHiddenAccount hides == " + mHideBuddys);
	}

	/**
	 * Reports through a Message rather than parseResult: what is 0 on success or 1 with obj set to
	 * the parsed error text, arg1 carries the server code and arg2 is 31.
	 */
	protected static void parseGetAccsResult(HiddenPWDResult ret,
			IMHandler handler) throws SQLException {
		int what = 0;
		Message msg = Message.obtain();
		if (ret.getCode() == 0) {
			if (ret.isSetTimestamp()) {
				StampPageDao.updatePage(Global.PAGEKEY_MYSET_ID,
						ret.getTimestamp());
			}
		} else {
			msg.obj = IMApp.getApp().getExcpHandler()
					.parseErrorCode(ret.getCode());
			what = 1;
		}
		msg.arg1 = ret.getCode();
		msg.arg2 = 31;
		msg.what = what;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * 设置隐藏联系人密码
	 * 
	 * @param mPassword
	 */
	public static void setHiddenPWD(String mPassword, IMHandler handler) {
		// Unlocks mPassword without checking it. An unknown password still becomes keyword with an
		// empty hideUsers, so a later setHiddenAccount creates its entry.
		hideUsers.clear();
		keyword = mPassword;
		isHide = false;
		if (mHideBuddys.containsKey(mPassword)) {
			hideUsers.addAll(mHideBuddys.get(mPassword));
		}
		// The handler hears 0 before the conversations are refreshed.
		if (null != handler)
			handler.parseResult(0, null, 26);
		VrvLog.i(TAG, "setHiddenPWD hides == " + mHideBuddys);
		try {
			ConversationDao.updateAllCombineConv();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks again. keyword becomes empty so set and delete report 10009, while the map is kept so
	 * isCorrectPwd can unlock later.
	 */
	public static void clear() {
		hideUsers.clear();
		keyword = "";
		isHide = true;
		try {
			ConversationDao.updateAllCombineConv();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移除隐藏联系人
	 * 
	 * @param userID
	 */
	public static boolean removeHideUser(long userID) {
		// Removes one ID from the first password list that holds it and returns true when one was
		// found, even if the database update failed.
		if (mHideBuddys.size() > 0) {
			String key = null;
			for (Entry<String, List<Long>> entry : mHideBuddys.entrySet()) {
				if (entry.getValue().contains(userID)) {
					key = entry.getKey();
					break;
				}
			}
			if (!TextUtils.isEmpty(key)) {
				List<Long> list = mHideBuddys.get(key);
				List<Long> ids = new ArrayList<Long>();
				ids.add(userID);
				try {
					BuddyShowDao.update(ids, false);
					// userID is a primitive long, so it is boxed to Long and removed by value, not
					// by index; if the update throws, the list keeps the ID.
					list.remove(userID);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				if (list.size() == 0) {
					mHideBuddys.remove(key);
				}
				VrvLog.i(TAG, "removeHideUser hides == " + mHideBuddys);
				return true;
			}
		}
		return false;
	}

	/**
	 * 校验原隐藏联系人密码函数
	 * 
	 * @param infos
	 */
	public static void verifyHiddenInfo(final List<HiddenAccountInfo> infos,
			final IMHandler handler) {
		// On success the old password comes from ret.what, or else from the local map: the key
		// whose list contains every target ID.
		ThriftMethon verifyHiddenInfo_ThriftMethon = new ThriftMethon(
				MessageCode.VERIFY_HIDE_BUDDY_INFO, TAG + "@verifyHiddenInfo") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "verifyHiddenInfo infos == "
							+ String.valueOf(infos));
					HiddenPWDResult ret = BuddyHideNet.verifyHiddenInfo(
							mSessionTicket, infos);
					ImLog.i(TAG, "verifyHiddenInfo ret == " + ret);
					int code = ret.getCode();
					if (code == 0) {
						oldPwd = ret.isSetWhat() ? ret.getWhat() : null;
						if (TextUtils.isEmpty(oldPwd)) {
							List<Long> ids = new ArrayList<Long>();
							for (HiddenAccountInfo hai : infos) {
								long tid = hai.getTargetID();
								if (!ids.contains(tid)) {
									ids.add(tid);
								}
							}
							for (Entry<String, List<Long>> entry : mHideBuddys
									.entrySet()) {
								// If several lists contain all targets, the last one in HashMap
								// iteration order wins; e.g. targets [3, 4] with {a: [3, 4, 9]}
								// gives oldPwd a.
								if (entry.getValue().containsAll(ids)) {
									oldPwd = entry.getKey();
								}
							}
						}
					}
					// This method requires a non-null handler; it receives the code and ret.what.
					handler.parseResult(code, ret.getWhat(),
							MessageCode.VERIFY_HIDE_BUDDY_INFO);
				} catch (Exception e) {
					doException(handler, e, TAG + "@verifyHiddenInfo");
					e.printStackTrace();
				}
			}

		};
		verifyHiddenInfo_ThriftMethon.execute();
	}

	/**
	 * 重设隐藏联系人密码
	 * 
	 * @param newPwd
	 */
	public static void resetHiddenPWD(final String newPwd,
			final IMHandler handler) {
		// Uses the password captured by verifyHiddenInfo; if none was captured, the handler gets
		// 10009.
		resetHiddenPWD(oldPwd, newPwd, handler);
	}

	public static void resetHiddenPWD(final String oldPwd,
			final String newPwd, final IMHandler handler) {
		ThriftMethon resetHiddenPWD_ThriftMethon = new ThriftMethon(
				MessageCode.RESET_PASSWD, TAG + "@resetHiddenPWD") {
			public void run() {
				try {
					// The handler must be non-null; an empty old password skips the server call.
					if (TextUtils.isEmpty(oldPwd)) {
						ImLog.i(TAG, "resetHiddenPWD old == null");
						handler.parseResult(10009, null,
								MessageCode.RESET_PASSWD);
					} else {
						SessionTicket mSessionTicket = getSession();
						ImLog.i(TAG, "resetHiddenPWD");
						CommonDataResult ret = BuddyHideNet.resetHiddenPWD(
								mSessionTicket, oldPwd, newPwd);
						ImLog.i(TAG, "resetHiddenPWD ret == " + ret);
						int code = ret.getCode();
						if (code == 0) {
							// The parameter shadows the static field. The list moves to the new
							// key, the static captured password is cleared, and keyword follows
							// when this password is the unlocked one.
							List<Long> hbs = mHideBuddys.remove(oldPwd);
							// Renaming a password that is not in the map stores an empty list
							// under newPwd.
							if (null == hbs) {
								hbs = new ArrayList<Long>();
							}
							mHideBuddys.put(newPwd, hbs);
							BuddyHideBiz.oldPwd = null;
							if (!isHide && oldPwd.equals(keyword)) {
								keyword = newPwd;
								hideUsers.clear();
								hideUsers.addAll(hbs);
							}
						}
						handler.parseResult(code, ret.getWhat(),
								MessageCode.RESET_PASSWD);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@resetHiddenPWD");
					e.printStackTrace();
				}
			}
		};
		resetHiddenPWD_ThriftMethon.execute();
	}

}
