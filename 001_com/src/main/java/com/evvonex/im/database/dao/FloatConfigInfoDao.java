/*
 * Stores the floating-window entries (FloatConfigInfo) of the signed-in user through an ORMLite
 * Dao cached per session user ID; getDao returns null when there is no session. Each entry has a
 * select flag. getShow filters on it in memory after loading every row, while getSelect filters on
 * it in the SQL query. insertDefault adds two selected entries, each naming an activity class to
 * open. Every method locks on the class.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.FloatConfigInfo;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FloatConfigInfoDao {

	private static Dao<FloatConfigInfo, Integer> mDao;
	private static long mUseUid = 0;
	
	private static Map<Long, Dao<FloatConfigInfo, Integer>> daoMap = new HashMap<Long, Dao<FloatConfigInfo, Integer>>();
	public synchronized static Dao<FloatConfigInfo, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		Dao<FloatConfigInfo, Integer> dao;
		if (session == null) {
			dao = null;
		}else {
			long userid = session.getUserID();
			dao = daoMap.get(userid);
			if (dao == null) {
				dao = IMApp.getApp().getDatabaseHelper().getDao(FloatConfigInfo.class);
				daoMap.put(userid, dao);
			}
		}
		return dao;
	}
	
	public synchronized static List<FloatConfigInfo> getAll() throws SQLException {
		return getDao().queryForAll();
	}
	/**
	 * Returns null, not an empty list, when the table is empty. Otherwise it removes unselected
	 * entries through the iterator, so the list is changed safely while it is being iterated.
	 */
	public static synchronized List<FloatConfigInfo> getShow() throws SQLException{
		List<FloatConfigInfo> mList=getAll();
		if (mList==null||mList.size()<=0) {
			return null;
		}else{
			Iterator<FloatConfigInfo> iterator = mList.iterator();
			while (iterator.hasNext()) {
				FloatConfigInfo floatConfigInfo = iterator.next();
				ImLog.i("FloatConfigInfoDao", floatConfigInfo.toString());
				if(!floatConfigInfo.isSelect())
					iterator.remove();
			}
			return mList;
		}
	}
	
	/**
	 * Applies the same filter as getShow but in the query. When nothing is selected it returns an
	 * empty list instead of null.
	 */
	public static synchronized List<FloatConfigInfo> getSelect() throws SQLException{
		QueryBuilder<FloatConfigInfo, Integer> qb = getDao().queryBuilder();
		Where<FloatConfigInfo, Integer> where = qb.where();
		qb.setWhere(where.eq("select", true));
		return getDao().query(qb.prepare());
	}
	
	/**
	 * An ID of 0 means the entry has not been stored yet, so it is created; any other ID updates
	 * the row with that ID.
	 */
	public synchronized static void insertOrUpdate(FloatConfigInfo exp) throws SQLException {
		if (exp.getID() == 0) {
			getDao().create(exp);
		}else {
			getDao().update(exp);
		}
	}
	/**
	 * 根据公司id和应用Id查询  对应的悬浮窗
	 * @param enterpriseID
	 * @param appID
	 * @return
	 * @throws SQLException
	 */
	public static synchronized FloatConfigInfo queryByEntIdAndAppId(long enterpriseID,long appID) throws SQLException{
		QueryBuilder<FloatConfigInfo, Integer> qb = getDao().queryBuilder();
		Where<FloatConfigInfo, Integer> where=qb.where();
		qb.setWhere(where.eq("enterpriseID", enterpriseID).and().eq("appID", appID));
		List<FloatConfigInfo> list=getDao().query(qb.prepare());
		// When several rows match the enterprise/app pair, only the first is returned.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
	
	public synchronized static void delete(FloatConfigInfo exp) throws SQLException {
		getDao().delete(exp);
	}
	/**
	 * 插入默认值
	 * @throws SQLException
	 */
	public static synchronized void insertDefault() throws SQLException{
		// One object is filled and passed to create twice. The second set of setters overwrites
		// the first values before the second insert.
		FloatConfigInfo floatConfigInfo=new FloatConfigInfo();
		floatConfigInfo.setEntapp(false);
		floatConfigInfo.setTitle("扫一扫");
		floatConfigInfo.setIcon("float_big_scan_bg");
		floatConfigInfo.setTag("com.zxing.activity.CaptureActivity");
		floatConfigInfo.setOpenMode("activity");
		floatConfigInfo.setSelect(true);
		getDao().create(floatConfigInfo);
		
		floatConfigInfo.setEntapp(false);
		floatConfigInfo.setTitle("拍照上传");
		floatConfigInfo.setIcon("float_big_upload_bg");
		floatConfigInfo.setTag("com.evvonex.im.elfin.camera.CameraProActivity");
		floatConfigInfo.setOpenMode("activity");
		floatConfigInfo.setSelect(true);
		getDao().create(floatConfigInfo);
	}
}
