/*
 * Stores recommended contacts as SmallContact rows in the contact database. Inserting a contact
 * that already exists replaces the stored row. getDao asks the contact database helper on each
 * call and does not depend on a session. The single-contact insertOrUpdate reads every row through
 * getAll to find a match before it writes.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.SmallContact;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendDao {
    private static Map<Long, Dao<SmallContact, Integer>> daoMap = new HashMap<Long, Dao<SmallContact, Integer>>();
    /**
     * There is no session lookup and no caching here; each call fetches the DAO from the contact
     * database helper.
     */
    public synchronized static Dao<SmallContact, Integer> getDao() throws SQLException {
            Dao<SmallContact, Integer> mDao = IMApp.getApp().getContactDatabaseHelper().getDao(SmallContact.class);
            return mDao;

    }

    /**
     * Returns false for a null or empty list; otherwise it inserts each contact in order and
     * returns true.
     */
    public synchronized static boolean insertOrUpdate(List<SmallContact> contacts) throws SQLException {
        if (contacts == null || contacts.size() <= 0)
            return false;
        for (SmallContact temp : contacts) {
            RecommendDao.insertOrUpdate(temp);
        }

        return true;
    }

    public synchronized static void insertOrUpdate(SmallContact entLinkman)
            throws SQLException {
               VrvLog.d("Test", "insert..................");
        SmallContact existing=null;
        SmallContact temp=null;
        // Each call reads the whole table and compares contacts in memory with equals.
        List<SmallContact> list = RecommendDao.getAll();
        for(SmallContact small_contact:list){//同一联系人已存在时删除旧记录，重新插入
            if (small_contact.getContact().equals(entLinkman.getContact())){
                existing=small_contact;
                temp=entLinkman;
                VrvLog.d("Test", "smallContactCope="+existing+" ,smallContactTemp="+temp);
            }
        }
        // When a match was found, the old row is deleted before the new one is created; with
        // several matches, only the last one found is deleted.
        if (existing!=null&&temp!=null){
            RecommendDao.getDao().delete(existing);
            RecommendDao.getDao().create(temp);
        }else {
            RecommendDao.getDao().create(entLinkman);
        }
        VrvLog.d("Test", "insert end..................");
    }

    public static List<SmallContact> getAll() throws SQLException {
        List<SmallContact> queryForAll = RecommendDao.getDao().queryForAll();
        return queryForAll;
    }

    /**
     * Deletes the given rows as entities after logging the list.
     */
    public static synchronized void delete(List<SmallContact> oldBuddy) throws SQLException {
            VrvLog.i("RecommendDao", "delete == " + oldBuddy);
            RecommendDao.getDao().delete(oldBuddy);
    }
}
