/*
 * Runs the client's group operations against the server and keeps the local group, member,
 * shield-setting and timestamp tables in step with the results. Most public methods wrap one
 * GroupNet call in a ThriftMethon or a plain Thread. Each gets a session ticket, makes the call,
 * and on code 0 updates the DAO rows. It then reports to the IMHandler, either through parseResult
 * or through a Message whose what is 0 or 1, with arg1 holding the raw code and arg2 the operation
 * code. Member sync is a chain: syncGroupMember marks the group, getGroupPages lists page stamps,
 * checkGroupMemberID picks pages, and getGroupMembers stores them and clears the mark.
 * Outside-group notices end up as broadcast intents.
 */
package com.evvonex.im.biz;

import android.content.Intent;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.GroupShieldSet;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.GroupShieldSetDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.manager.GroupShieldManager;
import com.evvonex.im.net.GroupNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.GroupSet;
import com.evvonex.im.service.ShieldGroupMessageSet;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupInfo;
import com.evvonex.im.service.TinyGroupMemberInfo;
import com.evvonex.im.thrift.AddGroupMemberInfo;
import com.evvonex.im.thrift.AddGroupMemberResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.CreateGroupConditionResult;
import com.evvonex.im.thrift.GetGroupResult;
import com.evvonex.im.thrift.GroupInfoResult;
import com.evvonex.im.thrift.GroupMemberInfoResult;
import com.evvonex.im.thrift.GroupMembersResult;
import com.evvonex.im.thrift.GroupSetResult;
import com.evvonex.im.thrift.GroupShieldInfo;
import com.evvonex.im.thrift.InterWorkingGetGroupResult;
import com.evvonex.im.thrift.InterWorkingGroupTimestamps;
import com.evvonex.im.thrift.OutSideGroupNoticeResult;
import com.evvonex.im.thrift.OutsideGroupNotice;
import com.evvonex.im.thrift.RemoveGroupMemberResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.TransferGroupResult;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSettings;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: GroupBiz
 * @Description: 群组业务逻辑类。
 */
public class GroupBiz extends AbstractBiz {

	/**
	 * Serves as the log tag and as the prefix of every ThriftMethon name, as in
	 * "GroupBiz@addGroup".
	 */
	private static final String TAG = GroupBiz.class.getSimpleName();

	/**
	 * Ids of groups whose member sync is in progress. They are added in syncGroupMember and
	 * removed when a page fetch in getGroupMembers finishes, or when getGroupPages fails or
	 * returns no pages.
	 */
	private static List<Long> syncGroup = new ArrayList<Long>();

	/**
	 * Clears the member sync mark of the group.
	 */
	private static synchronized void removeSyncGroup(long groupID) {
		// Long.valueOf makes this call List.remove(Object), which removes the ID itself; a plain
		// long would pick remove(int) and treat the ID as an index. The method is synchronized on
		// the class, the same lock syncGroupMember uses when it reads and adds to the list.
		syncGroup.remove(Long.valueOf(groupID));
	}

	/**
	 * 同步单页的分组id。
	 * 
	 * @param groups
	 */
	public static void checkGroupsID(final long groups) {
		// Schedules doCheckGroupsID on a ThriftMethon worker. A failure is passed to doException
		// with a fresh IMHandler and false rather than a caller's handler, because this entry
		// point takes none.
		ThriftMethon checkGroupsID_ThriftMethon = new ThriftMethon(
				256, TAG + "@checkGroupsID") {
			@Override
			public void run() {
				try {
					doCheckGroupsID(groups);
				} catch (Exception e) {
					doException(new IMHandler(), e, TAG + "@checkGroupsID", false);
					e.printStackTrace();
				}
			}
		};
		checkGroupsID_ThriftMethon.execute();
	}

	/**
	 * 异步序列 同步检查处理
	 * 
	 * @param groups
	 * @throws Exception
	 */
	protected static void doCheckGroupsID(final long groups) throws Exception {
		// Syncs the whole group list when the server's list stamp differs from the stored one. It
		// reads every group and the shield list, which runs parallel to it, and saves each group.
		// It also saves shield rows for non-room groups and copies shield rows down to room
		// activities. Local groups the server no longer lists are deleted, and enterprise images
		// are fetched for unknown foreign enterprises. The new stamp is stored last.
		ImLog.d(TAG, "checkGroupsID  同步检查处理");

		// 首先判断总的时间戳有改变
		if (StampPageDao.needToUpdate(Global.PAGEKEY_GROUPS_ID, groups)) {
			SessionTicket mSessionTicket = getSession();
			GetGroupResult ret = GroupNet.syncGroups(mSessionTicket);
			ImLog.i(TAG, "syncGroups result == " + ret);
			// Counts groups still to be processed. It is set to the list size in the loop header
			// and decremented once per group, so three groups go 3, 2, 1, 0. When the lists are
			// not usable the loop is skipped and it stays 0.
			int size = 0;
			// Both lists must be present. Without them nothing is stored, not even the stamp,
			// because the stamp update sits inside this check.
			if (ret.isSetGroups() && ret.isSetShieldList()) {
				List<TinyGroupInfo> gis = ret.getGroups();
				List<ShieldGroupMessageSet> shields = ret
						.getShieldList();
				// Entry i of the shield list belongs to entry i of the group list. Their sizes
				// must match, or no group is touched at all.
				if ((gis != null) && (gis.size() > 0) && (shields != null)
						&& (shields.size() > 0) && (gis.size() == shields.size())) {
					// 更新群组
					List<Long> ids = GroupDao.queryAllGroupID();
					List<Long> gids = new ArrayList<Long>();
					List<Long> roomGourpIDs = new ArrayList<Long>();
					
					List<Long> entIDs = new ArrayList<Long>();
					// The chained assignment sets both the loop bound and the countdown to the
					// group count.
					for (int i = 0, size1 = size = gis.size(); i < size1; i++) {
						TinyGroupInfo tgi = gis.get(i);
						ShieldGroupMessageSet sgms = shields
								.get(i);
						long groupID = tgi.getGroupID();

						// Reuses the stored row when there is one, so fields that TinyGroupInfo
						// does not carry keep their local values after update.
						Group group = GroupDao.queryForGroupID(groupID);

						if (group == null) {
							group = new Group();
	
						}
						
						group.update(tgi);
						GroupDao.insertOrUpdate(group);
						// Only a non-room group whose shield entry carries phoneMsgSet gets its
						// own shield row written from the server. Rooms, and groups without that
						// field, are queued instead, and their stored row is copied to their
						// activities after the loop.
						if ((!group.isRoom()) && (sgms.isSetPhoneMsgSet())) {
							GroupShieldSet groupSet = GroupShieldSetDao
									.queryGroupShieldSetByID(groupID);
							if (groupSet == null) {
								groupSet = new GroupShieldSet(groupID);
							}
							groupSet.setGroupNotify(sgms.getPhoneMsgSet());
							groupSet.setReceiveTimePeriod(sgms
									.getReceiveTimePeriod());
							groupSet.setGroupMessageContentMode(sgms
									.getGroupMessageContentMode());
							VrvLog.e(TAG, "groupset == " + groupSet);
							GroupShieldSetDao.insertOrUpdate(groupSet);
						} else {
							// Keeps a group ID that the server repeats from being processed twice
							// in the copy step.
							if (!roomGourpIDs.contains(groupID)) {
								roomGourpIDs.add(groupID);
					
							}
						}
						gids.add(groupID);
						if ((ids != null) && (ids.size() > 0)) {
							// Long.valueOf forces remove(Object), so the ID is removed instead of
							// the element at that index.
							ids.remove(Long.valueOf(groupID));
						}
						size--;
						// For a group hosted on another server, the owning enterprise ID is
						// derived from the group ID. It is queued for image fetching only when no
						// server host row exists yet for that enterprise.
						if (BuddyUtils.isNotOnMyServer(groupID)) {
							long eid = BuddyUtils.getUserEntID(groupID);

							if (EntServerHostDao.getByEntID(eid) == null) {
					
								entIDs.add(eid);
					
							}
						}
					}
					
					// Runs after all group rows are saved, so each queued group's activities are
					// read from the updated table.
					if ((roomGourpIDs != null) && (roomGourpIDs.size() > 0)) {
						for (long gid : roomGourpIDs) {
							updateRoomShieldByGourpID(gid);
				
						}
					}
		
					// Each listed ID was already removed in the loop, so this removeAll finds
					// nothing and returns false. Whatever is left is deleted from the group,
					// conversation and shield-setting tables together, so no conversation or
					// setting outlives its group.
					if ((ids != null) && (ids.size() > 0)) {
						ImLog.i(TAG, "syncGroup ids比较,false为正常，ret: "
								+ ids.removeAll(gids));
		
						GroupDao.delete(ids);
					
						ConversationDao.delete(ids);
				
						GroupShieldSetDao.delete(ids);
					}
					// Runs on the current worker thread with no handler, so the caller learns
					// nothing of its result.
					if (entIDs.size() > 0) {
						EntIntersectBiz.doGetEnterpriseImages(entIDs, null);
					}
				}
			

				// Stores the new list stamp only after the countdown is back to 0. With three
				// groups it reaches 0 after the third iteration, and an exception in any iteration
				// leaves the method before this point.
				if (ret.isSetListTimestamp() && size == 0) {
					long stamps = ret.getListTimestamp();
	
					StampPageDao.updatePage(Global.PAGEKEY_GROUPS_ID, stamps);
				}
			}
		}
	}

	/**
	 * Copies the group's notify flag, receive period and content mode to every activity from
	 * queryGroupActivity, keyed by each activity's selfID. The group's own row is read once, and
	 * nothing is copied when it is missing. Nothing happens when there are no activities.
	 */
	private static void updateRoomShieldByGourpID(long gid) throws SQLException {
		// Each BuddyShow returned here is an activity of the group. Its selfID is the key of that
		// activity's own shield row.
		List<BuddyShow> list = GroupDao.queryGroupActivity(gid);
	
		if ((list != null) && (list.size() > 0)) {
			GroupShieldSet gss = GroupShieldSetDao.queryGroupShieldSetByID(gid);
			// With no stored shield row for the group there is nothing to copy, so existing
			// activity rows are left untouched.
			if (gss == null) {
				return;
			}
			for (BuddyShow bs : list) {

				// Loads the activity's row, or creates one keyed by selfID, so the copy is an
				// insert or an update.
				GroupShieldSet groupSet = GroupShieldSetDao
						.queryGroupShieldSetByID(bs.getSelfID());
	
				if (groupSet == null) {
					groupSet = new GroupShieldSet(bs.getSelfID());
				}
				groupSet.setGroupNotify(gss.getGroupNotify());
				groupSet.setReceiveTimePeriod(gss.getReceiveTimePeriod());
				groupSet.setGroupMessageContentMode(gss
						.getGroupMessageContentMode());
				VrvLog.e(TAG, "groupset == " + groupSet);
				GroupShieldSetDao.insertOrUpdate(groupSet);
		
			}
		}
	
	}

	/**
	 * 创建群组条件判断(返回是否能创建，以及最大群规模条件)
	 */
	public static void canCreateGroupNum(final IMHandler handler) {
		// Asks the server whether another group may be created. On code 0 the condition object
		// goes to msg.obj with what 0. Otherwise obj holds the parsed error text and what stays 1.
		// arg1 always carries the raw code.
		ThriftMethon canCreateGroupNum_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_NUM, TAG + "@canCreateGroupNum") {
			@Override
			public void run() {
				try {
					ImLog.d(TAG, "canCreateGroupNum  ");
					SessionTicket mSessionTicket = getSession();
					CreateGroupConditionResult result = GroupNet
							.canCreateGroupNum(mSessionTicket);
					ImLog.i(TAG, "canCreateGroupNum result == " + result);
					Message msg = Message.obtain();
					// Defaults to failure. Only the code-0 branch switches it to 0, and every
					// Message-based method in this class follows the same pattern.
					int what = 1;
					if (result.getCode() == 0) {
						msg.obj = result.getCond();
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_NUM;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@canCreateGroupNum");
					e.printStackTrace();
				}
			}
		};
		canCreateGroupNum_ThriftMethon.execute();
	}

	/**
	 * 新增群
	 * 
	 * @param gi
	 *            存放要创建的群的信息
	 * 
	 */
	public static void addGroup(final GroupInfo gi, final IMHandler handler) {
		ThriftMethon addGroup_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_ADD, TAG + "@addGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					// Writes (byte) 2 into the caller's GroupInfo before sending, so the caller
					// sees the changed value afterwards.
					gi.setGroupSearch((byte) 2);
					ImLog.i(TAG, "addGroup gi == " + gi);
					CommonDataResult result = GroupNet.addGroup(
							mSessionTicket, gi);
					ImLog.i(TAG, "addGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					// Success needs both code 0 and a new group ID in value_i64. Code 0 without an
					// ID is reported as a failure, with the error text parsed from code 0.
					if ((result.getCode() == 0)
							&& (result.isSetValue_i64())) {
						long gid = result.getValue_i64();

						// If a row with the new ID already exists it is updated from gi. Otherwise
						// a new Group is built from gi and given the server-assigned ID, because
						// gi itself carries none.
						Group mGroup = GroupDao.queryForGroupID(gid);
						if (mGroup == null) {
							mGroup = new Group(gi);
							mGroup.setGroupID(gid);
						} else {
	
							mGroup.update(gi);
						}

						// The saved Group travels to the handler in msg.obj, so the caller gets
						// the server ID without another query.
						msg.obj = mGroup;
						GroupDao.insertOrUpdate(mGroup);
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_ADD;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@addGroup");
					e.printStackTrace();
				}
			}
		};
		addGroup_ThriftMethon.execute();
	}

	/**
	 * 修改群信息
	 * 
	 * @param gi
	 *            要修改的群
	 */
	public static void updateGroupInfo(final GroupInfo gi, final IMHandler handler) {
		ThriftMethon updateGroupInfo_ThriftMethon = new ThriftMethon(
				257, TAG + "@updateGroupInfo") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "updateGroupInfo gi == " + gi);
					CommonDataResult result = GroupNet.updateGroupInfo(
							mSessionTicket, gi);
					ImLog.i(TAG, "updateGroupInfo result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						// Only a group already stored locally is updated. An unknown group ID is
						// still reported as success, with nothing written.
						Group group = GroupDao.queryForGroupID(gi.getGroupID());
						if (group != null) {
				
							group.update(gi);
					
							GroupDao.insertOrUpdate(group);
						}

						// The stamp returned with the change is stored under the same key
						// doCheckGroupsID compares against.
						if (result.isSetValue_i64()) {
						
							long stamp = result.getValue_i64();

							StampPageDao.updatePage(Global.PAGEKEY_GROUPS_ID,
									stamp);
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = 257;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@updateGroupInfo");
					e.printStackTrace();
				}
			}
		};
		updateGroupInfo_ThriftMethon.execute();
	}

	/**
	 * 创建者(群主)解散群
	 * 
	 * @param groupID
	 */
	public static void deleteGroup(final long groupID, final IMHandler handler) {
		ThriftMethon deleteGroup_ThriftMethon = new ThriftMethon(
				257, TAG + "@deleteGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "deleteGroup groupID == " + groupID);
					CommonDataResult result = GroupNet.deleteGroup(
							mSessionTicket, groupID);
					ImLog.i(TAG, "deleteGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						// Deletes only the group row, by entity. Conversations and shield rows are
						// not touched here, unlike the stale-group cleanup in doCheckGroupsID.
						Group group = GroupDao.queryForGroupID(groupID);
						if (group != null) {
						
							GroupDao.delete(group);
							
						}

						if (result.isSetValue_i64()) {
							long stamp = result.getValue_i64();

							// A failed stamp write is only printed, and the deletion is still
							// reported to the handler as success.
							try {
								StampPageDao.updatePage(
										Global.PAGEKEY_GROUPS_ID, stamp);
							} catch (SQLException e) {
								e.printStackTrace();
							}

					
						}

						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = 257;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@deleteGroup");
					e.printStackTrace();
				}
			}
		};
		deleteGroup_ThriftMethon.execute();
	}

	/**
	 * 根据群ID搜索群信息 (该方法不更新群成员信息，只获取搜到的群信息)
	 * 
	 * @param groupID
	 *            要搜索的群id
	 */
	public static void searchGroupInfo(final long groupID, final IMHandler handler) {
		ThriftMethon searchGroupInfo_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_GET, TAG + "@getGroupInfo") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getGroupInfo groupID == " + groupID);
					GroupInfoResult result = GroupNet.getGroupInfo(
							mSessionTicket, groupID);
					ImLog.i(TAG, "getGroupInfo result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					List<BuddyShow> searchBuddys = new ArrayList<BuddyShow>();
					// Code 306 is handled exactly like 0 here. The handler gets what 0 and arg1
					// 306.
					if ((result.getCode() == 0)
							|| (result.getCode() == 306)) {
						searchBuddys.clear();
						if (result.isSetGroup()) {
							GroupInfo gi = result.getGroup();
							// A missing or zero group ID in the reply yields an empty list, which
							// is still reported as success. Nothing found is stored locally.
							if ((gi.isSetGroupID()) && (gi.getGroupID() != 0L)) {
						
								searchBuddys.add(new Group(gi));
						
							}
						}
						msg.obj = searchBuddys;
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					// arg2 is the literal 18 here, while the task itself is registered with
					// MessageCode.GROUP_GET.
					msg.arg2 = 18;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getGroupInfo");
					e.printStackTrace();
				}
			}
		};
		searchGroupInfo_ThriftMethon.execute();
	}

	/**
	 * 根据群ID获取群信息并保存
	 * 
	 * @param groupID
	 *            群id
	 */
	public static void getGroupInfo(final long groupID, final IMHandler handler) {
		ThriftMethon getGroupInfo_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_GET, TAG + "@getGroupInfo") {
			@Override
			public void run() {
				try {
					// The work runs in doGetGroupInfo so that callers already on a worker thread
					// can invoke it directly.
					doGetGroupInfo(groupID, handler);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getGroupInfo");
					e.printStackTrace();
				}
			}
		};
		getGroupInfo_ThriftMethon.execute();
	}

	/**
	 * 异步序列 获取群信息处理
	 * 
	 * @param groupID
	 * @param handler
	 * @throws Exception
	 */
	public static void doGetGroupInfo(final long groupID, final IMHandler handler)
			throws Exception {
		// Runs synchronously on the calling thread. On code 0 or 306 it creates or updates the
		// local row from the returned GroupInfo. handler may be null, and then the result is only
		// stored.
		SessionTicket mSessionTicket = getSession();
		ImLog.i(TAG, "getGroupInfo groupID == " + groupID);
		GroupInfoResult result = GroupNet.getGroupInfo(mSessionTicket, groupID);
		ImLog.i(TAG, "getGroupInfo result == " + result);
		if ((result.getCode() == 0)
				|| (result.getCode() == 306)) {
			GroupInfo gi = result.getGroup();

			Group mGroup = GroupDao.queryForGroupID(groupID);
			if (mGroup == null) {
				mGroup = new Group();
	
			}
			
			mGroup.update(gi);
	
			GroupDao.insertOrUpdate(mGroup);
		}

		// Reports through parseResult with the server's what text, not through a Message.
		if (handler != null) {
			handler.parseResult(result.getCode(), result.getWhat(),
					MessageCode.GROUP_GET);
		}
	}

	/**
	 * 激活群，成功后本地标记群为活跃
	 * 
	 * @param groupID
	 * @param handler
	 */
	public static void activeGroup(final long groupID, final IMHandler handler) {
		ThriftMethon activeGroup_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_ACTIVE, TAG + "@activeGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "activeGroup groupID == " + groupID);
					CommonDataResult result = GroupNet.activeGroup(
							mSessionTicket, groupID);
					ImLog.i(TAG, "activeGroup result == " + result);

					if (result.getCode() == 0) {
						try {
							// Expects the group to be stored locally. A missing row throws
							// NullPointerException, which the inner catch does not take. It
							// reaches the outer catch, so doException runs and parseResult does
							// not.
							Group group = GroupDao
									.queryForGroupID(groupID);
							group.setGroupActive((byte) 1);
							GroupDao.insertOrUpdate(group);
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}

					// Called for failures too, so the handler always gets the raw code unless an
					// exception occurs.
					handler.parseResult(result.getCode(), result.getWhat(),
							MessageCode.GROUP_ACTIVE);
				} catch (Exception e) {
					doException(handler, e, TAG + "@activeGroup");
					e.printStackTrace();
				}
			}
		};
		activeGroup_ThriftMethon.execute();
	}

	/**
	 * 创建者(群主)转让群
	 * 
	 * @param groupID
	 * @param buddyID
	 * @param handler
	 */
	public static void transferGroup(final long groupID, final long buddyID,
			final IMHandler handler) {
		ThriftMethon transferGroup_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_TRANS, TAG + "@transferGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "transferGroup groupID == " + groupID
							+ "    buddyID == " + buddyID);
					TransferGroupResult result = GroupNet.transferGroup(
							mSessionTicket, groupID, buddyID);
					ImLog.i(TAG, "transferGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						// 更新群信息
						Group group = GroupDao.queryForGroupID(groupID);
						group.setCreateUser(buddyID);
						GroupDao.insertOrUpdate(group);

						// The map goes from member page number to new page stamp. Each page is
						// checked and may start a getGroupMembers fetch that reports to the same
						// handler.
						if (result.isSetPageTimestamps()) {
							Map<Short, Long> stamps = result
									.getPageTimestamps();
							if ((stamps != null) && (stamps.size() > 0)) {
							
								updateGroupPageStamp(stamps, groupID, handler);
							}
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_TRANS;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@transferGroup");
					e.printStackTrace();
				}
			}
		};
		transferGroup_ThriftMethon.execute();
	}

	/**
	 * 获取群成员分页列表 由于群成员列表过多，一次不能反馈完全，采用分页反馈方法，该方法用于返回分页列表
	 * 
	 * @param groupID
	 *            群id
	 */
	public static void getGroupPages(final long groupID, final IMHandler handler) {
		ThriftMethon getGroupPages_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_PAGE, TAG + "@getGroupPages") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getGroupPages groupID == " + groupID);
					CommonListResult result = GroupNet.getGroupPages(
							mSessionTicket, groupID);
					ImLog.i(TAG, "getGroupPages result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if ((result.getCode() == 0)
							&& (result.isSetList_i64())) {
						// The server returns one stamp per member page, in page order.
						List<Long> list = result.getList_i64();
						if ((list != null) && (list.size() > 0)) {
							// Pages are numbered from 1 while the list index starts at 0, so list
							// [s1, s2, s3] checks page 1 with s1, page 2 with s2 and page 3 with
							// s3. page is advanced in the loop header and i at the end of the
							// body.
							short page = 1;
							for (short i = 0; i < list.size(); page = (short) (page + 1)) {
								Long stamp = list.get(i);

								checkGroupMemberID(groupID, page, stamp.longValue(), handler);
							
							
								i++;
							}
						} else {
							// With no pages no getGroupMembers will run, so the sync mark is
							// cleared here instead.
							removeSyncGroup(groupID);
						}

						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
						// A failed page listing also clears the mark, so syncGroupMember can be
						// called again for this group.
						removeSyncGroup(groupID);
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_PAGE;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					removeSyncGroup(groupID);
					doException(handler, e, TAG + "@getGroupPages");
					e.printStackTrace();
				}
			}
		};
		getGroupPages_ThriftMethon.execute();
	}

	/**
	 * 获取群成员各页详细信息列表 需要指定要获取的页的编号和上一次获取数据后服务端反馈的时间戳
	 * 
	 * @param groupID
	 *            群id
	 * @param page
	 *            要获取的群成员页
	 * @param stamp
	 *            上次获取数据的时间戳(页时间戳)
	 */
	public static void getGroupMembers(final long groupID, final short page,
			final long stamp, final IMHandler handler) {
		ThriftMethon getGroupMembers_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_MENBER, TAG + "@getGroupMembers") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getGroupMembers groupID == " + groupID
							+ "    page == " + page);
					GroupMembersResult result = GroupNet.getGroupMembers(
							mSessionTicket, groupID, page);
					ImLog.i(TAG, "getGroupMembers result == " + result);
					Message msg = Message.obtain();
					if (result.getCode() == 0) {
						List<TinyGroupMemberInfo> members = result.getMembers();
						List<SmallUserBean> users = result.getUsers();
						List<SmallEntAppInfo> apps = result.getApps();
						if ((members != null) && (members.size() > 0)) {
							// Runs updateToEx on the rows stored for this page before the new
							// members are written. The count it returns is logged next to the new
							// member count.
							int exSize = GroupMemberDao.updateToEx(groupID,
									page);
							int gmSize = members.size();
							ImLog.d(TAG, "原页有成员数为：" + exSize
									+ "  新同步群成员数为：" + gmSize);

							SmallUserBean sub = null;
							SmallEntAppInfo app = null;

							// Each member is matched to its detail record by ID, in the user list
							// for user IDs and in the app list for app IDs. A member with no
							// matching record is skipped, and IDs that are neither users nor apps
							// are ignored.
							for (TinyGroupMemberInfo tgm : members) {
								long uid = tgm.getUserID();
								long gid = groupID;
								if (BuddyUtils.isUser(uid)) {
									// With a missing or empty user list, every user member of the
									// page is skipped.
									if ((users != null) && (users.size() != 0)) {
										sub = null;
										for (SmallUserBean sb : users) {
											if (sb.getUserID() == uid) {
												sub = sb;
												// The matched bean is removed so later searches scan
												// a shorter list. The break right after remove ends
												// iteration over the changed list.
												users.remove(sb);
												break;
											}
										}
										if (sub == null) {
											continue;
										}

										try {
											GroupMember gm = GroupMemberDao
													.queryForBuddyID(gid, uid);

											if (gm == null) {
												gm = new GroupMember(gid,
														sub.getUserID());
											}
											// The page number is stored on the member row so that
											// later page refreshes and updateToEx calls can find
											// it.
											gm.setPage(page);
											gm.update(sub, tgm);
											GroupMemberDao.insertOrUpdate(gm);
											// Also refreshes the user's general buddy record from
											// the same bean, keeping both tables consistent.
											BuddysBiz.updateSmallBuddy(sub);
										} catch (SQLException e) {
											e.printStackTrace();
										}
									}
								} else if (BuddyUtils.isApp(uid)) {
									if ((apps != null) && (apps.size() != 0)) {
										app = null;
										for (SmallEntAppInfo sapp : apps) {
											if (sapp.getAppID() == uid) {
												app = sapp;
												apps.remove(sapp);
												break;
											}
										}
										if (app == null) {
											continue;
										}

										GroupMember gm = GroupMemberDao
												.queryForBuddyID(gid, uid);
										if (gm == null) {
											gm = new GroupMember(gid, uid);
							
										}
										gm.update(app, tgm);
										GroupMemberDao.insertOrUpdate(gm);
							
										// Only an app already stored as a BuddyShow that is an
										// enterprise app has its EntAppInfo refreshed. Unknown
										// apps get only the group member row.
										BuddyShow bs = BuddyShowDao
												.queryForUserID(uid);
										if ((bs != null) && (bs.isEntApp())) {
											EntAppInfo info = (EntAppInfo) bs;
											info.update(app);
									
											EntAppInfoDao.insertOrUpdate(info);
										}
									}
								}
							}
						}

						if (result.isSetPageTimestamp()) {
							// Page stamps for a group are kept under a name derived from the group
							// ID, with the page number as the second key.
							String gpage = StampPageDao
									.getGroupPageName(groupID);
							long value = result.getPageTimestamp();
							// A zero stamp from the server is replaced by the stamp that triggered
							// this fetch. A request made with 500 that gets 0 back stores 500.
							if (value == 0L) {
								value = stamp;
				
							}
							try {
								StampPageDao.updatePage(gpage, page, value);
							} catch (SQLException e) {

								e.printStackTrace();
							}
						}

						// Clears the mark set by syncGroupMember so a later sync of this group can
						// start. The first page fetch to finish clears it, whether it succeeds or
						// fails.
						removeSyncGroup(groupID);

					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
						// A failed page fetch clears the mark too, so a failed sync never blocks
						// the next one.
						removeSyncGroup(groupID);
					}

					// handler may be null when the fetch was started from addGroupMember.
					if (handler != null) {
						handler.parseResult(result.getCode(), result.getWhat(),
								MessageCode.GROUP_MENBER);
					}
				} catch (Exception e) {
					removeSyncGroup(groupID);
					doException(handler, e, TAG + "@getGroupMembers");
					e.printStackTrace();
				}
			}

		};
		getGroupMembers_ThriftMethon.execute();
	}

	/**
	 * 获取群成员信息
	 * 
	 * @param groupID
	 * @param buddyID
	 * @param handler
	 */
	public static void getGroupMemberInfo(final long groupID,
			final long buddyID, final IMHandler handler) {
		ThriftMethon getGroupMemberInfo_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_MENBER_INFO, TAG + "@getGroupMemberInfo") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getGroupMemberInfo groupID == " + groupID
							+ "    buddyID == " + buddyID);
					GroupMemberInfoResult result = GroupNet.getGroupMemberInfo(
							mSessionTicket, groupID, buddyID);
					ImLog.i(TAG, "getGroupMemberInfo result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						try {
							GroupMemberInfo gmi = result.getGmi();
							// The row is looked up by the IDs in the returned info, not by the
							// method's arguments. A missing row throws NullPointerException, which
							// ends in doException.
							GroupMember gm = GroupMemberDao
									.queryForBuddyID(gmi.getGroupID(),
											gmi.getUserID());

							gm.update(gmi);
	
							GroupMemberDao.insertOrUpdate(gm);
						} catch (SQLException e) {

							e.printStackTrace();
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_MENBER_INFO;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getGroupMemberInfo");
					e.printStackTrace();
				}
			}
		};
		getGroupMemberInfo_ThriftMethon.execute();
	}

	/**
	 * 1.成员修改自己群信息
	 * 2.管理员修改成员群信息
	 * @param gmi
	 * @param handler
	 */
	public static void updateGroupMemberInfo(final GroupMemberInfo gmi,
			final IMHandler handler) {
		// Runs on a new plain Thread rather than a ThriftMethon.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();

					ImLog.i(TAG, "updateGroupMemberInfo gmi == " + gmi);
					CommonDataResult result = GroupNet.updateGroupMemberInfo(
							mSessionTicket, gmi);
					ImLog.i(TAG, "updateGroupMemberInfo result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						
						// Only the message content mode is copied from the caller's shield set.
						// When the shield set is null, a missing shield row is still created and
						// saved.
						GroupShieldSet groupSet = GroupShieldSetDao
								.queryGroupShieldSetByID(gmi.getGroupID());
						if (groupSet == null) {
							groupSet = new GroupShieldSet(gmi.getGroupID());
						}
						if (gmi.getShieldSet() != null) {
							groupSet.setGroupMessageContentMode(gmi
									.getShieldSet().getGroupMessageContentMode());
						}

						GroupShieldSetDao.insertOrUpdate(groupSet);

						// 获取返回的page号，同步对应页的时间戳
						if ((result.isSetValue_i16())
								&& (result.isSetValue_i64())) {
							try {
								GroupMember gm = GroupMemberDao
										.queryForBuddyID(gmi.getGroupID(),
												gmi.getUserID());
								if (gm == null) {
									gm = new GroupMember();
									gm.setGroupID(gmi.getGroupID());
									gm.setBuddyID(gmi.getUserID());
								}
								
								
								gm.update(gmi);
				
								GroupMemberDao.insertOrUpdate(gm);

								String pageName = StampPageDao
										.getGroupPageName(gmi.getGroupID());
								// Storing the page stamp returned for this change keeps a later
								// checkGroupMemberID from re-fetching the page for it.
								StampPageDao.updatePage(pageName,
										result.getValue_i16(),
										result.getValue_i64());
							} catch (SQLException e) {

								// A database failure here is only logged, and the handler still
								// receives success.
								VrvLog.e(TAG,
										"updateGroupMemberInfo  insertOrUpdate failed!",
										e);
							}
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_MENBER_UPD;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@updateGroupMemberInfo");
					VrvLog.e(TAG, "updateGroupMemberInfo failed!", e);
				}
			}
		};
		thread.start();
	}

	/**
	 * 移除一个或多个群成员
	 * @param groupID
	 * @param buddyIDs
	 * @param handler
	 */
	public static void removeGroupMembers(final long groupID,
			final List<Long> buddyIDs, final IMHandler handler) {
		ThriftMethon removeGroupMembers_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_MENBER_RM, TAG + "@removeGroupMembers") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "removeGroupMembers groupID == " + groupID
							+ "    buddyIDs == " + buddyIDs);
					RemoveGroupMemberResult result = GroupNet
							.removeGroupMembers(mSessionTicket, groupID,
									buddyIDs);
					ImLog.i(TAG, "groupResponseForRead result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						try {
							
							// Runs updateToEx on the removed members' rows rather than deleting
							// them.
							GroupMemberDao.updateToEx(groupID, buddyIDs);
					
							// The returned page stamps re-check the affected pages, which may
							// trigger member fetches that report to this handler.
							if (result.isSetPageTimestamps()) {
								Map<Short, Long> stamps = result
										.getPageTimestamps();
								if ((stamps != null) && (stamps.size() > 0)) {
								
									updateGroupPageStamp(stamps, groupID,
											handler);
								}
							}
						} catch (SQLException e) {
							// A database failure is only printed, and the removal is still
							// reported as success.
							e.printStackTrace();
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_MENBER_RM;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@removeGroupMembers");
					e.printStackTrace();
				}
			}
		};
		removeGroupMembers_ThriftMethon.execute();
	}

	/**
	 * 主动离开群组
	 * 
	 * @param groupID
	 */
	public static void quitGroup(final long groupID, final IMHandler handler) {
		ThriftMethon quitGroup_ThriftMethon = new ThriftMethon(
				257, TAG + "@quitGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "quitGroup groupID == " + groupID);
					CommonDataResult result = GroupNet.quitGroup(
							mSessionTicket, groupID);
					ImLog.i(TAG, "quitGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						// As in deleteGroup, only the group row is removed. A failed stamp write
						// here, unlike in deleteGroup, escapes to the outer catch, so no success
						// Message is sent.
						Group group = GroupDao.queryForGroupID(groupID);
						if (group != null) {
							GroupDao.delete(group);
							
						}

						if (result.isSetValue_i64()) {
							long stamp = result.getValue_i64();
							StampPageDao.updatePage(Global.PAGEKEY_GROUPS_ID,
									stamp);
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = 257;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@quitGroup");
					e.printStackTrace();
				}
			}
		};
		quitGroup_ThriftMethon.execute();
	}

	/**
	 * 屏蔽群消息设置(接收或者不接收)
	 * 
	 * @param groupID
	 * @param gShield
	 */
	public static void setShieldGroupMessage(final long groupID,
			final byte gShield, final IMHandler handler) {
		// Sends only the receive type, so no time period is set in the request and the stored
		// period is kept.
		GroupShieldInfo gsi = new GroupShieldInfo(gShield);
		setShieldGroupMessage(groupID, gsi, handler);
	}

	/**
	 * 屏蔽群消息设置(接收或者不接收，设置接收时间段)
	 * 
	 * @param groupID
	 * @param gShield
	 * @param timePeriod
	 */
	public static void setShieldGroupMessage(final long groupID,
			final byte gShield, final String timePeriod, final IMHandler handler) {
		GroupShieldInfo gsi = new GroupShieldInfo(gShield);
		// Adds the receive time period, so the stored row takes it once the server accepts.
		gsi.setReceiveTimePeriod(timePeriod);
		setShieldGroupMessage(groupID, gsi, handler);
	}

	/**
	 * 屏蔽群消息设置(接收或者不接收，设置接收时间段)
	 * 
	 * @param groupID
	 * @param gsi
	 * @param handler
	 */
	public static void setShieldGroupMessage(final long groupID,
			final GroupShieldInfo gsi, final IMHandler handler) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "setShieldGroupMessage groupID == " + groupID
							+ "    gsi == " + gsi);
					CommonDataResult result = GroupNet.setShieldGroupMessage(
							mSessionTicket, groupID, gsi);
					ImLog.i(TAG, "setShieldGroupMessage result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						GroupShieldSet groupSet = GroupShieldSetDao
								.queryGroupShieldSetByID(groupID);
						if (groupSet == null) {
							groupSet = new GroupShieldSet(groupID);
						}
						// The notify flag always takes the requested type. The period is replaced
						// only when the request carried one.
						groupSet.setGroupNotify(gsi.getReceiveMsgType());
						if (gsi.isSetReceiveTimePeriod()) {
							groupSet.setReceiveTimePeriod(gsi
									.getReceiveTimePeriod());
						}
						GroupShieldSetDao.insertOrUpdate(groupSet);

						// Re-arms the receive-period alarm from the saved settings, so a new
						// period takes effect without waiting for another sync.
						GroupShieldManager.getInstance().setAlarm(groupSet);
						
					
						// Propagates the group's new settings to its activities, as
						// doCheckGroupsID does for rooms.
						updateRoomShieldByGourpID(groupID);
						if (result.isSetValue_i64()) {
							long stamp = result.getValue_i64();
							// A zero stamp is not stored. A nonzero one goes under the group
							// request key, not the group list key.
							if (stamp != 0L) {
								StampPageDao.updatePage(
										Global.PAGEKEY_GROUPREQ_ID, stamp);
							}
						}
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_SHIELD;
					msg.what = what;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@setShieldGroupMessage");
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * 更新群设置
	 * 
	 * @param groupID
	 * @param gs
	 * @param handler
	 */
	public static void updateGroupSet(final long groupID, final GroupSet gs,
			final IMHandler handler) {
		ThriftMethon updateGroupSet_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_UPDATESET, TAG + "@updateGroupSet") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "updateGroupSet groupID == " + groupID);
					CommonDataResult result = GroupNet.updateGroupSet(
							mSessionTicket, groupID, gs);
					ImLog.i(TAG, "updateGroupSet result == " + result);
					// Parsing is split out so the result can be handled apart from the network
					// call.
					parseUpdateGroupSet(result, groupID, gs, handler);
				} catch (Exception e) {
					doException(handler, e, TAG + "@updateGroupSet");
					e.printStackTrace();
				}
			}
		};
		updateGroupSet_ThriftMethon.execute();
	}

	/**
	 * 解析 updateGroupSet 的返回结果，成功时保存到本地群设置
	 * 
	 * @param result
	 * @param groupID
	 * @param gs
	 * @param handler
	 */
	protected static void parseUpdateGroupSet(CommonDataResult result,
			long groupID, GroupSet gs, IMHandler handler) {
		// Saves the caller's GroupSet object, not a copy from the server, once the server accepts
		// it. handler must not be null.
		if (result.getCode() == 0) {
			GroupSettings.add(groupID, gs);
		}
		handler.parseResult(result.getCode(), result.getWhat(),
				MessageCode.GROUP_UPDATESET);
	}

	/**
	 * 获取群设置
	 * 
	 * @param groupID
	 * @param handler
	 */
	public static void getGroupSet(final long groupID, final IMHandler handler) {
		ThriftMethon getGroupSet_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_GETSET, TAG + "@getGroupSet") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getGroupSet groupID == " + groupID);
					GroupSetResult result = GroupNet.getGroupSet(
							mSessionTicket, groupID);
					ImLog.i(TAG, "getGroupSet result == " + result);
					parseGroupSetResult(result, groupID, handler);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getGroupSet");
					e.printStackTrace();
				}
			}
		};
		getGroupSet_ThriftMethon.execute();
	}

	/**
	 * 解析 getGroupSet 的返回结果，成功时保存到本地群设置
	 * 
	 * @param result
	 * @param groupID
	 * @param handler
	 */
	protected static void parseGroupSetResult(GroupSetResult result,
			long groupID, IMHandler handler) {
		try {
			Message msg = Message.obtain();
			int what = 1;
			if (result.getCode() == 0) {
				// A code-0 reply without settings is still reported as success, and the local
				// settings are left as they were.
				if (result.isSetGset()) {
					GroupSet gs = result.getGset();
					GroupSettings.add(groupID, gs);
				}
				what = 0;
			} else {
				msg.obj = IMApp.getApp().getExcpHandler()
						.parseErrorCode(result.getCode());
			}
			msg.arg1 = result.getCode();
			msg.arg2 = MessageCode.GROUP_GETSET;
			msg.what = what;
			handler.sendMessage(msg);
		} catch (Exception e) {
			doException(handler, e, TAG + "@parseGroupSetResult");
			e.printStackTrace();
		}
	}

	/**
	 * 更新群组页时间戳，判断是否需要同步群成员数据
	 * 
	 * @param stamps
	 * @param gid
	 * @param handler
	 */
	public static synchronized void updateGroupPageStamp(
			Map<Short, Long> stamps, long gid, IMHandler handler)
			throws SQLException {

		// Checks each page in the map in turn. handler may be null, which callers use when no
		// per-page reports are wanted. The method is synchronized on the class lock.
		for (Map.Entry<Short, Long> entry : stamps.entrySet()) {
			checkGroupMemberID(gid, entry.getKey(), entry.getValue(), handler);
		}

	}

	/**
	 * 检查群组 分页 页时间戳，判断是否需要同步群成员数据 并且 获取了群成员数是否全全部。
	 * 
	 * @param gid
	 * @param page
	 *            页
	 * @param stamp
	 *            时间戳
	 * @throws SQLException
	 */
	private static synchronized void checkGroupMemberID(long gid, short page,
			long stamp, IMHandler handler) throws SQLException {
		// 页时间戳需要更新，或者数据库的群成员数量与群详细信息的群成员数量不一致时，同步该页的群成员。
		String gpage = StampPageDao.getGroupPageName(gid);
		// Fetches the page when its stamp needs updating. Otherwise it compares the group's member
		// count with the number of stored member rows. A group of 50 with 48 stored rows
		// re-fetches the page, and a count of 0 never does.
		if (StampPageDao.needToUpdate(gpage, page, stamp)) {
			getGroupMembers(gid, page, stamp, handler);
		} else {
			// The group is read as a BuddyShow and used only when it really is a Group, so the
			// cast below cannot fail.
			BuddyShow group = BuddyShowDao.queryForUserID(gid);
			if ((group != null) && (group.isGroup())) {
				int number = ((Group) group).getGroupMemberNum();// 获取数据库中群的总成员数量
				int size = (int) GroupMemberDao.getGroupMemberSize(gid);// 获取数据库中本群的群成员数量

				ImLog.i(TAG, "checkGroupMemberID number == " + number
						+ "    size == " + size);
				if ((number != 0) && (number != size)) {
					// getGroupMembers only schedules a task, so the class lock is held just while
					// the fetch is queued.
					getGroupMembers(gid, page, stamp, handler);
				}
			}
		}
	}

	/**
	 * 同步群(获取群成员，并且添加到数据库中)
	 * 
	 * @param groupID
	 * @param handler
	 */
	public static synchronized void syncGroupMember(long groupID,
			final IMHandler handler) {
		// Starts a sync only if none is marked for this group. The long is autoboxed, and contains
		// compares by Long.equals, so a repeat call while a sync is marked does nothing.
		if (!syncGroup.contains(groupID)) {
			syncGroup.add(groupID);
			try {
				// Drops the group's stored member page stamps before the page list is fetched, so
				// checkGroupMemberID compares against no earlier page stamps. A failure here is
				// printed and the sync continues.
				StampPageDao.deleteGroupMemberPage(groupID);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			getGroupPages(groupID, handler);
		}
	}

	/**
	 * 新增群组成员
	 * 
	 * @param gid
	 * @param uids
	 * @param handler
	 */
	public static void addGroupMember(final long gid, final List<Long> uids,
			final IMHandler handler) {
		ThriftMethon addGroupMember_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_MENBER_ADD, TAG + "@addGroupMember") {
			@Override
			public void run() {
				try {
					// The stored group is optional here. Its active flag is sent only when the row
					// exists.
					Group group = GroupDao.queryForGroupID(gid);

					SessionTicket mSessionTicket = getSession();
					AddGroupMemberInfo info = new AddGroupMemberInfo();
					info.setGroupid(gid);
					if (group != null) {
						info.setGroupActive(group.getGroupActive());
					}
					info.setMembers(uids);
					ImLog.i(TAG, "AddGroupMemberInfo info == " + info);
					AddGroupMemberResult result = GroupNet.addGroupMember(
							mSessionTicket, info);
					ImLog.i(TAG, "AddGroupMemberInfo result == " + result);
					if (result.getCode() == 0) {
						if (result.isSetGroupPageTimeStampMap()) {
							// Page checks run with a null handler, so any member fetches they
							// start report nowhere. The caller hears only the result below.
							updateGroupPageStamp(
									result.getGroupPageTimeStampMap(), gid, null);
						}
						if (result.isSetGroupTimeStampMap()) {
							Map<Long, Long> stampm = result
									.getGroupTimeStampMap();
							// Takes the group list stamp for the logged-in user. If the map has no
							// entry for that user, unboxing throws, and the exception reaches
							// doException.
							long stamp = stampm.get(IMApp.getApp().getUserID())
									.longValue();
							if (stamp != 0L) {
								// Runs the group list sync on this same worker thread, before the
								// handler is told the result.
								doCheckGroupsID(stamp);
							}
						}
					}
					handler.parseResult(result.getCode(), result.getWhat(),
							MessageCode.GROUP_MENBER_ADD);
				} catch (Exception e) {
					doException(handler, e, TAG + "@addGroupMember");
					e.printStackTrace();
				}
			}

		};
		addGroupMember_ThriftMethon.execute();
	}

	/**
	 * 邀请成员群消息协议
	 * 
	 * @param gid
	 *            组的gId
	 * @param uids
	 *            被邀请用户的gIds
	 * @param handler
	 */
	public static void inviteAddGroupMembers(final long gid,
			final List<Long> uids, final IMHandler handler) {
		ThriftMethon inviteAddGroupMembers_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_MENBER_ADD, TAG
						+ "@inviteAddGroupMembers") {
			@Override
			public void run() {
				try {
					Group group = GroupDao.queryForGroupID(gid);
					// Without a stored group nothing is sent. The handler gets code 307 with a
					// fixed message at once.
					if (group == null) {

						handler.parseResult(307, "群不存在",
								MessageCode.GROUP_MENBER_ADD);
						ImLog.e(TAG, "inviteAddGroupMembers 群不存在：" + gid);
					} else {
						SessionTicket mSessionTicket = getSession();
						AddGroupMemberInfo info = new AddGroupMemberInfo();
						info.setGroupid(gid);
						info.setGroupActive(group.getGroupActive());
						info.setMembers(uids);
						ImLog.i(TAG, "inviteAddGroupMembers info == " + info);
						AddGroupMemberResult result = GroupNet
								.inviteAddGroupMembers(mSessionTicket, info);
						ImLog.i(TAG, "inviteAddGroupMembers result == " + result);
						if (result.getCode() == 0) {
							if (result.isSetGroupPageTimeStampMap()) {
								// Unlike addGroupMember, the caller's handler is passed along, so
								// it may also get a parseResult from each page fetch.
								updateGroupPageStamp(
										result.getGroupPageTimeStampMap(), gid,
										handler);
							}
						}
						handler.parseResult(result.getCode(), result.getWhat(),
								MessageCode.GROUP_MENBER_ADD);
					}
				} catch (Exception e) {
					doException(handler, e, TAG + "@inviteAddGroupMembers");
					e.printStackTrace();
				}
			}

		};
		inviteAddGroupMembers_ThriftMethon.execute();
	}

	/**
	 * 修改群组背景图片
	 * 
	 * @param gid
	 * @param userBgUrl
	 * @param handler
	 */
	public static void editUserGroup(final long gid, final String userBgUrl,
			final IMHandler handler) {
		ThriftMethon editUserGroup_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_EDIT_USER, TAG + "@editUserGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "editUserGroup gid == " + gid
							+ "  userBgUrl == " + userBgUrl);
					CommonDataResult result = GroupNet.editUserGroupImage(
							mSessionTicket, gid, userBgUrl);
					ImLog.i(TAG, "editUserGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						what = 0;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.what = what;
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_EDIT_USER;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@editUserGroup");
					e.printStackTrace();
				}
			}
		};
		editUserGroup_ThriftMethon.execute();
	}

	/**
	 * 获取群组背景图片
	 * 
	 * @param gid
	 * @param handler
	 */
	public static void getUserGroup(final long gid, final IMHandler handler) {
		ThriftMethon getUserGroup_ThriftMethon = new ThriftMethon(
				MessageCode.GROUP_GET_UGROUP, TAG + "@getUserGroup") {
			@Override
			public void run() {
				try {
					SessionTicket mSessionTicket = getSession();
					ImLog.i(TAG, "getUserGroup gid == " + gid);
					CommonDataResult result = GroupNet.getUserGroupImage(
							mSessionTicket, gid);
					ImLog.i(TAG, "getUserGroup result == " + result);
					Message msg = Message.obtain();
					int what = 1;
					if (result.getCode() == 0) {
						what = 0;
						// On success the whole result object is handed over, so the caller reads
						// the image value from it.
						msg.obj = result;
					} else {
						msg.obj = IMApp.getApp().getExcpHandler()
								.parseErrorCode(result.getCode());
					}
					msg.what = what;
					msg.arg1 = result.getCode();
					msg.arg2 = MessageCode.GROUP_GET_UGROUP;
					handler.sendMessage(msg);
				} catch (Exception e) {
					doException(handler, e, TAG + "@getUserGroup");
					e.printStackTrace();
				}
			}
		};
		getUserGroup_ThriftMethon.execute();
	}

	/**
	 * 获取外部群组时间戳
	 */
	public static void doGetAllOutterGroupsTimestamps() {
		// Runs synchronously on the calling thread and reports failures to doException with no
		// handler. The server returns a map from outside-group ID to stamp, and each stamp is
		// compared with the one stored under that group's page name.
		try {
			SessionTicket mSessionTicket = getSession();
			InterWorkingGroupTimestamps result = GroupNet
					.getAllOutterGroupsTimestamps(mSessionTicket);
			ImLog.i(TAG, "getAllOutterGroupsTimestamps result == " + result);
			if ((result.getCode() == 0)
					&& (result.isSetGroupTimestamps())) {
				
				Map<Long, Long> gstamp = result
						.getGroupTimestamps();
		
				if ((gstamp != null) && (gstamp.size() > 0)) {
					boolean isSync=true;
					for (Map.Entry<Long, Long> entry : gstamp.entrySet()) {
				
						String gpage = StampPageDao.getGroupPageName(entry
								.getKey());
				
						// The first changed stamp triggers one full fetch of all outside groups,
						// and isSync stops further fetches. With three groups where only the
						// second changed, the fetch runs once, at the second entry.
						if(isSync&&StampPageDao.needToUpdate(gpage, entry.getValue())){
					
							fetchAllOutterGroups();
							isSync=false;
						}
						// Every group's stamp is stored, changed or not, and only after the fetch.
						// A failed fetch throws out of the loop, so the changed stamps are not
						// stored.
						StampPageDao.updatePage(gpage, entry.getValue());
					}
				}
			}
		} catch (Exception e) {
			doException(null, e, TAG + "@doGetAllOutterGroupsTimestamps");
			e.printStackTrace();
		}
	}

	/**
	 * 获取并保存外部群组的信息
	 */
	public static void getAllOutterGroups() {
		// Same fetch as in doGetAllOutterGroupsTimestamps, but any failure is passed to
		// doException instead of being thrown.
		try {
			fetchAllOutterGroups();
		} catch (Exception e) {
			doException(null, e, TAG + "@getAllOutterGroups");
			e.printStackTrace();
		}
	}

	/**
	 * 获取并保存外部群组的信息，失败时抛出异常
	 */
	private static void fetchAllOutterGroups() throws Exception {
		{
			SessionTicket mSessionTicket = getSession();
			InterWorkingGetGroupResult result = GroupNet
					.getAllOutterGroups(mSessionTicket);
			ImLog.i(TAG, "getAllOutterGroups result == " + result);
			if ((result.getCode() == 0)) {
				// A single-group reply takes precedence. The results list is read only when
				// oneGroup is absent, so a reply carrying both saves only oneGroup.
				if (result.isSetOneGroup()) {
		
					saveGroup(result.getOneGroup());
				} else if (result.isSetResults()) {
					for (GetGroupResult ggr : result.getResults()) {
						saveGroup(ggr);
					}
				}
			}
		}

	}

	/**
	 * 保存群组信息及群消息屏蔽设置
	 * 
	 * @param ret
	 * @throws SQLException
	 */
	private static void saveGroup(GetGroupResult ret) throws SQLException {
		// Stores groups and shield rows with the same per-index rules as doCheckGroupsID,
		// including the copy to room activities. It deletes no local groups, fetches no enterprise
		// images and writes no list stamp.
		if (ret.isSetGroups() && ret.isSetShieldList()) {
			List<TinyGroupInfo> gis = ret.getGroups();
			List<ShieldGroupMessageSet> shields = ret
					.getShieldList();
			if ((gis != null) && (gis.size() > 0) && (shields != null)
					&& (shields.size() > 0) && (gis.size() == shields.size())) {
				// 更新群组
				List<Long> ids = GroupDao.queryAllGroupID();
				List<Long> gids = new ArrayList<Long>();
				
			
				List<Long> roomGourpIDs = new ArrayList<Long>();
	
				for (int i = 0, size1 = gis.size(); i < size1; i++) {
					TinyGroupInfo tgi = gis.get(i);
					ShieldGroupMessageSet sgms = shields
							.get(i);
					long groupID = tgi.getGroupID();

					Group group = GroupDao.queryForGroupID(groupID);

					if (group == null) {
						group = new Group();
					}
					group.update(tgi);
					GroupDao.insertOrUpdate(group);
					// As in doCheckGroupsID, rooms and groups whose shield entry lacks phoneMsgSet
					// are queued for the activity copy instead.
					if (!group.isRoom() && sgms.isSetPhoneMsgSet()) {
						GroupShieldSet groupSet = GroupShieldSetDao
								.queryGroupShieldSetByID(groupID);
						if (groupSet == null) {
							groupSet = new GroupShieldSet(groupID);
						}
						groupSet.setGroupNotify(sgms.getPhoneMsgSet());
						groupSet.setReceiveTimePeriod(sgms
								.getReceiveTimePeriod());
						groupSet.setGroupMessageContentMode(sgms
								.getGroupMessageContentMode());
						VrvLog.e(TAG, "groupset == " + groupSet);
						GroupShieldSetDao.insertOrUpdate(groupSet);
					} else {
			
						if (!roomGourpIDs.contains(groupID)) {
							roomGourpIDs.add(groupID);
					
						}
					}
					gids.add(groupID);
					if ((ids != null) && (ids.size() > 0)) {
				
						ids.remove(Long.valueOf(groupID));
					
					}
					

				}
			
			
				if ((roomGourpIDs != null) && (roomGourpIDs.size() > 0)) {
					for (long gid : roomGourpIDs) {
						updateRoomShieldByGourpID(gid);
					
					}
				}
		
				
			}
		}
	}

	/**
	 * 检查系统消息
	 * 
	 * @param stamp
	 */
	public static void checkOutGroupsNoticeID(long stamp) {
		// Fetches unread notices only when the stored notice stamp differs. This path does not
		// write the new stamp.
		if (StampPageDao.needToUpdate(Global.PAGEKEY_OUTNOTIFYID, stamp)) {
			getOutsideGroupNoticeForUnread();
		}
	}

	/**
	 * 获取系统消息处理
	 */
	private static void getOutsideGroupNoticeForUnread() {
		try {
			SessionTicket mSessionTicket = getSession();
			OutSideGroupNoticeResult result = GroupNet
					.getOutsideGroupNoticeForUnread(mSessionTicket);
			ImLog.i(TAG, "getAllOutterGroups result == " + result);
			// Every notice in the reply is handled. An empty or missing list does nothing.
			if ((result.getCode() == 0)
					&& (result.isSetNotices())) {
				List<OutsideGroupNotice> notices = result.getNotices();
				if ((notices != null) && (notices.size() > 0)) {
					for (OutsideGroupNotice notice : notices) {
					
						chechNotice(notice);
					}
				}
			}
		} catch (Exception e) {
			doException(null, e, TAG + "@getOutsideGroupNoticeForUnread");
			e.printStackTrace();
		}
	}

	/**
	 * 解析系统消息，对应群组处理订阅处处理
	 * 
	 * @param notice
	 */
	private static void chechNotice(OutsideGroupNotice notice) {
		// The notice ID stays 0 when absent. It is only passed on for logging.
		long notifyID = 0L;
		if (notice.isSetNoticeID()) {
			notifyID = notice.getNoticeID();
		}
		// Each populated part of a notice is sent as its own broadcast under its own function ID,
		// so one notice can produce up to three broadcasts.
		if (notice.isSetGroupRefresh()) {
			sendDealAPNotify(10010, notifyID, notice.getGroupRefresh());
		}
		if (notice.isSetGroupMemberRefresh()) {
			sendDealAPNotify(10013, notifyID, notice.getGroupMemberRefresh());
		}
		if (notice.isSetGroupResp()) {
			sendDealAPNotify(10008, notifyID, notice.getGroupResp());
		}
	}

	/**
	 * 公共订阅号的接口
	 * 
	 * @param funcID
	 * @param notifyID
	 * @param bean
	 */
	private static void sendDealAPNotify(int funcID, long notifyID,
			Serializable bean) {
		ImLog.i(TAG, "GBsendDealAPNotify funcID == " + funcID + "  nID == "
				+ notifyID + "  bean == " + bean);
		// The broadcast uses the action string "APNotifyImpl" and carries only the function ID and
		// the bean. The notice ID does not travel with it, and the receiver tells the parts apart
		// by "func".
		Intent intent = new Intent("APNotifyImpl");
		intent.putExtra("func", funcID);
		intent.putExtra("bean", bean);
		IMApp.getApp().sendBroadcast(intent);
	}
}
