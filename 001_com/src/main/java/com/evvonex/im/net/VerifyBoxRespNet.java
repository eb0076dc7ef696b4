/*
 * Wraps the buddy reply verification box calls to the remote APService: fetching the replies for a
 * session and marking them as read. Both methods use the no-argument getClient and return the
 * service result unchanged.
 */
package com.evvonex.im.net;

import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.BuddyVerifyBoxResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;

import java.util.List;

public class VerifyBoxRespNet extends AbstractNetHandle {

	/**
	 * 同步回复验证邮箱
	 * @param mSessionTicket
	 * @return
	 */
	public static BuddyVerifyBoxResult syncRespVerifybox(SessionTicket mSessionTicket) throws Exception {
		APService.Client client = getClient();
		BuddyVerifyBoxResult reqRet = client.getBuddyRespVerifyBox(mSessionTicket);
		return reqRet;
	}

	/**
	 * 阅读回复邮件设为已读
	 * @param mSessionTicket
	 * @return
	 */
	public static CommonDataResult buddyRespVerifyBoxForRead(SessionTicket mSessionTicket, List<Long> params) throws Exception {
		APService.Client client = getClient();
		CommonDataResult reqRet = client.buddyRespVerifyBoxForRead( mSessionTicket, params);
		return reqRet;
	}
}
