/*
 * Wraps three user-account calls to the remote APService: reading the current user, updating it
 * from a UserBean, and uploading an error log. Each call sends the session ticket as the first
 * argument and returns the service result unchanged. No state is kept.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.UserBean;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.ErrorLogParam;
import com.evvonex.im.thrift.GetMyselfResult;
import com.evvonex.im.thrift.SessionTicket;

public class UserNet extends AbstractNetHandle {

	/**
	 * 同步个人信息
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static GetMyselfResult syncMySelf(SessionTicket mSessionTicket) throws Exception {
		// Reading and updating the user pass the ticket to getClient to pick the client, while
		// reportErrorLog uses the no-argument getClient.
		APService.Client client = getClient(mSessionTicket);
		GetMyselfResult self = client.getMyself(mSessionTicket);
		return self;
	}

	/**
	 * 修改用户信息
	 * @param mSessionTicket
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult setMyself(SessionTicket mSessionTicket,UserBean ub) throws Exception {
		APService.Client client = getClient(mSessionTicket);
		// The UserBean is passed straight to the service with no checks.
		CommonDataResult result = client.setMyself(mSessionTicket,ub);
		return result;
	}

	/**
	 * 日志上传
	 * @param mSessionTicket
	 * @param ep
	 * @return
	 * @throws Exception
	 */
	public static CommonDataResult reportErrorLog(SessionTicket mSessionTicket,ErrorLogParam ep) throws Exception {
		APService.Client client = getClient();
		// The ticket is still sent with the call, even though it is not used to pick the client.
		CommonDataResult result = client.reportErrorLog(mSessionTicket,ep);
		return result;
	}
}
