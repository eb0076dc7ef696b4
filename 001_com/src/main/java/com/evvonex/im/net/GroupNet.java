/*
 * Static group-management calls to the remote APService. They cover creating, editing, activating,
 * transferring and deleting groups, and paging through members and group files. They also cover
 * per-group settings and shield options, invite and verify requests with their replies and read
 * marks, and cross-enterprise groups with their notices. Every method gets a new client from the
 * inherited getClient(), forwards the session ticket and the arguments unchanged to the remote
 * method, and returns its result without inspecting it. No fields are shared, so calls are
 * independent, and no exception is caught here.
 */
package com.evvonex.im.net;

import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.GroupSet;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.AddGroupMemberInfo;
import com.evvonex.im.thrift.AddGroupMemberResult;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonListResult;
import com.evvonex.im.thrift.CreateGroupConditionResult;
import com.evvonex.im.thrift.GetGroupResult;
import com.evvonex.im.thrift.GroupFileQueryResult;
import com.evvonex.im.thrift.GroupInfoResult;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.thrift.GroupInviteRequestResult;
import com.evvonex.im.thrift.GroupInviteResponseResult;
import com.evvonex.im.thrift.GroupMemberInfoResult;
import com.evvonex.im.thrift.GroupMembersResult;
import com.evvonex.im.thrift.GroupRequestForReadResult;
import com.evvonex.im.thrift.GroupResponseBean;
import com.evvonex.im.thrift.GroupSetResult;
import com.evvonex.im.thrift.GroupShieldInfo;
import com.evvonex.im.thrift.GroupVerifyRequestBean;
import com.evvonex.im.thrift.GroupVerifyResponseResult;
import com.evvonex.im.thrift.InterWorkingGetGroupResult;
import com.evvonex.im.thrift.InterWorkingGroupTimestamps;
import com.evvonex.im.thrift.OutSideGroupNoticeResult;
import com.evvonex.im.thrift.RemoveGroupMemberResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.TransferGroupResult;

import java.util.List;
import java.util.Map;

/**
 * The invite, verify and read-mark wrappers in this class call the same remote methods as the
 * matching ones in GroupReqNet and GroupRespNet, so either class reaches the same server
 * operation.
 */
public class GroupNet extends AbstractNetHandle {
    public static GetGroupResult syncGroups(SessionTicket mSessionTicket)
            throws Exception {
        APService.Client client = getClient();
        // The local name differs from the remote one: this calls getGroups with only the session
        // ticket, so which groups come back is decided on the server side.
        GetGroupResult reqRet = client.getGroups(mSessionTicket);
        return reqRet;
    }

    public static CreateGroupConditionResult canCreateGroupNum(
            SessionTicket mSessionTicket) throws Exception {
        APService.Client client = getClient();
        // The returned CreateGroupConditionResult is not consulted by addGroup, so any check
        // before creating a group is left to the caller.
        CreateGroupConditionResult result = client
                .canCreateGroupNum(mSessionTicket);
        return result;
    }

    public static CommonDataResult addGroup(SessionTicket mSessionTicket,
            GroupInfo gi) throws Exception {
        APService.Client client = getClient();
        // The GroupInfo object is sent as passed; no field is filled in or checked locally.
        CommonDataResult result = client.addGroup(mSessionTicket, gi);
        return result;
    }

    public static CommonDataResult updateGroupInfo(SessionTicket mSessionTicket,
            GroupInfo gi) throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.updateGroupInfo(mSessionTicket, gi);
        return result;
    }

    public static CommonDataResult deleteGroup(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        // groupID is forwarded unchanged, so a zero or unknown ID is not rejected here.
        CommonDataResult result = client.deleteGroup(mSessionTicket, groupID);
        return result;
    }

    public static GroupInfoResult getGroupInfo(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        GroupInfoResult result = client.getGroupInfo(mSessionTicket, groupID);
        return result;
    }

    public static CommonDataResult activeGroup(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.activeGroup(mSessionTicket, groupID);
        return result;
    }

    public static TransferGroupResult transferGroup(SessionTicket mSessionTicket,
            long groupID, long buddyID) throws Exception {
        APService.Client client = getClient();
        // groupID comes before buddyID; both are long, so swapping them still compiles.
        TransferGroupResult result = client.transferGroup(mSessionTicket, groupID, buddyID);
        return result;
    }
    
    public static CommonListResult getGroupPages(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        // Only the session ticket and groupID are sent, and the contents of the returned list are
        // defined by the remote side.
        CommonListResult result = client.getGroupPages(mSessionTicket, groupID);
        return result;
    }
    
    public static GroupMembersResult getGroupMembers(SessionTicket mSessionTicket,
            long groupID, short page) throws Exception {
        APService.Client client = getClient();
        // page is a short, so page numbers above 32767 cannot be passed, and the value is not
        // range-checked here.
        GroupMembersResult result = client.getGroupMembers(mSessionTicket, groupID, page);
        return result;
    }

    public static GroupMemberInfoResult getGroupMemberInfo(
            SessionTicket mSessionTicket, long groupID, long buddyID)
            throws Exception {
        APService.Client client = getClient();
        // The order is groupID, then buddyID, forwarded unchanged.
        GroupMemberInfoResult result = client.getGroupMemberInfo(mSessionTicket,
                groupID, buddyID);
        return result;
    }

    public static CommonDataResult updateGroupMemberInfo(
            SessionTicket mSessionTicket, GroupMemberInfo gmi) throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.updateGroupMemberInfo(mSessionTicket,
                gmi);
        return result;
    }
    
    public static RemoveGroupMemberResult removeGroupMembers(
            SessionTicket mSessionTicket, long groupID, List<Long> buddyIDs)
            throws Exception {
        APService.Client client = getClient();
        // buddyIDs goes as one list in a single remote call, and an empty list is still sent
        // rather than skipped locally.
        RemoveGroupMemberResult result = client.removeGroupMembers(mSessionTicket, groupID, buddyIDs);
        return result;
    }
    
    public static CommonDataResult quitGroup(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.quitGroup(mSessionTicket, groupID);
        return result;
    }
    
    public static CommonDataResult setShieldGroupMessage(SessionTicket mSessionTicket,
            long groupID, GroupShieldInfo gsi) throws Exception {
        APService.Client client = getClient();
        // The shield settings travel as a separate GroupShieldInfo next to groupID rather than
        // inside it.
        CommonDataResult result = client.setShieldGroupMessage(mSessionTicket, groupID, gsi);
        return result;
    }

    public static CommonDataResult updateGroupSet(SessionTicket mSessionTicket,
            long groupID, GroupSet gs) throws Exception {
        APService.Client client = getClient();
        // updateGroupSet and getGroupSet are the write and read pair for per-group settings, and
        // both are keyed on groupID.
        CommonDataResult result = client.updateGroupSet(mSessionTicket, groupID, gs);
        return result;
    }

    public static GroupSetResult getGroupSet(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        GroupSetResult result = client.getGroupSet(mSessionTicket, groupID);
        return result;
    }

    public static GroupInviteRequestResult groupInviteRequest(
            SessionTicket mSessionTicket, GroupInviteRequestBean groupRequest)
            throws Exception {
        APService.Client client = getClient();
        // This is the same remote call that GroupReqNet.groupInviteRequest makes.
        GroupInviteRequestResult result = client.groupInviteRequest(mSessionTicket,
                groupRequest);
        return result;
    }

    public static CommonDataResult groupVerifyRequest(
            SessionTicket mSessionTicket, GroupVerifyRequestBean groupRequest)
            throws Exception {
        APService.Client client = getClient();
        // Returns a plain CommonDataResult, whereas the invite request gets its own result type.
        CommonDataResult result = client.groupVerifyRequest(mSessionTicket,
                groupRequest);
        return result;
    }
    
    public static GroupInviteResponseResult groupInviteResponse(
            SessionTicket mSessionTicket, GroupResponseBean groupResponse)
            throws Exception {
        APService.Client client = getClient();
        // Invite and verify replies both take a GroupResponseBean but call different remote
        // methods and return different result types, so the choice of wrapper, not the bean, picks
        // the path.
        GroupInviteResponseResult result = client.groupInviteResponse(
                mSessionTicket, groupResponse);
        return result;
    }

    public static GroupVerifyResponseResult groupVerifyResponse(
            SessionTicket mSessionTicket, GroupResponseBean groupResponse)
            throws Exception {
        APService.Client client = getClient();
        GroupVerifyResponseResult result = client.groupVerifyResponse(
                mSessionTicket, groupResponse);
        return result;
    }

    public static CommonDataResult groupResponseForRead(
            SessionTicket mSessionTicket, List<Long> respIDs) throws Exception {
        APService.Client client = getClient();
        // Marks responses as read from an ID list, through the same remote call as
        // GroupRespNet.groupResponseForRead.
        CommonDataResult result = client.groupResponseForRead(mSessionTicket,
                respIDs);
        return result;
    }

    public static GroupRequestForReadResult groupRequestForRead(
            SessionTicket mSessionTicket, List<Long> respIDs,
            Map<Long, List<Long>> verifyIDs) throws Exception {
        APService.Client client = getClient();
        // verifyIDs maps a long key to a list of longs and is sent together with respIDs in one
        // call; neither collection is checked here.
        GroupRequestForReadResult result = client.groupRequestForRead(
                mSessionTicket, respIDs, verifyIDs);
        return result;
    }
    
    public static AddGroupMemberResult addGroupMember(
            SessionTicket mSessionTicket, AddGroupMemberInfo info)
            throws Exception {
        APService.Client client = getClient();
        // addGroupMember and inviteAddGroupMembers take the same AddGroupMemberInfo and return the
        // same result type but call different remote methods, so the wrapper chosen decides the
        // server operation.
        AddGroupMemberResult result = client.addGroupMember(
                mSessionTicket, info);
        return result;
    }
    
    public static AddGroupMemberResult inviteAddGroupMembers(
            SessionTicket mSessionTicket, AddGroupMemberInfo info)
            throws Exception {
        APService.Client client = getClient();
        AddGroupMemberResult result = client.inviteAddGroupMembers(
                mSessionTicket, info);
        return result;
    }
    
    public static CommonDataResult editUserGroupImage(
            SessionTicket mSessionTicket, long groupID, String userBgURL)
            throws Exception {
        APService.Client client = getClient();
        // userBgURL is forwarded as a plain string, and its format is not checked here.
        CommonDataResult result = client.editUserGroupImage(
                mSessionTicket, groupID, userBgURL);
        return result;
    }
   
    public static CommonDataResult getUserGroupImage(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.getUserGroupImage(mSessionTicket, groupID);
        return result;
    }

    // 群文件
    
    public static CommonDataResult deleteGroupFile(SessionTicket mSessionTicket,
            long groupID, long groupFile) throws Exception {
        // Sends a single file ID, whereas batchDeleteGroupFile sends a list in one request.
        APService.Client client = getClient();
        CommonDataResult result = client.deleteGroupFile(mSessionTicket, groupID, groupFile);
        return result;
    }

    public static CommonDataResult batchDeleteGroupFile(
            SessionTicket mSessionTicket, long groupID, List<Long> groupFiles)
            throws Exception {
        APService.Client client = getClient();
        CommonDataResult result = client.batchDeleteGroupFile(mSessionTicket, groupID, groupFiles);
        return result;
    }

    public static GroupFileQueryResult getGroupFiles(SessionTicket mSessionTicket,
            long groupID, short page) throws Exception {
        APService.Client client = getClient();
        // page is a short, as in getGroupMembers, so page numbers above 32767 cannot be passed.
        GroupFileQueryResult result = client.getGroupFiles(mSessionTicket, groupID, page);
        return result;
    }
    
    public static CommonListResult getAllGroupFilePagesTimestamp(SessionTicket mSessionTicket,
            long groupID) throws Exception {
        APService.Client client = getClient();
        // Only groupID narrows the request, and the entries of the returned list are defined
        // remotely.
        CommonListResult result = client.getAllGroupFilePagesTimestamp(mSessionTicket, groupID);
        return result;
    }
    
    // 跨企业群

    public static InterWorkingGetGroupResult getAllOutterGroups(SessionTicket mSessionTicket) throws Exception
    {
        /** 获取本企业所有跨企业群以及跨企业群成员信息 */
        APService.Client client = getClient();        
        // Takes only the session ticket; no group ID narrows this cross-enterprise request.
        InterWorkingGetGroupResult reqRet = client.getAllOutterGroups(mSessionTicket);
        return reqRet;        
    }
    
    public static InterWorkingGroupTimestamps getAllOutterGroupsTimestamps(
            SessionTicket mSessionTicket) throws Exception
    {
        /** 获取所有跨企业群的时间戳信息 */
        APService.Client client = getClient();        
        // Like getAllOutterGroups it sends only the session ticket, but it returns
        // InterWorkingGroupTimestamps instead of InterWorkingGetGroupResult.
        InterWorkingGroupTimestamps reqRet = 
                client.getAllOutterGroupsTimestamps(mSessionTicket);
        return reqRet;        
    }
      
    public static OutSideGroupNoticeResult getOutsideGroupNoticeForUnread(
            SessionTicket mSessionTicket) throws Exception
    {
        /** 跨企业群通知未读 */
        APService.Client client = getClient();        
        // This is the read side of the notice pair, and setOutsideGroupNoticeForRead is the write
        // side.
        OutSideGroupNoticeResult reqRet = 
                client.getOutsideGroupNoticeForUnread(mSessionTicket);
        return reqRet;        
    }   
    
    public static CommonDataResult setOutsideGroupNoticeForRead(
            SessionTicket mSessionTicket, List<Long> noticeIDs) throws Exception
    {
        /** 跨企业群通知已读 */
        APService.Client client = getClient();        
        // noticeIDs is forwarded as one list in a single call, and an empty list is still sent.
        CommonDataResult reqRet = 
                client.setOutsideGroupNoticeForRead(mSessionTicket, noticeIDs);
        return reqRet;        
    }
}
