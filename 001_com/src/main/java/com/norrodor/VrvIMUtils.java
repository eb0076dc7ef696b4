/*
 * Reports online status from the stored buddy record and treats a missing record as online.
 */
package com.norrodor;

import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.vo.OnlineType;

public class VrvIMUtils {
	/**
	 * 根据buddyid判断对方是否在线
	 * @param buddyId
	 * @return boolean
	 */
	
	public static boolean isOnlineByBuddyId(long buddyId){
		boolean isOnline = true;
		OnlineType onlineType = BuddyShowDao.getOnlineType(buddyId);
		if(onlineType!=null){
			// Only a flag of 1 means online; any other value means offline.
			if(1==onlineType.flag){
				isOnline = true;
			}else{
				isOnline = false;
			}
		}
		return isOnline;
	}
}
