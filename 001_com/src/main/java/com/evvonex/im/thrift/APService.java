/*
 * Each Client method makes one remote call in two steps. First it calls send with a literal call
 * name and the arguments in their declared order. Then it calls receive with that same name and a
 * new, empty object of the method's return type. Almost every call takes a SessionTicket first.
 * login_im, the regiestry and resetPwd calls and verifyImageForLogin_im take none, and
 * getNotifyMsgSize takes a session id and a ticket string as separate values. Arguments go by
 * position, so reordering a method's parameters changes what is sent without any compile error.
 */
package com.evvonex.im.thrift;

import com.evvonex.im.service.EnterpriseUserQueryParam;
import com.evvonex.im.service.GetPushMsgsBean;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.GroupSet;
import com.evvonex.im.service.MessageBean;
import com.evvonex.im.service.MessageStorageBean;
import com.evvonex.im.service.NoDisturbMode;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.PushMsgBean;
import com.evvonex.im.service.ReqVerifyParam;
import com.evvonex.im.service.RequestBuddyBean;
import com.evvonex.im.service.ResponseBuddyBean;
import com.evvonex.im.service.ShareOption;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.service.UserToTargetSwitch;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/** The access point service: the client side of every call the app makes on the login port. */
public class APService {
  /**
   * Holds no fields of its own; every call goes through the send and receive it inherits from
   * ServiceClient.
   */
  public static class Client extends ServiceClient {
    public Client(TProtocol prot) {
      // The same protocol object is given for both constructor arguments, so requests are written
      // to, and replies read from, one protocol.
      super(prot, prot);
    }

    /**
     * The two string literals in each method must stay identical to each other, so renaming a
     * remote call means changing both together.
     */
    public CommonDataResult activeGroup(SessionTicket sessionTicket, long groupID) throws TException {
      send("activeGroup", sessionTicket, groupID);
      return receive("activeGroup", new CommonDataResult());
    }

    /**
     * addBuddyRequest and addBuddyResponse take different beans, RequestBuddyBean and
     * ResponseBuddyBean, but both return CommonDataResult.
     */
    public CommonDataResult addBuddyRequest(SessionTicket sessionTicket, RequestBuddyBean param) throws TException {
      send("addBuddyRequest", sessionTicket, param);
      return receive("addBuddyRequest", new CommonDataResult());
    }

    public CommonDataResult addBuddyResponse(SessionTicket sessionTicket, ResponseBuddyBean param) throws TException {
      send("addBuddyResponse", sessionTicket, param);
      return receive("addBuddyResponse", new CommonDataResult());
    }

    /**
     * Takes a whole GroupInfo struct. updateGroupInfo sends the same type under a different call
     * name.
     */
    public CommonDataResult addGroup(SessionTicket sessionTicket, GroupInfo gi) throws TException {
      send("addGroup", sessionTicket, gi);
      return receive("addGroup", new CommonDataResult());
    }

    /**
     * Shares both its argument type and its result type with inviteAddGroupMembers, so only the
     * call name tells the two apart.
     */
    public AddGroupMemberResult addGroupMember(SessionTicket sessionTicket, AddGroupMemberInfo info) throws TException {
      send("addGroupMember", sessionTicket, info);
      return receive("addGroupMember", new AddGroupMemberResult());
    }

    /**
     * The single-id form. batchAddToBlacklist takes a list, and clearBlacklist takes no id at all.
     */
    public CommonDataResult addToBlacklist(SessionTicket sessionTicket, long targetID) throws TException {
      send("addToBlacklist", sessionTicket, targetID);
      return receive("addToBlacklist", new CommonDataResult());
    }

    /**
     * Takes an AuthenticationParam and returns an AuthenticationResult.
     * authenticationVerifyMessage takes an AuthenticationServerCode and returns only a
     * CommonDataResult.
     */
    public AuthenticationResult authenticationUserInfo(SessionTicket sessionTicket, AuthenticationParam param) throws TException {
      send("authenticationUserInfo", sessionTicket, param);
      return receive("authenticationUserInfo", new AuthenticationResult());
    }

    public CommonDataResult authenticationVerifyMessage(SessionTicket sessionTicket, AuthenticationServerCode code) throws TException {
      send("authenticationVerifyMessage", sessionTicket, code);
      return receive("authenticationVerifyMessage", new CommonDataResult());
    }

    /**
     * The batch form of addToBlacklist: one call carries the whole id list instead of one long per
     * call. An empty list is passed to send as is, since nothing here checks it.
     */
    public CommonDataResult batchAddToBlacklist(SessionTicket sessionTicket, List<Long> targetIDs) throws TException {
      send("batchAddToBlacklist", sessionTicket, targetIDs);
      return receive("batchAddToBlacklist", new CommonDataResult());
    }

    /**
     * groupID comes before the file id list. deleteGroupFile takes the same group id with a single
     * file id instead.
     */
    public CommonDataResult batchDeleteGroupFile(SessionTicket sessionTicket, long groupID, List<Long> groupFiles) throws TException {
      send("batchDeleteGroupFile", sessionTicket, groupID, groupFiles);
      return receive("batchDeleteGroupFile", new CommonDataResult());
    }

    public CommonDataResult batchRemoveFromBlacklist(SessionTicket sessionTicket, List<Long> targetIDs) throws TException {
      send("batchRemoveFromBlacklist", sessionTicket, targetIDs);
      return receive("batchRemoveFromBlacklist", new CommonDataResult());
    }

    /**
     * The request side takes ReqVerifyParam objects, while buddyRespVerifyBoxForRead takes plain
     * Long ids.
     */
    public CommonDataResult buddyReqVerifyBoxForRead(SessionTicket sessionTicket, List<ReqVerifyParam> params) throws TException {
      send("buddyReqVerifyBoxForRead", sessionTicket, params);
      return receive("buddyReqVerifyBoxForRead", new CommonDataResult());
    }

    public CommonDataResult buddyRespVerifyBoxForRead(SessionTicket sessionTicket, List<Long> params) throws TException {
      send("buddyRespVerifyBoxForRead", sessionTicket, params);
      return receive("buddyRespVerifyBoxForRead", new CommonDataResult());
    }

    /**
     * Takes only the ticket, and the answer comes back as a CreateGroupConditionResult rather than
     * a bare number.
     */
    public CreateGroupConditionResult canCreateGroupNum(SessionTicket sessionTicket) throws TException {
      send("canCreateGroupNum", sessionTicket);
      return receive("canCreateGroupNum", new CreateGroupConditionResult());
    }

    /**
     * changePwd needs a session and a RePwdParam, whereas resetPwd1 to resetPwd3 take no ticket at
     * all.
     */
    public CommonDataResult changePwd(SessionTicket sessionTicket, RePwdParam param) throws TException {
      send("changePwd", sessionTicket, param);
      return receive("changePwd", new CommonDataResult());
    }

    public CommonDataResult clearBlacklist(SessionTicket sessionTicket) throws TException {
      send("clearBlacklist", sessionTicket);
      return receive("clearBlacklist", new CommonDataResult());
    }

    public CommonDataResult clearUserMessage(SessionTicket sessionTicket) throws TException {
      send("clearUserMessage", sessionTicket);
      return receive("clearUserMessage", new CommonDataResult());
    }

    /**
     * Takes a single delay message id, dmsgID. updateDelayMsg instead sends a whole
     * MessageStorageBean.
     */
    public CommonDataResult deleteDelayMsg(SessionTicket sessionTicket, long dmsgID) throws TException {
      send("deleteDelayMsg", sessionTicket, dmsgID);
      return receive("deleteDelayMsg", new CommonDataResult());
    }

    /**
     * deleteGroup and quitGroup take the same two arguments and both return CommonDataResult, so
     * only the call name distinguishes them.
     */
    public CommonDataResult deleteGroup(SessionTicket sessionTicket, long groupID) throws TException {
      send("deleteGroup", sessionTicket, groupID);
      return receive("deleteGroup", new CommonDataResult());
    }

    public CommonDataResult deleteGroupFile(SessionTicket sessionTicket, long groupID, long groupFile) throws TException {
      send("deleteGroupFile", sessionTicket, groupID, groupFile);
      return receive("deleteGroupFile", new CommonDataResult());
    }

    /**
     * Takes the hidden password as a plain String next to the buddy id list. setHiddenAccountNew
     * has the same argument order and result type.
     */
    public HiddenPWDResult deleteHiddenAccountNew(SessionTicket sessionTicket, String hiddenPwd, List<Long> buddyIDs) throws TException {
      send("deleteHiddenAccountNew", sessionTicket, hiddenPwd, buddyIDs);
      return receive("deleteHiddenAccountNew", new HiddenPWDResult());
    }

    /**
     * groupID comes first, then the image URL string. getUserGroupImage takes only the group id.
     */
    public CommonDataResult editUserGroupImage(SessionTicket sessionTicket, long groupID, String userBgURL) throws TException {
      send("editUserGroupImage", sessionTicket, groupID, userBgURL);
      return receive("editUserGroupImage", new CommonDataResult());
    }

    /**
     * Takes entID before orgID. getOrgUserAndChildNodes returns the same OrgUserAndChildNodes type
     * but takes orgID before enterpriseID, so each caller must follow that method's own order.
     */
    public OrgUserAndChildNodes get_visible_org_users(SessionTicket sessionTicket, long entID, long orgID) throws TException {
      send("get_visible_org_users", sessionTicket, entID, orgID);
      return receive("get_visible_org_users", new OrgUserAndChildNodes());
    }

    /**
     * The URL goes as a plain String, and nothing here checks its form.
     */
    public WebUrlInfoResult get_weburl_info(SessionTicket sessionTicket, String url) throws TException {
      send("get_weburl_info", sessionTicket, url);
      return receive("get_weburl_info", new WebUrlInfoResult());
    }

    public CommonListResult getAllGroupFilePagesTimestamp(SessionTicket sessionTicket, long groupID) throws TException {
      send("getAllGroupFilePagesTimestamp", sessionTicket, groupID);
      return receive("getAllGroupFilePagesTimestamp", new CommonListResult());
    }

    public AllMessageCursorResult getAllMessageCursors2(SessionTicket sessionTicket, List<Long> gids) throws TException {
      send("getAllMessageCursors2", sessionTicket, gids);
      return receive("getAllMessageCursors2", new AllMessageCursorResult());
    }

    /**
     * getAllOutterGroups and getAllOutterGroupsTimestamps both take only the ticket but return
     * different result types.
     */
    public InterWorkingGetGroupResult getAllOutterGroups(SessionTicket sessionTicket) throws TException {
      send("getAllOutterGroups", sessionTicket);
      return receive("getAllOutterGroups", new InterWorkingGetGroupResult());
    }

    public InterWorkingGroupTimestamps getAllOutterGroupsTimestamps(SessionTicket sessionTicket) throws TException {
      send("getAllOutterGroupsTimestamps", sessionTicket);
      return receive("getAllOutterGroupsTimestamps", new InterWorkingGroupTimestamps());
    }

    /**
     * Takes nothing beyond the ticket and returns a Timestamp struct, not a number.
     */
    public Timestamp getAllTimeStamp(SessionTicket sessionTicket) throws TException {
      send("getAllTimeStamp", sessionTicket);
      return receive("getAllTimeStamp", new Timestamp());
    }

    public GetAppInfoResult getAppInfo(SessionTicket sessionTicket, long appID) throws TException {
      send("getAppInfo", sessionTicket, appID);
      return receive("getAppInfo", new GetAppInfoResult());
    }

    public CommonListResult getBlacklist(SessionTicket sessionTicket) throws TException {
      send("getBlacklist", sessionTicket);
      return receive("getBlacklist", new CommonListResult());
    }

    /**
     * The timestamp argument is a short, so only values from -32768 to 32767 can be passed.
     */
    public GetBuddyResult getBuddy(SessionTicket sessionTicket, short timeStamp) throws TException {
      send("getBuddy", sessionTicket, timeStamp);
      return receive("getBuddy", new GetBuddyResult());
    }

    public GetBuddyOnlineResult getBuddyOnline(SessionTicket sessionTicket) throws TException {
      send("getBuddyOnline", sessionTicket);
      return receive("getBuddyOnline", new GetBuddyOnlineResult());
    }

    /**
     * The request box and the response box calls both return BuddyVerifyBoxResult.
     */
    public BuddyVerifyBoxResult getBuddyReqVerifyBox(SessionTicket sessionTicket) throws TException {
      send("getBuddyReqVerifyBox", sessionTicket);
      return receive("getBuddyReqVerifyBox", new BuddyVerifyBoxResult());
    }

    public BuddyVerifyBoxResult getBuddyRespVerifyBox(SessionTicket sessionTicket) throws TException {
      send("getBuddyRespVerifyBox", sessionTicket);
      return receive("getBuddyRespVerifyBox", new BuddyVerifyBoxResult());
    }

    public CommonDataResult getClientKey(SessionTicket sessionTicket) throws TException {
      send("getClientKey", sessionTicket);
      return receive("getClientKey", new CommonDataResult());
    }

    public GetEntAppResult getEntApp(SessionTicket sessionTicket, long entID) throws TException {
      send("getEntApp", sessionTicket, entID);
      return receive("getEntApp", new GetEntAppResult());
    }

    /**
     * Takes a list of enterprise ids in one call, whereas getSingleEnterpriseInfo takes a single
     * entID.
     */
    public EnterpriseImagelResult getEnterpriseImages(SessionTicket sessionTicket, List<Long> entIDs) throws TException {
      send("getEnterpriseImages", sessionTicket, entIDs);
      return receive("getEnterpriseImages", new EnterpriseImagelResult());
    }

    public GetEnterpriseResult getEnterpriseListByUser(SessionTicket sessionTicket) throws TException {
      send("getEnterpriseListByUser", sessionTicket);
      return receive("getEnterpriseListByUser", new GetEnterpriseResult());
    }

    public CommonMapResult getEntOrgsTimestamp(SessionTicket sessionTicket, long enterpriseID) throws TException {
      send("getEntOrgsTimestamp", sessionTicket, enterpriseID);
      return receive("getEntOrgsTimestamp", new CommonMapResult());
    }

    /**
     * page is a short page number, and getGroupMembers pages the same way. getGroupPages and
     * getAllGroupFilePagesTimestamp take only the group id.
     */
    public GroupFileQueryResult getGroupFiles(SessionTicket sessionTicket, long groupID, short page) throws TException {
      send("getGroupFiles", sessionTicket, groupID, page);
      return receive("getGroupFiles", new GroupFileQueryResult());
    }

    public GroupInfoResult getGroupInfo(SessionTicket sessionTicket, long groupID) throws TException {
      send("getGroupInfo", sessionTicket, groupID);
      return receive("getGroupInfo", new GroupInfoResult());
    }

    /**
     * groupID comes before buddyID, the same order transferGroup uses.
     */
    public GroupMemberInfoResult getGroupMemberInfo(SessionTicket sessionTicket, long groupID, long buddyID) throws TException {
      send("getGroupMemberInfo", sessionTicket, groupID, buddyID);
      return receive("getGroupMemberInfo", new GroupMemberInfoResult());
    }

    public GroupMembersResult getGroupMembers(SessionTicket sessionTicket, long groupID, short page) throws TException {
      send("getGroupMembers", sessionTicket, groupID, page);
      return receive("getGroupMembers", new GroupMembersResult());
    }

    public CommonListResult getGroupPages(SessionTicket sessionTicket, long groupID) throws TException {
      send("getGroupPages", sessionTicket, groupID);
      return receive("getGroupPages", new CommonListResult());
    }

    /**
     * reqType is a single byte chosen by the caller. getGroupResponseForUserID has no such
     * selector.
     */
    public GroupRequestResult getGroupRequestForUserID(SessionTicket sessionTicket, byte reqType) throws TException {
      send("getGroupRequestForUserID", sessionTicket, reqType);
      return receive("getGroupRequestForUserID", new GroupRequestResult());
    }

    public GroupResponseResult getGroupResponseForUserID(SessionTicket sessionTicket) throws TException {
      send("getGroupResponseForUserID", sessionTicket);
      return receive("getGroupResponseForUserID", new GroupResponseResult());
    }

    public GetGroupResult getGroups(SessionTicket sessionTicket) throws TException {
      send("getGroups", sessionTicket);
      return receive("getGroups", new GetGroupResult());
    }

    /**
     * getGroupSet takes only groupID, while updateGroupSet sends the group id together with a
     * GroupSet struct.
     */
    public GroupSetResult getGroupSet(SessionTicket sessionTicket, long groupID) throws TException {
      send("getGroupSet", sessionTicket, groupID);
      return receive("getGroupSet", new GroupSetResult());
    }

    public CommonDataResult getHaveNewOfNews(SessionTicket sessionTicket) throws TException {
      send("getHaveNewOfNews", sessionTicket);
      return receive("getHaveNewOfNews", new CommonDataResult());
    }

    /**
     * Takes only the ticket, unlike the set and delete forms, which also send a hidden password
     * and an id list.
     */
    public HiddenPWDResult getHiddenAccountNew(SessionTicket sessionTicket) throws TException {
      send("getHiddenAccountNew", sessionTicket);
      return receive("getHiddenAccountNew", new HiddenPWDResult());
    }

    /**
     * Returns the same GetBuddyOnlineResult type as getBuddyOnline, but for an explicit list of
     * member ids.
     */
    public GetBuddyOnlineResult getMembersOnline(SessionTicket sessionTicket, List<Long> members) throws TException {
      send("getMembersOnline", sessionTicket, members);
      return receive("getMembersOnline", new GetBuddyOnlineResult());
    }

    /**
     * The arguments go targetID, msgID, size in that order. size is a short, so at most 32767 can
     * be requested in one call.
     */
    public MessageStorageResult getMessages(SessionTicket sessionTicket, long targetID, long msgID, short size) throws TException {
      send("getMessages", sessionTicket, targetID, msgID, size);
      return receive("getMessages", new MessageStorageResult());
    }

    public GetMyselfResult getMyself(SessionTicket sessionTicket) throws TException {
      send("getMyself", sessionTicket);
      return receive("getMyself", new GetMyselfResult());
    }

    /**
     * Takes the ticket alone and returns CommonSettingServerResult, the same type
     * getPersonDataSwitch and getUserToTargetSwitch return. setNoDisturbMode instead sends a
     * NoDisturbMode struct.
     */
    public CommonSettingServerResult getNoDisturbMode(SessionTicket sessionTicket) throws TException {
      send("getNoDisturbMode", sessionTicket);
      return receive("getNoDisturbMode", new CommonSettingServerResult());
    }

    /**
     * The only call here that returns a primitive: it passes 0L to receive where the others pass a
     * new struct. It also takes sessionID and ticket separately rather than a SessionTicket.
     */
    public long getNotifyMsgSize(long sessionID, String ticket, long notifyId) throws TException {
      send("getNotifyMsgSize", sessionID, ticket, notifyId);
      return receive("getNotifyMsgSize", 0L);
    }

    /**
     * Here enterpriseID precedes orgID, whereas getOrgUser, getOrgUserAndChildNodes and getSonOrg
     * take orgID first.
     */
    public OrgInfoResult getOrgInfo(SessionTicket sessionTicket, long enterpriseID, long orgID) throws TException {
      send("getOrgInfo", sessionTicket, enterpriseID, orgID);
      return receive("getOrgInfo", new OrgInfoResult());
    }

    /**
     * size is an int here, whereas getMessages and getRecommendContact use a short.
     */
    public OrgInfosResult getOrgInfos(SessionTicket sessionTicket, long enterpriseID, int size) throws TException {
      send("getOrgInfos", sessionTicket, enterpriseID, size);
      return receive("getOrgInfos", new OrgInfosResult());
    }

    /**
     * orgID comes first, then enterpriseID, the same order as getOrgUserAndChildNodes and
     * getSonOrg.
     */
    public GetOrgUserResult getOrgUser(SessionTicket sessionTicket, long orgID, long enterpriseID) throws TException {
      send("getOrgUser", sessionTicket, orgID, enterpriseID);
      return receive("getOrgUser", new GetOrgUserResult());
    }

    public OrgUserAndChildNodes getOrgUserAndChildNodes(SessionTicket sessionTicket, long orgID, long enterpriseID) throws TException {
      send("getOrgUserAndChildNodes", sessionTicket, orgID, enterpriseID);
      return receive("getOrgUserAndChildNodes", new OrgUserAndChildNodes());
    }

    public OutSideGroupNoticeResult getOutsideGroupNoticeForUnread(SessionTicket sessionTicket) throws TException {
      send("getOutsideGroupNoticeForUnread", sessionTicket);
      return receive("getOutsideGroupNoticeForUnread", new OutSideGroupNoticeResult());
    }

    /**
     * Reads with a PersonDataSwitchParam, but setPersonDataSwitch writes with a
     * PersonalDataSwitch; the two are separate types.
     */
    public CommonSettingServerResult getPersonDataSwitch(SessionTicket sessionTicket, PersonDataSwitchParam param) throws TException {
      send("getPersonDataSwitch", sessionTicket, param);
      return receive("getPersonDataSwitch", new CommonSettingServerResult());
    }

    /**
     * The four push-message calls, this one, getPushMsgs, operPushMsg and updatePushMsgCursor, all
     * take the servicetype string second, right after the ticket.
     */
    public GetPushMsgCursorResult getPushMsgCursor(SessionTicket sessionTicket, String servicetype, QueryPushCursorBean qPushCursor) throws TException {
      send("getPushMsgCursor", sessionTicket, servicetype, qPushCursor);
      return receive("getPushMsgCursor", new GetPushMsgCursorResult());
    }

    public GetPushMsgsResult getPushMsgs(SessionTicket sessionTicket, String servicetype, GetPushMsgsBean gPushMsg) throws TException {
      send("getPushMsgs", sessionTicket, servicetype, gPushMsg);
      return receive("getPushMsgs", new GetPushMsgsResult());
    }

    /**
     * recommendID comes first, then size, which is a short.
     */
    public RecommendContactResult getRecommendContact(SessionTicket sessionTicket, long recommendID, short size) throws TException {
      send("getRecommendContact", sessionTicket, recommendID, size);
      return receive("getRecommendContact", new RecommendContactResult());
    }

    public CommonListResult getShareOptions(SessionTicket sessionTicket, byte shareType) throws TException {
      send("getShareOptions", sessionTicket, shareType);
      return receive("getShareOptions", new CommonListResult());
    }

    public GetSingleEnterpriseResult getSingleEnterpriseInfo(SessionTicket sessionTicket, long entID) throws TException {
      send("getSingleEnterpriseInfo", sessionTicket, entID);
      return receive("getSingleEnterpriseInfo", new GetSingleEnterpriseResult());
    }

    public GetOrganizationResult getSonOrg(SessionTicket sessionTicket, long orgID, long enterpriseID) throws TException {
      send("getSonOrg", sessionTicket, orgID, enterpriseID);
      return receive("getSonOrg", new GetOrganizationResult());
    }

    public GetUserResult getUser(SessionTicket sessionTicket, long userID) throws TException {
      send("getUser", sessionTicket, userID);
      return receive("getUser", new GetUserResult());
    }

    public CommonDataResult getUserGroupImage(SessionTicket sessionTicket, long groupID) throws TException {
      send("getUserGroupImage", sessionTicket, groupID);
      return receive("getUserGroupImage", new CommonDataResult());
    }

    /**
     * soption is an int key. setUserSetting takes the same key plus a one-byte value, svalue.
     */
    public CommonDataResult getUserSetting(SessionTicket sessionTicket, int soption) throws TException {
      send("getUserSetting", sessionTicket, soption);
      return receive("getUserSetting", new CommonDataResult());
    }

    /**
     * Passes targetUserId and modeType as two separate values, while setUserToTargetSwitch sends
     * them inside a UserToTargetSwitch struct together with typeValue.
     */
    public CommonSettingServerResult getUserToTargetSwitch(SessionTicket sessionTicket, long targetUserId, byte modeType) throws TException {
      send("getUserToTargetSwitch", sessionTicket, targetUserId, modeType);
      return receive("getUserToTargetSwitch", new CommonSettingServerResult());
    }

    /**
     * groupInviteRequest and groupVerifyRequest take request beans of different types. Both
     * response calls take the same GroupResponseBean but return different result types.
     */
    public GroupInviteRequestResult groupInviteRequest(SessionTicket sessionTicket, GroupInviteRequestBean groupRequest) throws TException {
      send("groupInviteRequest", sessionTicket, groupRequest);
      return receive("groupInviteRequest", new GroupInviteRequestResult());
    }

    public GroupInviteResponseResult groupInviteResponse(SessionTicket sessionTicket, GroupResponseBean groupResponse) throws TException {
      send("groupInviteResponse", sessionTicket, groupResponse);
      return receive("groupInviteResponse", new GroupInviteResponseResult());
    }

    /**
     * Sends two kinds of ids at once: a flat respIDs list and a map from a Long key to a list of
     * Longs.
     */
    public GroupRequestForReadResult groupRequestForRead(SessionTicket sessionTicket, List<Long> respIDs, Map<Long, List<Long>> verifyIDs) throws TException {
      send("groupRequestForRead", sessionTicket, respIDs, verifyIDs);
      return receive("groupRequestForRead", new GroupRequestForReadResult());
    }

    /**
     * Takes only respIDs, with no map as in groupRequestForRead, and returns a plain
     * CommonDataResult.
     */
    public CommonDataResult groupResponseForRead(SessionTicket sessionTicket, List<Long> respIDs) throws TException {
      send("groupResponseForRead", sessionTicket, respIDs);
      return receive("groupResponseForRead", new CommonDataResult());
    }

    public CommonDataResult groupVerifyRequest(SessionTicket sessionTicket, GroupVerifyRequestBean groupRequest) throws TException {
      send("groupVerifyRequest", sessionTicket, groupRequest);
      return receive("groupVerifyRequest", new CommonDataResult());
    }

    public GroupVerifyResponseResult groupVerifyResponse(SessionTicket sessionTicket, GroupResponseBean groupResponse) throws TException {
      send("groupVerifyResponse", sessionTicket, groupResponse);
      return receive("groupVerifyResponse", new GroupVerifyResponseResult());
    }

    public AddGroupMemberResult inviteAddGroupMembers(SessionTicket sessionTicket, AddGroupMemberInfo info) throws TException {
      send("inviteAddGroupMembers", sessionTicket, info);
      return receive("inviteAddGroupMembers", new AddGroupMemberResult());
    }

    /**
     * Takes only the LoginParam and no ticket; it is one of the few calls here that can be made
     * without a SessionTicket.
     */
    public LoginResult login_im(LoginParam lp) throws TException {
      send("login_im", lp);
      return receive("login_im", new LoginResult());
    }

    public CommonDataResult logout(SessionTicket sessionTicket) throws TException {
      send("logout", sessionTicket);
      return receive("logout", new CommonDataResult());
    }

    /**
     * The literal is spelled with a capital O, matching the Java method, and both strings must
     * keep that spelling.
     */
    public CommonDataResult OperateBuddy(SessionTicket sessionTicket, OperateBuddyBean param) throws TException {
      send("OperateBuddy", sessionTicket, param);
      return receive("OperateBuddy", new CommonDataResult());
    }

    public SendMessageResult operPushMsg(SessionTicket sessionTicket, String servicetype, PushMsgBean pushMsg) throws TException {
      send("operPushMsg", sessionTicket, servicetype, pushMsg);
      return receive("operPushMsg", new SendMessageResult());
    }

    public PostContactResult postContact(SessionTicket sessionTicket, ContactParam cp) throws TException {
      send("postContact", sessionTicket, cp);
      return receive("postContact", new PostContactResult());
    }

    /**
     * Takes an EnterpriseUserQueryParam from the service package, not from this package.
     */
    public QueryEnUserListResult query_enterprise_userlist(SessionTicket sessionTicket, EnterpriseUserQueryParam queryParam) throws TException {
      send("query_enterprise_userlist", sessionTicket, queryParam);
      return receive("query_enterprise_userlist", new QueryEnUserListResult());
    }

    public CommonDataResult quitGroup(SessionTicket sessionTicket, long groupID) throws TException {
      send("quitGroup", sessionTicket, groupID);
      return receive("quitGroup", new CommonDataResult());
    }

    /**
     * The first of three numbered calls with distinct param types, Registry1Param, Registry2Param
     * and Registry3Param. They return Registry1Result, CommonDataResult and Registry3Result in
     * turn, and resetPwd1 to resetPwd3 reuse exactly these types.
     */
    public Registry1Result regiestry1(Registry1Param rp1) throws TException {
      send("regiestry1", rp1);
      return receive("regiestry1", new Registry1Result());
    }

    public CommonDataResult regiestry2(Registry2Param rp2) throws TException {
      send("regiestry2", rp2);
      return receive("regiestry2", new CommonDataResult());
    }

    public Registry3Result regiestry3(Registry3Param rp3) throws TException {
      send("regiestry3", rp3);
      return receive("regiestry3", new Registry3Result());
    }

    public CommonDataResult removeFromBlacklist(SessionTicket sessionTicket, long targetID) throws TException {
      send("removeFromBlacklist", sessionTicket, targetID);
      return receive("removeFromBlacklist", new CommonDataResult());
    }

    public RemoveGroupMemberResult removeGroupMembers(SessionTicket sessionTicket, long groupID, List<Long> buddyIDs) throws TException {
      send("removeGroupMembers", sessionTicket, groupID, buddyIDs);
      return receive("removeGroupMembers", new RemoveGroupMemberResult());
    }

    /**
     * reportErrorLog and reportPluginStatus each take one struct, ErrorLogParam or PluginParam,
     * and return CommonDataResult.
     */
    public CommonDataResult reportErrorLog(SessionTicket sessionTicket, ErrorLogParam ep) throws TException {
      send("reportErrorLog", sessionTicket, ep);
      return receive("reportErrorLog", new CommonDataResult());
    }

    public CommonDataResult reportPluginStatus(SessionTicket sessionTicket, PluginParam param) throws TException {
      send("reportPluginStatus", sessionTicket, param);
      return receive("reportPluginStatus", new CommonDataResult());
    }

    /**
     * Takes the old and the new hidden password as two String arguments in that order, so swapping
     * them changes what is sent.
     */
    public CommonDataResult resetHiddenPWD(SessionTicket sessionTicket, String oldHiddenPwd, String newHiddenPwd) throws TException {
      send("resetHiddenPWD", sessionTicket, oldHiddenPwd, newHiddenPwd);
      return receive("resetHiddenPWD", new CommonDataResult());
    }

    /**
     * Shares Registry1Param and Registry1Result with regiestry1, so only the call name differs.
     */
    public Registry1Result resetPwd1(Registry1Param rp1) throws TException {
      send("resetPwd1", rp1);
      return receive("resetPwd1", new Registry1Result());
    }

    public CommonDataResult resetPwd2(Registry2Param rp2) throws TException {
      send("resetPwd2", rp2);
      return receive("resetPwd2", new CommonDataResult());
    }

    public Registry3Result resetPwd3(Registry3Param rp3) throws TException {
      send("resetPwd3", rp3);
      return receive("resetPwd3", new Registry3Result());
    }

    /**
     * Returns a SendMessageResult, the same type operPushMsg returns, whereas transferMessage has
     * its own TransferMessageResult.
     */
    public SendMessageResult sendMessage(SessionTicket sessionTicket, MessageBean msgBean) throws TException {
      send("sendMessage", sessionTicket, msgBean);
      return receive("sendMessage", new SendMessageResult());
    }

    public HiddenPWDResult setHiddenAccountNew(SessionTicket sessionTicket, String hiddenPwd, List<Long> buddyIDs) throws TException {
      send("setHiddenAccountNew", sessionTicket, hiddenPwd, buddyIDs);
      return receive("setHiddenAccountNew", new HiddenPWDResult());
    }

    /**
     * Takes one targetID, and setMessageForRead adds a msgID after it.
     */
    public CommonDataResult setLimitHistoryMessage(SessionTicket sessionTicket, long targetID) throws TException {
      send("setLimitHistoryMessage", sessionTicket, targetID);
      return receive("setLimitHistoryMessage", new CommonDataResult());
    }

    public CommonDataResult setMessageForRead(SessionTicket sessionTicket, long targetID, long msgID) throws TException {
      send("setMessageForRead", sessionTicket, targetID, msgID);
      return receive("setMessageForRead", new CommonDataResult());
    }

    /**
     * Sends a full UserBean, while getMyself returns a GetMyselfResult instead.
     */
    public CommonDataResult setMyself(SessionTicket sessionTicket, UserBean ub) throws TException {
      send("setMyself", sessionTicket, ub);
      return receive("setMyself", new CommonDataResult());
    }

    public CommonDataResult setNoDisturbMode(SessionTicket sessionTicket, NoDisturbMode param) throws TException {
      send("setNoDisturbMode", sessionTicket, param);
      return receive("setNoDisturbMode", new CommonDataResult());
    }

    /**
     * Takes a list of notice ids, whereas getOutsideGroupNoticeForUnread takes only the ticket.
     */
    public CommonDataResult setOutsideGroupNoticeForRead(SessionTicket sessionTicket, List<Long> noticeIDs) throws TException {
      send("setOutsideGroupNoticeForRead", sessionTicket, noticeIDs);
      return receive("setOutsideGroupNoticeForRead", new CommonDataResult());
    }

    public CommonDataResult setPersonDataSwitch(SessionTicket sessionTicket, PersonalDataSwitch param) throws TException {
      send("setPersonDataSwitch", sessionTicket, param);
      return receive("setPersonDataSwitch", new CommonDataResult());
    }

    /**
     * groupID is passed separately from the GroupShieldInfo struct, as updateGroupSet does with
     * its GroupSet.
     */
    public CommonDataResult setShieldGroupMessage(SessionTicket sessionTicket, long groupID, GroupShieldInfo gsi) throws TException {
      send("setShieldGroupMessage", sessionTicket, groupID, gsi);
      return receive("setShieldGroupMessage", new CommonDataResult());
    }

    /**
     * svalue is a byte, so a larger int must be cast, and Java's narrowing wraps it; for example,
     * (byte)200 becomes -56.
     */
    public CommonDataResult setUserSetting(SessionTicket sessionTicket, int soption, byte svalue) throws TException {
      send("setUserSetting", sessionTicket, soption, svalue);
      return receive("setUserSetting", new CommonDataResult());
    }

    public CommonDataResult setUserToTargetSwitch(SessionTicket sessionTicket, UserToTargetSwitch param) throws TException {
      send("setUserToTargetSwitch", sessionTicket, param);
      return receive("setUserToTargetSwitch", new CommonDataResult());
    }

    /**
     * The only search call here: it takes a SimpleSearchParam and returns a SearchResult.
     */
    public SearchResult simpleSearchBuddy(SessionTicket sessionTicket, SimpleSearchParam simpleSearchParam) throws TException {
      send("simpleSearchBuddy", sessionTicket, simpleSearchParam);
      return receive("simpleSearchBuddy", new SearchResult());
    }

    public TransferGroupResult transferGroup(SessionTicket sessionTicket, long groupID, long buddyID) throws TException {
      send("transferGroup", sessionTicket, groupID, buddyID);
      return receive("transferGroup", new TransferGroupResult());
    }

    /**
     * The byte type comes before the MessageBean in the argument order, and the result is a
     * TransferMessageResult rather than a SendMessageResult.
     */
    public TransferMessageResult transferMessage(SessionTicket sessionTicket, byte type, MessageBean msgBean) throws TException {
      send("transferMessage", sessionTicket, type, msgBean);
      return receive("transferMessage", new TransferMessageResult());
    }

    public CommonDataResult updateDelayMsg(SessionTicket sessionTicket, MessageStorageBean msg) throws TException {
      send("updateDelayMsg", sessionTicket, msg);
      return receive("updateDelayMsg", new CommonDataResult());
    }

    public CommonDataResult updateGroupInfo(SessionTicket sessionTicket, GroupInfo gi) throws TException {
      send("updateGroupInfo", sessionTicket, gi);
      return receive("updateGroupInfo", new CommonDataResult());
    }

    /**
     * Takes a GroupMemberInfo struct with no separate groupID argument, unlike updateGroupSet.
     */
    public CommonDataResult updateGroupMemberInfo(SessionTicket sessionTicket, GroupMemberInfo gmi) throws TException {
      send("updateGroupMemberInfo", sessionTicket, gmi);
      return receive("updateGroupMemberInfo", new CommonDataResult());
    }

    public CommonDataResult updateGroupSet(SessionTicket sessionTicket, long groupID, GroupSet gs) throws TException {
      send("updateGroupSet", sessionTicket, groupID, gs);
      return receive("updateGroupSet", new CommonDataResult());
    }

    public CommonDataResult updateOnlineState(SessionTicket sessionTicket, OnlineState state) throws TException {
      send("updateOnlineState", sessionTicket, state);
      return receive("updateOnlineState", new CommonDataResult());
    }

    /**
     * servicetype comes second, as in the other push-message calls, followed by an
     * UpdatePushCursorBean.
     */
    public CommonDataResult updatePushMsgCursor(SessionTicket sessionTicket, String servicetype, UpdatePushCursorBean uPushCursor) throws TException {
      send("updatePushMsgCursor", sessionTicket, servicetype, uPushCursor);
      return receive("updatePushMsgCursor", new CommonDataResult());
    }

    /**
     * Takes a list of ShareOption structs, whereas getShareOptions takes a single shareType byte
     * and returns a CommonListResult.
     */
    public CommonDataResult updateShareOption(SessionTicket sessionTicket, List<ShareOption> params) throws TException {
      send("updateShareOption", sessionTicket, params);
      return receive("updateShareOption", new CommonDataResult());
    }

    public CommonDataResult userAccountOperation(SessionTicket sessionTicket, UserAccountOperate op) throws TException {
      send("userAccountOperation", sessionTicket, op);
      return receive("userAccountOperation", new CommonDataResult());
    }

    /**
     * Takes HiddenAccountInfo structs rather than the plain ids used by setHiddenAccountNew and
     * deleteHiddenAccountNew.
     */
    public HiddenPWDResult verifyHiddenInfo(SessionTicket sessionTicket, List<HiddenAccountInfo> buddyInfos) throws TException {
      send("verifyHiddenInfo", sessionTicket, buddyInfos);
      return receive("verifyHiddenInfo", new HiddenPWDResult());
    }

    /**
     * Requires a SessionTicket, whereas verifyImageForLogin_im takes the same VerifyParam with no
     * ticket.
     */
    public GetVerifyResult verifyImage(SessionTicket sessionTicket, VerifyParam param) throws TException {
      send("verifyImage", sessionTicket, param);
      return receive("verifyImage", new GetVerifyResult());
    }

    /**
     * Identifies the user by a String instead of a SessionTicket, so it can be called before
     * login_im has produced a ticket.
     */
    public GetVerifyResult verifyImageForLogin_im(String user, VerifyParam param) throws TException {
      send("verifyImageForLogin_im", user, param);
      return receive("verifyImageForLogin_im", new GetVerifyResult());
    }

    /**
     * Uses the same targetID, msgID argument order as setMessageForRead.
     */
    public CommonDataResult viewBurnMessage(SessionTicket sessionTicket, long targetID, long msgID) throws TException {
      send("viewBurnMessage", sessionTicket, targetID, msgID);
      return receive("viewBurnMessage", new CommonDataResult());
    }
  }
}
