/*
 * Reads the logged-in account's User rows through one ORMLite Dao that is created on first use
 * from IMApp's account database helper and then kept in a static field for every later call.
 */
package com.evvonex.im.export.LastDb;

import com.j256.ormlite.dao.Dao;
import com.evvonex.im.IMApp;
import com.evvonex.im.export.LastDb.model.User;

import java.sql.SQLException;
import java.util.List;

/**
 * 描述: 当前登录用户Dao
 */

public class AccountDao {

    private static final String TAG = AccountDao.class.getSimpleName();

    private static Dao<User, Integer> mDao;

    /**
     * Synchronized so concurrent first calls build only one Dao; mDao is never reset, so it stays
     * bound to the first helper returned.
     */
    private static synchronized Dao<User, Integer> getDao() throws SQLException {
        if (mDao == null) {
            mDao = IMApp.getAccountDbHelper().getDao(User.class);
        }
        return mDao;
    }

    /**
     * 获取userId的数据
     *
     * @param userID 通信号ID
     * @return 用户
     * @throws SQLException
     */
    public static User queryForUserID(long userID) throws SQLException {

        List<User> list = getDao().queryForEq("userID", userID);
        User ret = null;
        if (list != null && list.size() > 0) {
            // 有多条时取最后一条
            ret = list.get(list.size() - 1);
        }
        return ret;
    }

    /**
     * 查全部数据，没有数据时返回null
     *
     * @throws SQLException
     */
    public static List<User> queryAll() throws SQLException {

        List<User> list = getDao().queryForAll();
        // An empty result becomes null, so callers test only for null.
        if (list == null || list.size() <= 0) {
            list = null;
        }
        return list;
    }


    public static long count() throws SQLException {

        return getDao().countOf();
    }

}
