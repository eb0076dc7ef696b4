/*
 * Stores installed plugin records (token, package name, class name, manufacturer, description)
 * through an ORMLite Dao cached per signed-in user. Records are built with object and added by
 * insert only when no row has the same package name. They can be queried by token or all at once,
 * and removed by token. Every method is synchronized on the class, so insert's count and create
 * run with no other call of this class in between.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.PluginInstall;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginInstallDao {

	private static Dao<PluginInstall, Integer> mDao = null;
	private static long mUseUid = 0;
	private static Map<Long, Dao<PluginInstall, Integer>> daoMap = new HashMap<Long, Dao<PluginInstall, Integer>>();

	private static final String TAG = PluginInstallDao.class.getSimpleName();
	
	/**
	 * Only builds the entity; nothing is stored until insert is called.
	 */
	public synchronized static PluginInstall object(String token, String packagename, String classname, String manufacturer, String desc){
		PluginInstall o = new PluginInstall();
		o.setToken(token);
		o.setPackageName(packagename);
		o.setClassName(classname);
		o.setManufacturer(manufacturer);
		o.setDesc(desc);
		return o;
	}
	
	public synchronized static Dao<PluginInstall, Integer> getDao() throws SQLException {

		Session session = SessionDao.queryForSimple();
		if (session == null) {
			return null;
		}
		long userid = session.getUserID();
		Dao<PluginInstall, Integer> dao = daoMap.get(userid);

		if (dao == null) {
			dao = IMApp.getApp().getDatabaseHelper().getDao(PluginInstall.class);
			daoMap.put(userid, dao);
		}
		return dao;
	}

	/**
	 * Returns the number of rows holding columnValue in columnName, not the rows themselves; 0
	 * means none.
	 */
	private synchronized static long queryByColumn(String columnName, String columnValue) throws SQLException{
		QueryBuilder<PluginInstall, Integer> qb = getDao().queryBuilder();
		Where<PluginInstall, Integer> where = qb.where();
		qb.setCountOf(true);
		where = where.eq(columnName, columnValue); 
		qb.setWhere(where);
		long count = getDao().countOf(qb.prepare());
		return count;
	}
	
	public synchronized static long queryByToken(String token) throws SQLException{
		return queryByColumn("token", token);
	}
	
	public synchronized static long queryByPackageName(String packagename) throws SQLException{
		return queryByColumn("packageName", packagename);
	}
	/**
	 * 插入应用，同包名已存在时不插入
	 * @return				新建的记录数，已存在时返回0
	 * @throws SQLException
	 */
	public synchronized static int insert(PluginInstall pluginInstall, boolean isNotify) throws SQLException {
		// The count check and the create run within one synchronized call. A second insert with
		// the same package name returns 0 and stores nothing.
		return queryByPackageName(pluginInstall.getPackageName()) == 0 ? getDao().create(pluginInstall) : 0;
	}
	public synchronized static List<PluginInstall> queryPckageNameByToken(String token) throws SQLException {
		QueryBuilder<PluginInstall, Integer> qb = getDao().queryBuilder();
		// Several plugins can share a token, so a list is returned.
		Where<PluginInstall, Integer> where = qb.where().eq("token", token);
		qb.setWhere(where);
		List<PluginInstall> pluginInstalls = getDao().query(qb.prepare());
		
		return pluginInstalls;
	}
	
	public synchronized static List<PluginInstall> queryAll() throws SQLException {
		QueryBuilder<PluginInstall, Integer> qb = getDao().queryBuilder();
		List<PluginInstall> list = getDao().query(qb.prepare());
		return list;
	}
	/**
	 *根据token删除插件
	 * @throws SQLException 
	 */
	public synchronized static int delByToken(String token) throws SQLException {
		DeleteBuilder<PluginInstall, Integer> qb = getDao().deleteBuilder();
		Where<PluginInstall, Integer> where = qb.where().eq("token", token);
		qb.setWhere(where);
		// Returns the number of rows removed, which is 0 when no row has the token.
		return getDao().delete(qb.prepare());
	}
	
}
