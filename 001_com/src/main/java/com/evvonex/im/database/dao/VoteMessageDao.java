/*
 * Stores and queries vote/task messages through ORMLite, using a Dao cached per logged-in user ID.
 * insertOrUpdate merges incoming messages into the table: it reuses or replaces the stored row
 * with the same msgID. For edits that share an originalMsgID, it sets status 4 on all but one row
 * so only the latest stays live. The query methods filter on getType (1, 2, 3), status and
 * msgStatus, and most read queries skip status 4 rows. Date-string overloads parse with
 * Utils.string2date, extend the end by one day and delegate to the long-millisecond overloads.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.PushMessage;
import com.evvonex.im.database.VoteMessage;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票消息记录表
 */
public class VoteMessageDao {
	private static final String TAG = VoteMessageDao.class.getSimpleName();
	private static Dao<VoteMessage, Integer> mVoteDao;
	private static long mUseUid = 0;
	/**
	 * Maps a session user ID to its Dao; this class only ever adds entries.
	 */
	private static Map<Long, Dao<VoteMessage, Integer>> daoMap= new HashMap<Long, Dao<VoteMessage,Integer>>();

	/**
	 * 按当前登录用户获取Dao 没有会话时返回null
	 * @return Dao<VoteMessage, Integer>
	 * @throws SQLException
	 */
	public static synchronized Dao<VoteMessage, Integer> getDao() throws SQLException {
		// The session is looked up on every call, so the Dao returned follows whichever user is
		// currently logged in.
		Session session = SessionDao.queryForSimple();
		Dao<VoteMessage, Integer> dao;
		if (session == null) {
			dao = null;
		} else {
			long userid = session.getUserID();
			dao = daoMap.get(userid);
			if (dao == null) {
				// On a user's first access the Dao comes from the app's database helper and is
				// cached for later calls.
				dao = IMApp.getApp().getDatabaseHelper().getDao(VoteMessage.class);
				daoMap.put(userid, dao);
			}
		}
		
		return dao;
	}
	
	/**
	 * 获得所有消息
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getAll() throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		// Newest createTime first.
		qb.orderBy("createTime", false);
		return getDao().query(qb.prepare());
	}
	
	/**
	 * 获得类型为type的list
	 * @param type
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getByType(byte type) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao() .queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		// Status 4 marks rows superseded by insertOrUpdate, so only live rows are listed.
		qb.setWhere(where.eq("msgType", type).and()
				.ne("status", 4));
		qb.orderBy("msgID", false);
		return getDao().query(qb.prepare());
	}
	
	
	/**
	 * 更新或插入数据
	 * 当本地主键ID为0 且消息ID为0时 认为是创建 插入
	 * 根据消息ID 查询数据 如果存在 本地ID不为0时先删除 否则合并到已有数据
	 * 消息ID大于0 则可确认为 更新操作
	 * 	根据原始消息ID来判断更新范围
	 * 		原始消息ID为0 默认为 以消息ID为原始消息ID
	 * 		原始消息ID 为某个已有的原始消息ID时 认为是追加数据 需要将旧数据状态置为4
	 * 		插入
	 * @param pm
	 * @throws SQLException
	 */
	public static synchronized void insertOrUpdate(VoteMessage pm) throws SQLException {
		VrvLog.e(TAG, "insertOrUpdate first pm == " + pm);
		//新建数据 本地ID为0 消息ID为0
		if (pm.getID() == 0 && pm.getMsgID() == 0) {
			//投票发布表示为2
			pm.setGetType((byte) 2);
			// getType 2 marks a vote published locally; with local ID 0, createOrUpdate inserts a
			// new row.
			getDao().createOrUpdate(pm);
		} else if (pm.getMsgID() != 0) {
			// getByMsgID also deletes older duplicate rows with the same msgID, so at most one
			// live stored copy remains.
			VoteMessage oriPm = getByMsgID(pm.getMsgID());
			if (oriPm != null) {
				// If the caller already holds a local row, the stored copy is deleted and pm is
				// written instead. Otherwise pm is merged into the stored row so its local ID is
				// reused and the save updates rather than inserts.
				if (pm.getID() != 0) {
					delete(oriPm);
				} else {
					oriPm.update(pm);
					pm = oriPm;
				}
			}
			// An originalMsgID of 0 means pm heads its own chain. If any live row names pm's msgID
			// as its original, a newer edit already exists, so pm is saved as status 4.
			if (pm.getOriginalMsgID() == 0) {
				List<VoteMessage> list = getByOriID(pm.getMsgID());
				if (list != null && list.size() > 0) {
					pm.setStatus((byte) 4);
				}
				getDao().createOrUpdate(pm);
			} else {
				// pm is an edit of an earlier message. The original row is retired with status 4,
				// and its msgStatus is copied onto pm so the read state carries over.
				oriPm = getByMsgID(pm.getOriginalMsgID());
				VrvLog.e(TAG, "insertOrUpdate9999 oriPm == " + oriPm);
				if(oriPm != null){
					oriPm.setStatus((byte) 4);
					getDao().update(oriPm);
					pm.setMsgStatus(oriPm.getMsgStatus());
				}
				
				// oriPm tracks the row with the highest msgID seen so far; every other row in the
				// chain gets status 4. Example: pm has msgID 12 and the chain holds rows 10 and
				// 15. Row 10 is retired and pm takes its msgStatus. Since 15 > 12, pm is saved as
				// status 4 and row 15 becomes the winner.
				oriPm = pm;
				List<VoteMessage> list = getByOriID(pm.getOriginalMsgID());
				if (list != null && list.size() > 0) {
					for (VoteMessage has : list) {
						if (has.getMsgID() > oriPm.getMsgID()) {
							oriPm.setStatus((byte) 4);
							getDao().createOrUpdate(oriPm);
							oriPm = has;
						} else {
							has.setStatus((byte) 4);
							getDao().update(has);
							oriPm.setMsgStatus(has.getMsgStatus());
						}
					}
				}
				// Saves the winning row, which keeps its own status unless it was set to 4 above.
				getDao().createOrUpdate(oriPm);
			}
		} else {
			// Reached only when msgID is 0 but a local ID exists: a plain save keyed by the local
			// ID.
			getDao().createOrUpdate(pm);
		}
	}
	
	
	/**
	 * 删除
	 * @param pm
	 * @throws SQLException
	 */
	public static synchronized void delete(VoteMessage pm) throws SQLException {
		getDao().delete(pm);
	}
	
	
	/**
	 * 根据本地ID 判断是否存在
	 * @param id
	 * @return VoteMessage
	 * @throws SQLException
	 */
	public static synchronized VoteMessage getByLocalID(long id) throws SQLException {
		// "_id" is the local primary key, so at most the first match is returned, or null.
		List<VoteMessage> list = getDao().queryForEq("_id", id);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 根据消息ID 判断是否存在
	 * 取出最后的数据 为最新的 其余重复数据删除
	 * @param msgID
	 * @return VoteMessage
	 * @throws SQLException
	 */
	public static synchronized VoteMessage getByMsgID(long msgID) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("msgID", msgID)
				.and().ne("status", 4);
		qb.setWhere(where);
		// Ascending _id puts the most recently inserted row last.
		qb.orderBy("_id", true);
		List<VoteMessage> list = getDao().query(qb.prepare());
		VoteMessage pm = null;
		if (list != null && list.size() > 0) {
			// Takes the newest row and deletes the remaining duplicates, so this lookup also
			// changes the table. Example: rows with _id 3, 7 and 9 return row 9 and delete rows 3
			// and 7.
			pm = list.remove(list.size() - 1);
			getDao().delete(list);
		}
		return pm;
	}
	
	/**
	 * 根据原始消息ID 查询数据
	 * @param oriID
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getByOriID(long oriID) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("originalMsgID", oriID)
				.and().ne("status", 4);
		qb.setWhere(where);
		// Returns the live rows that point to oriID as their original; callers treat a null or
		// empty result as "no edits".
		List<VoteMessage> list = getDao().query(qb.prepare());
		return list;
	}

	

	/**
	 * 获取记录的所有已创建的任务
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getCreatedTask(boolean isDone) throws SQLException {
		// getType 2 or 3 counts as created, so type 3 rows also appear among received tasks.
		// Sorted by validTime, oldest first.
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("getType", 2)
				.or().eq("getType", 3);
		qb.setWhere(where);
		qb.orderBy("validTime", true);
		return getDao().query(qb.prepare());
	}
	
	/**
	 * 获取某一天已创建的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getCreatedTask(String dateStr) throws SQLException {
		List<PushMessage> list = null;
		// A result of 0 from string2date is treated as a parse failure, and null is returned
		// instead of an empty list.
		long start = Utils.string2date(dateStr);
		if (start == 0) {
			VrvLog.e(TAG, "getCreatedTask 时间解析错误   == " + dateStr);
			return list;
		}
		// One day is 24 × 3600 × 1000 = 86,400,000 ms, so the window covers the whole parsed day.
		long end = start + 24 * 3600 * 1000;
		list = getCreatedTask(start, end);
		return list;
	}

	/**
	 * 获取时间段内已创建的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getCreatedTask(String startStr, String endStr) throws SQLException {
		List<PushMessage> list = null;
		long start = Utils.string2date(startStr);
		if (start == 0) {
			VrvLog.e(TAG, "getCreatedTask 时间解析错误   == " + startStr);
			return list;
		}
		long end = Utils.string2date(endStr);
		if (end == 0) {
			VrvLog.e(TAG, "getCreatedTask 时间解析错误   == " + endStr);
			return list;
		}
		// The end day is inclusive. Example: the same date for start and end gives a single
		// 86,400,000 ms window.
		end = end + 24 * 3600 * 1000;
		list = getCreatedTask(start, end);
		return list;
	}
	
	/**
	 * 获取时间段内已创建的任务
	 * @param start
	 * @param end
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getCreatedTask(long start, long end) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		qb.orderBy("validTime", true);
		List<PushMessage> ret = new ArrayList<PushMessage>();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.and(where.gt("validTime", start),
				where.lt("createTime", end),
				where.or(where.eq("getType", 2), where.eq("getType", 3)));
		qb.setWhere(where);
		List<VoteMessage> list = getDao().query(qb.prepare());
		// VoteMessage rows go into a PushMessage list, which compiles only because VoteMessage is
		// a PushMessage subtype.
		ret.addAll(list);
		return ret;
	}
	
	/**
	 * 更新已创建的任务为已读状态
	 * @throws SQLException
	 */
	public static synchronized void updateCreatedTaskToRead() throws SQLException {
		// msgStatus 1 is changed to 2, which the surrounding methods treat as marking rows read.
		UpdateBuilder<VoteMessage, Integer> ub = getDao().updateBuilder();
		Where<VoteMessage, Integer> where = ub.where();
		where = where.eq("getType", 2)
				.or().eq("getType", 3)
				.and().eq("msgStatus", 1);
		ub.setWhere(where);
		ub.updateColumnValue("msgStatus", 2);
		getDao().update(ub.prepare());
	}
	
	/**
	 * 获取记录的所有接收的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getReceivedTask(boolean isDone) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		qb.orderBy("validTime", true);
		List<PushMessage> ret = new ArrayList<PushMessage>();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("getType", 1)
				.or().eq("getType", 3);
		// Done received tasks are those with status 2.
		if(isDone){
			where = where.and().eq("status", 2);
			qb.setWhere(where);
			List<VoteMessage> list = getDao().query(qb.prepare());
			ret.addAll(list);
		}else{
			
			
			where = where.and().eq("status", 1)
					.and().eq("msgStatus", 1);
			qb.setWhere(where);
			List<VoteMessage> list = getDao().query(qb.prepare());
			ret.addAll(list);
			
			where.clear();
			where = where.eq("getType", 1)
					.or().eq("getType", 3)
					.and().eq("status", 1)
					.and().eq("msgStatus", 2);
			qb.setWhere(where);
			list = getDao().query(qb.prepare());
			ret.addAll(list);
			
			where.clear();
			where = where.eq("getType", 1)
					.or().eq("getType", 3)
					.and().eq("status", 1)
					.and().eq("msgStatus", 4);
			qb.setWhere(where);
			list = getDao().query(qb.prepare());
			ret.addAll(list);
		}
		return ret;
	}
	
	/**
	 * 获取某一天接收的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getReceivedTask(String dateStr, boolean isDone) throws SQLException {
		List<PushMessage> list = null;
		long start = Utils.string2date(dateStr);
		// Same parse-failure rule as the created-task overloads: a result of 0 returns null.
		if (start == 0) {
			VrvLog.e(TAG, "getReceivedTask 时间解析错误   == " + dateStr);
			return list;
		}
		long end = start + 24 * 3600 * 1000;
		list = getReceivedTask(start, end, isDone);
		return list;
	}
	
	/**
	 * 获取时间段内接收的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getReceivedTask(String startStr, String endStr, boolean isDone) throws SQLException {
		List<PushMessage> list = null;
		long start = Utils.string2date(startStr);
		if (start == 0) {
			VrvLog.e(TAG, "getCreatedTask 时间解析错误   == " + startStr);
			return list;
		}
		long end = Utils.string2date(endStr);
		if (end == 0) {
			VrvLog.e(TAG, "getCreatedTask 时间解析错误   == " + endStr);
			return list;
		}
		// Adds one day so the end date is included.
		end = end + 24 * 3600 * 1000;
		list = getReceivedTask(start, end, isDone);
		return list;
	}
	
	/**
	 * 获取时间段内接收的任务
	 * @return List<PushMessage>
	 * @throws SQLException
	 */
	public static synchronized List<PushMessage> getReceivedTask(long start, long end, boolean isDone) throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		qb.orderBy("validTime", true);
		List<PushMessage> ret = new ArrayList<PushMessage>();
		Where<VoteMessage, Integer> where = qb.where();
		// Uses the same overlap window as getCreatedTask(long, long), but restricted to received
		// types 1 and 3.
		if(isDone){
			where = where.and(where.gt("validTime", start),
					where.lt("createTime", end),
					where.or(where.eq("getType", 1), where.eq("getType", 3)),
					where.eq("status", 2));
			qb.setWhere(where);
			List<VoteMessage> list = getDao().query(qb.prepare());
			ret.addAll(list);
		}else{
			where = where.and(where.gt("validTime", start),
					where.lt("createTime", end),
					where.or(where.eq("getType", 1), where.eq("getType", 3)),
					where.eq("status", 1),
					where.eq("msgStatus", 1));
			qb.setWhere(where);
			List<VoteMessage> list = getDao().query(qb.prepare());
			ret.addAll(list);
			
			where.clear();
			where = where.and(where.gt("validTime", start),
					where.lt("createTime", end),
					where.or(where.eq("getType", 1), where.eq("getType", 3)),
					where.eq("status", 1),
					where.eq("msgStatus", 2));
			qb.setWhere(where);
			list = getDao().query(qb.prepare());
			ret.addAll(list);
			
			where.clear();
			where = where.and(where.gt("validTime", start),
					where.lt("createTime", end),
					where.or(where.eq("getType", 1), where.eq("getType", 3)),
					where.eq("status", 1),
					where.eq("msgStatus", 4));
			qb.setWhere(where);
			list = getDao().query(qb.prepare());
			ret.addAll(list);
		}
		return ret;
	}
	
	/**
	 * 更新接收的任务为已读状态
	 * @param isDone
	 * @throws SQLException
	 */
	public static synchronized void updateReceivedTask(boolean isDone) throws SQLException {
		UpdateBuilder<VoteMessage, Integer> ub = getDao().updateBuilder();
		Where<VoteMessage, Integer> where = ub.where();
		where.eq("getType", 1)
				.or().eq("getType", 3)
				.and().eq("msgStatus", 1);
		ub.updateColumnValue("msgStatus", 2);
		getDao().update(ub.prepare());
	}
	
	/**
	 * 更新某任务为已读
	 * @param vm
	 * @throws SQLException
	 */
	public static synchronized void updateTaskToRead(VoteMessage vm) throws SQLException {
		// Only unread rows (msgStatus 1) are changed. The passed object is modified in memory as
		// well as in the table.
		if(vm.getMsgStatus() == 1){
			vm.setMsgStatus((byte) 2);
			getDao().update(vm);
		}
	}
	
	/**
	 * 获得消息ID最大的未读数据
	 * @return VoteMessage
	 * @throws SQLException
	 */
	public static synchronized VoteMessage getLastMessage() throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("msgStatus",
				1);
		qb.setWhere(where);
		// Highest msgID first, so the first element is the newest unread row; null when there is
		// none.
		qb.orderBy("msgID", false);
		getDao().query(qb.prepare());
		List<VoteMessage> list1 = getDao().query(qb.prepare());
		if (list1 != null && list1.size() > 0) {
			return list1.get(0);
		}
		return null;
	}
	
	/**
	 * 获得新消息数量
	 * @return long
	 * @throws SQLException
	 */
	public static synchronized long getUnreadMessageSize() throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		where = where.eq("msgStatus",
				1).and().ne("status", 4);
		qb.setWhere(where);
		// Counts rows instead of loading them, and leaves out superseded status 4 rows.
		qb.setCountOf(true);
		long size = getDao().countOf(qb.prepare());
		return size;
	}
	
	/**
	 * 根据消息id获取任务
	 * @param mid
	 * @return VoteMessage
	 * @throws SQLException
	 */
	public static synchronized VoteMessage getTaskByMsgID(long mid) throws SQLException {
		// Unlike getByMsgID, this lookup applies no status filter and deletes nothing; it returns
		// the first match in query order.
		List<VoteMessage> list = getDao().queryForEq("msgID", mid);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 获取没有完成的投票
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getUndoneVote() throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		// Status 1 rows count as undone votes; they are listed with the latest validTime first.
		qb.setWhere(where.eq("status", 1));
		qb.orderBy("validTime", false);
		return getDao().query(qb.prepare());
	}
	
	/**
	 * 获取完成的投票
	 * @return List<VoteMessage>
	 * @throws SQLException
	 */
	public static synchronized List<VoteMessage> getDoneVote() throws SQLException {
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		Where<VoteMessage, Integer> where = qb.where();
		// Status 2 rows count as done votes, in the same validTime order.
		qb.setWhere(where.eq("status", 2));
		qb.orderBy("validTime", false);
		return getDao().query(qb.prepare());
	}
	
	/**
	 * 按消息ID升序取第一条任务的消息ID 没有时返回0
	 * @param isCreate
	 * @return long
	 * @throws SQLException
	 */
	public static long getLastestMsgID(boolean isCreate) throws SQLException {
		// Unlike the other methods, this one is not synchronized. Ascending msgID with a limit of
		// 1 yields the smallest msgID among created (types 2 and 3) or received (types 1 and 3)
		// tasks, or 0 when there are none.
		QueryBuilder<VoteMessage, Integer> qb = getDao().queryBuilder();
		qb.orderBy("msgID", true);
		
		Where<VoteMessage, Integer> where = qb.where();
		if(isCreate){
			where = where.eq("getType", 2)
					.or().eq("getType", 3);
		}else{
			where = where.eq("getType", 1)
					.or().eq("getType", 3);
		}
		qb.limit(1L);
		qb.setWhere(where);
		List<VoteMessage> vmList = getDao().query(qb.prepare());
		return vmList != null && vmList.size() > 0 ? vmList.get(0).getMsgID(): 0;
	}
	
	
	
}
