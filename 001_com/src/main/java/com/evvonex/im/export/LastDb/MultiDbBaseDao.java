/*
 * Gives each per-user table DAO its basic operations: insert, batch insert, update, delete, and
 * queries built from column/value maps. Every call first resolves an ORMLite Dao for the given
 * user through the MultiDbManager singleton, so all operations on one userId share that user's
 * cached helper and database file. SQL errors are printed and swallowed. Callers get null, no row,
 * or a silently skipped write instead of an exception. Map-based deletes and getFirstByMap both
 * run findByMap first and then act on the rows it returns.
 */
package com.evvonex.im.export.LastDb;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * 数据库打开方式许为多实例
 */
public abstract class MultiDbBaseDao<T, ID> {

    /**
     * Entity class for this DAO's table, passed to the helper's getDao so the returned Dao is
     * bound to that table in the user's database.
     */
    protected abstract Class getTableCls();
    /**
     * Gets the cached helper for this user from the manager and asks it for the Dao of
     * getTableCls(); if the helper throws SQLException, the error is printed and null is returned.
     */
    protected Dao<T, ID> getDao(long userId) {
        Dao<T, ID> dao = null;
        try {
            MultiDbHelper helper=MultiDbManager.getInstance().getHelper(userId);
            dao=(Dao<T, ID>)helper.getDao(getTableCls());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dao;
    }

    /**
     * Synchronized on this DAO instance, so concurrent add and update calls on the same DAO run
     * one at a time; the unsynchronized methods are not ordered against them.
     */
    public synchronized void add(long userId,T t) {
        Dao<T, ID> dao = getDao(userId);
        try {
            dao.create(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * callBatchTasks runs the whole loop as one ORMLite batch task; the first create that throws
     * ends the loop, so later items in the list are not created, and the exception is printed.
     */
    public void addBatch(long userId, final List<T> list) {
        try {
            final Dao<T, ID> dao = getDao(userId);
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T obj : list) {
                        dao.create(obj);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delete(long userId,T t) {
        try {
            Dao<T, ID> dao = getDao(userId);
            dao.delete(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows one at a time; each delete(userId, t) catches its own SQLException, so a failed
     * row does not stop the rest.
     */
    public void delete(long userId,List<T> ts) {
        for (T t : ts) {
            delete(userId,t);
        }
    }
    public void deleteByMap(long userId,Map<String, Object> eqs) {
        deleteByMap(userId,eqs, null, null, null, null);
    }
    /**
     * Loads the matching rows through findByMap and deletes those row objects; a null result
     * (query failed) or an empty one deletes nothing.
     */
    public void deleteByMap(long userId,Map<String, Object> eqs, Map<String, Object> gts,
                            Map<String, Object> lts, Map<String, Object> ges, Map<String, Object> les) {
        List<T> ts = findByMap(userId, eqs, gts, lts, ges, les);
        if (ts != null && ts.size() > 0) {
            delete(userId,ts);
        }
    }
    public synchronized void update(long userId,T t){
        try {
            Dao<T, ID> dao = getDao(userId);
            dao.update(t);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Filters on the application-set "_id" column, not the generated id column, and returns the
     * first match, or null when nothing matches or the query throws.
     */
    public T getBy_Id(long userId,int _id) {
        try {
            Dao<T, ID> dao = getDao(userId);
            QueryBuilder<T, ID> queryBuilder = dao.queryBuilder();
            Where<T, ID> where = queryBuilder.where();
            where.eq("_id", _id);
            queryBuilder.setWhere(where);
            List<T> list = dao.query(queryBuilder.prepare());
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null rather than an empty list when the query fails, so callers must check for null.
     */
    public List<T> findAll(long userId) {
        List<T> list = null;
        try {
            Dao<T, ID> dao = getDao(userId);
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized T getFirstByMap(long userId,Map<String, Object> eqs) {
        return getFirstByMap(userId,eqs, null, null, null, null);
    }

    /**
     * Returns the first row from findByMap, or null both when no row matches and when the query
     * failed.
     */
    public T getFirstByMap(long userId,Map<String, Object> eqs, Map<String, Object> gts,
                           Map<String, Object> lts, Map<String, Object> ges, Map<String, Object> les) {
        T t = null;
        List<T> list = findByMap(userId, eqs, gts, lts, ges, les);
        if (list != null && list.size() > 0) {
            t = list.get(0);
        }
        return t;
    }
    public List<T> findByMap(long userId,Map<String, Object> eqs) {
        return findByMap(userId,eqs, null, null, null, null);
    }
    /**
     * Each map key is a column name and its value is the operand; eqs, gts, lts, ges and les map
     * to =, >, <, >= and <=, and every condition is ANDed in that group order. For example eqs
     * {userID: 5} with gts {time: 100} builds userID = 5 AND time > 100.
     */
    public List<T> findByMap(long userId, Map<String, Object> eqs, Map<String, Object> gts,
                             Map<String, Object> lts, Map<String, Object> ges, Map<String, Object> les) {
        Dao<T, ID> dao = getDao(userId);
        List<T> list = null;
        try {
            QueryBuilder<T, ID> queryBuilder = dao.queryBuilder();
            Where<T, ID> where = queryBuilder.where();
            // Records whether any clause exists yet, so the first key of a later group is not
            // prefixed with and() when no earlier group added anything.
            boolean isWhere = false;
            if (eqs != null && eqs.size() > 0) {
                Set<String> sets = eqs.keySet();
                // Keys are copied into a list so they can be indexed; their order follows the
                // map's iteration order, which does not change the result because all terms are
                // ANDed.
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(sets);
                for (int i = 0; i < keys.size(); i++) {
                    if (i == 0) {
                        where.eq(keys.get(i), eqs.get(keys.get(i)));
                    } else {
                        where.and().eq(keys.get(i), eqs.get(keys.get(i)));
                    }
                }
                isWhere = true;
            }
            if (gts != null && gts.size() > 0) {
                Set<String> sets = gts.keySet();
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(sets);
                for (int i = 0; i < keys.size(); i++) {
                    // Only the very first clause of the whole query is added bare; every other
                    // clause is joined with and().
                    if (i == 0 && !isWhere) {
                        where.gt(keys.get(i), gts.get(keys.get(i)));
                    } else {
                        where.and().gt(keys.get(i), gts.get(keys.get(i)));
                    }
                }
                isWhere = true;
            }
            if (lts != null && lts.size() > 0) {
                Set<String> sets = lts.keySet();
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(sets);
                for (int i = 0; i < keys.size(); i++) {
                    if (i == 0 && !isWhere) {
                        where.lt(keys.get(i), lts.get(keys.get(i)));
                    } else {
                        where.and().lt(keys.get(i), lts.get(keys.get(i)));
                    }
                }
                isWhere = true;
            }
            if (ges != null && ges.size() > 0) {
                Set<String> sets = ges.keySet();
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(sets);
                for (int i = 0; i < keys.size(); i++) {
                    if (i == 0 && !isWhere) {
                        where.ge(keys.get(i), ges.get(keys.get(i)));
                    } else {
                        where.and().ge(keys.get(i), ges.get(keys.get(i)));
                    }
                }
                isWhere = true;
            }
            if (les != null && les.size() > 0) {
                Set<String> sets = les.keySet();
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(sets);
                for (int i = 0; i < keys.size(); i++) {
                    if (i == 0 && !isWhere) {
                        where.le(keys.get(i), les.get(keys.get(i)));
                    } else {
                        where.and().le(keys.get(i), les.get(keys.get(i)));
                    }
                }
                isWhere = true;
            }
            // Any exception while building or running the query is printed and leaves list as
            // null.
            PreparedQuery<T> preparedQuery = queryBuilder.prepare();
            list = dao.query(preparedQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
