/*
 * Thin static wrappers that pass extension requests (message counts, tasks, discussion rooms,
 * notes, organization and enterprise-user lookups) to a VimService.IExtService handed in by the
 * caller. Most methods log the call and check a few arguments. On a bad argument they report
 * through the inherited paramErrorCallback and return without touching the service. Otherwise they
 * convert SDK beans to service types with ModelConvert and adapt the caller's ResultCallBack with
 * a CallBackHelper adapter chosen to match the result shape. The class keeps no state beyond its
 * log tag, so the calls can run in any order.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.extbean.EnterpriseInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.EnterpriseUserQueryInfo;
import com.evvonex.imsdk.extbean.NoteInfo;
import com.evvonex.imsdk.extbean.OrgAndUserSearchIn;
import com.evvonex.imsdk.extbean.OrgSearchUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.extbean.Room;
import com.evvonex.imsdk.extbean.SearchNoteInfo;
import com.evvonex.imsdk.extbean.Task;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * 扩展接口调用
 */
public class ExtRequest extends SDKRequest {

	/**
	 * Log tag for the VIMLog entries below; it is the simple class name, so entries read
	 * "ExtRequest".
	 */
	private static final String TAG = ExtRequest.class.getSimpleName();

    //注册更新企业完毕回调
    public static void regEntUpdateFinishCb(VimService.IExtService extService,
        ResultCallBack<Integer, Void, Void> callback) {
        // Registration, not a request: there is no log line and no argument check. The callback is
        // adapted with cbInt rather than one of the cbErr adapters used by the request methods
        // below.
        extService.regEntUpdateFinishCb(CallBackHelper.cbInt(callback));
    }

    //注册组织成员头像更新异步回调
    public static void regOrgMemHeadImgUpdateCb(VimService.IExtService extService,
        ResultCallBack<Long, String, Void> callback) {
        // cbLongStr fills the callback's first two type slots with a Long and a String.
        extService.regOrgMemHeadImgUpdateCb(CallBackHelper.cbLongStr(callback));
    }

    public static void getMsgTopNAtGroup(VimService.IExtService extService, int n,
        final ResultCallBack<List<Long>, List<Integer>, Void> callback) {
        VIMLog.i(TAG, "--->>>getMsgTopNAtGroup<<<---");
        // n goes to the service unchecked. The result arrives as two parallel lists (Long ids,
        // Integer values) through cbErrLongVectorIntVector, the same adapter used by
        // getMsgTopNGroup and getMsgTopNSession.
        extService.getMsgTopNAtGroup(n, CallBackHelper.cbErrLongVectorIntVector(callback));
    }

    public static void getMsgCountByTargetID(VimService.IExtService extService, long targetID,
        final ResultCallBack<Integer, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getMsgCountByTargetID<<<---");
        // targetID is not validated here; the count comes back as a single Integer through
        // cbErrInt.
        extService.getMsgCountByTargetID(targetID, CallBackHelper.cbErrInt(callback));
    }

    public static void getMsgTopNGroup(VimService.IExtService extService, int n,
        final ResultCallBack<List<Long>, List<Integer>, Void> callback) {
        VIMLog.i(TAG, "--->>>getMsgTopNGroup<<<---");
        extService.getMsgTopNGroup(n, CallBackHelper.cbErrLongVectorIntVector(callback));
    }

    public static void getMsgTopNSession(VimService.IExtService extService, int n,
        final ResultCallBack<List<Long>, List<Integer>, Void> callback) {
        VIMLog.i(TAG, "--->>>getMsgTopNSession<<<---");
        extService.getMsgTopNSession(n, CallBackHelper.cbErrLongVectorIntVector(callback));
    }

    public static void getRecvMsg(VimService.IExtService extService, byte ai,
        final long lmsgid, final String rid, int mcount,
        final ResultCallBack<List<ChatMsg>, List<Task>, Void> callback) {
        VIMLog.i(TAG, "--->>>getReceiveMsg<<<---");
        // ai, lmsgid, rid and mcount pass through unchecked, and the fifth service argument is
        // fixed at 0, so callers cannot set it. The adapter delivers a message list and a task
        // list in the first two callback slots.
        extService.getRecvMsg(ai, lmsgid, rid, mcount, 0, CallBackHelper.cbErrMsgPtrVectorTaskVector(callback));
    }

    public static void getRecvTask(VimService.IExtService extService,
        final ResultCallBack<List<Task>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getReceiveTask<<<---");
        // Same task-list adapter as getApTask and getHistoryTask; the callback's other slots are
        // Void.
        extService.getRecvTask(CallBackHelper.cbErrTaskVector(callback));
    }

    public static void getApTask(VimService.IExtService extService,
        final ResultCallBack<List<Task>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getApTask<<<---");
        extService.getApTask(CallBackHelper.cbErrTaskVector(callback));
    }

    /**
     * 完成任务
     */
    public static void finishTask(VimService.IExtService extService, long taskID,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>finishTask<<<---");
        // Raw ResultCallBack with cbError: the caller learns only whether the call failed, with no
        // payload.
        extService
                .finishTask(taskID, CallBackHelper.cbError(callback));
    }

    public static void sendTaskMsg(VimService.IExtService extService, ChatMsg chatMsg,
        final ResultCallBack<Long, Long, Void> callback) {
        VIMLog.i(TAG, "--->>>sendTaskMsg<<<---");
        // A null message is rejected before conversion, so ModelConvert.chatMsg2Service never
        // receives null.
        if (chatMsg == null) {
            VIMLog.e(TAG, "sendTaskMsg param error!");
            paramErrorCallback(callback);
            return;
        }
        VimService.Msg msgService = ModelConvert.chatMsg2Service(chatMsg);
        // The caller's callback is first wrapped by ChatRequest.closeOnResult together with the
        // converted msgService. That wrapper is then adapted by cbErr2Long, so the two Long
        // results pass through it before reaching the caller.
        extService
                .sendTaskMsg(msgService, CallBackHelper.cbErr2Long(ChatRequest.closeOnResult(msgService, callback)));
    }

    public static void topTask(VimService.IExtService extService, final long taskId, final byte isTop,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>topTask<<<---");
        // isTop is forwarded as a raw byte; no boolean-to-byte mapping is done here, unlike
        // getOrgInfo.
        extService
                .topTask(taskId, isTop, CallBackHelper.cbError(callback));
    }

    /**
     * 获取任务体
     **/

    public static void getBodyTask(VimService.IExtService extService, final long taskID,
        final com.evvonex.imsdk.model.ResultCallBack<String, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getBodyTask<<<---");
        // The task body comes back as one String through cbErrStr.
        extService
                .getBodyTask(taskID, CallBackHelper.cbErrStr(callback));
    }

    public static void getHistoryTask(VimService.IExtService extService,
        final ResultCallBack<List<Task>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getHistoryTask<<<---");
        extService.getHistoryTask(CallBackHelper.cbErrTaskVector(callback));
    }

    /**
     * 恢复任务
     **/

    public static void recoveryTask(VimService.IExtService extService, final long taskID,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>recoveryTask<<<---");
        // taskID is not checked; success or failure only, through cbError.
        extService
                .recoveryTask(taskID, CallBackHelper.cbError(callback));
    }

    /**
     * 设置任务已读
     */
    public static void setTaskRead(VimService.IExtService extService, long taskID,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>setTaskRead<<<---");
        // Forwards to the service's setReadTask.
        extService
                .setReadTask(taskID, CallBackHelper.cbError(callback));
    }

    /**
     * 修改讨论组图标
     */
    public static void changRoomIcon(VimService.IExtService extService, final int roomId, String icoURL,
        final ResultCallBack callback) {
        // A null icon URL becomes an empty string before the call, so the service gets a non-null
        // value; roomId is not checked.
        String url = icoURL;
        if (icoURL == null) {
            url = "";
        }
        VIMLog.i(TAG, "--->>>changRoomIcon<<<---");

        extService
                .changRoomIcon(roomId, url, CallBackHelper.cbError(callback));
    }

    /**
     * 修改讨论组名称
     * 
     * @param:string newName
     * @return:void
     **/
    public static void changRoomName(VimService.IExtService extService, final int roomID,
        String newName, final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>changRoomName<<<---");
        // TextUtils.isEmpty is true for null and for "", so both are rejected; a name of one space
        // still passes.
        if (TextUtils.isEmpty(newName)) {
            VIMLog.e(TAG, "changeRoomName param error!");
            paramErrorCallback(callback);
            return;
        }
        extService
                .changRoomName(roomID, newName, CallBackHelper.cbError(callback));
    }

    /**
     * 创建一个新的讨论组
     * 
     * @param:string roomname 要创建的讨论组名字
     * @param:Vector<LongType> additional 需要加入讨论组的用户列表
     * @return:void
     **/

    public static void createRoom(VimService.IExtService extService, final String roomname,
        List<Long> additional, byte isAudit, String icoUrl,
        final ResultCallBack<Integer, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>createRoom<<<---");
        // Rejects an empty name and a null or empty member list; a list holding one id passes.
        if (TextUtils.isEmpty(roomname) || additional == null
                || additional.size() <= 0) {
            VIMLog.e(TAG, "createRoom param error!");
            paramErrorCallback(callback);
            return;
        }
        // A null icon URL is replaced with an empty string; isAudit is forwarded unchanged.
        if (icoUrl == null) {
            icoUrl = "";
        }
        // The Long list is converted to the service vector type; the created room's id is
        // delivered as an Integer through cbErrInt.
        extService
                .createRoom(roomname, ModelConvert.longVector2Service(additional), isAudit, icoUrl,
                        CallBackHelper.cbErrInt(callback));

    }

    /**
     * 删除讨论组
     * 
     * @param:int roomID
     * @return:void
     **/
    public static void deleRoom(VimService.IExtService extService, final int roomID,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>deleRoom<<<---");
        // roomID is forwarded unchecked; only an error outcome is reported.
        extService.deleRoom(roomID, CallBackHelper.cbError(callback));
    }

    /**
     * 获取所有讨论组
     **/

    public static void getAllRoom(VimService.IExtService extService,
        final ResultCallBack<List<Room>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getAllRoom<<<---");
        // Delivers every room as a List<Room>; there are no arguments to validate.
        extService.getAllRoom(CallBackHelper
                .cnErrRoomVector(callback));
    }

    /** 讨论组置顶 */
    public static void topRoom(VimService.IExtService extService, final int roomId, final byte topState,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>topRoom<<<---");
        extService
                .topRoom(roomId, topState, CallBackHelper.cbError(callback));
    }

    /**
     * 获取讨论组详细信息
     * 
     * @param:int roomID
     * @return:void
     **/

    public static void getRoom(VimService.IExtService extService, final int roomID,
        final ResultCallBack<List<Room>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getRoom<<<---");
        // A single roomID is requested, yet the result is typed as List<Room>, the same shape as
        // getAllRoom.
        extService
                .getRoom(roomID, CallBackHelper.cbErrRoomVector(callback));
    }

    public static void addRoomMember(VimService.IExtService extService, final long roomId,
        List<Long> memList, final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>addRoomMember<<<---");
        // roomId is a long here, while deleRoom and getRoom take an int. memList goes straight to
        // longVector2Service without a null or empty check.
        extService
                .addRoomMember(roomId, ModelConvert.longVector2Service(memList),
                        CallBackHelper.cbError(callback));
    }

    /**
     * 删除讨论组成员
     * 
     * @param:long roomId
     * @param:List<Long> userList 要删除的用户id列表
     * @return:void
     **/

    public static void delRoomMember(VimService.IExtService extService, final long roomId,
        List<Long> userList, final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>delRoomMember<<<---");
        // userList is converted without a check, and the outcome is reported through cbError only.
        extService.delRoomMember(roomId,
                ModelConvert.longVector2Service(userList),
                CallBackHelper.cbError(callback));
    }

    public static void addNote(VimService.IExtService extService, NoteInfo noteInfo,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>addNote<<<---");
        // A null note is rejected before ModelConvert.noteInfo2Service is reached.
        if (noteInfo == null) {
            VIMLog.e(TAG, "addNote param error!");
            paramErrorCallback(callback);
            return;
        }
        extService.addNote(ModelConvert.noteInfo2Service(noteInfo),
                CallBackHelper.cbError(callback));
    }

    public static void archiveNote(VimService.IExtService extService, long noteId, byte isArchive,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>archiveNote<<<---");
        // isArchive is a raw byte flag passed through unchanged.
        extService.archiveNote(noteId, isArchive, CallBackHelper.cbError(callback));
    }

    public static void delNote(VimService.IExtService extService, List<Long> idlist,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>delNote<<<---");
        // idlist is converted as given; there is no null or empty check, unlike createRoom's
        // member list.
        extService.delNote(ModelConvert.longVector2Service(idlist),
                CallBackHelper.cbError(callback));
    }

    public static void editNote(VimService.IExtService extService, NoteInfo noteInfo,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>editNote<<<---");
        // Same null guard as addNote; the converted note carries the edit.
        if (noteInfo == null) {
            VIMLog.e(TAG, "editNote param error!");
            paramErrorCallback(callback);
            return;
        }
        extService.editNote(ModelConvert.noteInfo2Service(noteInfo),
                CallBackHelper.cbError(callback));
    }

    public static void searchNote(VimService.IExtService extService, SearchNoteInfo info,
        final ResultCallBack<List<NoteInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>searchNote<<<---");
        // A null search filter is rejected; otherwise it is converted by searchNoteInfo2Service
        // and the matches come back as a NoteInfo list.
        if (info == null) {
            VIMLog.e(TAG, "searchNote param error!");
            paramErrorCallback(callback);
            return;
        }
        extService.searchNote(ModelConvert.searchNoteInfo2Service(info),
                CallBackHelper.cbErrNoteVector(callback));
    }

    public static void topNote(VimService.IExtService extService, long noteId, byte isTop,
        final ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>topNote<<<---");
        // isTop is passed as a byte, as in topTask.
        extService.topNote(noteId, isTop, CallBackHelper.cbError(callback));
    }

    /** 获取一定数量的便签 */
    public static void getNote(VimService.IExtService extService, long beginID, int offset,
        byte offsetFlag, final ResultCallBack<List<NoteInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getNote<<<---");
        // beginID, offset and offsetFlag go to the service unchanged; the page of notes comes back
        // through cbErrNoteVector, the same adapter searchNote uses.
        extService.getNote(beginID, offset, offsetFlag,
                CallBackHelper.cbErrNoteVector(callback));
    }

    public static void getEnterpriseListByUser(VimService.IExtService extServiceRef,
        final ResultCallBack<List<EnterpriseInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getEnterpriseListByUser<<<---");
    }

    /**
     * 获取组织结构信息
     */
    public static void getOrgInfo(VimService.IExtService extService, boolean isLocal,
        long orgId, ResultCallBack<OrganizationInfo, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getOrgInfo<<<---");
        // The boolean isLocal is mapped to a byte for the service: true becomes 1, false becomes
        // 0.
        extService.getOrgInfo(isLocal ? (byte) 1 : (byte) 0, orgId,
                CallBackHelper.cbErrOrg(callback));
    }

    /**
     * 获取组织成员信息
     */
    public static void getVisibleOrgUsers(VimService.IExtService extService, boolean isLocal,
        long enterId, ResultCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>> callback) {
        // enterId is included in the log entry, so individual enterprise lookups can be told
        // apart.
        VIMLog.i(TAG, "--->>>getVisibleOrgUsers/" + enterId + "<<<---");
        // The second byte argument is fixed at 0. The callback receives a byte[], an organization
        // list and an enterprise-user list, filling all three type slots.
        extService.getVisibleOrgUsers(isLocal ? (byte) 1 : (byte) 0, (byte) 0,
                enterId, CallBackHelper.cbErr2ByteOrgVectorEntVector(callback));
    }

    /**
     * DESC:组织结构检索
     */
    public static void orgAndUserSearch(VimService.IExtService extService,
        OrgAndUserSearchIn param, ResultCallBack<Long, List<OrganizationInfo>, List<OrgSearchUserInfo>> callback) {
        VIMLog.i(TAG, "--->>>orgAndUserSearch<<<---");
        // param is not null-checked before conversion. The result fills three slots: a Long,
        // organization matches and user matches.
        extService.orgAndUserSearch(ModelConvert.orgAndUserSearchIn2Service(param),
                CallBackHelper.cbLongOrgInfoVectorOrgUserVector(callback));
    }

    public static void queryEnterpriseUserList(VimService.IExtService extService,
        EnterpriseUserQueryInfo enterpriseUserQueryInfo,
        ResultCallBack<Long, Long, Map<String, List<EnterpriseUserInfo>>> callback) {
        VIMLog.i(TAG, "--->>>queryEnterpriseUserList<<<---");
        // A null query is rejected before enterpriseUserQueryInfo2Service runs.
        if (enterpriseUserQueryInfo == null) {
            VIMLog.e(TAG, "queryEnterpriseUserList param error!");
            paramErrorCallback(callback);
            return;
        }
        // cbErr2LongEntMap delivers two Long values and a map from String keys to lists of
        // enterprise users.
        extService
                .queryEnterpriseUserlist(ModelConvert.enterpriseUserQueryInfo2Service(enterpriseUserQueryInfo),
                        CallBackHelper.cbErr2LongEntMap(callback));
    }

    public static void queryEntUserAll(VimService.IExtService extService,
        List<Long> userList, ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>queryEntUserAll<<<---");
        // userList is converted without a check; the users come back through cbErrEntUserVector,
        // which is shared with both queryEntUserOne methods.
        extService
                .queryEntUserAll(ModelConvert.longVector2Service(userList),
                        CallBackHelper.cbErrEntUserVector(callback));
    }

    public static void queryEntUserOneById(VimService.IExtService extService, boolean isLocal,
        long userId, ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>queryEntUserOneById<<<---");
        // isLocal is mapped to 1 or 0 the same way as in getOrgInfo; userId is not checked.
        extService.queryEntUserOneById(isLocal ? (byte) 1 : (byte) 0,
                userId, CallBackHelper.cbErrEntUserVector(callback));
    }

    public static void queryEntUserOneByName(VimService.IExtService extService, boolean isLocal,
        String userName, ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>queryEntUserOneByName<<<---");
        // An empty or null name is rejected; a blank name such as " " is not.
        if (TextUtils.isEmpty(userName)) {
            VIMLog.e(TAG, "queryEntUserOneByName param error!");
            paramErrorCallback(callback);
            return;
        }
        extService.queryEntUserOneByName(isLocal ? (byte) 1 : (byte) 0,
                userName, CallBackHelper.cbErrEntUserVector(callback));
    }
}
