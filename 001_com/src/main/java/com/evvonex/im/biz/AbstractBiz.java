/*
 * Shared helpers for the business classes: read the current session ticket, post a success
 * message, and turn a thrown exception into an Android Message. doException sorts the error into
 * codes and marks network clients for rebuilding after transport failures. It also attaches the
 * stored session and account, then sends the message to the given handler or to the app-wide
 * exception handler.
 */
package com.evvonex.im.biz;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.AbstractNetHandle;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.SendMsgUtils;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.ImLog;

import java.net.SocketTimeoutException;
import java.sql.SQLException;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public abstract class AbstractBiz {

	private static String TAG = AbstractBiz.class.getSimpleName();

	/**
	 * Callers get either a ticket or an IMException with code -2002; nothing here refreshes a
	 * missing ticket.
	 */
	protected static SessionTicket getSession() throws IMException {
		UserProfile profile = IMApp.getApp().getUserProfile();
		SessionTicket mSessionTicket = profile.getSessionTicket();
		if (mSessionTicket == null)
			throw new IMException("session为空", -2002);
		return mSessionTicket;
	}

	/**
	 * Posts what=0 through a new IMHandler rather than a caller-supplied one.
	 */
	protected static void defaultSendSuccessMsg() {
		Message msg = Message.obtain();
		msg.what = 0;
		new IMHandler().sendMessage(msg);
	}

	/**
	 * 异常信息处理
	 */
	protected static int doException(IMHandler handler, Throwable th,
			String fromMethod, boolean isShowToast, boolean isReConnect) {
		// 2 为逻辑错误，-1 为网络异常
		int what = 2;
		// The return value equals what: -1 for any Thrift TException, 2 for anything else. arg1
		// carries the detail: -1001 for a transport failure caused by a socket timeout, -1002 for
		// other transport failures, -1003 for other Thrift errors, the IMException code, or -2003
		// for android.database.SQLException. Any other throwable leaves arg1 unset.
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		if (th instanceof TException) {// 网络异常
			what = -1;
			if (th instanceof TTransportException) {// 网络断开异常,也是socket异常
				Throwable newth = th.getCause();
				// 网络饱和超时
				if (newth instanceof SocketTimeoutException) {
					msg.arg1 = -1001;
					SendMsgUtils.errorCode = -1001;
				} else {
					msg.arg1 = -1002;
					SendMsgUtils.errorCode = -1002;
				}
				// A transport failure marks the network layer for rebuilding, and also the client
				// keyed by the stored session's ext0 in lower case when ext0 is non-empty; a
				// lookup failure only prints the stack trace.
				AbstractNetHandle.setReBuild(true);
				// 获取session，将其中的ext0作为key重置ClientReBuild
				try {
					Session session = SessionDao.queryForSimple();
					if (session != null
							&& !TextUtils.isEmpty(session.getExt0())) {
						AbstractNetHandle
								.setClientReBuild(session.getExt0().toLowerCase(),
										true);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				msg.arg1 = -1003;
			}
		} else {
			what = 2;
			if (th instanceof IMException) {
				msg.arg1 = ((IMException) th).code;
			}
			if (th instanceof android.database.SQLException) {
				msg.arg1 = -2003;
			}
		}
		ImLog.d("AbstractBiz", "AbstractBiz@@===> exception msg="
				+ th.getMessage());
		msg.what = what;
		msg.arg2 = 5000;
		// Reconnect is forced off when the message is exactly the HTTP 502 text; otherwise the
		// caller's flag is passed on.
		data.putBoolean(
				"isReConnect",
				(th.getMessage() != null && th.getMessage().equals(
						"HTTP Response code: 502")) ? false : isReConnect);
		data.putBoolean("isShowToast", isShowToast);
		data.putString("fromMethod", fromMethod);
		try {
			// 处理异常之前，先判断记录异常时的session和account信息
			Session session = SessionDao.queryForSimple();
			// The session is attached only when it has a non-zero user ID and non-empty ext0 and
			// ext1; the account is attached only if one is stored for that user.
			if (session != null && session.getUserID() != 0
					&& !TextUtils.isEmpty(session.getExt0())
					&& !TextUtils.isEmpty(session.getExt1())) {
				data.putSerializable("exceptionSession", session);
				Account account = AccountDao.queryForUserID(session
						.getUserID());
				if (account != null) {
					data.putSerializable("exceptionAccount", account);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ImLog.i(TAG, "session获取异常" + e.getMessage());
		}
		msg.setData(data);
		if (handler != null) {
			handler.sendMessage(msg);
		} else {
			IMApp.getApp().getExcpHandler().sendMessage(msg);
		}
		return what;
	}

	/**
	 * Shorthand that shows a toast and allows reconnecting.
	 */
	protected static int doException(IMHandler handler, Exception th,
			String fromMethod) {
		return doException(handler, th, fromMethod, true, true);
	}

	/**
	 * Leaves the toast choice to the caller and always allows reconnecting.
	 */
	protected static int doException(IMHandler handler, Exception th,
			String fromMethod, boolean isShowToast) {
		return doException(handler, th, fromMethod, isShowToast, true);
	}
}
