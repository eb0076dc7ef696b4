/*
 * Persists Expression rows, each with a picText and a picType, through an ORMLite Dao cached per
 * session user ID; getDao returns null when there is no session. A new expression replaces any
 * stored row with the same picText. getExpressionByText reduces the duplicates of a text to one
 * row as a side effect. Each data method is synchronized on the class, so the check-then-write
 * steps in insertOrUpdate are not interleaved with other calls into this class.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Expression;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionDao {

	private static Dao<Expression, Integer> mDao;
	private static long mUseUid = 0;
	
	private static Map<Long, Dao<Expression, Integer>> daoMap = new HashMap<Long, Dao<Expression, Integer>>();
	public synchronized static Dao<Expression, Integer> getDao() throws SQLException {
		Session session = SessionDao.queryForSimple();
		Dao<Expression, Integer> dao;
		if (session == null) {
			dao = null;
		}else {
			long userid = session.getUserID();
			dao = daoMap.get(userid);
			if (dao == null) {
				dao = IMApp.getApp().getDatabaseHelper().getDao(Expression.class);
				daoMap.put(userid, dao);
			}
		}
		return dao;
	}
	
	public synchronized static List<Expression> getAll() throws SQLException {
		List<Expression> items = getDao().queryForAll();
		return items;
	}
	
	public synchronized static void insertOrUpdate(Expression exp) throws SQLException {
		// For a new entity, the stored row with the same text is deleted first.
		// getExpressionByText has already removed any older duplicates, so no row with that text
		// is left.
		if (exp.getID() == 0) {
			//新表情
			//如果有重复text 先删除
			Expression has = getExpressionByText(exp.getPicText());
			if (has != null) {
				delete(has);
			}
		}
		
		// The delete above removed the old row, not exp, so exp still has ID 0 and is created
		// here.
		if (exp.getID() == 0) {
			getDao().create(exp);
		}else {
			getDao().update(exp);
		}
	}
	
	public synchronized static void delete(Expression exp) throws SQLException {
		getDao().delete(exp);
	}
	
	public synchronized static List<Expression> getAllByType(short type) throws SQLException {
		QueryBuilder<Expression, Integer> qb = getDao().queryBuilder();
		Where<Expression, Integer> where = qb.where();
		where = where.eq("picType", type);
		qb.setWhere(where);
		// Sorting by _id in descending order with a limit of 24 returns the 24 rows of this type
		// with the highest IDs.
		qb.limit((long) 24);
		qb.orderBy("_id", false);
		List<Expression> list = getDao().query(qb.prepare());
		return list;
	}
	
	public synchronized static Expression getExpressionByText(String text) throws SQLException {
		List<Expression> list = getDao().queryForEq("picText", text);
		Expression ret = null;
		if (list != null && list.size() > 0) {
			ret = list.remove(list.size() - 1);
			//可能存在多条，除去最后一条 其余删除
			if (list.size() > 0) {
				getDao().delete(list);
			}
		}
		return ret;
	}
	
	public synchronized static Expression hasExpression(String text, short type) throws SQLException {
		QueryBuilder<Expression, Integer> qb = getDao().queryBuilder();
		Where<Expression, Integer> where = qb.where().eq("picText", text).and().eq("picType", type);
		qb.setWhere(where);
		List<Expression> list = getDao().query(qb.prepare());
		// Unlike getExpressionByText, this matches both text and type, leaves duplicates in place
		// and returns the first row found.
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
}
