/*
 * Uploads contacts to the server as the whole phone address book, a single ContactBean, or a
 * prepared ContactParam. Each upload is tagged with a flag and passed to ReCommendBiz along with
 * an internal handler. Overloads that take an IMHandler store it before delegating, and the
 * internal handler forwards only success (arg1 of 0) to that stored handler as empty message 0.
 * Without an active network nothing is sent and a short toast is shown. getPostContactsinstace
 * returns a new instance on each call, so stored handlers are not shared between instances.
 */
package com.evvonex.im.net;

import android.content.Context;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.ReCommendBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.thrift.ContactParam;
import com.evvonex.im.utils.ContactsUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

/**
 * 申请联系人
 */
public class PostContacts {

	private String TAG = "PostContacts";
	
	private IMHandler mHandler ;
	
	public static PostContacts getPostContactsinstace(){
		return new PostContacts();
	}
	
	public void postContacts( final Context ct, byte flag ,IMHandler handler){
		// The handler stays set on this instance, so later calls through handler-less overloads
		// still report to it.
		this.mHandler = handler ;
		postContacts(ct , flag) ;
	}
	public void postContacts( final Context ct ,  byte flag){

		if(  NetStatusUtil.havActiveNet(IMApp.getApp()) ){// 有网络
			ContactParam cParam = ContactsUtil.getPhoneContacts(ct);
			VrvLog.d("PostContacts", "cParam =  "+cParam);
			// The flag is set after the contacts are read, overwriting any flag the utility may
			// have put on the parameter.
			cParam.setFlag(flag);
			ReCommendBiz.postContact(cParam,buddyhandler) ;
		}else{// 没有网络
			ToastUtil.showMessageShort(ct, R.string.network_interruption);
		}
	}

	/**
	 * 申请单个联系人
	 * @param ct
	 * @param contactBean
	 */
	public void postContact( final Context ct,byte flag, IMHandler handler,ContactBean contactBean ){
		this.mHandler = handler ;
		postContact(ct ,flag, contactBean);
	}
	/**
	 * 申请单个联系人
	 * @param ct
	 * @param contactBean
	 */
	public void postContact( final Context ct,byte flag ,ContactBean contactBean ){
	
		if(  NetStatusUtil.havActiveNet(IMApp.getApp()) ){// 有网络
			ContactParam cParam = new ContactParam();
			cParam.addToCb(contactBean);
			VrvLog.d("PostContacts", "cParam =  "+cParam);
			cParam.setFlag(flag);
			ReCommendBiz.postContact(cParam,buddyhandler) ;
		}else{// 没有网络
			ToastUtil.showMessageShort(ct, R.string.network_interruption);
		}
	}

	/**
	 * 申请多个联系人，一次申请
	 * @param ct
	 * @param cParam
	 */
	public void postContact( final Context ct,byte flag,IMHandler handler,
			ContactParam cParam ){
		this.mHandler = handler ;
		postContact(ct ,flag,cParam );
	}
	/**
	 * 申请多个联系人，一次申请
	 * @param ct
	 * @param cParam
	 */
	public void postContact( final Context ct,byte flag,ContactParam cParam ){
	
		if(  NetStatusUtil.havActiveNet(IMApp.getApp()) ){// 有网络
			VrvLog.d("PostContacts", "cParam =  "+cParam);
			// The caller's ContactParam is changed in place: its flag is overwritten before
			// sending.
			cParam.setFlag(flag);
			ReCommendBiz.postContact(cParam,buddyhandler) ;
		}else{// 没有网络
			ToastUtil.showMessageShort(ct, R.string.network_interruption);
		}
	}
	
	// 申请联系人的handler
		private IMHandler buddyhandler = new IMHandler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				VrvLog.i(TAG,   "上传通讯录返回code-------->>>"+ msg.arg1);
				// Any non-zero arg1 is only logged, and the caller's handler receives nothing.
				switch (msg.arg1) {
				case 0:
					VrvLog.i(TAG,
							"上传通讯录返回code---0-------->>>成功！");
					if (mHandler != null) {
						mHandler.sendEmptyMessage(0);
					}
					break;
				default:
					VrvLog.i(TAG, "上传通讯录走到default值");
					break;
				}
			}
		};
}
