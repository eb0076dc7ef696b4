/*
 * Stores and looks up login Session rows, keyed by a server in ext0 and an account in ext1, and
 * keeps the in-memory list Global.sessions alongside the ORMLite table. insertOrUpdate finds an
 * existing row through queryByExt, which searches Global.sessions first and the table second. It
 * then updates or creates the row and mirrors the result into the global list through
 * updateGlobalSession. The other lookups go straight to the database by id, sessionID, userID or
 * account, and return the first match or null. Every method that writes is synchronized on the
 * class, while several readers are not.
 */
package com.evlavik.manager.account.db.dao;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.List;

public class SessionDao{
    private static Dao<Session, Integer> mDao;
    private static final String		TAG	= SessionDao.class.getSimpleName();
	private static long mUseUid = 0;
	/**
	 * Set to 1 by queryByExt(String) once its database query returns without throwing.
	 */
	public static int exittimer = 0;


	/**
	 * Fetches the Dao from the helper on first use and reuses it afterwards. Synchronized so that
	 * concurrent first calls cannot race on the assignment.
	 */
	public static synchronized Dao<Session, Integer> getDao() throws SQLException {
		if(mDao==null){
			mDao = IMApp.getApp().getAccountDatabaseHelper().getDao(Session.class);
		}
		return mDao;
	}

	/** 跟新全局的Session */
	public synchronized static void updateGlobalSession(Session session) {
		// Linear scan that matches on _id. The index stays -1 when no cached session has the same
		// id, which makes the branch below append instead of replacing.
		int index = -1;
		for (int i = 0; i < Global.sessions.size(); i++) {
			if (session.get_id() == Global.sessions.get(i).get_id()) {
				index = i;
				break;
			}
		}
        if (index == -1) {
            Global.sessions.add(session);
            VrvLog.i(TAG, "update session->插入: " + index);
    	} else {
    		VrvLog.i(TAG, "update session->更新: " + index);
            Global.sessions.set(index, session);
    	}
		 	VrvLog.i(TAG, "update session->size: " + Global.sessions.size());
        	VrvLog.i(TAG, "update session->info: " + session.getUserID() + "," + session.getExt1() + ","  + session.getExt0());
	}

	/** 按服务器和帐号插入或更新Session,并同步到全局Session列表.*/
	public static synchronized void insertOrUpdate(Session session) throws SQLException {
			// The lookup is by ext0/ext1, so a match found in Global.sessions counts as existing
			// before the table is even read.
			Session existing = queryForSession(session);
			if (existing != null) {// 数据库存在
				// Copies the stored primary key so that update targets the existing row instead of
				// whatever id the caller set.
				session.set_id(existing.get_id());
				getDao().update(session);
			} else {// 数据库不存在
				//这里先只存储不空的服务器和帐号.
				if(TextUtils.isEmpty(session.getExt0()) || TextUtils.isEmpty(session.getExt1()))
					return;

				getDao().create(session);
				VrvLog.i(TAG, "插入session"+session.get_id());
			}

		// Reached after an update or a create, but not after the early return for an empty server
		// or account. Such sessions therefore never enter the global list through this method.
		updateGlobalSession(session);
	}

	public static Session queryById(int id) throws SQLException{
		Session session = null;
			// Returns the first row with this primary key, or null when there is none.
			List<Session> list = getDao().queryBuilder().where().eq("_id", id).query();
			if(list!=null && list.size()>0){
				session = list.get(0);
			}
		return session;
	}

	public static Session queryForSession(Session oSession) throws SQLException {
		Session sessionItem =null;
		if (oSession == null) {
			return null;
		}
		// Delegates to queryByExt, which returns null when either the server or the account is
		// null or empty.
		sessionItem = queryByExt(oSession.getExt0(), oSession.getExt1());
		return sessionItem;
	}

	/**
	 *	根据服务器和帐号获取信息,第一步先从缓存中取,第二步去数据取.
	 * @param ext0	服务器
	 * @param ext1	帐号
	 * @return	Session
	 * @throws SQLException
	 */
	public static Session queryByExt(String ext0, String ext1) throws SQLException{
		if(TextUtils.isEmpty(ext0) || TextUtils.isEmpty(ext1)){
			Log.i(TAG, "测试位置se2");
			return null;
		}
		//先查询内存中是否存在
		for (int i = 0; i < Global.sessions.size(); i++) {
			Session session = Global.sessions.get(i);
			// Skips cached sessions that lack a server or an account, so the equals calls below
			// never run on a null value.
			if (TextUtils.isEmpty(session.getExt0()) || TextUtils.isEmpty(session.getExt1())) {
				continue;
			}
			if (session.getExt0().equals(ext0) && session.getExt1().equals(ext1)) {
				return session;
			}
		}

		Session session = null;
		// On a cache miss, returns the first row whose ext0 and ext1 both match exactly, or null.
		// Rows found here are not added to Global.sessions.
		List<Session> list = getDao().queryBuilder().where().eq("ext0", ext0).and().eq("ext1", ext1).query();
		if(list!=null && list.size()>0){
			session = list.get(0);
		}
		return session;
	}

	public static Session queryForSimple() throws SQLException {
		Session result = null;
		// Uses the simple account tied to the current thread. Without one, the method returns a
		// new unsaved Session instead of null.
		SimpleAccount account = AccountManager.getCurrentThreadSimpleAccount();
		if (account == null) {
			Log.i(TAG, "queryForSimple创建Session");
			result = new Session();
		} else{
			result = queryByExt(account.getServerUrl(), account.getUserAccount());
		}
		return result;
	}

	public static Session queryForSimpleForPreLogin() throws SQLException {
		// Looks up by account alone, using a fixed account string and any server.
		return queryByExt("11087654321");
	}

	//根据帐号查询用户的服务器记录.
	public static Session queryByExt(String ext1) throws SQLException{
		if(TextUtils.isEmpty(ext1)){
			return null;
		}
		Session session = null;
		// Any exception, including a SQLException from getDao, is caught and logged here. Callers
		// therefore get null instead of the declared exception.
		try {
			List<Session> list = getDao().queryBuilder().where().eq("ext1", ext1).query();
			exittimer = 1;
			if(list!=null && list.size()>0){
				session = list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			VrvLog.i(TAG, "queryByExt()3");
		}

		VrvLog.i(TAG, "queryByExt()2");

		return session;
	}

	//根据sessionID判断帐号是否存在
	public static synchronized Session queryForSessionID(long sessionID) throws SQLException{
		Session mSession = null;
			// Returns the first row whose sessionID column equals the argument, or null.
			List<Session> list = getDao().queryForEq("sessionID", sessionID);
			if(list!=null && list.size()>0){
				mSession = list.get(0);
			}
		return mSession;
	}

	/**用于得到主帐号的session信息.*/
	public static synchronized Session getMainAccountSession() throws SQLException{
		Session mSession = null;
			// Matches the current account's ext1 against the session's server column ext0, and its
			// user name against ext1. Returns null when there is no current account.
			Account account = AccountDao.getCurAccount();
			if (account != null) {
				List<Session> list = null;
				try {
					list = getDao().queryBuilder().where().eq("ext0", account.getExt1()).and().eq("ext1", account.getUserName()).query();
				} catch (SQLException e) {
					Log.e(TAG, "queryForSimple " + e.toString());
					e.printStackTrace();
					throw e;
				}
				if(list!=null && list.size()>0){
					mSession = list.get(0);
				}
			}
		return mSession;
	}


	/**
	 * 获取Session记录个数
	 * @return
	 * @throws SQLException
	 */
	public static long getCount() throws SQLException{
		return getDao().countOf();
	}

	/**
	 * 删除Session
	 * @param session
	 * @throws SQLException
	 */
	public static synchronized void delete(Session session) throws SQLException {
		// A null session is ignored instead of being passed to the Dao.
		if (session != null) {
			getDao().delete(session);
		}
	}

	public static List<Session> queryBySimpleAccount(SimpleAccount account) throws SQLException{
		List<Session> list = null;
			// The account must be non-null. Unlike queryByExt, this returns every matching row and
			// skips the in-memory list.
			list = getDao().queryBuilder().where().eq("ext0", account.getServerUrl()).and()
					.eq("ext1", account.getUserAccount()).query();
		return list;
	}

	public static synchronized void deleteBySimpleAccount(SimpleAccount account) throws SQLException{
			// Deletes every table row for the account's server and user account. Global.sessions
			// is left unchanged.
			List<Session> list = queryBySimpleAccount(account);
			if(list!=null && list.size()>0){
				for (int i=0; i<list.size();i++) {
					getDao().delete(list.get(i));
				}
			}
	}

	public static synchronized void deleteAllSession() throws SQLException{
	}

	public static List<Session> queryAll() throws SQLException {
		List<Session> list = null;
			list = getDao().queryForAll();
		return list;
	}
	public static String queryTicketByUserId(long userId) {
		// Starts as the empty string, so a failed query or a missing row returns "". Only the
		// first matching row's ticket is used.
		String ticket = "";
		try {
			List<Session> list = getDao().queryBuilder().where().eq("userID", userId).query();
			if(list!=null && list.size()>0){
				ticket = list.get(0).getTicket();
			}
		} catch (SQLException e) {
			Log.e(TAG, "SessionDao queryTicketByUserId failed!userId:["+userId+"];"+e.toString());
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(ticket)) {
			ImLog.i(TAG, "自动登录ticket为空"+userId);
		}
		return ticket;
	}

	public static  synchronized Session queryForUserId(long sessionUserID) throws SQLException{
		Session mSession = null;
			// Returns the first row whose userID equals the argument, or null.
			List<Session> list = getDao().queryForEq("userID", sessionUserID);
			if(list!=null && list.size()>0){
				mSession = list.get(0);
			}
		return mSession;
	}


}
