/*
 * Keeps per-user Settings rows and reads individual setting values. getDao caches one Dao per
 * session user ID; getSelf reads the user's rows through getAll and prunes extras, while
 * getSettingValue reads from StampPageDao rather than the Settings table.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Settings;
import com.evvonex.im.database.StampPage;
import com.evvonex.im.utils.Global;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsDao {
	public static final int ONLINE = 1;
	public static final int VERIFY = 2;
	public static final int SEARCH_BYID = 3;
	public static final int SEARCH_BYPHONE = 4;
	public static final int SEARCH_BYEMAIL = 5;
	public static final int SHARE_NOTIFICATION = 6;
	public static final int MESSAGE_NOTIFICATION = 7;
	public static final int MESSAGE_DETAILS = 8;

	private static Dao<Settings, Integer> mDao;
	private static long mUseUid = 0;
	private static Map<Long, Dao<Settings, Integer>> daoMap = new HashMap<Long, Dao<Settings, Integer>>();

	/**
	 * Returns null when there is no session; otherwise reuses the Dao cached for that user ID.
	 */
	public synchronized static Dao<Settings, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<Settings, Integer> dao = daoMap.get(userid);
		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(Settings.class);
			daoMap.put(userid, dao);
		}

		return dao;
	}

	public static List<Settings> getAll() throws SQLException {
		return getDao().queryForEq("userID", IMApp.getApp().getUserID());
	}

	public synchronized static void insertOrUpdate(Settings set) throws SQLException {
		// An ID of 0 marks a row not yet stored, so it is created; any other ID updates the
		// existing row.
		if (set.getID() == 0) {
			getDao().create(set);
		} else {
			getDao().update(set);
		}
	}

	public synchronized static void delete(Settings set) throws SQLException {

		getDao().delete(set);

	}

	public static Settings getSelf() throws SQLException {
		List<Settings> listSet = getAll();
		Settings ret;
		// No stored rows gives a new, unsaved Settings; otherwise the last row is returned and
		// every earlier one is deleted, so two rows lead to one delete.
		if ((listSet != null) && (listSet.size() <= 0)) {
			ret = new Settings();
		} else {
			// keep the last row and remove any duplicates
			ret = listSet.remove(listSet.size() - 1);
			if (listSet.size() > 0) {
				getDao().delete(listSet);
			}
		}
		return ret;
	}

	/**
	 * 获取用户个人设置
	 * @param type	获取的类型
	 */
	public static long getSettingValue(int type) throws SQLException {
		StampPage sp = StampPageDao.queryForPage(Global.PAGEKEY_USER_SETTING, type);
		// The value is held as the page index of the user-setting stamp page for this type; 0 is
		// returned when no such page exists.
		return (sp != null) ? sp.getPageIndex() : 0;
	}
}
