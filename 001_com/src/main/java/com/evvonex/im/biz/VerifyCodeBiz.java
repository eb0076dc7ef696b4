/*
 * Runs a three-step account verification against the server over Thrift, keeping the server's
 * answers in static fields shared by all callers. authenticationUserInfo sends the user and, on a
 * zero result code, stores the registry ID, send number, timeout and nation the server chose to
 * set. authenticationVerifyMessage then sends a code together with whatever registry ID is held.
 * userAccountOperation can attach that ID and clears it after a successful verified call. Each
 * method builds a ThriftMethon and calls execute. Inside run it fetches a session ticket, calls
 * VerifyCodeNet, and reports the result code and what to the IMHandler, or passes any exception to
 * doException.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.VerifyCodeNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.thrift.AuthenticationParam;
import com.evvonex.im.thrift.AuthenticationResult;
import com.evvonex.im.thrift.AuthenticationServerCode;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.UserAccountOperate;
import com.evvonex.im.utils.log.ImLog;

public class VerifyCodeBiz extends AbstractBiz{
	 private static final String TAG = VerifyCodeBiz.class.getSimpleName();
	 
	 /**
	  * Zero means no registry ID is held. A successful authenticationUserInfo whose result carries
	  * an ID sets it, and a successful userAccountOperation with isNeedVerify resets it to 0.
	  */
	 private static long registryID = 0;
	 private static String nation;
	 private static String sendNumber = null;
	 private static int timeout;//超时时长
	 /** 认证用户信息 */
	 public static void authenticationUserInfo(final byte userType, final byte operation, final String user,
			final IMHandler handler) {
		// The request happens in run, and execute triggers it. The message code and the
		// "class@method" label given here are the same ones the exception path passes to
		// doException.
		ThriftMethon authenticationUserInfo_ThriftMethon = new ThriftMethon(
				MessageCode.AUTHENTICATION,TAG+"@authenticationUserInfo") {
			@Override
			public void run() {
				try {
					SessionTicket st = getSession();
					AuthenticationParam param = new AuthenticationParam(userType, operation, user);
					ImLog.e(TAG, "authenticationUserInfo param == " + param);
					AuthenticationResult ret = VerifyCodeNet.authenticationUserInfo(st, param);
					ImLog.i(TAG, "authenticationUserInfo ret == " + ret);
					// The fields are updated only on code 0, and each only when the server set it.
					// A value from an earlier call therefore survives a result that omits it.
					if (ret.getCode() == 0) {
						if(ret.isSetRegistryID())
							registryID = ret.getRegistryID();
						if(ret.isSetSendNumber())
							sendNumber = ret.getSendNumber();
						if(ret.isSetReregistryTimeout())
							timeout = ret.getReregistryTimeout();
						if (ret.isSetNation()) {
							nation = ret.getNation();
						}
					}
					// The handler is called for every result code, not only 0, so it must deal
					// with failure codes itself.
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.AUTHENTICATION);
				} catch (Exception e) {
					doException(handler, e,TAG+"@authenticationUserInfo");
					e.printStackTrace();
				}
			}
		};
		authenticationUserInfo_ThriftMethon.execute();
	}

	 /** 校验验证码/服务器信息 */
	 public static void authenticationVerifyMessage(final byte operation, final String code,
			final IMHandler handler) {
		ThriftMethon authenticationVerifyMessage_ThriftMethon = new ThriftMethon(
				MessageCode.AUTH_SERVERCODE,TAG+"@authenticationVerifyMessage") {
			@Override
			public void run() {
				try {
					SessionTicket st = getSession();
					// registryID is read when run executes, not when the method is called. If no
					// successful authenticationUserInfo has stored one, 0 is sent.
					AuthenticationServerCode param = new AuthenticationServerCode(operation, registryID, code);
					ImLog.e(TAG, "authenticationVerifyMessage operation == " + operation);
					CommonDataResult ret = VerifyCodeNet.authenticationVerifyMessage(st, param);
					ImLog.i(TAG, "authenticationVerifyMessage ret == " + ret);
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.AUTH_SERVERCODE);
				} catch (Exception e) {
					doException(handler, e,TAG+"@authenticationVerifyMessage");
					e.printStackTrace();
				}
			}
		};
		authenticationVerifyMessage_ThriftMethon.execute();
	}

	 /** 登录用户账号操作 */
	 public static void userAccountOperation(final boolean isNeedVerify,final byte operation, final String user,
			final IMHandler handler) {
		ThriftMethon userAccountOperation_ThriftMethon = new ThriftMethon(
				MessageCode.USER_OPERATE,TAG+"@userAccountOperation") {
			@Override
			public void run() {
				try {
					SessionTicket st = getSession();
					UserAccountOperate param = new UserAccountOperate(operation, user);
					// The ID is attached only when verification is requested and an ID is held.
					// With isNeedVerify true but registryID 0, the request goes out without it.
					if (isNeedVerify && registryID != 0) {
						param.setRegistryID(registryID);
					}
					ImLog.e(TAG, "userAccountOperation param == " + param);
					CommonDataResult ret = VerifyCodeNet.userAccountOperation(st, param);
					ImLog.i(TAG, "userAccountOperation ret == " + ret);
					//清除
					if (ret.getCode() == 0) {
						// Clearing the ID after success means the next verified operation omits it
						// until authenticationUserInfo stores a new one.
						if (isNeedVerify) {
							registryID = 0;
						}
					}
					handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.USER_OPERATE);
				} catch (Exception e) {
					doException(handler, e,TAG+"@userAccountOperation");
					e.printStackTrace();
				}
			}
		};
		userAccountOperation_ThriftMethon.execute();
	}

}
