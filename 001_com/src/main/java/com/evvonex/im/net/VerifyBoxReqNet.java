/*
 * Wraps the buddy request verification box calls to the remote APService: fetching the box for a
 * session and marking entries as read. Both methods use the no-argument getClient and return the
 * service result unchanged.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.ReqVerifyParam;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.BuddyVerifyBoxResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class VerifyBoxReqNet extends AbstractNetHandle {

	/**
	 * 同步请求验证邮箱
	 * @param mSessionTicket
	 * @return
	 */
	public static BuddyVerifyBoxResult syncReqVerifybox(SessionTicket mSessionTicket) throws Exception {
		APService.Client client = getClient();
		BuddyVerifyBoxResult reqRet = client.getBuddyReqVerifyBox(mSessionTicket);
		return reqRet;
	}

	/**
	 * 请求验证邮箱设为已读
	 * @param mSessionTicket
	 * @return
	 */
	public static CommonDataResult buddyReqVerifyBoxForRead(SessionTicket mSessionTicket, List<ReqVerifyParam> params) throws Exception {
		APService.Client client = getClient();
		CommonDataResult reqRet = client.buddyReqVerifyBoxForRead(mSessionTicket, params);
		return reqRet;
	}
}
