/*
 * Wraps one greenDAO DAO so callers insert, replace, delete and load its entities without touching
 * the DAO directly.
 */
package com.evvonex.im.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The common reads and writes of one greenDAO table.
 */
public class BaseDbHelper<T, K> {
    private final AbstractDao<T, K> dao;

    public BaseDbHelper(AbstractDao dao) {
        this.dao = dao;
    }

    public void save(T item) {
        // A plain insert fails when the key already exists; saveOrUpdate replaces the row instead.
        dao.insert(item);
    }

    public void save(List<T> items) {
        // All items go in one transaction.
        dao.insertInTx(items);
    }

    public void saveOrUpdate(T item) {
        dao.insertOrReplace(item);
    }

    public void delete(T item) {
        dao.delete(item);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public List<T> queryAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
