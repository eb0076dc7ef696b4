/*
 * Records which chat messages already produced a notification, as Notifier rows matched by server
 * message ID through a Dao cached per signed-in user. Callers pass local message IDs or
 * conversations, and MessageDao maps them to a ChatMessage whose msgID is then looked up here.
 * Most public methods catch exceptions and log them instead of throwing. improtFirst50 seeds
 * records from at most the first 50 conversations.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.Notifier;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotifierDao {
	private static String TAG = NotifierDao.class.getSimpleName();
	
	private static Map<Long, Dao<Notifier, Integer>> daoMap = new HashMap<Long, Dao<Notifier, Integer>>();
	
	private static synchronized Dao<Notifier, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<Notifier, Integer> dao = daoMap.get(userid);

		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(Notifier.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}
	
	
	/**
	 * Maps the local ID to a message first. It returns false when the message is missing, when no
	 * record exists, or after logging any exception.
	 */
	public static boolean isNotifyed(long localMsgID){
		try {
			ChatMessage chatMsg = MessageDao.getMessageForLocalID(localMsgID);
			if(chatMsg != null){
				Notifier notifier = queryByMsgID(chatMsg.getMsgID());
				if(notifier != null){
					return true;
				}
			}
		} catch (Exception e) {
			ImLog.i(TAG, "isNotifyed error" + e.getMessage());
		}
		return false;
	}
	
	private static Notifier  queryByMsgID(long msgID) throws SQLException{
		Notifier ret = null;
		// Only the first matching row is returned, even if several share the msgID.
		List<Notifier> list = getDao().queryForEq("msgID", msgID);
		if(list != null && list.size() > 0){
			ret = list.get(0);
		}
		return ret;
	}
	
	public synchronized static void insertOrUpdate(final Conversation conversation) {
		try {
			// The conversation's msgID is used as a local message ID for this lookup.
			ChatMessage chatMsg = MessageDao.getMessageForLocalID(conversation.getMsgID());
			if(chatMsg != null){
				Notifier notifier = queryByMsgID(chatMsg.getMsgID());
				if(notifier == null)
				{
					notifier = objNotifier(chatMsg);
					getDao().create(notifier);
				}else{
					// An existing record is written back as read, since none of its fields change
					// before the update.
					getDao().update(notifier);
				}
			}
		} catch (Exception e) {
			ImLog.i(TAG, "NotifierDao insertOrUpdate error" + e.getMessage());
		}
		
	}
	
	private static Notifier objNotifier(ChatMessage chatMessage){
		Notifier notifier = new Notifier();
		notifier.setLocalMsgID(chatMessage.getLocalID());
		notifier.setFromUserID(chatMessage.getFromUserID());
		notifier.setUserID(chatMessage.getUserID());
		notifier.setMsgID(chatMessage.getMsgID());
		notifier.setToUserID(chatMessage.getToUserID());
		notifier.setBuddyID(chatMessage.getBuddyID());
		return notifier;
	}

	private static List<Notifier> queryForBuddyOrGroupId(long buddyOrGroupId) throws SQLException{
		List<Notifier> list = null;
		try {
			QueryBuilder<Notifier, Integer> qb = getDao().queryBuilder();
			Where<Notifier, Integer> where = qb.where();
			where = where.eq("buddyID", buddyOrGroupId).and().eq("userID", IMApp.getApp().getUserID());
			qb.setWhere(where);
			list = getDao().query(qb.prepare());
		} catch (Exception e) {
			ImLog.i(TAG, "NotifierDao queryForToUserID error" + e.getMessage());
		}
		
		return list;
	}

	/**
	 * Deletes every matching record in one batch and does nothing when none exist.
	 */
	public static void deleteByBuddyOrGroupID(long buddyOrGroupId) throws SQLException {
		List<Notifier> list;
		try {
			list = queryForBuddyOrGroupId(buddyOrGroupId);
			if(list != null && list.size() > 0){
				getDao().delete(list);
				VrvLog.i(TAG, "deleteByToUserID: " + list.toString());
			}
		} catch (Exception e) {
			ImLog.i(TAG, "NotifierDao queryForToUserID error" + e.getMessage());
		}
		
	}
	
	public static void improtFirst50(){
		
		int size = 50;
		
		try {
			List<Conversation> cs = ConversationDao.getAll();
			List<Conversation> tempCs = new ArrayList<>();
			if(cs != null && cs.size() > 0){
				
				// Caps the count at 50, so 120 conversations import 50 and 30 import all 30, in
				// the order ConversationDao.getAll returns them.
				size = cs.size() <= 50 ? cs.size() : 50;
				
				for(int i = 0; i < size; i++){
					tempCs.add(cs.get(i));
				}
				
				for(Conversation c : tempCs){
					VrvLog.i(TAG, "improtFirst50: " + c.getBody());
					insertOrUpdate(c);
				}
				cs.clear();
				tempCs.clear();
			}
		} catch (Exception e) {
			ImLog.i(TAG, "NotifierDao improtFirst50 error" + e.getMessage());
		}
	}
}
