/*
 * Static helpers that forward group operations to a VimService.IGroupService passed in on every
 * call, so the class keeps no service or group state of its own. Each reg* method gives the
 * service a listener that CallBackHelper builds from the caller's ResultCallBack. Most other
 * methods also return their results through a CallBackHelper adapter. getGroupInfo, getGroupList,
 * isInGroup and getMemberInfo instead return directly: the service fills a freshly created native
 * object, and ModelConvert turns it into an SDK model. Some methods check their arguments first;
 * on bad input they report through paramErrorCallback and return without touching the service.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.TinyGroup;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

public class GroupRequest extends SDKRequest {
    /**
     * Log tag for the VIMLog calls below; the reg* methods do not log.
     */
    private static final String TAG = "GroupRequest";

    /**
     * 注册群头像更新通知
     * callback:
     * groupID:群id
     * imgUrl:群头像
     *
     * @param callback
     */
    public static void regGroupHeadImgUpdateCb(VimService.IGroupService service, ResultCallBack<Long, String, Void> callback) {
        // regMemberHeadImgUpdateCb and regGroupBackImgUpdateCb use the same cbLongStr adapter, so
        // all three registrations deliver a Long followed by a String and differ only in which
        // service listener they set.
        service.regGroupHeadImgUpdateCb(CallBackHelper.cbLongStr(callback));
    }

    /**
     * 注册用户头像更新通知
     * callback:
     * userID:用户id
     * imgUrl:头像
     *
     * @param callback
     */
    public static void regMemberHeadImgUpdateCb(VimService.IGroupService service, ResultCallBack<Long, String, Void> callback) {
        service.regMemberHeadImgUpdateCb(CallBackHelper.cbLongStr(callback));
    }

    /**
     * 注册群信息更新通知
     * callback:
     * changeType:更新类型
     * group:群信息
     *
     * @param callback
     */
    public static void regGroupRefreshCb(VimService.IGroupService service, ResultCallBack<Byte, Group, Void> callback) {
        // cbByteGroup delivers a Byte as the first value and a Group model as the second; this
        // code gives the byte no meaning.
        service.regGroupRefreshCb(CallBackHelper.cbByteGroup(callback));
    }

    /**
     * 注册准备转群情况
     * callback:
     * array1:可以转入群id列表
     * array2:可以转入群（group name）列表
     *
     * @param callback
     */
    public static void regTransferGroupCb(VimService.IGroupService service, ResultCallBack<Long[], String[], Void> callback) {
        // Unlike the other registrations, this one uses an adapter named after the method, which
        // delivers a Long[] and a String[] instead of single values.
        service.regTransferGroupCb(CallBackHelper.regTransferGroupCb(callback));
    }

    /**
     * 注册用户信息更新通知（包括显示名和详细信息）
     * callback:
     * member:用户信息
     *
     * @param callback:
     */
    public static void regGrpMemInfoRefreshCb(VimService.IGroupService service, ResultCallBack<Long, Member, Void> callback) {
        // The callback type carries a Long ahead of the Member, even though the Javadoc names only
        // the member.
        service.regGrpMemInfoRefreshCb(CallBackHelper.cbLongMember(callback));
    }

    /**
     * 注册成员被删除推送通知
     * callback:
     * groupId:群id
     * vt:删除的用户列表id
     * info:用户信息
     *
     * @param callback:
     */
    public static void regGrpMemRefreshCb(VimService.IGroupService service, ResultCallBack<Integer, Long, List<Member>> callback) {
        // This is the only registration here whose callback fills all three type slots (Integer,
        // Long, List<Member>).
        service.regGrpMemRefreshCb(CallBackHelper.cbIntLongMemberVector(callback));
    }

    /**
     * 注册群成员加载通知(login完成后会通知一次)
     * callback:
     * groupID:群id
     * vt:群成员列表
     *
     * @param callback
     */
    public static void regGetGrpMemListCb(VimService.IGroupService service, ResultCallBack<Integer, List<Member>, Void> callback) {
        // The adapter must hand the member data over as a List<Member> to match the callback's
        // second type argument.
        service.regGetGrpMemListCb(CallBackHelper.cbIntMemberVector(callback));
    }

    /**
     * 注册群列表更新通知
     * callback:
     * vt:群列表
     * bErrRet:null
     * bBroadRet:null
     *
     * @param callback
     */
    public static void regGroupListCb(VimService.IGroupService service, ResultCallBack<List<TinyGroup>, Void, Void> callback) {
        // Only the first callback slot carries data; the other two are typed Void.
        service.regGroupListCb(CallBackHelper.cbGroupVector(callback));
    }

    /**
     * 注册群图片头像更新通知
     * callback:
     * groupID:群id
     * imgUrl:群头像
     *
     * @param callback
     */
    public static void regGroupBackImgUpdateCb(VimService.IGroupService service, ResultCallBack<Long, String, Void> callback) {
        service.regGroupBackImgUpdateCb(CallBackHelper.cbLongStr(callback));
    }

    /**
     * 创建群
     * callback:
     * groupID:群id
     * bErrRet:错误码
     *
     * @param groupLevel 群组等级 0 普通群 ，1 好友群， 2 部门群 ，3是管理群
     * @param groupName  群名称
     * @param memberIDs  成员ID
     * @param callback
     */
    public static void createGroup(VimService.IGroupService service, int groupLevel, String groupName, List<Long> memberIDs, ResultCallBack<Long, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>createGroup<<<---");
        // Rejects a null or empty name and a null or empty member list before any service call.
        // For example, groupName "" or memberIDs of size 0 both end in paramErrorCallback.
        // groupLevel is forwarded without a check.
        if (TextUtils.isEmpty(groupName) || memberIDs == null || memberIDs.size() <= 0) {
            VIMLog.e(TAG, "createGroup param error!");
            paramErrorCallback(callback);
            return;
        }
        // cbErrLong adapts the service result to a callback whose only typed value is a Long, the
        // new group's ID per the Javadoc.
        service.createGroup(groupLevel, groupName, ModelConvert.longVector2Service(memberIDs), CallBackHelper.cbErrLong(callback));
    }

    /**
     * 申请加入群
     *
     * @param groupID
     * @param verifyInfo
     * @param callback
     */
    public static void addGroup(VimService.IGroupService service, long groupID, String verifyInfo, ResultCallBack callback) {
        // A null verifyInfo becomes an empty string, so the service never receives null here; any
        // other string, empty or not, passes unchanged.
        if (verifyInfo == null) verifyInfo = "";
        VIMLog.i(TAG, "--->>>addGroup<<<---");
        // Uses the untyped ResultCallBack with cbError, the same pairing as every other plain set,
        // remove and invite call in this class.
        service.addGroup(groupID, verifyInfo, CallBackHelper.cbError(callback));
    }

    /**
     * @param type     1:删除群，2:退群
     * @param groupID
     * @param callback
     */
    public static void removeGroup(VimService.IGroupService service, int type, long groupID, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>remove/exit/quitGroup<<<---");
        // type is forwarded unchecked, so values other than the documented 1 and 2 reach the
        // service unchanged.
        service.removeGroup(type, groupID, CallBackHelper.cbError(callback));
    }

    /**
     * 转让群主身份
     *
     * @param groupID
     * @param who
     * @param callback
     */
    public static void transferGroup(VimService.IGroupService service, long groupID, long who, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>transferGroup<<<---");
        // Neither groupID nor who is validated before the call.
        service.transferGroup(groupID, who, CallBackHelper.cbError(callback));
    }

    /**
     * 获取群当前设置
     * callback:
     * verify_type:群验证类型
     * is_allow:是否允许群内成员邀请其他人加入该群
     * bErrRet:错误码
     *
     * @param groupID
     * @param callback
     */
    public static void getGroupSet(VimService.IGroupService service, long groupID, ResultCallBack<Byte, Byte, Void> callback) {
        VIMLog.i(TAG, "--->>>getGroupSet<<<---");
        // cbErr2Byte fills both Byte slots; the Javadoc orders them verify type, then invite
        // permission, matching setGroupSet's parameter order.
        service.getGroupSet(groupID, CallBackHelper.cbErr2Byte(callback));
    }

    /**
     * 设置群运行设置
     *
     * @param groupID
     * @param verify_type 验证类型：1需要验证（默认），0不需要验证
     * @param is_allow    是否允许群内成员邀请其他人加入该群：1允许（默认），0不允许
     * @param callback
     */
    public static void setGroupSet(VimService.IGroupService service, long groupID, byte verify_type, byte is_allow, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setGroupSet<<<---");
        // Both bytes are forwarded without range checks.
        service.setGroupSet(groupID, verify_type, is_allow, CallBackHelper.cbError(callback));
    }

    /**
     * 获取群信息
     *
     * @param groupID
     * @return group
     */
    public static Group getGroupInfo(VimService.IGroupService service, long groupID) {
        VIMLog.i(TAG, "--->>>getGroupInfo<<<---");
        // The service writes into svGroup instead of returning a value, so the object is created
        // before the call and converted only after the call returns.
        VimService.Group svGroup = new VimService.Group();
        service.getGroupInfo(groupID, svGroup);
        return ModelConvert.group2Model(svGroup);
    }

    /**
     * 设置群信息
     *
     * @param groupID
     * @param updateInfo:name必须有
     */
    public static void setGroupInfo(VimService.IGroupService service, long groupID, GroupUpdate updateInfo, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setGroupInfo/" + groupID + "<<<---");
        // groupID must pass ChatMsgApi.isGroup and updateInfo must be non-null. The Javadoc's
        // requirement that name be set is not checked here.
        if (!ChatMsgApi.isGroup(groupID) || updateInfo == null) {
            VIMLog.e(TAG, "updateInfo param error!");
            paramErrorCallback(callback);
            return;
        }
        // The update bean is converted to its service form just before the call.
        service.setGroupInfo(groupID, ModelConvert.groupUpdate2Service(updateInfo), CallBackHelper.cbError(callback));
    }

    /**
     * 获取群列表
     *
     * @return group list
     */
    public static List<TinyGroup> getGroupList(VimService.IGroupService service) {
        // Follows the same fill-then-convert pattern as getGroupInfo, with a shared vector as the
        // output parameter; unlike most methods here it does not log.
        VimService.TinyGroupSharedVector groups = new VimService.TinyGroupSharedVector();
        service.getGroupList(groups);
        return ModelConvert.tinyGroupVector2List(groups);
    }

    /**
     * 邀请群成员
     *
     * @param groupID
     * @param userIDs
     * @param callback
     */
    public static void inviteMember(VimService.IGroupService service, long groupID, List<Long> userIDs, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>inviteMember<<<---");
        // A null or empty ID list is rejected; groupID itself is not validated.
        if (userIDs == null || userIDs.size() <= 0) {
            VIMLog.e(TAG, "inviteMember param error!");
            paramErrorCallback(callback);
            return;
        }
        service.inviteMember(groupID, ModelConvert.longVector2Service(userIDs), CallBackHelper.cbError(callback));
    }

    /**
     * 通过userid删除群里的一个成员
     *
     * @param groupID
     * @param memberID
     * @param callback
     */
    public static void removeMember(VimService.IGroupService service, long groupID, long memberID, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>removeMember<<<---");
        // Removes a single member; removeMembers sends a whole list in one call.
        service.removeMember(groupID, memberID, CallBackHelper.cbError(callback));
    }

    /**
     * 通过vector<userid>删除群里面的成员
     *
     * @param groupID
     * @param userIDs
     * @param callback
     */
    public static void removeMembers(VimService.IGroupService service, long groupID, List<Long> userIDs, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>removeMembers<<<---");
        // userIDs goes to longVector2Service without the null or size check that inviteMember
        // applies.
        service.removeMembers(groupID, ModelConvert.longVector2Service(userIDs), CallBackHelper.cbError(callback));
    }

    /**
     * 设置群成员信息
     *
     * @param member
     * @param callback
     */
    public static void setMemberInfo(VimService.IGroupService service, Member member, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setMemberInfo<<<---");
        // Rejects the call if any of three checks fails: the member is non-null, its group ID
        // passes ChatMsgApi.isGroup, and its user ID is positive (for example, ID 0 or -1 fails).
        // The null test comes first, so the getters after it never run on null.
        if (member == null || !ChatMsgApi.isGroup(member.getGroupID()) || member.getID() <= 0) {
            VIMLog.e(TAG, "setMemberInfo param error!");
            paramErrorCallback(callback);
            return;
        }
        service.setMemberInfo(ModelConvert.member2Service(member), CallBackHelper.cbError(callback));
    }

    /**
     * 查看某人是否在群里
     *
     * @param groupID
     * @param userID
     * @return
     */
    public static boolean isInGroup(VimService.IGroupService service, long groupID, long userID) {
        VIMLog.i(TAG, "--->>>isInGroup<<<---");
        // Synchronous: the boolean comes straight from the service with no conversion.
        return service.isInGroup(groupID, userID);
    }

    /**
     * 获取群里某个用户的详细信息
     *
     * @param groupID
     * @param userID
     * @return member
     */
    public static Member getMemberInfo(VimService.IGroupService service, long groupID, long userID) {
        VIMLog.i(TAG, "--->>>getMemberInfo<<<---");
        // Same fill-then-convert pattern: svMem is the output parameter, and member2Model builds
        // the returned model after the call.
        VimService.Member svMem = new VimService.Member();
        service.getMemberInfo(groupID, userID, svMem);
        return ModelConvert.member2Model(svMem);
    }

    /**
     * 获取某个群里群成员列表
     *
     * @param callback members
     */
    public static void getMemberList(VimService.IGroupService service, long groupID, ResultCallBack<List<Member>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getMemberList<<<---");
        // Asynchronous, unlike getMemberInfo; the member list arrives in the callback through
        // cbErrMemberVector.
        service.getMemberList(groupID, CallBackHelper.cbErrMemberVector(callback));
    }

    /**
     * 获取群文件列表
     *
     * @param callback
     * @param groupid
     * @param fileid
     * @param count
     * @param direction
     */
    public static void getGroupFileList(VimService.IGroupService service, long groupid, long fileid, int count, byte direction, ResultCallBack<List<FileInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getGroupFileList<<<---");
        // fileid, count and direction are forwarded unchanged with no range checks.
        service.getGroupFileList(groupid, fileid, count, direction, CallBackHelper.cbErrFileVector(callback));
    }

    /**
     * 删除群文件
     *
     * @param callback
     * @param groupFileIds
     */
    public static void deleteGroupFile(VimService.IGroupService service, List<Long> groupFileIds, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>deleteGroupFile<<<---");
        // Takes no group ID; only the converted list of file IDs is sent.
        service.deleteGroupFile(ModelConvert.longVector2Service(groupFileIds), CallBackHelper.cbError(callback));
    }

    /**
     * 获取个人群图片信息
     *
     * @param groupId
     * @param callback
     */
    public static void getPersonalGroupImg(VimService.IGroupService service, long groupId, ResultCallBack<String, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getPersonalGroupImg<<<---");
        // The result is a String delivered through cbErrStr.
        service.getPersonalGroupImg(groupId, CallBackHelper.cbErrStr(callback));
    }

    /**
     * 设置个人群图片
     *
     * @param groupId
     * @param strFile
     * @param callback
     */
    public static void setPersonalGroupImg(VimService.IGroupService service, long groupId, String strFile, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setPersonalGroupImg<<<---");
        // strFile is forwarded as given, including null or empty.
        service.setPersonalGroupImg(groupId, strFile, CallBackHelper.cbError(callback));
    }

    /**
     * 设置群消息提醒方式
     *
     * @param bMessageType 群消息提醒方式：0有声 1无声、2接受不提醒
     */
    public static void setGroupMsgRemindType(VimService.IGroupService service, long groupId, byte bMessageType, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setGroupMsgRemindType<<<---");
        // bMessageType is not checked against the documented values 0 to 2.
        service.setGroupMsgRemindType(groupId, bMessageType, CallBackHelper.cbError(callback));
    }

    /**
     * 获取群消息提醒方式
     * callback:
     * extra:提醒类型
     * bErrRet:错误码
     *
     * @param groupId
     * @param callback
     */
    public static void getGroupMsgRemindType(VimService.IGroupService service, long groupId, ResultCallBack<Byte, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getGroupMsgRemindType<<<---");
        // Read counterpart of setGroupMsgRemindType; the value arrives as a Byte in the first
        // callback slot.
        service.getGroupMsgRemindType(groupId, CallBackHelper.cbErrByte(callback));
    }

    /**
     * 设置群额外信息
     *
     * @param svrbExtraInfo
     * @param forbiddenType
     */
    public static void setGroupExtraInfo(VimService.IGroupService service, long groupId, byte svrbExtraInfo, byte forbiddenType, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setGroupExtraInfo<<<---");
        // Both bytes pass through unchanged; this code gives them no meaning.
        service.setGroupExtraInfo(groupId, svrbExtraInfo, forbiddenType, CallBackHelper.cbError(callback));
    }
}
