/*
 * Fetches a one-time client key from the server inside a ThriftMethon and passes it to the
 * caller's IMHandler. On code 0 the key string goes into the message bundle under
 * Global.HANDLER_ID_KEY. Otherwise obj holds the parsed error and what is 1. In both cases arg1 is
 * the server code and arg2 is the request code 122.
 */
package com.evvonex.im.biz;

import android.os.Bundle;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.FreshNewsNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;

/**
 * 生活圈 数据管理
 * 
 */
public class FreshNewsBiz extends AbstractBiz {
	protected static final String TAG = FreshNewsBiz.class.getSimpleName();
	
	public static void getHaveNewOfNews(IMHandler handler){
	}
	
	/**
	 * 客户端获取一次性关键字
	 * 
	 * @param handler
	 */
	public static void getClientKey(final IMHandler handler){
		ThriftMethon getClientKey_ThriftMethon = new ThriftMethon(122, TAG + "@getClientKey") {
			public void run() {
				try {
					SessionTicket mSessionTicket = AbstractBiz.getSession();
					CommonDataResult result = FreshNewsNet.getClientKey(mSessionTicket);
					ImLog.e(TAG, "getClientKey ret == " + result.getCode());
					Message msg = Message.obtain();
					int what = 0;
					if (result.getCode() == 0) {
						Bundle data = new Bundle();
						data.putString(Global.HANDLER_ID_KEY,result.getValue_str());
						msg.setData(data);
					} else {
						msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(result.getCode());
						what = 1;
					}
					msg.arg1 = result.getCode();
					msg.arg2 = 122;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// An exception sends no message from this block; the failure goes through
					// doException, tagged with this method's name.
					AbstractBiz.doException(handler, e, TAG + "@getClientKey");
					e.printStackTrace();
				}
			}
		};
		getClientKey_ThriftMethon.execute();
	}
	
}
