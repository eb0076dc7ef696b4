/*
 * Keeps background-image records keyed by chatId, each with an image URL and a default image URL,
 * through an ORMLite Dao cached per session user ID. Unlike the other DAOs in this package, getDao
 * throws SQLException when there is no session instead of returning null. insert deletes the
 * chat's existing rows before createOrUpdate, so each chat keeps only the record written last.
 * Most readers call checkChatId first, which runs its own query, so each of those lookups issues
 * two SELECTs. updateImgUrlByChatId changes the first row found for a chat in place.
 */
package com.evvonex.im.database.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.GroupBackGroundImage;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupBackGroundImageDao {
	private static Dao<GroupBackGroundImage, Integer> mDao;
	private static long mUseUid = 0;
	private final static String TAG = GroupBackGroundImageDao.class
			.getSimpleName();
	private static Map<Long, Dao<GroupBackGroundImage, Integer>> daoMap = new HashMap<Long, Dao<GroupBackGroundImage, Integer>>();

	/**
	 * 得到对象
	 * 
	 * @return
	 * @throws SQLException
	 */
	private synchronized static Dao<GroupBackGroundImage, Integer> getDao()
			throws SQLException {
		// Throwing here turns a missing session into an SQLException for callers instead of a null
		// Dao.
		Session session = SessionDao.queryForSimple();
		Dao<GroupBackGroundImage, Integer> dao;
		if (session == null) {
			throw new SQLException("No session");
		} else {
			long userid = session.getUserID();
			dao = daoMap.get(userid);
			if (dao == null) {
				dao = IMApp.getApp().getDatabaseHelper().getDao(
						GroupBackGroundImage.class);
				daoMap.put(userid, dao);
			}
		}
		return dao;
	}

	/**
	 * 插入一条
	 * 
	 * @param groupBackGroundImage
	 *            要插入的
	 * @throws SQLException
	 */
	public synchronized static void insert(
			GroupBackGroundImage groupBackGroundImage) throws SQLException {
		// The table-exists check only affects logging; the insert goes ahead in both cases.
		if (getDao().isTableExists()) {
			VrvLog.i(TAG, "isTableExists().true");
		} else {
			VrvLog.i(TAG, "isTableExists().false");
		}
		long chatId = groupBackGroundImage.getChatId();
		// Deleting every existing row for this chat first leaves only the row written by
		// createOrUpdate for it.
		if (checkChatId(chatId)) {
			delete(chatId);
		}
		getDao().createOrUpdate(groupBackGroundImage);
		VrvLog.i(TAG, "getDao().create");
	}

	/**
	 * 删除一条
	 * 
	 * @param chatId
	 *            窗口id
	 * @throws SQLException
	 */
	public synchronized static void delete(long chatId) throws SQLException {

		// The DELETE is built first but runs only when checkChatId finds a row, so a chat with no
		// rows costs just the check query.
		DeleteBuilder<GroupBackGroundImage, Integer> db = getDao()
				.deleteBuilder();
		Where<GroupBackGroundImage, Integer> where = db.where();
		db.setWhere(where.eq("chatId", chatId));
		// 先检查是否有该聊天窗口，如果有 ，执行删除操作
		if (checkChatId(chatId)) {
			getDao().delete(db.prepare());
		}
		VrvLog.i(TAG, "getDao().delete");
	}

	/**
	 * 根据chatId查询背景图
	 * 
	 * @param chatId
	 * @return 返回背景图的url
	 * @throws SQLException
	 */
	public static String getImgurlBychatId(long chatId) throws SQLException {
		String imgUrl = null;
		// Returns null when the chat has no row. The list is checked again before list.get(0) reads it.
		if (checkChatId(chatId)) {
			List<GroupBackGroundImage> list = getDao().queryBuilder().where()
					.eq("chatId", chatId).query();

			imgUrl = list.isEmpty() ? null : list.get((0)).getImgUrl();
		}
		VrvLog.i(TAG, "getDao().selectBychatId");
		return imgUrl;
	}
	/**
	 * 根据chatid查询默认图片url
	 * @param chatId
	 * @return 默认图片url
	 * @throws SQLException
	 */
	public static String getDefaultImgurlBychatId(long chatId) throws SQLException{
		// Returns the default image URL of the first row for the chat, or null when checkChatId
		// finds no row.
		String imgUrl = null;
		if (checkChatId(chatId)) {
			List<GroupBackGroundImage> list = getDao().queryBuilder().where()
					.eq("chatId", chatId).query();

			imgUrl = list.get(0).getDefaultImgUrl();
		}
		VrvLog.i(TAG, "getDao().getDefaultImgurlBychatId");
		return imgUrl;
	}
	
	/**
	 * 查询所有数据
	 * 
	 * @throws SQLException
	 */
	public static List<GroupBackGroundImage> getAll() throws SQLException {
		List<GroupBackGroundImage> items = getDao().queryForAll();
		return items;
	}

	/**
	 * 根据chatId更新数据
	 * 
	 * @param chatId
	 *            窗口id
	 * @param newImgUrl
	 *            新的背景图的url
	 * @throws SQLException
	 */
	public synchronized static void updateImgUrlByChatId(long chatId,
			String newImgUrl ,String newDefaultImgUrl) throws SQLException {

		// Only an existing record is changed: for a chat with no row nothing is created, so a
		// record must be inserted first.
		GroupBackGroundImage backGroundImage = getBackGroundImageByChatId(chatId);
		if (backGroundImage != null) {
			backGroundImage.setImgUrl(newImgUrl);
			backGroundImage.setDefaultImgUrl(newDefaultImgUrl);
			getDao().update(backGroundImage);
			Log.i(TAG, "getDao().update2");
		}
	}

	/**
	 * 根据chatid查询背景图对象
	 * 
	 * @param chatId
	 * @return 对象
	 * @throws SQLException
	 */
	private static GroupBackGroundImage getBackGroundImageByChatId(long chatId)
			throws SQLException {
		List<GroupBackGroundImage> list = getDao().queryBuilder().where()
				.eq("chatId", chatId).query();
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 检查表中是否存在该chatId
	 * 
	 * @param chatid
	 *            窗口id
	 * @return true存在，否则不存在
	 * @throws SQLException
	 */
	public static boolean checkChatId(long chatid) throws SQLException {
		// 根据chatId查询
		List<GroupBackGroundImage> list = getDao().queryBuilder().where()
				.eq("chatId", chatid).query();
		// 判断查询的结果 有，true
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 得到表的数据量
	 * 
	 * @return
	 * @throws SQLException
	 */
	public static int getCount() throws SQLException {
		// countOf runs a count over the whole table and returns a long, which is cast to int for
		// callers.
		long all = getDao().countOf();
		if (all == 0) {
			return 0;
		}
		return (int) all;
	}

}
