/*
 * Keeps the local enterprise-app table in step with the server. doGetEntApp fetches one
 * enterprise's app list on the calling thread. parseGetEntAppResult then upserts each returned app
 * and deletes cached apps the server no longer lists. getAppInfo fetches a single app inside a
 * ThriftMethon, and parseGetAppInfoResult upserts it. Both parsers report through the IMHandler:
 * arg2 names the request, arg1 carries the server code, what is 0 on success or 1 on failure, and
 * obj holds the parsed error when the code is nonzero.
 */
package com.evvonex.im.biz;

import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.net.EntPlatformNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.thrift.GetAppInfoResult;
import com.evvonex.im.thrift.GetEntAppResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.List;

/**
 * 云管家处理接口
 * @Title: EntPlatformBiz.java
 */
public class EntPlatformBiz extends AbstractBiz{
	protected static final String TAG = EntPlatformBiz.class.getSimpleName();
	
	/**
	 * 获取应用列表
	 * @param entID
	 * 			企业ID
	 * @param handler
	 * @return 服务器返回码
	 * @throws Exception
	 */
	protected static int doGetEntApp(long entID, IMHandler handler) throws Exception{	
		ImLog.d(TAG , "getEntApp  获取企业id为 ："+entID);
		SessionTicket mSessionTicket = getSession();
		GetEntAppResult ret = EntPlatformNet.getEntApp(mSessionTicket, entID);
		ImLog.i(TAG , "getEntApp  ret = " +ret);
		parseGetEntAppResult(ret, entID, handler);
		// Returns only after the handler message has been sent, and any exception from getSession
		// or the network call propagates. The code lets a caller decide whether to save its
		// timestamp.
		return ret.getCode();
	}

	/**
	 * 解析获取应用列表的结果
	 * @param ret
	 */
	protected static void parseGetEntAppResult(GetEntAppResult ret,long entID, IMHandler handler) {
		Message msg = Message.obtain();
		int what = 0;
		
		if (ret.getCode() == 0) {
			List<SmallEntAppInfo> list = ret.getApplist();
			// A code-0 reply with a null or empty list changes nothing locally, not even
			// deletions, and is still reported as success.
			if(list != null && list.size() > 0){
				try {
					// Starts from every app id cached for this enterprise and strikes out each id
					// the server returns, so the remaining ids are stale. Example: cached 10, 11,
					// 12 and server 10, 12, 13 gives insert 13, update 10 and 12, delete 11.
					List<Long> ids = EntAppInfoDao.getAllIDs(entID);
					for (SmallEntAppInfo appInfo : list) {
						long appId = appInfo.getAppID();
						EntAppInfo info = EntAppInfoDao.queryAppID(entID, appId);
						if (info == null) {
							info = new EntAppInfo(appInfo);
							// A bean whose enterprise id is 0 is tied to the enterprise being
							// synced, so later queries by entID find it.
							if (info.getEnterpriseID() == 0) {
								info.setEnterpriseID(entID);
							}
						} else {
							info.update(appInfo);
						}
						EntAppInfoDao.insertOrUpdate(info);
						if (ids != null && ids.contains(appId)) {
							// appId is a primitive long, so this boxes it and calls
							// remove(Object), which removes the value rather than an index.
							ids.remove(appId);
						}
					}
					if (ids != null && ids.size() > 0) {
						EntAppInfoDao.deleteOld(entID, ids);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					// A database failure is reported as what 1, with the server's code 0 still in
					// arg1 and no error object.
					what = 1;
				}
			}
		} else {
			msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
			what = 1;
		}
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.GET_ENTAPP;
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * 获取单个应用信息
	 * @param appID
	 * 			应用id
	 * @param handler
	 */
	public static void getAppInfo(final long appID, final IMHandler handler){
		ThriftMethon getAppInfo_ThriftMethon = new ThriftMethon(MessageCode.GET_APP_INFO, TAG + "@getAppInfo") {
			public void run() {
				try {
					ImLog.d(TAG , "getAppInfo  获取企业应用id为 ："+appID);
					SessionTicket mSessionTicket = AbstractBiz.getSession();
					GetAppInfoResult ret = EntPlatformNet.getAppInfo(mSessionTicket,appID);
					ImLog.i(TAG , "getAppInfo  ret = " +ret);
					parseGetAppInfoResult(ret,appID,handler);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getAppInfo");
					e.printStackTrace();
				}
			}
		};
		getAppInfo_ThriftMethon.execute();
	}

	/**
	 * 解析获取单个应用的结果
	 * @param ret
	 */
	protected static void parseGetAppInfoResult(GetAppInfoResult ret,long appID, IMHandler handler) {
		Message msg = Message.obtain();
		int what = 0;
		if (ret.getCode() == 0) {
			try {
				SmallEntAppInfo info = ret.getApp();
				// The lookup uses the app id alone, unlike the list sync. A newly created record
				// keeps whatever enterprise id the bean carries.
				EntAppInfo app = EntAppInfoDao.queryAppID(info.getAppID());
				if(app == null){
					app = new EntAppInfo(info);
				}else{
					app.update(info);
				}
				EntAppInfoDao.insertOrUpdate(app);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
			what = 1;
		}
		msg.arg1 = ret.getCode();
		msg.arg2 = MessageCode.GET_APP_INFO;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
