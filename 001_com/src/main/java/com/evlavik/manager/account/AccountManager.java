/*
 * Tracks the current account for each thread, and the online state of each user id across all
 * threads. Three ThreadLocals hold a SimpleAccount, a Session and an Account for the calling
 * thread only. getCurrentThreadSimpleAccount reads them in that order and then falls back to
 * AccountDao's current account; cleanCurrentThreadAccountInfo clears all three. A synchronized map
 * shared by all threads records which user ids are online. The other helpers compare a session or
 * a user id with the stored current account, delete the data left behind by an edited account, and
 * copy ext5 from the current account to the secondary ones.
 */
package com.evlavik.manager.account;

import android.content.Context;
import android.util.Log;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.receiver.APNotifyReceiver;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 功能描述： 账户管理类
 * <p>
 */
public class AccountManager {

    private static final String TAG = AccountManager.class.getSimpleName();
    private static AccountManager sManagerAccount;
    private static Context sContext;
    /**
     * A value set on one thread is invisible to other threads, so each worker thread must set its
     * own value or fall back to the database.
     */
    private static ThreadLocal<Account> myselfAccount  = new ThreadLocal<Account>();
    private static ThreadLocal<SimpleAccount> simpleAccount  = new ThreadLocal<SimpleAccount>(); //简单账号
    private static final ThreadLocal<Session> accountSession  = new ThreadLocal<Session>();

    public static void init(final Context cxt) {
        sContext = cxt;
    }

    private AccountManager() {

    }

    /**
     * Lazily creates the single instance. The lock is taken only while the field is still null,
     * and the second check stops two racing threads from both creating one.
     */
    public static AccountManager getInstance() {
        if (sManagerAccount == null) {
            synchronized (AccountManager.class) {
                if (sManagerAccount == null) {
                    sManagerAccount = new AccountManager();
                }
            }
        }
        return sManagerAccount;
    }

    /**
     * @return myselfAccount
     */
    public static Account getMyselfAccount(){
        // Writing the value back leaves the thread's slot unchanged. A null result means nothing
        // was set on this thread.
        Account account = myselfAccount.get();
        if (account != null)
            setMyselfAccount(account);
        return account;
    }

    /**
     * 设置当前myselfAccount
     *
     */
    public static void setMyselfAccount(Account account){
        // Removing and then setting has the same outcome as a plain set. A null argument stores
        // null, so the next get returns null.
        myselfAccount.remove();
        myselfAccount.set(account);
    }

    public static void removeMyselfAccount(){
        myselfAccount.remove();
    }

    /**
     * @return simpleAccount
     */
    public static SimpleAccount getSimpleAccount() {
        SimpleAccount user = simpleAccount.get();
        if (user != null)
            setSimpleAccount(user);
        return user;
    }

    /**
     * 设置当前simpleAccount
     *
     */
    public static void setSimpleAccount(SimpleAccount user){
        simpleAccount.remove();
        simpleAccount.set(user);
    }

    public static void removeSimpleAccount(){
        simpleAccount.remove();
    }

    /**
     * @return accountSession
     */
    public static Session getAccountSession(){
        Session session = accountSession.get();
        if (session != null)
            setAccountSession(session);
        return session;
    }

    /**
     * 设置当前accountSession
     * @param session
     */
    public static void setAccountSession(Session session){
        accountSession.remove();
        accountSession.set(session);
    }

    public static void removeAccountSession(){
        accountSession.remove();
    }

    /**
     * Picks the first non-null source: the thread's SimpleAccount, else its Session converted by
     * toSimpleAccount, else its Account, else AccountDao.getCurAccount. The result is not cached
     * on the thread. A SQLException while reading the database is printed, and the method returns
     * null.
     */
    public static SimpleAccount getCurrentThreadSimpleAccount(){

        SimpleAccount simple = null;

        final SimpleAccount cachedSimple = AccountManager.getSimpleAccount();
        if(null == cachedSimple) {
            final Session cachedSession = AccountManager.getAccountSession();
            if(null == cachedSession){
                final Account cachedAccount = AccountManager.getMyselfAccount();
                if(null == cachedAccount){
                    Account account = null;
                    try {
                        account = AccountDao.getCurAccount();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if(null != account) {
                        simple = account.toSimpleAccount();
                    }
                }else{
                    simple = cachedAccount.toSimpleAccount();
                }
            }else{
                simple = cachedSession.toSimpleAccount();
            }
        } else{
            simple = cachedSimple;
        }

        return simple;
    }

    /**
     * Clears only the calling thread's three slots; the online flags in sIsOnline are left as they
     * are.
     */
    public static void cleanCurrentThreadAccountInfo(){
        Log.v(TAG,"cleanCurrentThreadAccountInfo");
        removeSimpleAccount();
        removeAccountSession();
        removeMyselfAccount();
    }

    /**
     * 是否是主账户
     * @return 是/否
     */
    public static boolean isMainAccout(Session session) {
        boolean result = false;
        if (null != session) {
            try {
                Account account = AccountDao.getCurAccount();
                Log.v(TAG,"主账号信息-- account = "+account);
                if (account != null) {
                    String server = account.getExt1();
                    long userid = account.getUserID();
                    // The session's lowercased ext0 must equal the account's ext1 exactly as
                    // stored, and the user ids must match. For example, ext0 "srv" against ext1
                    // "srv" with ids 7 and 7 gives true, while ext1 "SRV" gives false.
                    if (session.getExt0() != null && session.getExt0().equals(server)
                            && session.getUserID() == userid) {
                        result = true;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns true for every caller without looking at any account.
     */
    public static boolean isMainAccount(){
        return true;

    }

    /**
     * Shared by all threads; the map is synchronized and iteration holds its lock.
     */
    public static Map<Long,Boolean> sIsOnline = Collections.synchronizedMap(new HashMap<Long,Boolean>());
    /**
     * An unknown id and an id stored with a null value both read as false.
     */
    public static boolean getIsOnline(Long id){
        Boolean result = sIsOnline.get(id);
        return result == null ? false : result.booleanValue();
    }

    public static void setIsOnline(Long id,Boolean line){
        sIsOnline.put(id,line);
    }

    /**
     * Holds the map's lock for the whole walk, as a synchronizedMap requires while iterating, so
     * puts from other threads wait. Returns null, not an empty list, when no id is online.
     */
    public static List<Long> getOnlineAccount(){
        List<Long> longs = null;
        synchronized (sIsOnline) {
        Set<Map.Entry<Long,Boolean>> sets = sIsOnline.entrySet();
        for(Map.Entry<Long,Boolean> entry : sets){
            Long id = entry.getKey();
            Boolean online = entry.getValue();
            if(online){
                if(longs == null){
                    longs = new ArrayList<Long>();
                }
                longs.add(id);
            }
        }
        }
        return longs;
    }

    /**
     * Returns the first online id in HashMap iteration order, which is not insertion order, or 0
     * when no id is online.
     */
    public static long getFirstOnline(){
        long id = 0;
        List<Long> longs = getOnlineAccount();
        if(longs != null && longs.size() > 0){
            id = longs.get(0);
        }
        return id;
    }

    public static void removeOnlineAccount(Long id){
        // Id 0 and an empty map are skipped.
        if(0L != id && sIsOnline.size() > 0){
            sIsOnline.remove(id);
        }
    }

    public static void removeOnlineAllAccount(){
        sIsOnline.clear();
    }

    /**
     * 删除对应编辑前账号的数据
     * @param curr 该bean表示已经编辑过的账号信息bean
     */
    public static void deleteEditAccountFromDb(SimpleAccount curr){
        if(null != curr){
            try {
                // Without an editThisAccount the call is not an edit and only logs. A SQLException
                // raised while cleaning is printed and not rethrown.
                SimpleAccount edit = curr.getEditThisAccount();
                if(edit != null){
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--curr.getServerUrl() = "+curr.getServerUrl());
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--curr.getUserAccount() = "+curr.getUserAccount());
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--curr.getUserId() = "+curr.getUserId());
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--edit.getServerUrl() = "+edit.getServerUrl());
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--edit.getUserAccount() = "+edit.getUserAccount());
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--edit.getUserId() = "+edit.getUserId());
                    // 停止通知
                    APNotifyReceiver.stopNotifyBySimpleAccount(edit);
                    // With the same user id, the old data is cleaned only when the account name
                    // changed, passing true. With a different id, for example old 5 and new 9, the
                    // flag for 5 is removed from sIsOnline and the old data is cleaned, passing
                    // false.
                    if(edit.getUserId() == curr.getUserId()){
                        if(!edit.getUserAccount().equals(curr.getUserAccount())) {
                            AccountDao.cleanEditedAccount(edit, true);
                        }
                    }else{
                        Long editId = edit.getUserId();
                        if(0L != editId){
                            removeOnlineAccount(editId);
                        }
                        AccountDao.cleanEditedAccount(edit,false);
                    }
                }else{
                    Log.v(TAG,"deleteEditAccountFromDb(SimpleAccount curr)--不是编辑账号逻辑");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 根据UserId判断是否是主帐号
     *
     * @param userID
     * @return true,isMainAccountForUserID
     * @throws SQLException
     */
    public static synchronized boolean isMainAccountForUserID(long userID)
            throws SQLException {
        boolean result = false;
        // The class lock is held during the query, so calls from different threads run one at a
        // time. The result is true only when a current account exists with this user id, and a
        // SQLException reaches the caller.
        Account account = AccountDao.getCurAccount();
        if (null != account && account.getUserID() == userID) {
            result = true;
        }
        return result;
    }


    /**
     * Copies the current account's ext5 onto each secondary account and saves each one. Any
     * exception, including one from a null current account, is logged and stops the remaining
     * updates.
     */
    public static void resetMultiAccount() {
        try {
            Account current = AccountDao.getCurAccount();
            String ext5 = current.getExt5();
            List<Account> accounts = AccountDao.getSecondaryAccount(current);
            for (Account account : accounts) {
                account.setExt5(ext5);
                AccountDao.insertOrUpdate(account);
            }
        }catch (Exception e) {
            VrvLog.e(TAG, "AccountManager resetMultiAccount failed!", e);
        }
    }
}
