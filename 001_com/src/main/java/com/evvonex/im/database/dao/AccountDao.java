/*
 * Reads and writes Account rows through a lazily cached ORMLite Dao, and keeps the in-memory list
 * Global.accounts in step whenever insertOrUpdate runs. The code uses the extension columns by
 * convention. ext0 "0" marks the primary account and "1" a secondary one. A non-null passwd marks
 * an account as logged in. ext1 together with userName identifies an account on a server. ext5
 * holds related accounts as "userID:ext1," entries. ext6 "true" flags accounts that
 * getLoginAccounts marks and setLoginOutAllAccount clears. Most writes go through insertOrUpdate,
 * which also removes duplicate rows by userID.
 */
package com.evvonex.im.database.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Account;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountDao {

	/**
	 * Filled on first use by getDao and reused for the life of the process.
	 */
	private static Dao<Account, Integer> mDao;
	private static final String TAG = AccountDao.class.getSimpleName();

	/**
	 * Synchronized on the class, so concurrent first calls cannot each fetch their own Dao.
	 */
	private static synchronized Dao<Account, Integer> getDao()
			throws SQLException {
		if (mDao == null) {
			mDao = IMApp.getApp().getAccountDatabaseHelper()
					.getDao(Account.class);
		}
		return mDao;
	}

	/** 更新全局变量 */
	private static synchronized void updateGlobalAccount(Account account) {
		/** 更新List中account数据 */
		int replaceIndex = -1;
		// Matches on userID. The first match is replaced and otherwise the account is appended, so
		// the list keeps one entry per userID as long as additions come through here.
		for (int i = 0; i < Global.accounts.size(); i++) {
			if (account.getUserID() == Global.accounts.get(i).getUserID()) {
				replaceIndex = i;
				break;
			}
		}
		if (replaceIndex == -1) {
			Global.accounts.add(account);
			VrvLog.i(TAG, "update account->插入 :" + replaceIndex);
		} else {
			VrvLog.i(TAG, "update account->更新 :" + replaceIndex);
			Global.accounts.set(replaceIndex, account);
		}

		
		VrvLog.i(TAG, "update account->size： "
				+ Global.accounts.size());
		VrvLog.i(TAG, "update account->info： "
				+ account.getUserID() + ","
				+ account.getUserName() + "," + account.getExt1());

	}

	public static synchronized void insertOrUpdate(Account account)
			throws SQLException {
		// Existence is tested by passing getSelfID to queryForUserID, which searches the userID
		// column and also deletes duplicate rows as a side effect.
		Account has = queryForUserID(account.getSelfID());
		if (has != null) {
			getDao().update(account);
		} else {
			// 数据库相同的配置的用户名和IP不能插入
			List<Account> list = getDao().queryBuilder().where()
					.eq("ext1", account.getExt1()).and()
					.eq("userName", account.getUserName()).query();
			// This check runs after the query. With an empty userName or ext1, nothing is written
			// and Global.accounts is not touched.
			if (TextUtils.isEmpty(account.getUserName())
					|| TextUtils.isEmpty(account.getExt1())) {
				return;
			}
			// If a row with the same ext1 and userName already exists, the account is written into
			// that row.
			if (list != null && list.size() > 0) {
				// Copies the id of the existing row into the account, so update rewrites that row
				// instead of creating a second one.
				account.set_id(getDao().extractId(list.get(0)));
				getDao().update(account);
			} else {
				getDao().create(account);
				VrvLog.i(TAG, "插入account" + account.getUserID());
			}
		}
		// Reached after an update by userID, by ext1 and userName, or a new create.
		updateGlobalAccount(account);
	}

	public static synchronized void updateAccount(Account account)
			throws SQLException {
		// A null account is ignored. Global.accounts is not refreshed here.
		if (account != null)
			getDao().update(account);
	}

	public static synchronized void delete(Account account) throws SQLException {
		getDao().delete(account);
	}

	/** 删除所有account */
	public static synchronized void deleteAll() throws SQLException {
		// Deletes rows one by one. Global.accounts keeps its entries.
		List<Account> accounts = queryAll();
		for (Account account : accounts) {
			getDao().delete(account);
		}
	}

	public static Account getSelf() throws SQLException {
		// When no row has the app's userID, a blank Account is returned without being saved.
		Account self = queryForUserID(IMApp.getApp().getUserID());
		if (self == null) {
			self = new Account();
		}

		return self;
	}

	public static Account queryForUserID(long id) throws SQLException {

		// Deduplicates as it reads: with three rows for one userID, the third is returned and the
		// first two are deleted.
		List<Account> list = getDao().queryForEq("userID", id);
		Account ret = null;
		if (list != null && list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0)
				getDao().delete(list);
		}
		return ret;
	}

	public static Account queryForDBId(long id) throws SQLException {

		// Same keep-last, delete-the-rest behaviour as queryForUserID, keyed on _id.
		List<Account> list = getDao().queryForEq("_id", id);
		Account ret = null;
		if (list != null && list.size() > 0) {
			ret = list.remove(list.size() - 1);
			if (list.size() > 0)
				getDao().delete(list);
		}
		return ret;
	}

	public static synchronized void updateLoginParam(Account account)
			throws SQLException {
		insertOrUpdate(account);
	}

	public static synchronized Account updatePatUrl(String headUrl, String ori)
			throws SQLException {
		Account self = getSelf();
		// The portrait URLs are changed only when headUrl is non-null; ori may be null and is
		// stored as given.
		if (headUrl != null) {
			self.setPortraitUrl(headUrl);
			self.setOriPortraitUrl(ori);
			getDao().update(self);
		}
		return self;
	}

	public static Account getCurAccount() throws SQLException {
		Account account;
		// Searches memory first for an ext0 "0" entry with a non-empty password, then falls back
		// to the database, where a non-null password is enough.
		for (int i = 0; i < Global.accounts.size(); i++) {
			account = Global.accounts.get(i);
			if (!TextUtils.isEmpty(account.getExt0())
					&& !TextUtils.isEmpty(account.getPasswd())) {
				if (account.getExt0().equals("0")
						&& !TextUtils.isEmpty(account.getPasswd())) {
					return account;
				}
			}
		}
		List<Account> list = getDao().queryBuilder().where().eq("ext0", 0).and()
				.isNotNull("passwd").query();

		return list == null || list.size() == 0 ? null : list.get(0);
	}

	public static synchronized List<Account> getAll() throws SQLException {
		return getDao().queryForAll();
	}

	/**
	 * 获取所有的关联账号,包括次账号和已经登陆成功的二次账号
	 * @param currentAccount
	 * @return
	 * @throws SQLException
	 */
	public static List<Account> getSecondaryAccount(Account currentAccount)
			throws SQLException {
		List<Account> relationAccountList = new ArrayList<Account>();
		List<Account> listPrimary = getDao().queryBuilder().where()
				.eq("ext0", 0).query();
		// Requires at least one row with ext0 0, or get(0) throws.
		String relationAccounts = listPrimary.get(0).getExt5();
		if (!TextUtils.isEmpty(relationAccounts)) {
			// ext5 such as "12:srvA,34:srvB," yields two lookups by userID and server. Entries
			// with fewer than two parts and the current account's own entry are skipped, and rows
			// that are not found are left out.
			String[] accounts = relationAccounts.split(",");
			for (String s : accounts) {
				String[] userObj = s.split(":");
				if (userObj != null && userObj.length >= 2) {
					if (currentAccount.getUserID() != toLong(userObj[0])) {
					    Account related = queryAccountByExtend(userObj[0], userObj[1]);
					    if (related != null) {
					        relationAccountList.add(related);
					    }
					}	
				}
			}
			
			for (Account account : relationAccountList) {
				ImLog.d("MultiAccount", "********getSecondaryAccount******:account : " + account.toString());
			}
		}
		return relationAccountList;
	}

	/**
	 * Returns 0 and logs when the text is not a number, so such an entry never equals a real
	 * userID.
	 */
	private static Long toLong(String value) {
		long result = 0;
		try {
			result = Long.parseLong(value);
		} catch (Exception e) {
			VrvLog.e(TAG, "AccountDao toLong failed!value:" + value
					+ e.getMessage());
		}
		return result;
	}

	/**
	 * 获取密码不为空的二次账号
	 */
	public static List<Account> getSecondaryNormalAccount() throws SQLException {
		List<Account> list = getDao().queryBuilder().where().eq("ext0", 1).and()
				.isNotNull("passwd").query();
		return list == null ? null : list;
	}

	/** 设置所有二次账号 */
	public static synchronized void setSecondaryForAllAccount()
			throws SQLException {
		List<Account> list = getAll();
		if (list != null && list.size() > 0) {
			for (Account acc : list) {
				if (acc != null) {
					// Assumes every row has a non-null ext0.
					if (!acc.getExt0().equals("1")) {
						acc.setExt0(String.valueOf(1));
						insertOrUpdate(acc);
					}

				}
			}
		}
	}

	/** 设置主账号 */
	public static synchronized void setPrimaryForSecondAccount(Account account)
			throws SQLException {
		// Every row is demoted to secondary first, and then the given account alone is promoted to
		// "0".
		setSecondaryForAllAccount();

		if (account != null) {
			if (!account.getExt0().equals("0")) {
				account.setExt0("0");
				insertOrUpdate(account);
			}
		}
	}

	public static synchronized int setNextAccountForPrimaryAccount()
			throws SQLException {
		int result = 0;
		// Sorted by _id descending, so the most recently created logged-in secondary becomes
		// primary. Returns 1 when there is none to promote.
		List<Account> list = getDao().queryBuilder().orderBy("_id", false)
				.where().eq("ext0", "1").and().isNotNull("passwd").query();

		if (list != null && list.size() > 0) {
			Account account = list.get(0);
			account.setExt0("0");
			insertOrUpdate(account);
		} else {
			result = 1;
		}
		return result;
	}
	/**
	 * 获取未登录的次账号
	 * @return
	 * @throws SQLException
	 */
	public static List<Account> getSecondaryNormalAccountNOLogin()
			throws SQLException {
		List<Account> listres = new ArrayList<Account>();
		List<Account> list = getDao().queryBuilder().where().eq("ext0", 1).and()
				.isNotNull("passwd").query();
		Account currentAccount = getCurAccount();
		if(currentAccount != null && !TextUtils.isEmpty(currentAccount.getExt5())){
			for (Account a : list) {
				if (!TextUtils.isEmpty(a.getExt5())) {
					// Substring test: a candidate is kept when its whole ext5 text appears inside
					// the current account's ext5.
					if (currentAccount.getExt5().contains(a.getExt5())) {
						listres.add(a);
					}
				}
			}
		}
		return listres;
	}

	/**
	 * 获取已登录的次账号
	 * @return
	 * @throws SQLException
	 */
	public static List<Account> getSecondaryNormalAccountNLogin()
			throws SQLException {
		List<Account> listres = new ArrayList<Account>();
		List<Account> list = getDao().queryBuilder().where().eq("ext0", 1).and()
				.isNotNull("passwd").query();
		Account currentAccount = getCurAccount();
		if(currentAccount != null && !TextUtils.isEmpty(currentAccount.getExt5())){
			for (Account a : list) {
				if (!TextUtils.isEmpty(a.getExt5())) {
					// Same substring test on ext5 as in the not-logged-in variant.
					if (currentAccount.getExt5().contains(a.getExt5())) {
						listres.add(a);

					}
				}
			}
		}
		return listres;
	}

	/** 根据SimpleAccount删除二次账号的所有数据 */
	public static void deleteBySimpleAccount(SimpleAccount simple)
			throws SQLException {
		// Matches ext1 against the server URL and userName against the account name. Only database
		// rows are removed, not Global.accounts entries.
		List<Account> list = getDao().queryBuilder().where()
				.eq("ext1", simple.getServerUrl()).and()
				.eq("userName", simple.getUserAccount()).query();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				getDao().delete(list.get(i));
			}
		}
	}

	public static void cleanEditedAccount(SimpleAccount simple,
			boolean onlySession) throws SQLException {
		// Session rows are always removed, and account rows only when onlySession is false.
		if (!onlySession) {
			deleteBySimpleAccount(simple);
		}
		SessionDao.deleteBySimpleAccount(simple);
	}

	/*
	 * 登陆过的主账号和次账号
	 */
	public static synchronized List<Account> queryPwdNotNUll()
			throws SQLException {
		List<Account> list = getDao().queryBuilder().where().isNotNull("passwd")
				.query();

		return list;
	}

	
	public static synchronized List<Account> queryAll() throws SQLException {
		List<Account> list = getDao().queryForAll();
		return list;
	}

	/** 设置所有passwd为null，为了表明所有account为未登录状态 */
	public static void setAllAccountPwdNULL() throws SQLException {
		// A single SQL update clears every password. In-memory accounts keep their passwords.
		UpdateBuilder<Account, Integer> updateBuilder = getDao().updateBuilder();
		updateBuilder.updateColumnValue("passwd", null);
		updateBuilder.where().isNotNull("passwd");
		updateBuilder.update();
	}

	public static boolean isHaveMark(String ed_phone, boolean isDefault,
			String mark) throws SQLException {
		boolean res = false;
		if (TextUtils.isEmpty(mark) || TextUtils.isEmpty(ed_phone)) {
			return false;
		} else {
			if (isDefault) {
				return false;
			}
		}
		// Needs a current account, because toString is called on it below.
		Account currentAccount = getCurAccount();
		List<Account> list = getDao().queryBuilder().where()
				.eq("userName", ed_phone).and().eq("ext1", mark).query();
		
		ImLog.d("MultiAccount", "********isHaveMark******:currentAccount:" + currentAccount.toString());
		if (list.size() > 0) {
			Account account = list.get(0);
			ImLog.d("MultiAccount", "********isHaveMark******:account:" + account);
			
			String ext5 = currentAccount.getExt5();
			// A plain substring test for the decimal userID inside the current account's ext5.
			if (!TextUtils.isEmpty(ext5) && ext5.contains(String.valueOf(account.getUserID()))) {
				res = true;
				
			}
		}
		return res;
	}

	/**
	 * 检验所输入的服务器地址是否已经存在于次账号
	 * @param mark
	 * @param isDefault
	 * @return
	 * @throws SQLException
	 */
	public static boolean isServerAdded(String mark, boolean isDefault)
			throws SQLException {

		if (isDefault || TextUtils.isEmpty(mark)) {
			return false;
		}

		Account account = getCurAccount();
		// Needs a current account with a non-null ext1. Its own server counts as already added.
		if (account.getExt1().equals(mark)) {
			return true;
		}

		List<Account> secondary = getSecondaryAccount(account);
		Account temp;
		for (Iterator iterator = secondary.iterator(); iterator.hasNext();) {
			temp = (Account) iterator.next();
			if (temp.getExt1().equals(mark)) {
				return true;
			}
		}
		return false;
	}

	/** 将所有主账号修改为二次账号 */
	public static synchronized int setAllSecondaryAccount() throws SQLException {

		// Returns 1 only when the table is empty, even if no row was primary.
		int result = 0;
		List<Account> accounts = getAll();
		if (accounts != null && accounts.size() > 0) {
			for (Account account : accounts) {
				if (account.getExt0() != null) {
					if (account.getExt0().equals("0")) {
						account.setExt0("1");
						insertOrUpdate(account);
					}
				}
			}

		} else {
			result = 1;
			
		}
		return result;
	}

	/** 给上传登陆消息的接口使用的返回值 */
	public static Account[] upLoadAccountRelationship(Account acct)
			throws SQLException {
		// Returns null rather than an empty array when no row has ext6 "true".
		List<Account> list = getDao().queryBuilder().where().eq("ext6", "true")
				.query();
		Account[] accountArray = null;
		if (list != null && list.size() > 0) {
			List<Account> bidirectionalList = new ArrayList<Account>();
			for (Account account : list) {
				bidirectionalList.add(account);
			}
			accountArray = bidirectionalList
					.toArray(new Account[bidirectionalList.size()]);
		}
		return accountArray;
	}

	public static String getLoginAccounts(Account acct) throws SQLException {
		/** 获取该账号的关联账号 */

		StringBuffer stringBuffer = new StringBuffer();
		// Gathers the related accounts from the primary's ext5, plus the current account itself.
		Account currAccount = getCurAccount();
		List<Account> list = getSecondaryAccount(currAccount);
		list.add(currAccount);
		ImLog.d("MultiAccount", "********getLoginAccounts获取该账号的关联账号******:currentAccount:" + acct.toString());
		if (list != null && list.size() > 0) {
			
			List<Account> bidirectionalList = new ArrayList<Account>();
			for (Account account : list) {
				ImLog.d("MultiAccount", "********getLoginAccounts获取该账号的关联账号******:relationAccount:" + account.toString());
				// The account given as acct (same userName and ext1) is left out of both the
				// result and the back-links.
				if (account.getUserName().equals(acct.getUserName())
						&& account.getExt1().equals(acct.getExt1())) {
					continue;
				}
				// Builds the result with a trailing comma, for example "12:srvA,34:srvB,".
				stringBuffer.append(account.getUserID() + ":"
						+ account.getExt1() + ",");
				bidirectionalList.add(account);
			}
			// 获取所有登陆过的账号
			Account[] accountArray = bidirectionalList
					.toArray(new Account[bidirectionalList.size()]);
			for (Account acc : accountArray) {
				// Appends acct's entry to each other account's ext5 unless it is already there.
				// For example, ext5 "12:srvA," with acct 56 on srvC becomes "12:srvA,56:srvC,".
				String tempExt5 = acct.getUserID() + ":" + acct.getExt1() + ",";
				if (acc.getExt5() != null && acct.getExt1() != null) {
					if (acc.getExt5().indexOf(tempExt5) >= 0) {
						continue;
					}
				}
				// 添加至ext5
				if (!TextUtils.isEmpty(acc.getExt5()))
					tempExt5 = acc.getExt5() + tempExt5;
				ImLog.d("MultiAccount", "********getLoginAccounts获取该账号的关联账号******:ext5:" + tempExt5);
				acc.setExt5(tempExt5);
				insertOrUpdate(acc);
			}

		} else {
			List<Account> currentAccount = getDao().queryBuilder().where()
					.eq("userName", acct.getUserName()).and()
					.eq("ext1", acct.getExt1()).query();
			if (currentAccount.size() > 0) {
				String relaAccounts = currentAccount.get(0).getExt5();
				String[] relaAccountsArray = relaAccounts.split(",");

				for (String accot : relaAccountsArray) {
					String[] accotObj = accot.split(":");
					List<Account> queryList = getDao().queryBuilder().where()
							.eq("userID", accotObj[0]).and()
							.eq("ext1", accotObj[1]).query();
					if (queryList.size() > 0) {
						queryList.get(0).setExt6("true");
						insertOrUpdate(queryList.get(0));
					}
				}

			}
		}
		return stringBuffer.toString();
	}

	/**
	 * 根据userName和Ext1获取数据
	 * @param userName
	 * @param ext1
	 * @throws SQLException
	 */
	public static Account queryAccountFromExtend(String userName, String ext1)
			throws SQLException {
		List<Account> queryList = getDao().queryBuilder().where()
				.eq("userName", userName).and().eq("ext1", ext1).query();
		return queryList.size() > 0 ? queryList.get(0) : null;
	}
	
	/**
	 * 根据userID和Ext1获取数据
	 * @param userId
	 * @param server
	 * @throws SQLException
	 */
	public static Account queryAccountByExtend(String userId, String server)
			throws SQLException {
		List<Account> queryList = getDao().queryBuilder().where()
				.eq("userID", userId).and().eq("ext1", server).query();
		return queryList.size() > 0 ? queryList.get(0) : null;
	}


	public static void setLoginOutAllAccount() throws SQLException {
		// Clears the flag row by row through insertOrUpdate, so Global.accounts is refreshed as
		// well.
		List<Account> list = getDao().queryBuilder().where()
				.eq("ext6", "true").query();
		if (list != null && list.size() > 0) {
			for (Account account : list) {
				account.setExt6("false");
				insertOrUpdate(account);
			}
		}
	}

	/** 查找ext5中是否还有currentAccount */
	public static synchronized int getLoginAccountsCount(Account currentAccount)
			throws SQLException {
		int res = 0;
		List<Account> list = getDao().queryBuilder().where()
				.eq("ext6", "true").query();
		// Counts flagged accounts whose ext5 contains the userID as a substring.
		for (Account acc : list) {
			if (acc.getExt5() != null
					&& acc.getExt5().contains(
							String.valueOf(currentAccount.getUserID()))) {
				res++;
			}
		}
		return res;
	}
	public static synchronized void deletePrimarySecondary(Account account)
			throws SQLException {
		
		// Rebuilds one ext5 string from the current and related accounts, leaving out the removed
		// one, and writes it to each remaining account. For example, with 12 on srvA, 34 on srvB
		// and 56 on srvC, removing 34 stores "12:srvA,56:srvC," on 12 and on 56. updateAccount
		// does not refresh Global.accounts.
		Account current = getCurAccount();
		List<Account> accounts = getSecondaryAccount(current);
		accounts.add(current);
		StringBuffer buffer = new StringBuffer();
		for (Account temp : accounts) {
			if (temp.getUserID() == account.getUserID()) {
				continue;
			}
			buffer.append(temp.getUserID());
			buffer.append(":");
			buffer.append(temp.getExt1());
			buffer.append(",");
		}
		String relationAccounts = buffer.toString();
		for (Account temp : accounts) {
			if (temp.getUserID() == account.getUserID()) {
				continue;
			}
			temp.setExt5(relationAccounts);
			updateAccount(temp);
		}
	}
	
	public static boolean isRelationFull(String userName, boolean isDefault,
			String mark) throws SQLException {
		if (TextUtils.isEmpty(mark) || TextUtils.isEmpty(userName)) {
			return false;
		} else {
			if (isDefault) {
				return false;
			}
		}

		// 1 判断是否为主账号
		List<Account> listPrimary = getDao().queryBuilder().where()
				.eq("ext0", 0).query();
		if (listPrimary != null && listPrimary.size() != 0) {
			String realationAccounts = listPrimary.get(0).getExt5();
			Account loginAcc = queryAccountFromExtend(userName, mark);
			// If the account is unknown, the probe begins with an empty id (":mark,"), and the
			// test below then treats it as absent.
			String loginAccount = (loginAcc == null ? "" : String.valueOf(loginAcc.getUserID())) + ":" + mark + ",";
			if (loginAcc != null && realationAccounts != null
					&& realationAccounts.indexOf(loginAccount) >= 0) {
				return false;
			} else {
				// 2 判断输入是否为已登陆账号，在进行抉择
				List<Account> list = getDao().queryBuilder().where()
						.eq("userName", userName).and().eq("ext1", mark).query();
				if (list.size() > 0) {
					// 判断此项中已存在的登陆账号
					String relaAccounts = list.get(0).getExt5();
					// "1:a,2:b,3:c," splits into 3 entries because trailing empties are dropped,
					// so the relation counts as full.
					String[] relaAccountsArray = relaAccounts == null ? new String[0] : relaAccounts.split(",");

					return (relaAccountsArray.length >= 3 ? true : false);

				} else {
					// 3 配置过但未登陆过，则可以增加
					return false;
				}
			}
		}

		// With no primary account, nothing is treated as full.
		return false;

	}

	public static void updateAllAccountExt5(Account account)
			throws SQLException {
		List<Account> accountList = queryAll();
		// Removes this account's "userID:ext1," entry from every ext5. Rows with a null ext5 are
		// skipped.
		String ext5 = account.getUserID() + ":" + account.getExt1() + ",";
		for (Account acc : accountList) {
			if (acc.getExt5() == null) {
				continue;
			}
			String temp = acc.getExt5().replace(ext5, "");
			acc.setExt5(temp);
			insertOrUpdate(acc);
		}

	}

	/**
	 * 通过ID查找Buddy Name
	 * @param userID
	 * @return String
	 * @throws SQLException
	 */
	public static String getBuddyNameByID(long userID) throws SQLException {
		// Falls back to the userID as text. If a row is found, its buddy name replaces it, even
		// when that name is null.
		String buddyName = "" + userID;
		List<Account> list = getDao().queryBuilder().where()
				.eq("userID", userID).query();
		if (list != null && !list.isEmpty()) {
			Account account = list.get(0);
			buddyName = account.getBuddyName();
		}
		
		return buddyName;
	}
}
