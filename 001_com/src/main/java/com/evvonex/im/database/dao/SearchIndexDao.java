/*
 * Builds the LIKE searches behind text search across buddies, groups, group members,
 * organizations, enterprise users and chat messages. Each method takes a Dao from its entity's own
 * DAO class, builds a Where, and runs the query; the pattern strings go to LIKE as given, so any %
 * wildcards must come from the caller. Buddy, group and group-member searches are limited to the
 * current IMApp user, and buddy and group searches also drop rows whose status is 16.
 * Organization, enterprise-user and the single-argument message search have no user filter.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.Organization;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchIndexDao {

	/**
	 * number is matched with LIKE against buddyID while sql is matched against name and phone; a
	 * row qualifies if any one of the three matches and it also passes the user and status tests.
	 */
	public static List<Buddy> searchBuddyPhone(String number, String sql) throws SQLException {

		QueryBuilder<Buddy, Integer> qb = BuddyDao.getDao().queryBuilder();
		Where<Buddy, Integer> where = qb.where();
		where.and(where.or(where.like("buddyName", sql), where.like("phoneNum", sql),
				where.like("buddyID", number)),
				where.eq("userID", IMApp.getApp().getUserID()),
				where.ne("status", (byte) 16));
		return BuddyDao.getDao().query(qb.prepare());
	}

	/**
	 * Group name is matched on sql and group ID on number; either one is enough.
	 */
	public static List<Group> searchGroupNumber(String number, String sql) throws SQLException {
		QueryBuilder<Group, Integer> qb = GroupDao.getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		where.and(where.or(where.like("groupName", sql), where.like("groupID", number)),
				where.eq("userID", IMApp.getApp().getUserID()),
				where.ne("groupStatus", (byte) 16));
		return GroupDao.getDao().query(qb.prepare());
	}

	/**
	 * Member name is matched on sql and buddy ID on number, with no status exclusion.
	 */
	public static List<GroupMember> searchGroupMemberNumber(String number, String sql) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = GroupMemberDao.getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		where.and(where.or(where.like("buddyName", sql), where.like("buddyID", number)),
				where.eq("userID", IMApp.getApp().getUserID()));
		return GroupMemberDao.getDao().query(qb.prepare());
	}

	/**
	 * Matches names and remarks in plain and pinyin form; the nested or groups give four
	 * alternatives in total.
	 */
	public static List<Buddy> searchBuddyPY(String sql) throws SQLException {
		QueryBuilder<Buddy, Integer> qb = BuddyDao.getDao().queryBuilder();
		Where<Buddy, Integer> where = qb.where();
		where.and(
				where.or(where.or(where.like("buddyName", sql), where.like("namePinyin", sql)),
						where.or(where.like("remark", sql), where.like("remarkPinyin", sql))),
				where.eq("userID", IMApp.getApp().getUserID()),
				where.ne("status", (byte) 16));
		return BuddyDao.getDao().query(qb.prepare());
	}

	/**
	 * Same four-column match as searchBuddyPY but without the status 16 exclusion, so rows
	 * searchBuddyPY hides are returned here too.
	 */
	public static List<Buddy> searchRobotPY(String sql) throws SQLException {
		QueryBuilder<Buddy, Integer> qb = BuddyDao.getDao().queryBuilder();
		Where<Buddy, Integer> where = qb.where();
		where.and(
				where.or(where.or(where.like("buddyName", sql), where.like("namePinyin", sql)),
						where.or(where.like("remark", sql), where.like("remarkPinyin", sql))),
				where.eq("userID", IMApp.getApp().getUserID()));
		return BuddyDao.getDao().query(qb.prepare());
	}

	public static List<Group> getGroupsByIDs(List<Long> ids) throws SQLException {
		return GroupDao.queryGroupByIDs(ids);
	}

	public static List<Group> searchGroupPY(String sql) throws SQLException {

		QueryBuilder<Group, Integer> qb = GroupDao.getDao().queryBuilder();
		Where<Group, Integer> where = qb.where();
		where.and(where.or(where.like("groupName", sql), where.like("groupNamePinyin", sql)),
				where.eq("userID", IMApp.getApp().getUserID()),
				where.ne("groupStatus", (byte) 16));
		return GroupDao.getDao().query(qb.prepare());
	}

	public static List<GroupMember> searchGroupMemberPY(String sql) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = GroupMemberDao.getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		where.and(where.or(where.like("buddyName", sql), where.like("namePinyin", sql),
				where.like("remark", sql), where.like("remarkPinyin", sql)),
				where.eq("userID", IMApp.getApp().getUserID()));
		return GroupMemberDao.getDao().query(qb.prepare());
	}
	
	
	/**
	 * Like searchGroupMemberPY but also requires groupID to equal gid, limiting results to one
	 * group.
	 */
	public static List<GroupMember> searchGroupMemberPY2(long gid ,String sql) throws SQLException {
		QueryBuilder<GroupMember, Integer> qb = GroupMemberDao.getDao().queryBuilder();
		Where<GroupMember, Integer> where = qb.where();
		where.and(where.or(where.like("buddyName", sql), where.like("namePinyin", sql),
				where.like("remark", sql), where.like("remarkPinyin", sql)),
				where.eq("userID", IMApp.getApp().getUserID()),where.eq("groupID", gid));
		return GroupMemberDao.getDao().query(qb.prepare());
	}
	
	public static List<Organization>searchOrganizationPY(String sql) throws SQLException {
		
		QueryBuilder<Organization, Integer> qb = OrganizationDao.getDao().queryBuilder();
		// qb.where() attaches the Where to qb, so the chained like/or becomes the query's
		// condition without setWhere.
		qb.where().like("orgName", sql).or().like("orgNamePinyin", sql);
		return OrganizationDao.getDao().query(qb.prepare());
		
	}
	
	/**
	 * Never returns null: an empty list comes back when no organization matches, so the result can
	 * be passed straight on.
	 */
	public static List<Long> searchOrgIDPY(String sql) throws SQLException{
		List<Organization> orgList = searchOrganizationPY(sql);
		List<Long> result;
		if(orgList != null && orgList.size() > 0){
			result = new ArrayList<>(orgList.size());
			for(Organization org : orgList){
				result.add(org.getOrgID());
			}
		}else{
			result = new ArrayList<>();
		}
		return result;
	}
	
	/**
	 * Returns enterprise users whose orgID is in the given list, such as the IDs from
	 * searchOrgIDPY.
	 */
	public static List<EnterpriseUser> searchEntUserByOrgID(List<Long> organizations)throws SQLException{
		
		QueryBuilder<EnterpriseUser, Long> qb = EnterpriseUserDao.getDao().queryBuilder();
		qb.setWhere(qb.where().in("orgID", organizations));
		return EnterpriseUserDao.getDao().query(qb.prepare());
	}
	
	public static List<EnterpriseUser> searchEnterpriseUserPY(String sql) throws SQLException {
		QueryBuilder<EnterpriseUser, Long> qb = EnterpriseUserDao.getDao().queryBuilder();
		qb.where().like("Enname", sql).or().like("EnnamePinyin", sql);
		return EnterpriseUserDao.getDao().query(qb.prepare());
	}

	public static List<ChatMessage> searchMsg(String str) throws SQLException {
		QueryBuilder<ChatMessage, Integer> qb = MessageDao.getDao().queryBuilder();
		qb.where().like("body", str);
		return MessageDao.getDao().query(qb.prepare());

	}

	public static List<Conversation> getConvsByIDs(List<Long> ids) throws SQLException {
		return ConversationDao.queryForToUserIDs(ids);
	}

	/**
	 * MessageDao.configWhere scopes the query to bid before the body match is and-ed on; results
	 * are sorted by time descending, newest first.
	 */
	public static List<ChatMessage> searchMsg(long bid, String str) throws SQLException {
		QueryBuilder<ChatMessage, Integer> qb = MessageDao.getDao().queryBuilder();
		Where<ChatMessage, Integer> where = qb.where();
		where = MessageDao.configWhere(bid, where);
		where.and().like("body", str);
		qb.orderBy("time", false);
		return MessageDao.getDao().query(qb.prepare());

	}

}
