/*
 * Runs the app's local searches: chat messages, contacts, groups and their members, enterprise
 * users, and robot accounts. Message searches wrap the keyword in a SQL LIKE pattern and fetch
 * rows through SearchIndexDao. They keep only task-type messages whose body contains the keyword,
 * turn them into Conversation rows, and drop rows for hidden buddies or groups when
 * BuddyHideBiz.isHide is set. Contact searches use a phone-number path when the input is all
 * digits and a pinyin/name path otherwise; a type byte picks buddies, groups, enterprise users or
 * all three. mixGroupAndGms and searchInEnt merge the group and enterprise results and remove
 * duplicates.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.SearchIndexDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchUtil {

	private static final String TAG = SearchUtil.class.getSimpleName();
	
	/*测试打印*/
	private static boolean DEBUG = true;
	/*全部的*/
	public static final byte SEARCH_TYPE_ALL = 0;
	/*好友*/
	public static final byte SEARCH_TYPE_BUDDYS = 1;
	/*群组*/
	public static final byte SEARCH_TYPE_GROUP = 2;
	/*企业*/
	public static final byte SEARCH_TYPE_ENTUSER = 3;
	
	/**
	 * 搜索消息
	 * @param search
	 * @return
	 * @throws SQLException 
	 */
	public static List<Conversation> searchMsg(String search) throws SQLException{
		List<Conversation> ret = new ArrayList<Conversation>();
		
		// An empty or null keyword skips every query and returns the empty list.
		if(!TextUtils.isEmpty(search)){
			long time1 = System.nanoTime();
			// The keyword is wrapped in % on both sides for a contains-style LIKE match, e.g.
			// "abc" becomes "%abc%".
			String pattern = "%" + search + "%";
			List<ChatMessage> list = SearchIndexDao.searchMsg(pattern);
			
			// 检查搜索消息是否只在任务的标题中搜索到的
			// 规则 : 消息内容中不包含该关键字就移除结果
			if (null != list && list.size() > 0) {
				List<ChatMessage> removelist = new ArrayList<ChatMessage>();
				// Only messages of type 2 (task) survive, and only if the task body itself
				// contains the keyword (a case-sensitive String.contains). A row the database
				// matched on some other field is therefore dropped.
				for (ChatMessage cm : list) {
					// 非任务类型
					if (cm.getMsgType() != 2) {
						removelist.add(cm);
					} else {// 任务类型
						if (!cm.getTaskBody().getBody().contains(search)) {
							removelist.add(cm);
						}
					}
				}
				// removeAll relies on ChatMessage equality, so it also removes any other entries
				// equal to a marked one.
				list.removeAll(removelist);
			}
			if(null != list && list.size() > 0){
				// Each kept message gets its own running-counter key, so two messages never
				// overwrite each other and every message becomes its own Conversation.
				Map<Long,Conversation> nameMap = new HashMap<Long,Conversation>();
				long i = 0;
				for(ChatMessage msg : list){
					if(!TextUtils.isEmpty(msg.getTaskBody().getBody())){
						Conversation c = new Conversation(msg, 0);
						nameMap.put(i++, c);
					}
				}
				VrvLog.e(TAG, "convs == " + nameMap);
				// The result order follows HashMap value iteration, not the order the DAO
				// returned.
				ret.addAll(nameMap.values());
			}
			
			
			
			long time2 = System.nanoTime();
			// Elapsed nanoseconds are divided by 1,000,000 with integer division, so 2,500,000 ns
			// logs as "2 ms".
			if(DEBUG)
				VrvLog.e(TAG, "searchMsg cost == " + (time2 - time1) / 1000000 + " ms");
			List<Long> hideList = new ArrayList<Long>();
			// Records the indexes of hidden rows while iterating, because removing during the
			// for-each would throw ConcurrentModificationException.
			if(BuddyHideBiz.isHide){
				long i = 0;
				List<Buddy> bds = BuddyDao.getHid();
				List<Group> gps = GroupDao.getHid();
				for(Conversation cv:ret){
					// The BuddyShow for the conversation's user decides whether toUserID is
					// compared against hidden buddies (person chats) or hidden groups (group
					// chats), so an ID shared by a buddy and a group is hidden only in the right
					// kind of chat.
					BuddyShow buddyShow = BuddyShowDao.queryForUserID(cv.getUserID());
					for(Buddy bd:bds){
						if((bd.getBuddyID()==cv.getToUserID())&&(!buddyShow.isGroup())){
							hideList.add(i);
						}
					}
					for(Group gp:gps){
						if((gp.getGroupID()==cv.getToUserID())&&(buddyShow.isGroup())){
							hideList.add(i);
						}
					}
					i++;
				}
			}
			// 从后往前按下标移除隐藏的会话
			for(int k = ret.size() - 1; k >= 0; k--){
				// Removing from the last index down keeps the smaller indexes stored in hideList
				// valid. An index added twice is still removed only once.
				if(hideList.contains((long) k)){
					ret.remove(k);
				}
			}
			
		}

		return ret;
	}
	
	
	/**
	 * 在某个会话里面搜索消息
	 * @param bid
	 * @param search
	 * @return
	 * @throws SQLException
	 */
	public static List<Conversation> searchMsg(long bid, String search) throws SQLException{
		List<Conversation> ret = new ArrayList<Conversation>();

		if(!TextUtils.isEmpty(search)){
			long time1 = System.nanoTime();
			String pattern = "%" + search + "%";
			// Same filtering as the global search, but the query is limited to the conversation
			// identified by bid.
			List<ChatMessage> list = SearchIndexDao.searchMsg(bid,pattern);

			// 检查搜索消息是否只在任务的标题中搜索到的
			// 规则 : 消息内容中不包含该关键字就移除结果
			if (null != list && list.size() > 0) {
				List<ChatMessage> removelist = new ArrayList<ChatMessage>();
				for (ChatMessage cm : list) {
					// 非任务类型
					if (cm.getMsgType() != 2) {
						removelist.add(cm);
					} else {// 任务类型
						if (!cm.getTaskBody().getBody().contains(search)) {
							removelist.add(cm);
						}
					}
				}
				list.removeAll(removelist);
			}
			
			if(null != list && list.size() > 0){
				for(ChatMessage msg : list){
					// These rows are built with mode 1 and an unread count of 1, unlike the mode-0
					// rows of the global search.
					Conversation c = new Conversation(msg, 1);
					c.setUnReadCount(1L);
					ret.add(c);
				}
			}
			long time2 = System.nanoTime();
			if(DEBUG)
				VrvLog.e(TAG, "searchMsg bid ==" + bid + "  cost == " + (time2 - time1) / 1000000 + " ms");
			List<Long> hideList = new ArrayList<Long>();
			if(BuddyHideBiz.isHide){
				long i = 0;
				List<Buddy> bds = BuddyDao.getHid();
				List<Group> gps = GroupDao.getHid();
				for(Conversation cv:ret){
					for(Buddy bd:bds){
						// Here toUserID is compared with both hidden buddies and hidden groups
						// without checking the chat kind.
						if(bd.getBuddyID()==cv.getToUserID()){
							hideList.add(i);
						}
					}
					for(Group gp:gps){
						if(gp.getGroupID()==cv.getToUserID()){
							hideList.add(i);
						}
					}
					i++;
				}
			}
			// 从后往前按下标移除隐藏的会话
			for(int k = ret.size() - 1; k >= 0; k--){
				if(hideList.contains((long) k)){
					ret.remove(k);
				}
			}
		}

		return ret;
	}
	

	/**
	 * 根据字符串查询buddy，group，enterpriseuser
	 */
	public static List<BuddyShow> search(String search) throws SQLException {
		List<BuddyShow> list =null;
		// Empty input yields an empty list rather than null.
		if (TextUtils.isEmpty(search)) {
			list = new ArrayList<BuddyShow>();
		} else {
			// 纯数字
			if (TextUtils.isDigitsOnly(search)) {
				// All-digit input goes to the phone/number search with the raw string; searchNum
				// builds its own LIKE pattern.
				list = searchNum(SEARCH_TYPE_ALL, search);
			} else {
				String pattern = "%" + search + "%";
				// searchName expects the pattern already wrapped in %.
				list = searchName(SEARCH_TYPE_ALL, pattern);
			}
		}
		return list;
	}
	
	/**
	 * 根据字符串查询buddy，group，enterpriseuser
	 */
	public static List<BuddyShow> search(byte type,String search) throws SQLException {
		List<BuddyShow> list =null;
		if (TextUtils.isEmpty(search)) {
			list = new ArrayList<BuddyShow>();
		} else {
			// 纯数字
			if (TextUtils.isDigitsOnly(search)) {
				list = searchNum(type, search);
			} else {
				String pattern = "%" + search + "%";
				list = searchName(type, pattern);
			}
		}
		return list;
	}

	/**
	 * 搜索机器人
	 */
	public static List<BuddyShow> searchRobot(String search)
			throws SQLException {
		List<BuddyShow> list =null;
		if (TextUtils.isEmpty(search)) {
			list = new ArrayList<BuddyShow>();
		} else {
			String pattern = "%" + search + "%";
			// Matches robots by pattern, then keeps only application accounts.
			list = searchRobotName(pattern);
		}
		return list;
	}


	/**
	 * 搜索群成员,id为gid
	 */
	public static List<BuddyShow> searchGroupMember(long gid, String search)
			throws SQLException {
		List<BuddyShow> list=null;
		if (TextUtils.isEmpty(search)) {
			list = new ArrayList<BuddyShow>();
		} else {
			String pattern = "%" + search + "%";
			list = searchGroupMemberName(gid, pattern);
		}
		return list;
	}
	

	/**
	 * 必须传入模糊查询的pattern，按拼音查询群成员
	 */
	public static List<BuddyShow> searchGroupMemberName(long gid, String search)
			throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		// Queries members of the single group gid; the caller must already have wrapped search in
		// %.
		list.addAll(SearchIndexDao.searchGroupMemberPY2(gid, search));
		List<BuddyShow> newlist = new ArrayList<BuddyShow>();
		return list;
	}

	/**
	 * 必须传入模糊查询的pattern，按拼音查询，只保留应用类型的结果
	 */
	public static List<BuddyShow> searchRobotName(String search)
			throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		list.addAll(SearchIndexDao.searchRobotPY(search));
		List<BuddyShow> newlist = new ArrayList<BuddyShow>();
		if(list.size() > 0){
			for(BuddyShow bs : list){
				// Only BuddyShow rows whose selfID BuddyUtils.isApp accepts are returned.
				if(BuddyUtils.isApp(bs.getSelfID())){
					newlist.add(bs);
				}
			}
		}
		return newlist;
	}

	static List<BuddyShow> searchName(byte type,String search) throws SQLException {
		long time1 = System.nanoTime();
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		// Each case appends into one list. For SEARCH_TYPE_ALL the order is buddies, then groups,
		// then enterprise users; an unknown type returns an empty list.
		switch (type) {
		case SEARCH_TYPE_ALL:
			list.addAll(SearchIndexDao.searchBuddyPY(search));
			list.addAll(searchInGroupPY(search));
			list.addAll(searchInEnt(search));
			break;
		case SEARCH_TYPE_BUDDYS:
			list.addAll(SearchIndexDao.searchBuddyPY(search));
			break;
		case SEARCH_TYPE_GROUP:
			list.addAll(searchInGroupPY(search));
			break;
		case SEARCH_TYPE_ENTUSER:
			list.addAll(searchInEnt(search));
			break;
		default:
			break;
		}
		long time2 = System.nanoTime();
		if(DEBUG)
			VrvLog.e(TAG, "searchName type ==" + type + "  cost == " + (time2 - time1) / 1000000 + " ms");
		return list;
	}

	static List<BuddyShow> searchNum(byte type,String search) throws SQLException {
		long time1 = System.nanoTime();
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		// Buddy and group number lookups get both the exact digits and the LIKE pattern; the
		// enterprise lookup gets only the pattern.
		String pattern = "%" + search + "%";

		switch (type) {
		case SEARCH_TYPE_ALL:
			list.addAll(SearchIndexDao.searchBuddyPhone(search,pattern));
			list.addAll(searchInGroupNum(search,pattern));
			list.addAll(searchInEnt(pattern));
			break;
		case SEARCH_TYPE_BUDDYS:
			list.addAll(SearchIndexDao.searchBuddyPhone(search,pattern));
			break;
		case SEARCH_TYPE_GROUP:
			list.addAll(searchInGroupNum(search,pattern));
			break;
		case SEARCH_TYPE_ENTUSER:
			list.addAll(searchInEnt(pattern));
			break;
		default:
			break;
		}
		
		long time2 = System.nanoTime();
		if(DEBUG)
			VrvLog.e(TAG, "searchNum type ==" + type + "  cost == " + (time2 - time1) / 1000000 + " ms");
		return list;
	}

	/**
	 * 输入手机号或短号查找群成员或群组
	 */
	static List<BuddyShow> searchInGroupNum(String sNumber, String search) throws SQLException {
		long time1 = System.nanoTime();
		// Groups and members matched by the number are merged so that each group appears once.
		List<Group> groups = SearchIndexDao.searchGroupNumber(sNumber, search);
		List<GroupMember> gms = SearchIndexDao.searchGroupMemberNumber(sNumber, search);
		List<BuddyShow> list = mixGroupAndGms(groups, gms);
		long time2 = System.nanoTime();
		if(DEBUG)
			VrvLog.e(TAG, "searchInEnt 21cost == " + (time2 - time1) / 1000000 + " ms");
		return list;
	}

	static List<BuddyShow> searchInGroupPY(String search) throws SQLException {
		long time1 = System.nanoTime();
		List<Group> groups = SearchIndexDao.searchGroupPY(search);
		if(DEBUG)
			VrvLog.e(TAG, "searchInGroupPY groups == " + groups);
		List<GroupMember> gms = SearchIndexDao.searchGroupMemberPY(search);
		if(DEBUG)
			VrvLog.e(TAG, "searchInGroupPY gms == " + gms);
		List<BuddyShow> list = mixGroupAndGms(groups, gms);
		if(DEBUG)
			VrvLog.e(TAG, "searchInGroupPY list == " + list);
		long time2 = System.nanoTime();
		if(DEBUG)
			VrvLog.e(TAG, "searchInGroupPY cost == " + (time2 - time1) / 1000000 + " ms");
		return list;
	}

	/**
	 * 把群名搜索结果和群成员搜索结果合并成一个buddyshow列表
	 */
	static List<BuddyShow> mixGroupAndGms(List<Group> groups,List<GroupMember> gms) throws SQLException {
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		List<Long> groupIDs = null;
		// With no member matches, the name-matched groups are returned unchanged.
		if (gms != null && gms.size() > 0) {
			groupIDs = new ArrayList<Long>();
			Map<Long, String> nameMap = new HashMap<Long, String>(); // 存储群ID和对应的成员名
			for (GroupMember gm : gms) {
				long gid = gm.getGroupID();
				String names = null;
				// Builds a comma-joined member-name list per group. For example, members A and B
				// of group 5 and C of group 7 give {5:"A,B", 7:"C"}.
				if (!groupIDs.contains(gid)) {
					groupIDs.add(gid);
					names = gm.getName();
				} else {
					names = nameMap.get(gid);
					names = names + "," + gm.getName();
				}
				nameMap.put(gid, names);
			}

			// 已通过群成员匹配到的群从群名结果中去掉
			Iterator<Group> iter = groups.iterator();
			while (iter.hasNext()) {
				Group group = iter.next();
				// Removes name-matched groups that will come back through the member path, so a
				// group is not listed twice; this mutates the caller's groups list.
				if (groupIDs.contains(group.getGroupID())) {
					iter.remove();
				}
			}

			// 查出成员所在的群并设置相关成员名
			List<Group> select = SearchIndexDao.getGroupsByIDs(groupIDs);
			for (Group g : select) {
				String names = nameMap.get(g.getGroupID());
				// Sets the matched member names on each group, e.g. group 5 gets "A,B".
				g.setRelationNames(names);
			}

			// Groups matched only by name come first, then groups found through their members.
			list.addAll(groups);
			list.addAll(select);
		} else {
			list.addAll(groups);
		}

		return list;
	}

	/**
	 * 输入手机号或短号查找，姓名，
	 */
	static List<BuddyShow> searchInEnt(String search) throws SQLException {
		long time1 = System.nanoTime();
		List<BuddyShow> list = new ArrayList<BuddyShow>();
		List<EnterpriseUser> entUsers = SearchIndexDao
				.searchEnterpriseUserPY(search);
		List<Long> orgs = SearchIndexDao.searchOrgIDPY(search);
		/**
		 * 匹配到的组织下的用户统一按组织查出，
		 * 所以去掉单独匹配到且属于这些组织的用户，避免重复
		 **/
		if (entUsers != null && entUsers.size() > 0) {
			// A user whose org also matched is removed here, because searchEntUserByOrgID below
			// returns users by org and would list that user again; entUsers is mutated in place.
			if (orgs != null && orgs.size() > 0) {
				Iterator<EnterpriseUser> iter = entUsers.iterator();
				while (iter.hasNext()) {
					EnterpriseUser eUser = iter.next();
					if (orgs.contains(eUser.getOrgID())) {
						iter.remove();
					}
				}
			}
		}
		if (entUsers != null && entUsers.size() > 0) {
			list.addAll(entUsers);
		}
		if (orgs != null && orgs.size() > 0) {
			// Adds the users belonging to the matched orgs after the directly matched users.
			list.addAll(SearchIndexDao.searchEntUserByOrgID(orgs));
		}
		long time2 = System.nanoTime();
		if(DEBUG)
			VrvLog.e(TAG, "searchInEnt 21cost == " + (time2 - time1) / 1000000 + " ms");
		return list;

	}

	public static List<BuddyShow> searchEnterPrise(String search) throws SQLException {
		List<BuddyShow> list = null;
		if (TextUtils.isEmpty(search)) {
			// Unlike the other entry points, empty input returns null, so callers must null-check.
			list = null;
		} else {
			long time1 = System.nanoTime();
			String pattern = "%" + search + "%";
			list = searchInEnt(pattern);
			long time2 = System.nanoTime();
			if(DEBUG)
				VrvLog.e(TAG, "searchEnterPrise cost == " + (time2 - time1) / 1000000 + " ms");
		}
		return list;
	}
}
