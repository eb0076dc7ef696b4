/*
 * Sends an image verification code to the server along one of two paths. The login path needs no
 * session ticket: it passes the user and a server URL, and sets the request's macaddr to the app's
 * unique code. The other path uses the current session ticket. Both run inside a ThriftMethon with
 * the same message code and pass the whole GetVerifyResult to handler.parseVerifyResult, which
 * also receives the handler itself. Exceptions go to doException with two extra boolean flags.
 */
package com.evvonex.im.biz;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.VerifyImageNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.GetVerifyResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.VerifyParam;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

public class VerifyImageBiz extends AbstractBiz{
	
	private static final String TAG = VerifyImageBiz.class.getSimpleName();
	 
	/** 图形码验证(登录)  */
	public static void verifyImageForLogin(final String user,final String verify, final byte next,
			final IMHandler handler,final String serverUrl) {
		ThriftMethon verifyImageForLogin_ThriftMethon = new ThriftMethon(
				66,TAG+"@verifyImageForLogin") {
			@Override
			public void run() {
				try {
					VerifyParam vp = new VerifyParam(verify, next);
					// Only the login path sets macaddr. verifyImage sends the parameter without
					// it.
					vp.setMacaddr(IMApp.getApp().getUniqueCode());
					VrvLog.e(TAG, "verifyImageForLogin user == "+user+"  param == " + vp);
					GetVerifyResult ret = VerifyImageNet.verifyImageForLogin(user,serverUrl, vp);
					ImLog.i(TAG, "verifyImageForLogin ret == " + ret);
					handler.parseVerifyResult(ret,handler);
				} catch (Exception e) {
					// Unlike VerifyCodeBiz, this passes two extra flags to doException. The same
					// pair is used on both paths here.
					doException(handler, e,TAG+"@verifyImageForLogin",true,false);
					e.printStackTrace();
				}
			}
		};
		verifyImageForLogin_ThriftMethon.execute();
	}
	 
	/** 图形码验证 **/
	public static void verifyImage(final String verify, final byte next,
			final IMHandler handler) {
		ThriftMethon verifyImage_ThriftMethon = new ThriftMethon(
				66,TAG+"@verifyImage") {
			@Override
			public void run() {
				try {
					VerifyParam vp = new VerifyParam(verify, next);
					VrvLog.e(TAG, "verifyImage param == " + vp);
					SessionTicket st = getSession();
					// The ticket is fetched inside run, so the request uses whatever session is
					// current when the task executes.
					GetVerifyResult ret = VerifyImageNet.verifyImage(st,vp);
					ImLog.i(TAG, "verifyImage ret == " + ret);
					handler.parseVerifyResult(ret,handler);
				} catch (Exception e) {
					doException(handler, e,TAG+"@verifyImage",true,false);
					e.printStackTrace();
				}
			}
		};
		verifyImage_ThriftMethon.execute();
	}
}
