/*
 * Syncs the buddy-request verify box from the server into local storage and marks entries as read.
 * checkReqVerifyboxID queues doCheckReqVerifyboxID in the background. That method asks
 * StampPageDao whether the given stamp differs from the one stored under PAGEKEY_REQVERIFY_ID. If
 * so, it fetches the box, saves each request and its requesting user, and then stores the server
 * timestamp. buddyReqVerifyBoxForRead sends the ids of chosen local entries and reports the
 * server's answer to the handler.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.VerifyBoxReqNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.BuddyReqBean;
import com.evvonex.im.service.ReqVerifyParam;
import com.evvonex.im.thrift.BuddyVerifyBoxResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.util.ArrayList;
import java.util.List;

public class VerifyBoxReqBiz extends AbstractBiz {
	private static final String TAG = VerifyBoxReqBiz.class.getSimpleName();

	public static void checkReqVerifyboxID(final long verify) {
		ThriftMethon checkReqVerifyboxID_ThriftMethon = new ThriftMethon(
				256, TAG
						+ "@checkReqVerifyboxID") {
			@Override
			public void run() {
				try {
					doCheckReqVerifyboxID(verify);
				} catch (Exception e) {
					doException(new IMHandler(), e, TAG + "@checkReqVerifyboxID",
							false);
					e.printStackTrace();
				}
			}
		};
		checkReqVerifyboxID_ThriftMethon.execute();
	}

	protected static void doCheckReqVerifyboxID(long verify) throws Exception {

		ImLog.d(TAG, "checkReqVerifyboxID  同步检查处理");
		// A stamp of 0 skips the sync with no network call; otherwise needToUpdate decides whether
		// to fetch.
		if (verify != 0L
				&& StampPageDao.needToUpdate(Global.PAGEKEY_REQVERIFY_ID, verify)) {
			SessionTicket mSessionTicket = getSession();
			BuddyVerifyBoxResult reqRet = VerifyBoxReqNet.syncReqVerifybox(mSessionTicket);
			ImLog.d(TAG, "checkReqVerifyboxID  reqRet" + reqRet);

			if (reqRet.getCode() == 0
					&& reqRet.isSetReqBean()) {

				List<BuddyReqBean> brb = reqRet.getReqBean();
				int size = 0;
				if (brb != null && brb.size() > 0) {
					size = brb.size();
					// Each bean writes both its verify-box row and a SmallBuddy built from the
					// requesting user, so the user is available locally alongside the request.
					for (BuddyReqBean b : brb) {
						ReqVerifyboxDao.insertOrUpdate(new ReqVerifybox(b),
								false);
						// 增加用户到数据库
						SmallBuddyDao.insertOrUpdate(new SmallBuddy(b
								.getReqUserBean()));
						size--;
					}
				}

				// The timestamp is saved only after the loop, so an exception while saving a bean
				// keeps the old stamp and a later check refetches.
				if (size == 0) {
					StampPageDao.updatePage(Global.PAGEKEY_REQVERIFY_ID,
							reqRet.getTimestamp());
				}
			}

		}
	}

	public static void buddyReqVerifyBoxForRead(final List<ReqVerifybox> reqs,
			final IMHandler handler) {
		ThriftMethon buddyReqVerifyBoxForRead_ThriftMethon = new ThriftMethon(
				256, TAG
						+ "@buddyReqVerifyBoxForRead") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();

					// Null or empty reqs sends nothing; the handler gets 161 with null what.
					if (reqs != null && reqs.size() > 0) {
						// 构建参数
						List<ReqVerifyParam> params = new ArrayList<ReqVerifyParam>(
								reqs.size());
						// Each param pairs the entry's verify-box id with its buddy id, in the
						// order of reqs.
						for (ReqVerifybox rvb : reqs) {
							ReqVerifyParam param = new ReqVerifyParam(
									rvb.getReqVerifyboxID(), rvb.getBuddyID());
							params.add(param);
						}
						ImLog.d(TAG, "buddyReqVerifyBoxForRead  params == "
								+ params);

						CommonDataResult ret = VerifyBoxReqNet
								.buddyReqVerifyBoxForRead(mSessionTicket,params);

						ImLog.d(TAG, "buddyReqVerifyBoxForRead  ret" + ret);

						handler.parseResult(ret.getCode(), ret.getWhat(),
								256);
					} else {
						handler.parseResult(161,
								null,
								256);
					}
				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@buddyReqVerifyBoxForRead");
					e.printStackTrace();
				}
			}
		};
		buddyReqVerifyBoxForRead_ThriftMethon.execute();
	}

}
