/*
 * Keeps the cached enterprise directory (enterprises, organizations and enterprise users, plus
 * their apps) in step with the server by comparing server timestamps with stamps stored through
 * StampPageDao. doCheckChanged and doCheckEnterpriseID run synchronously. A changed whitelist
 * stamp wipes all three tables, and each enterprise's own, app and organization stamps decide
 * whether that part is refetched or cleared. Organization subtrees load lazily:
 * getEntOrgsTimestamp stores per-organization stamps in the shared static map, and
 * getOrgUserAndChildNodes, which needs that map filled first, refetches an organization only when
 * its stamp is stale. Calls wrapped in ThriftMethon report back through the IMHandler, with the
 * request's MessageCode in arg2.
 */
package com.evvonex.im.biz;

import android.os.Bundle;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.EnterpriseDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.OrganizationDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.EnterpriseNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.EnterpriseUserBean;
import com.evvonex.im.service.OrganizationBean;
import com.evvonex.im.thrift.CommonMapResult;
import com.evvonex.im.thrift.EnterpriseTimestamp;
import com.evvonex.im.thrift.GetBuddyOnlineResult;
import com.evvonex.im.thrift.GetSingleEnterpriseResult;
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.thrift.OrgUserAndChildNodes;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业通信录业务逻辑处理类
 */
public class EnterpriseNewBiz extends AbstractBiz {
	private static final String TAG = EnterpriseNewBiz.class.getSimpleName();

	private static int syncOrgSize = 0;
	/**
	 * Per-organization update stamps keyed by organization id. Each successful getEntOrgsTimestamp
	 * whose reply carries a map replaces it; until then it is null, and getOrgUserAndChildNodes
	 * iterates it.
	 */
	private static Map<Long, Long> stamps = null;

	/**
	 * 获取某企业获取组织最后更新时间
	 * @param entID
	 * 			服务器提供企业ID
	 */
	public static void getEntOrgsTimestamp(final long entID, final IMHandler handler) {
		ThriftMethon getEntOrgsTimestamp_ThriftMethon = new ThriftMethon(MessageCode.GET_ORGSTIMESTAMP, TAG + "@getEntOrgsTimestamp") {
			public void run() {
				try {
					SessionTicket mSessionTicket = AbstractBiz.getSession();
					CommonMapResult ret = EnterpriseNet.getEntOrgsTimestamp(mSessionTicket,entID);
					if(ret.getCode() == 0){
						// When the reply carries no map, the previous stamps are kept and success
						// is still reported.
						if(ret.isSetMap_i64_i64()){
							stamps = ret.getMap_i64_i64();
						}
						Message msg = new Message();
						msg.arg2 = MessageCode.GET_ORGSTIMESTAMP;
						handler.sendMessage(msg);
					}else{
						Message msg = new Message();
						// A nonzero server code and an exception both report failure with arg2
						// 5001 instead of GET_ORGSTIMESTAMP, so the receiver tells success from
						// failure by arg2 alone.
						msg.arg2 = 5001;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.arg2 = 5001;
					handler.sendMessage(msg);
				}
			}
		};
		getEntOrgsTimestamp_ThriftMethon.execute();
	}

	/**
	 * 校验白名单时间戳 是否有更新
	 * @throws Exception
	 */
	public static void doCheckChanged(long stamp) throws Exception {
		String wlName = StampPageDao.getWhiteListName();
		// A new whitelist stamp wipes all enterprises, organizations and enterprise users. The
		// stamp is written only after the deletes, so if a delete throws, the wipe is attempted
		// again on the next check.
		if (StampPageDao.needToUpdate(wlName, stamp)) {
			EnterpriseDao.deleteAll();
			OrganizationDao.deleteAll();
			EnterpriseUserDao.deleteAll();
			StampPageDao.updatePage(wlName, stamp);
		}
	}
	
	/**
	 * 校验各个企业更新时间，判断企业表，企业应用表，组织表，是否要更新，逐一检查企业对应更新时间，判断更新策略
	 * @param stamp
	 * @throws Exception
	 */
	public static void doCheckEnterpriseID(Map<Long, EnterpriseTimestamp> stamp) throws Exception {
		ImLog.d(TAG , "checkEnterpriseID  同步检查处理");
		// Holds every cached enterprise id. Each id the server still lists is removed below, which
		// leaves the ids to purge. Example: cached 1, 2, 3 and server keys 1, 3 leaves 2, whose
		// row and both stamp pages are deleted.
		List<Long> eids = EnterpriseDao.getAllIDs();
		// A null or empty server map skips both the per-enterprise checks and the purge, so the
		// cache is left as it is.
		if(stamp != null && stamp.size() > 0){
			for(Map.Entry<Long, EnterpriseTimestamp> entry : stamp.entrySet()) {
				long entID = entry.getKey();
				EnterpriseTimestamp entstamps = entry.getValue();
				// entID is a primitive long, so this calls remove(Object) and removes the id
				// value, not an index.
				eids.remove(entID);
	
				// 判断缓存中企业表是否需要更新
				doCheckEntID(entID, entstamps.getEnterprisets());
				// 判断缓存中企业应用表是否需要更新
				doCheckEntAppID(entID, entstamps.getAppTimestamp());
				// 判断缓存中组织表是否需要更新
				doCheckEntOrgID(entID, entstamps.getOrgsTimestamp());
			}
			for (Long eid : eids) {
				EnterpriseDao.deleteEntById(eid);
				StampPageDao.delete(StampPageDao.getEnterpriseSelfName(eid));
				StampPageDao.delete(StampPageDao.getEnterprisePageName(eid));
			}
		}
	}

	/**
	 * 检查企业表是否需要更新 同步检查处理
	 * @param entID
	 * 			服务器提供企业ID
	 * @param stamp
	 * 			时间戳
	 * @throws Exception
	 */
	protected static void doCheckEntID(long entID, long stamp) throws Exception {
		String enName = StampPageDao.getEnterpriseSelfName(entID);
		if (StampPageDao.needToUpdate(enName, stamp)) {
			// The old row is removed before the fetch. If the server answers nonzero, the
			// enterprise stays absent, and because no stamp is saved the next check fetches it
			// again.
			EnterpriseDao.deleteEntById(entID);
			ImLog.d(TAG, "doCheckEntID  获取企业id为 ：" + entID);
			SessionTicket mSessionTicket = getSession();
			GetSingleEnterpriseResult ret = EnterpriseNet.getSingleEnterpriseInfo(mSessionTicket, entID);
			ImLog.d(TAG, "doCheckEntID  ret：" + ret);
			if (ret.getCode() == 0) {
				Enterprise ent = EnterpriseDao.queryEnterpriseID(entID);
				if (ent == null) {
					ent = new Enterprise(ret.getEnbean());
				} else {
					ent.update(ret.getEnbean());
				}
				EnterpriseDao.insertOrUpdate(ent);
				// A zero stamp is not stored, so the page keeps its previous value.
				if (stamp != 0) {
					StampPageDao.updatePage(enName, stamp);
				}
			}
		}
	}

	/**
	 * 检查企业应用表是否需要更新 同步检查处理
	 * @param entID
	 * 			服务器提供企业ID
	 * @param stamp
	 * 			时间戳
	 * @throws Exception
	 */
	protected static void doCheckEntAppID(long entID, long stamp) throws Exception {
		String enName = StampPageDao.getEntAppName(entID);
		if (StampPageDao.needToUpdate(enName, stamp)) {
			// This runs synchronously and reports to the exception handler. The stamp is saved
			// only when the server answered code 0, so a failed fetch is retried on the next check.
			int code = EntPlatformBiz.doGetEntApp(entID, IMApp.getApp().getExcpHandler());
			if (code == 0 && stamp != 0) {
				StampPageDao.updatePage(enName, stamp);
			}
		}
	}

	/**
	 * 检查组织表是否需要更新 同步检查处理
	 * @param entID
	 * 			服务器提供企业ID
	 * @param stamp
	 * 			时间戳
	 * @throws Exception
	 */
	protected static void doCheckEntOrgID(long entID, long stamp) throws Exception {
		String enName = StampPageDao.getEnterprisePageName(entID);
		if (StampPageDao.needToUpdate(enName, stamp)) {
			// Only clears the cache: the enterprise's organizations, its users and its stamp page
			// are deleted, and nothing is fetched here. Reloading nodes is left to
			// doGetVisibleOrgUsers.
			OrganizationDao.deleteEntById(entID);
			EnterpriseUserDao.deleteEntById(entID);
			StampPageDao.delete(enName);
			if (stamp != 0) {
				StampPageDao.updatePage(enName, stamp);
			}
		}
	}

	/**
	 * 获取好友在线状态
	 * @throws Exception
	 */
	public static void getOnLine(final List<Long> merbers, final IMHandler handler) throws Exception {
		ThriftMethon getOnLine_ThriftMethon = new ThriftMethon(MessageCode.GET_ONLINE, TAG + "@getOnLine") {
			public void run() {
				try {
					SessionTicket mSessionTicket = AbstractBiz.getSession();
					GetBuddyOnlineResult ret = EnterpriseNet.getMembersOnline(mSessionTicket, merbers);
					int code = ret.getCode();
					// On success, the reply's beans and a true flag go into MainActivity's static
					// fields, and each online user id is added to MainActivity.onlines. Nothing
					// here clears onlines first.
					if (code == 0) {
						MainActivity.onlineBeanList = ret.getObs();
						MainActivity.ret = true;

						if (MainActivity.onlineBeanList != null) {
							for (OnlineBean onlineBean : MainActivity.onlineBeanList) {
								MainActivity.onlines.add(onlineBean.getUserID());
							}
						}
					} else {
						MainActivity.ret = false;
					}
					// The same GET_ONLINE message is sent on success, on a nonzero code and on an
					// exception, so the receiver must read MainActivity.ret to know which
					// happened.
					Message msg = new Message();
					msg.arg2 = MessageCode.GET_ONLINE;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					MainActivity.ret = false;
					Message msg = new Message();
					msg.arg2 = MessageCode.GET_ONLINE;
					handler.sendMessage(msg);
				}
			}
		};
		getOnLine_ThriftMethon.execute();
	}

	/**
	 * 得到通信录
	 * @return 如果没有返回null。 有：返回企业列表
	 */
	public static List<Enterprise> getEnterpriseList() {
		List<Enterprise> list = null;
		try {
			// Returns null when the DAO throws SQLException; the other query helpers below follow
			// the same rule, so callers must handle null.
			list = EnterpriseDao.getAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 得到企业根组织
	 * @param eID
	 * 			企业ID
	 * @return 如果没有返回null。 有：返回根组织对象
	 */
	public static Organization getRootOrganization(long eID, final IMHandler handler) {
		Organization group = null;
		try {
			group = OrganizationDao.queryRootOrganization(eID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return group;
	}

	/**
	 * 得到通信录中指定组织
	 * @param orgID
	 * 			组织ID
	 * @return
	 */
	public static Organization getOrganization(long eID, long orgID) {
		Organization group = null;
		try {
			group = OrganizationDao.queryOrganizationID(eID, orgID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return group;
	}

	/**
	 * 得到通信录中指定组织的子组织
	 * @param eID
	 * @param orgID
	 * 			组织ID
	 * @return
	 */
	public static List<Organization> getSubOrganizationList(long eID, long orgID) {
		List<Organization> list = null;
		try {
			list = OrganizationDao.getSubOrganization(eID, orgID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取某企业及某组织下用户信息
	 * @param eID
	 * @param orgID
	 * @return
	 */
	public static List<EnterpriseUser> queryEnterpriseUserByOrgList(long eID, long orgID) {
		List<EnterpriseUser> list = null;
		try {
			list = EnterpriseUserDao.queryEnterpriseUserByOrgList(eID, orgID);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取某组织的下属组织和用户
	 * @param eID
	 * 			企业ID
	 * @param orgID
	 * 			组织ID
	 * @throws Exception
	 */
	public static void getOrgUserAndChildNodes(final long eID, final long orgID, final IMHandler handler) throws Exception {
		// stamps must already hold the map from a successful getEntOrgsTimestamp; iterating a null
		// map throws NullPointerException out of this method.
		for (final Map.Entry<Long, Long> orgentry : stamps.entrySet()) {
			// getKey() is unboxed, so values are compared. If orgID is not in the map, nothing is
			// fetched and no message is sent.
			if (orgentry.getKey() == orgID) {
				String gpage = StampPageDao.getEnterprisePageName(eID);
				if (StampPageDao.needToUpdate(gpage, orgID, orgentry.getValue())) {
					// The node's users and child organizations are deleted before the refetch, so
					// this part of the cache stays empty until the reply is stored.
					EnterpriseUserDao.deleteEntUserByOrgID(eID, orgID);
					OrganizationDao.deleteSonOrg(eID, orgID);
					doGetVisibleOrgUsers(eID, orgID, orgentry.getValue(), handler);
				} else {
					// When the stamp is unchanged, the same GET_VISIBLEORGUSERS message with eID
					// and orgID in the bundle is sent at once, so the caller reads this node from
					// the cache.
					Message msg = new Message();
					msg.arg2 = MessageCode.GET_VISIBLEORGUSERS;
					Bundle bundle = new Bundle();
					bundle.putLong("eID", eID);
					bundle.putLong("orgID", orgID);
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
				break;
			}
		}
	}

	/**
	 * 获取企业根组织和用户
	 * @param eID
	 * 			企业ID
	 * @throws Exception
	 */
	public static void getRootOrgUserAndChildNodes(final long eID) throws Exception {
		// Organization 0 with stamp 0 and no handler: no stamp is stored and no success message is
		// sent.
		doGetVisibleOrgUsers(eID, 0, 0, null);
	}

	/**
	 * 处理加载组织和用户
	 * @param eID
	 * 			企业ID
	 * @param orgID
	 * 			组织ID
	 * @param stamp
	 * 			时间戳
	 * @param handler
	 * 			可为null，为null时不发送通知
	 * @throws Exception
	 */
	public static void doGetVisibleOrgUsers(final long eID, final long orgID, final long stamp, final IMHandler handler) throws Exception {
		ThriftMethon getVisibleOrgUsers_ThriftMethon = new ThriftMethon(MessageCode.GET_VISIBLEORGUSERS, TAG + "@getVisibleOrgUsers") {
			public void run() {
				try {
					ImLog.d(TAG, "doGetOrgUserAndChildNodes  获取企业id为 ：" + eID + " 组织id为： " + orgID);
					SessionTicket mSessionTicket = AbstractBiz.getSession();
					OrgUserAndChildNodes OUrets = EnterpriseNet.getVisibleOrgUsers(mSessionTicket, eID, orgID);
					// 数据库插入操作
					int code = OUrets.getCode();
					if (code == 0) {
						if (OUrets.isSetObeans()) {
							List<OrganizationBean> infos = OUrets.getObeans();
							if (infos != null && infos.size() > 0) {
								List<Long> orgIDs = OrganizationDao.queryForAllSubOrgID(eID, orgID);
								for (OrganizationBean oInfo : infos) {
									// Each organization is stored inside its own try, so a
									// database error on one skips only that one.
									try {
										long oID = oInfo.getOrgID();

										Organization org = getOrganization(eID, oID);
										if (org == null) {
											org = new Organization(oInfo);
										} else {
											org.update(oInfo);
										}
										if (orgIDs.contains(oID)) {
											orgIDs.remove(oID);
										}
										org.setSubOrgNum((int) oInfo.getSubOrgNum());
										org.setOrgUserNum((int) oInfo.getSubUserNum());

										OrganizationDao.insertOrUpdate(org);
									} catch (SQLException e) {
										e.printStackTrace();
									}
								}
							}
						}
						if (OUrets.isSetUsers()) {
							List<Long> uids = new ArrayList<Long>();

							List<Long> users;
							try {
								// If the cached ids cannot be read, an empty list is used so the
								// user loop still runs.
								users = EnterpriseUserDao.queryEntUserIDsByOrgID(eID, orgID);
							} catch (SQLException e) {
								e.printStackTrace();
								users = new ArrayList<Long>();
							}
							List<EnterpriseUserBean> list = OUrets.getUsers();
							if (list != null && list.size() > 0) {
								for (EnterpriseUserBean eb : list) {
									long uid = eb.getUserID();

									long oid = eb.getOrgID();
									try {
										// The row is keyed by the bean's own organization id
										// rather than by orgID.
										EnterpriseUser euser = EnterpriseUserDao.queryEnterpriseUser(eID, oid, uid);
										if (euser == null) {
											euser = new EnterpriseUser(eb);
										} else {
											euser.update(eb);
										}

										EnterpriseUserDao.insertOrUpdate(euser);

										uids.add(uid);
										// uid is a primitive long, so remove(Object) drops the
										// value, not an index.
										users.remove(uid);
									} catch (SQLException e) {
										e.printStackTrace();
									}

								}
							}

						}

						// The stamp is written only after both lists are stored, under the
						// enterprise page name with the organization id, which is what
						// getOrgUserAndChildNodes checks. Zero is never stored.
						if (stamp != 0) {
							String orgpage = StampPageDao.getEnterprisePageName(eID);
							StampPageDao.updatePage(orgpage, orgID, stamp);
						}

						if (handler != null) {
							Message msg = new Message();
							msg.arg2 = MessageCode.GET_VISIBLEORGUSERS;
							Bundle bundle = new Bundle();
							bundle.putLong("eID", eID);
							bundle.putLong("orgID", orgID);
							msg.setData(bundle);
							handler.sendMessage(msg);
						}
					} else {
						// A nonzero code becomes an exception, so it takes the same failure path
						// as a network error.
						throw new Exception("getVisibleOrgUsers code " + code);
					}
				} catch (Exception e) {
					// Failures, including a nonzero code, go to the caller's handler, or to the
					// app's exception handler when none is given. The caller gets no 145.
					doException(handler, e, TAG + "@getVisibleOrgUsers");
					e.printStackTrace();
				}
			}
		};
		getVisibleOrgUsers_ThriftMethon.execute();
	}

}
