/*
 * Syncs the buddy-response verify box into local storage and marks responses as read, following
 * the request-side pattern. checkRespVerifyboxID queues doCheckRespVerifyboxID in the background.
 * That method compares the given stamp with PAGEKEY_RESPVERIFY_ID, fetches responses when they
 * differ, saves each one with its responding user, and then stores the server timestamp.
 * buddyRespVerifyBoxForRead sends a plain id list and passes the result code to the handler.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.RespVerifybox;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.RespVerifyboxDao;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.VerifyBoxRespNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.BuddyRespBean;
import com.evvonex.im.thrift.BuddyVerifyBoxResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

import java.util.List;

public class VerifyBoxRespBiz extends AbstractBiz {
	private static final String TAG = VerifyBoxRespBiz.class.getSimpleName();

	public static void checkRespVerifyboxID(final long verify) {
		ThriftMethon checkRespVerifyboxID = new ThriftMethon(
				256, TAG
						+ "@checkRespVerifyboxID") {
			@Override
			public void run() {
				try {
					doCheckRespVerifyboxID(verify);
				} catch (Exception e) {
					// Reported with a new IMHandler and false, so errors here reach no caller
					// handler.
					doException(new IMHandler(), e, TAG + "@checkRespVerifyboxID",
							false);
					e.printStackTrace();
				}
			}
		};
		checkRespVerifyboxID.execute();
	}

	protected static void doCheckRespVerifyboxID(long verify) throws Exception {
		ImLog.d(TAG, "checkRespVerifyboxID  同步检查处理");
		// Zero skips the sync entirely; otherwise needToUpdate compares against the stored stamp
		// before any network call.
		if (verify != 0L
				&& StampPageDao.needToUpdate(Global.PAGEKEY_RESPVERIFY_ID,verify)) {
			SessionTicket mSessionTicket = getSession();
			BuddyVerifyBoxResult reqRet = VerifyBoxRespNet.syncRespVerifybox(mSessionTicket);

			if (reqRet.getCode() == 0
					&& reqRet.isSetResBean()) {

				List<BuddyRespBean> brb = reqRet.getResBean();

				int size =0;
				if (brb != null && brb.size() > 0) {
					size = brb.size();
					// Each response stores its verify-box row plus a SmallBuddy from the
					// responding user bean.
					for (BuddyRespBean b : brb) {
						RespVerifyboxDao.insertOrUpdate(new RespVerifybox(b),
								false);
						// 增加用户到数据库
						SmallBuddyDao.insertOrUpdate(new SmallBuddy(b
								.getRespUserBean()));
						
						size--;
					}
				}
				
				// Runs after all beans are saved, so an exception mid-loop keeps the old stamp and
				// the next check fetches again.
				if ( size == 0 ) {
					StampPageDao.updatePage(Global.PAGEKEY_RESPVERIFY_ID,
							reqRet.getTimestamp());
				}
			}
		}
	}

	public static void buddyRespVerifyBoxForRead(final List<Long> resps,
			final IMHandler handler) {
		ThriftMethon buddyRespVerifyBoxForRead_ThriftMethon = new ThriftMethon(
				256, TAG
						+ "@buddyRespVerifyBoxForRead") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					// Null or empty resps sends no request; the handler gets 161 with null what.
					if (resps != null && resps.size() > 0) {
						ImLog.d(TAG, "buddyRespVerifyBoxForRead  ids == "
								+ String.valueOf(resps));
						
						CommonDataResult ret = VerifyBoxRespNet
								.buddyRespVerifyBoxForRead(mSessionTicket, resps);
						
						ImLog.d(TAG, "buddyRespVerifyBoxForRead  ret == "
								+ ret);
						handler.parseResult(ret.getCode(), ret.getWhat(),
								256);
					} else {
						handler.parseResult(161,
								null,
								256);
					}

				} catch (Exception e) {
					AbstractBiz.doException(handler, e, TAG
							+ "@buddyRespVerifyBoxForRead");
					e.printStackTrace();
				}
			}
		};
		buddyRespVerifyBoxForRead_ThriftMethon.execute();
	}
}
