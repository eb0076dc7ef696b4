/*
 * Wraps each blacklist server call in a ThriftMethon task tagged with its MessageCode and keeps
 * the local blacklist table in step with the server. Every task gets the session ticket first,
 * calls BlackListNet and logs the result. It changes the local table only when the result code is
 * 0, then reports code and what to the handler under the same MessageCode. Any exception,
 * including a missing session, goes to doException with the method tag, which shows a toast and
 * allows reconnecting.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.BlackListBean;
import com.evvonex.im.database.dao.BlackListDao;
import com.evvonex.im.net.BlackListNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.log.ImLog;

import java.util.List;

public class BlackListBiz extends AbstractBiz {
	private static final String TAG = BlackListBiz.class.getSimpleName();
	
	
	/**
	 * 添加特定用户/群到黑名单
	 * @param targetID
	 * @param handler
	 */
	public static void addToBlacklist(final long targetID, final IMHandler handler){

		// The MessageCode given to ThriftMethon is the same one later passed to parseResult, so
		// the caller sees the result under BLACKLIST_ADD_ONE.
		ThriftMethon addToBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_ADD_ONE, TAG + "@addToBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG,"addToBlacklist param == "+targetID);
					CommonDataResult ret = BlackListNet.addToBlacklist(mSessionTicket,targetID);
					ImLog.i(TAG,"addToBlacklist ret == "+ret);
					// On a non-zero code the local table is left unchanged, but the handler still
					// receives that code.
					if (ret.getCode() == 0) {
						BlackListBean blb = new BlackListBean(targetID);
						BlackListDao.insertOrUpdate(blb);
					}
					// With a null handler the result is not reported at all; exceptions still
					// reach doException, which then uses the app-wide exception handler.
					if(handler != null){
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_ADD_ONE);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@addToBlacklist");
					e.printStackTrace();
				}
			}
		};
		addToBlacklist_ThriftMethon.execute();
	}
	
	/**
	 * 批量添加特定用户/群到黑名单
	 * @param targetIDs
	 * @param handler
	 */
	public static void batchAddToBlacklist(final List<Long> targetIDs, final IMHandler handler){

		ThriftMethon batchAddToBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_ADD_MORE, TAG + "@batchAddToBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG,"batchAddToBlacklist param == "+String.valueOf(targetIDs));
					CommonDataResult ret = BlackListNet.batchAddToBlacklist(mSessionTicket,targetIDs);
					ImLog.i(TAG,"batchAddToBlacklist ret == "+ret);
					if (ret.getCode() == 0) {
						// IDs are written locally one at a time, only after the server accepted
						// the whole batch; an empty list writes nothing.
						for (long targetID : targetIDs) {
							BlackListBean blb = new BlackListBean(targetID);
							BlackListDao.insertOrUpdate(blb);
						}
					}
					if(handler != null){
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_ADD_MORE);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@batchAddToBlacklist");
					e.printStackTrace();
				}
			}
		};
		batchAddToBlacklist_ThriftMethon.execute();
	}
	
	/**
	 * 将特定用户/群从黑名单中删除
	 * @param targetID
	 * @param handler
	 */
	public static void removeFromBlacklist(final long targetID, final IMHandler handler){
		ThriftMethon removeFromBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_RM_ONE, TAG + "@removeFromBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG,"removeFromBlacklist param == "+targetID);
					CommonDataResult ret = BlackListNet.removeFromBlacklist(mSessionTicket,targetID);
					ImLog.i(TAG,"removeFromBlacklist ret == "+ret);
					// Local removal follows server success; on failure the row stays.
					if (ret.getCode() == 0) {
						BlackListDao.delete(targetID);
					}
					if(handler != null){
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_RM_ONE);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@removeFromBlacklist");
					e.printStackTrace();
				}
			}
		};
		removeFromBlacklist_ThriftMethon.execute();
	}
	
	/**
	 * 批量将特定用户/群从黑名单中删除
	 * @param targetIDs
	 * @param handler
	 */
	public static void batchRemoveFromBlacklist(final List<Long> targetIDs, final IMHandler handler){
		ThriftMethon batchRemoveFromBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_RM_MORE, TAG + "@batchRemoveFromBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG,"batchRemoveFromBlacklist param == "+String.valueOf(targetIDs));
					CommonDataResult ret = BlackListNet.batchRemoveFromBlacklist(mSessionTicket,targetIDs);
					ImLog.i(TAG,"batchRemoveFromBlacklist ret == "+ret);
					// Mirrors the batch add: local rows are deleted only when the server accepts
					// all IDs as one request.
					if (ret.getCode() == 0) {
						BlackListDao.deleteByIDs(targetIDs);
					}
					if(handler != null){
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_RM_MORE);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@batchRemoveFromBlacklist");
					e.printStackTrace();
				}
			}
		};
		batchRemoveFromBlacklist_ThriftMethon.execute();
	}
	
	/**
	 * 清空当前用户的黑名单数据
	 * @param handler
	 */
	public static void clearBlacklist(final IMHandler handler){
		ThriftMethon clearBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_CLEAR, TAG + "@clearBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					CommonDataResult ret = BlackListNet.clearBlacklist(mSessionTicket);
					ImLog.i(TAG,"clearBlacklist ret == "+ret);
					// Takes no target: the server clears the session's list and, on code 0, every
					// local blacklist row is deleted.
					if (ret.getCode() == 0) {
						BlackListDao.deleteAll();
					}
					if(handler != null){
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_CLEAR);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@clearBlacklist");
					e.printStackTrace();
				}
			}
		};
		clearBlacklist_ThriftMethon.execute();
	}
	
	/**
	 * 获得当前用户的黑名单列表
	 * @param handler
	 */
	public static void getBlacklist(final IMHandler handler){
		ThriftMethon getBlacklist_ThriftMethon = new ThriftMethon(MessageCode.BLACKLIST_GET_LIST, TAG + "@getBlacklist") {
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					CommonListResult ret = BlackListNet.getBlacklist(mSessionTicket);
					ImLog.i(TAG,"getBlacklist ret == "+ret);
					// The server list is merged in: each returned ID is inserted or updated, and
					// local IDs absent from it are kept, since nothing here deletes.
					if (ret.getCode() == 0 && ret.isSetList_i64() && ret.getList_i64Size() > 0) {
						List<Long> blacks = ret.getList_i64();
						for (long id : blacks) {
							BlackListBean blb = new BlackListBean(id);
							BlackListDao.insertOrUpdate(blb);
						}
					}
					// The handler is told the result even when the returned list was empty or
					// unset.
					if(handler != null)
						{
						handler.parseResult(ret.getCode(), ret.getWhat(),MessageCode.BLACKLIST_GET_LIST);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@getBlacklist");
					e.printStackTrace();
				}
			}
		};
		// The method returns nothing; results come back only as handler messages.
		getBlacklist_ThriftMethon.execute();
	}
}
