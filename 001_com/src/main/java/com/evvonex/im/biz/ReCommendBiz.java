/*
 * Runs recommendation server calls as background ThriftMethon tasks and stores what they return.
 * postContact sends a ContactParam with the current session, and parsePostContactResult reports
 * the outcome to the caller's IMHandler. On success it first saves auto-attended buddies with
 * their page timestamps, then hands recommended contacts to a separate thread. That thread
 * rebuilds the shared static smallContactList under its own lock and writes it through
 * RecommendDao, so the list holds only the latest batch. checkRecommendID asks StampPageDao, in
 * the background, whether the recommend page key needs an update.
 */
package com.evvonex.im.biz;

import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.SmallContact;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.RecommendDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.ReCommendNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.AutoAttentionBean;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.service.HandledContactBean;
import com.evvonex.im.service.RecommendContact;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.thrift.ContactParam;
import com.evvonex.im.thrift.PostContactResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReCommendBiz extends AbstractBiz {

	private static final String TAG = ReCommendBiz.class.getSimpleName();
	private static SmallContact smallContact;
	private static List<SmallContact> smallContactList = new ArrayList<SmallContact>();
	/**
	 * Returns at once; the check runs when the task executes, and any exception goes to a new
	 * IMHandler because no caller handler is passed in.
	 */
	public static void checkRecommendID(final long recommend) {
		ThriftMethon checkRecommendID_ThriftMethon = new ThriftMethon(
				256, TAG + "@checkRecommendID") {
			@Override
			public void run() {
				try {
					doCheckRecommendID(recommend);
				} catch (Exception e) {
					doException(new IMHandler(), e, TAG + "@checkRecommendID",
							false);
					e.printStackTrace();
				}
			}
		};
		checkRecommendID_ThriftMethon.execute();
	}

	protected static void doCheckRecommendID(long recommend) {
		ImLog.d(TAG, "checkRecommendID  同步检查处理");
		if (StampPageDao.needToUpdate(Global.PAGEKEY_RECOMMEND_ID, recommend)) {
		}
	}

	public static void postContact(final ContactParam cp, final IMHandler handler) {
		ThriftMethon postContact_ThriftMethon = new ThriftMethon(
				20, TAG + "@postContact") {
			@Override
			public void run() {
				try {
					// The session is fetched inside run, on the task's thread, when the request is
					// actually made.
					SessionTicket mSessionTicket = getSession();
					VrvLog.e("ReCommendBiz", "postContact cp == "
							+ String.valueOf(cp));
					PostContactResult ret = ReCommendNet.postContact(
							mSessionTicket, cp);
					VrvLog.e("ReCommendBiz", "postContact ret == " + ret);
					parsePostContactResult(ret, handler);
				} catch (Exception e) {
					// Failures go to the caller's handler, so it receives a message when the
					// request throws.
					doException(handler, e, TAG + "@postContact", false);
					e.printStackTrace();
				}
			}
		};
		postContact_ThriftMethon.execute();
	}
	
    /**
     * Sends one message to handler when no exception occurs: what 0 with arg1 0 on success, or
     * what 1 with obj set from parseErrorCode and arg1 holding the nonzero code; arg2 is always
     * 20. A SQLException while saving buddies escapes before any message is sent, and postContact
     * routes it to doException.
     */
    public synchronized static void parsePostContactResult(PostContactResult ret, IMHandler handler) throws SQLException {
    	Message msg = Message.obtain();
    	int what = 0;

		VrvLog.d(TAG, "ret.getCode == "+ret.getCode()+"  ,ret.isSetHcb="+ret.isSetHcb());
		if (ret.getCode() == 0) {
			if(ret.isSetHcb()){
				HandledContactBean hcb = ret.getHcb();
				
				//关注一下用户
				addAutoAttentionBuddys(hcb);
				
				//保存添加联系人记录（推荐通讯录）
				if (hcb.getRecommends() != null) {
				VrvLog.d(TAG, "hcb.getRecommends==============>"+hcb.getRecommends().size());
				// Saving runs on a new thread, so this method returns and sends its message before
				// the recommends are stored.
				addRecommendContact(Collections.synchronizedList(hcb.getRecommends()));				
				}
			}
			
			msg.what = 0;
		} else {

			msg.obj = IMApp.getApp().getExcpHandler()
					.parseErrorCode(ret.getCode());
			what = 1;
		}
		msg.arg1 = ret.getCode();
		msg.arg2 = 20;
		msg.what = what;
		handler.sendMessage(msg);
	}
    
    /**
     * 如果HCB中提供了要自动关注的联系人.则需要自动关注 更新相关version
     * @throws SQLException 
     */
    private synchronized static void addAutoAttentionBuddys(HandledContactBean hcb) throws SQLException {
	
		// Page timestamps are handled only inside this branch, and an empty aabs list returns
		// before reaching them, so they are saved only alongside at least one buddy.
		if(hcb.isSetAabs()){
			List<AutoAttentionBean> aabs = hcb.getAabs();
			if(aabs==null||aabs.size()==0)
				return;
			for(AutoAttentionBean aab : aabs){
				// Each buddy is built from getTub, then update applies getCb before it is saved.
				Buddy newb = new Buddy(aab.getTub());
				
				newb.update(aab.getCb());
				
				BuddyDao.insertOrUpdate(newb);
			}
		
			if(hcb.isSetPageTimestamp()){
				Map<Short,Long> pages = hcb.getPageTimestamp();
				if(pages==null||pages.size()<=0)
					return;
				Set<Map.Entry<Short, Long>> sets = hcb.getPageTimestamp().entrySet();
				// An exception from one entry stops the remaining page updates.
				for(Map.Entry<Short, Long> entry : sets){
					StampPageDao.updateBuddyPage(entry.getKey(), entry.getValue());
				}
			}
		}
	}
    
	/**
	 * The synchronized modifier covers only starting the thread; the lock on smallContactList is
	 * what keeps two batches from mixing entries in the shared list.
	 */
	private synchronized static void addRecommendContact(final List<RecommendContact> recommends) {
		new Thread(new Runnable() {
		    @Override
			public void run() {
				 synchronized (smallContactList) {
		    	// Clearing first means a null or empty batch leaves the list empty and writes
		    	// nothing to the database.
		    	smallContactList.clear();
				if (recommends != null && recommends.size() > 0) {
					for (RecommendContact rc : recommends) {
							SmallContact smallContact = new SmallContact();
							ContactBean contactBean = rc.getContact();
							SmallUserBean smallUserBean = rc.getSub();
							
							int isBuddy = rc.isBuddy;
							smallContact.setData(contactBean, smallUserBean,isBuddy);
							smallContactList.add(smallContact);
						}
					
					try {
						VrvLog.d(TAG, "==================RecommendDao.insertOrUpdate============================");
						// A SQLException here is only printed; the handler has already received
						// its message by then.
						RecommendDao.insertOrUpdate(smallContactList);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				}
		    }
		    }).start();
		}
}
