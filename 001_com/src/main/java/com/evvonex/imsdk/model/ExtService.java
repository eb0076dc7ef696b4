package com.evvonex.imsdk.model;

import com.evvonex.imsdk.chatbean.ChatMsg;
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
import com.evvonex.imsdk.listener.EntUpdateStatusListener;
import com.evvonex.imsdk.request.ExtRequest;

import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * 企业相关接口.
 */
public class ExtService extends BaseService {

    /**
     * Fetched once in the constructor. Every request method below passes this same handle to
     * ExtRequest.
     */
    private VimService.IExtService extService;
    /**
     * There is one listener slot. Registering again replaces the previous listener, and passing
     * null stops update notifications.
     */
    private EntUpdateStatusListener listener;


    public void observeUpdateListener(EntUpdateStatusListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor is package-private, so only code in this package can create the service.
     */
    ExtService(SDKClient client) {
        super(client);
        this.extService = client.getIMClient().extService();
    }

    /**
     * 获取用户所属的企业信息.
     *
     * @param callBack 结果回调. SUCCESS: offset->无用； data1->企业信息列表. ERROR: 错误信息.
     */
    private void getEnterpriseListByUser(final ResultCallBack<List<EnterpriseInfo>, Void, Void> callBack){
        ExtRequest.getEnterpriseListByUser(extService,callBack);
    }

    /**
     * 获取组织和其成员信息.
     *
     * @param orgID 组织Id.
     * @param callBack 结果回调. SUCCESS: data1->组织信息. ERROR: 错误信息.
     */
    @Deprecated
    public void getOrgInfo(long orgID, final ResultCallBack<OrganizationInfo, Void, Void> callBack) {
        // This deprecated overload always asks the network (offline = false).
        getOrgInfo(false,orgID,callBack);
    }

    /**
     * 获取组织和其成员信息.
     *
     * @param offline 是否本地获取. true:本地获取； false: 网络获取.
     * @param orgID 组织Id.
     * @param callBack 结果回调. SUCCESS: data1->组织信息. ERROR: 错误信息.
     */
    public void getOrgInfo(boolean offline ,long orgID, final ResultCallBack<OrganizationInfo,Void,Void> callBack){
        // When offline is true the result comes from local data; when false it is fetched over the
        // network.
        ExtRequest.getOrgInfo(extService,offline,orgID,callBack);
    }

    /**
     * 得到可见的组织与用户信息.
     *
     * @param orgId 所属组织Id.
     * @param callBack 结果回调. SUCCESS: data1->字节数组用于解析企业列表, data2->企业组织信息列表, data3->企业用户信息列表. ERROR: 错误信息.
     */
    @Deprecated
    public void getVisibleOrgUsers(long orgId, final ResultCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>> callBack) {
        // This deprecated overload always passes false, which is autoboxed to Boolean.
        getVisibleOrgUsers(false,orgId,callBack);
    }

    /**
     * 得到可见的组织与用户信息.
     *
     * @param offline 是否清除本地该版本号的全部组织和用户信息后，通过网络获取全部组织和用户信息. true:本地获取； false: 网络获取.
     * @param orgId 所属组织Id.
     * @param callBack 结果回调. SUCCESS: data1->字节数组用于解析企业列表, data2->企业组织信息列表, data3->企业用户信息列表. ERROR: 错误信息.
     */
    public void getVisibleOrgUsers(Boolean offline ,long orgId, final ResultCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>> callBack) {
        // Unlike the other overloads, offline is a boxed Boolean here, and a null value is
        // forwarded to the request unchanged.
        ExtRequest.getVisibleOrgUsers(extService,offline,orgId,callBack);
    }

    /**
     * 企业用户搜索
     * @param searchIn 搜索条件.
     * @param callBack 结果回调. SUCCESS: data->本地用户数据表中是否需要进行获取. ERROR: 错误信息.
     */
    public void orgAndUserSearch(OrgAndUserSearchIn searchIn, final ResultCallBack<Long, List<OrganizationInfo>, List<OrgSearchUserInfo>> callBack){
        ExtRequest.orgAndUserSearch(extService,searchIn,callBack);
    }

    /**
     * 批量获取或删除组织成员.
     *
     * @param enterpriseUserQueryInfo 查询条件.
     * @param callBack 结果回调. SUCCESS: data1->企业所属组织Id. data2->版本ID. data3->本地新增的企业用户信息. ERROR: 错误信息.
     */
    public void queryEnterpriseUserList(final EnterpriseUserQueryInfo enterpriseUserQueryInfo, final ResultCallBack<Long, Long, Map<String, List<EnterpriseUserInfo>>> callBack){
        ExtRequest.queryEnterpriseUserList(extService,enterpriseUserQueryInfo,callBack);
    }

    /**
     * 获取全部企业用户信息.

     * @param userIds 企业用户ID.
     * @param callBack 结果回调. SUCCESS: data1->企业用户信息列表. ERROR: 错误信息.
     */
    public void queryEntUserAll(final List<Long> userIds, final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        ExtRequest.queryEntUserAll(extService,userIds,callBack);
    }

    /**
     * 获取单个企业用户信息.
     *
     * @param userId 企业用户ID.
     * @param callBack 结果回调. SUCCESS: data1->企业用户信息列表. ERROR: 错误信息.
     */
    public void queryEntUserOneById(long userId, final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        // This convenience overload always fetches from the network (offline = false).
        queryEntUserOneById(false,userId,callBack);
    }

    /**
     * 获取单个企业用户信息.
     *
     * @param offline 是否从本地获取企业用户信息. true:本地获取； false: 网络获取.
     * @param userID 企业用户ID.
     * @param callBack 结果回调. SUCCESS: data1->企业用户信息列表. ERROR: 错误信息.
     */
    public void queryEntUserOneById(boolean offline ,long userID, final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        ExtRequest.queryEntUserOneById(extService,offline,userID,callBack);
    }


    /**
     * 搜索企业用户信息.
     *
     * @param userName 用户名字.
     * @param callBack 结果回调. SUCCESS: data1->企业用户信息列表. ERROR: 错误信息.
     */
    @Deprecated
    public void queryEntUserOneByName(String userName, final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        // This deprecated overload always fetches from the network (offline = false).
        queryEntUserOneByName(false,userName,callBack);
    }


    /**
     * 搜索企业用户信息.
     *
     * @param offline 是否从本地获取企业用户信息. true:本地获取； false: 网络获取.
     * @param userName 用户名字.
     * @param callBack 结果回调. SUCCESS: data1->企业用户信息列表. ERROR: 错误信息.
     */
    public void queryEntUserOneByName(boolean offline,String userName, final ResultCallBack<List<EnterpriseUserInfo>, Void, Void> callBack) {
        ExtRequest.queryEntUserOneByName(extService,offline,userName,callBack);
    }

    /**
     * 添加备忘录.

     * @param noteInfo 待添加的备忘录信息.
     * @param callBack 结果通知回调. SUCCESS: noteInfo->本地生成的备忘录. ERROR: 错误信息.
     */
    public void addNote(final NoteInfo noteInfo, final ResultCallBack callBack) {
        ExtRequest.addNote(extService,noteInfo,callBack);
    }

    /**
     * 获取备忘录.
     *
     * @param beginID    起始备忘录ID.
     * @param offset     获取偏移量.
     * @param offsetFlag 偏移量的含义.
     * @param callBack   结果通知回调. SUCCESS: data1->备忘录列表. ERROR: 错误信息.
     */
    public void getNote(long beginID, int offset, byte offsetFlag, final ResultCallBack<List<NoteInfo>, Void, Void> callBack) {
        ExtRequest.getNote(extService,beginID,offset,offsetFlag,callBack);
    }

    /**
     * 删除备忘录.

     * @param noteId 待删除的备忘录ID.
     * @param callBack 结果通知回调. SUCCESS: 是否删除成功. ERROR: 错误信息.
     */
    public void deleteNote(List<Long> noteId, ResultCallBack callBack) {
        ExtRequest.delNote(extService,noteId,callBack);
    }

    /**
     * 编辑备忘录.
     *
     * @param callBack 结果通知回调. SUCCESS: noteInfo->本地修改后的备忘录. ERROR: 错误信息.
     */
    public void editNote(NoteInfo n, ResultCallBack callBack) {
        ExtRequest.editNote(extService,n,callBack);
    }

    /**
     * 置顶备忘录.
     *
     * @param callBack 结果通知回调. SUCCESS: noteInfo->本地置顶的备忘录. ERROR: 错误信息.
     */
    public void topNote(long taskId, boolean isTopedFlag, ResultCallBack callBack) {
        // The boolean is turned into the byte flag the request takes: true becomes 1 and false
        // becomes 0.
        ExtRequest.topNote(extService,taskId,(byte) (isTopedFlag ? 1 : 0),callBack);
    }

    /**
     * 搜索备忘录.
     *
     * @param info 搜索条件.
     * @param callBack 结果通知回调. SUCCESS: 结果集list. ERROR: 错误信息.
     */
    public void searchNote(SearchNoteInfo info, final ResultCallBack<List<NoteInfo>, Void, Void> callBack) {
        ExtRequest.searchNote(extService,info,callBack);
    }

    /**
     * 归档备忘录.
     *
     * @param callBack 结果通知回调. ERROR: 错误信息.
     */
    public void archiveNote(long noteId, byte isArchived, ResultCallBack callBack) {
       // isArchived is forwarded as the caller's raw byte. There is no boolean mapping here,
       // unlike topNote.
       ExtRequest.archiveNote(extService,noteId,isArchived,callBack);
    }

    /**
     * 创建房间.

     * @param roomName         房间名称.
     * @param users            成员用户ID列表.
     * @param presentCityID    房间标志.
     * @param currentUIStyleID 房间地址.
     * @param callBack         结果通知回调. SUCCESS: 创建房间的ID. ERROR: 错误信息.
     */
    public void createRoom(String roomName, List<Long> users, byte presentCityID, String currentUIStyleID, ResultCallBack<Integer, Void, Void> callBack) {
        ExtRequest.createRoom(extService,roomName,users,presentCityID,currentUIStyleID,callBack);
    }

    /**
     * 删除房间.

     * @param roomID 房间ID.
     */
    public void deleteRoom(long roomID, ResultCallBack callBack) {
        // The request takes an int room ID, so the long is narrowed and values outside the int
        // range keep only their low 32 bits. For example, 4294967297L becomes 1.
        ExtRequest.deleRoom(extService,(int)roomID,callBack);
    }

    /**
     * 更改房间图标.

     * @param roomID 房间ID.
     * @param ico    图标地址URL.
     */
    public void changRoomIcon(long roomID, String ico, ResultCallBack callBack) {
        // The room ID is narrowed to int here too, the same way as in deleteRoom.
        ExtRequest.changRoomIcon(extService,(int)roomID,ico,callBack);
    }

    /**
     * 更改房间名称.
     * @param roomID 房间ID.
     */
    public void changRoomName(long roomID, String newName, ResultCallBack callBack) {
        // The room ID is narrowed to int here too, the same way as in deleteRoom.
        ExtRequest.changRoomName(extService,(int)roomID,newName,callBack);
    }

    /**
     * 置顶/取消置顶房间.

     * @param roomID       房间ID.
     * @param isTopedFlag 置顶标志.true置顶，false取消置顶.
     * @param callBack 结果回调. fail：错误信息.
     */
    public void topRoom(long roomID, boolean isTopedFlag, ResultCallBack callBack) {
        // The room ID is narrowed to int, and the boolean is mapped to a byte: true becomes 1,
        // false becomes 0.
        ExtRequest.topRoom(extService,(int)roomID,(byte)(isTopedFlag ? 1 : 0),callBack);
    }

    /**
     * 获取所有房间.
     *
     * @param callBack 结果回调. SUCCESS: 房间列表. ERROR: 错误信息.
     */
    public void getAllRoom(ResultCallBack<List<Room>,Void,Void> callBack) {
        ExtRequest.getAllRoom(extService, callBack);
    }

    /**
     * 获取指定房间.

     * @param roomID 房间ID.
     * @param callBack 结果回调. SUCCESS: 指定的房间. ERROR: 错误信息.
     */
    public void getRoom(long roomID, ResultCallBack<List<Room>,Void,Void> callBack) {
        // The room ID is narrowed to int, the same way as in deleteRoom.
        ExtRequest.getRoom(extService,(int)roomID,callBack);
    }

    /**
     * 添加房间成员.

     * @param roomID      房间ID.
     * @param newUser     新成员列表.
     * @param callBack    结果回调. 失败回调：错误信息.
     */
    public void addRoomMember(long roomID, final List<Long> newUser, ResultCallBack callBack) {
        // Unlike the other room calls, the room ID is passed as a long without narrowing.
        ExtRequest.addRoomMember(extService,roomID,newUser,callBack);
    }

    /**
     * 删除房间成员.

     * @param roomID        房间ID.
     * @param removedIDArr  待删除的成员ID列表.
     * @param callBack 结果回调. 失败回调：错误信息.
     */
    public void delRoomMember(long roomID, List<Long> removedIDArr, ResultCallBack callBack) {
        // The room ID is passed as a long without narrowing, the same as in addRoomMember.
        ExtRequest.delRoomMember(extService,roomID,removedIDArr,callBack);
    }


    /**
     * 获取特定消息数.
     *
     * @param targetID 目标ID.
     * @param callBack 结果回调. SUCCESS: data1-> 获取特定消息数结果. ERROR: 错误信息.
     */
    public void getMsgCountByTargetID(long targetID, ResultCallBack<Integer, Void, Void> callBack) {
        ExtRequest.getMsgCountByTargetID(extService,targetID,callBack);
    }

    /**
     * 获取群组消息头部
     * @param topN 数目.
     * @param callBack 结果回调. SUCCESS: 消息 List<Integer>. 获取群组id List<Long>. ERROR: 错误信息.
     */
    public void getMsgTopNAtGroup(int topN, ResultCallBack<List<Long>,List<Integer>,Void> callBack) {
        ExtRequest.getMsgTopNAtGroup(extService,topN,callBack);
    }

    /**
     * 查询最近消息的群组.
     * @param topN 数目.
     * @param callBack 结果回调. SUCCESS: 消息 List<Integer>. 获取群组id List<Long>. ERROR: 错误信息.
     */
    public void getMsgTopNGroup(int topN, ResultCallBack<List<Long>,List<Integer>,Void> callBack) {
        ExtRequest.getMsgTopNGroup(extService,topN,callBack);
    }

    /**
     * 获取最新消息的会话.
     *
     * @param topN 数目.
     * @param callBack 结果回调. SUCCESS: 会话列表. ERROR: 错误信息.
     */
    public void getMsgTopNSession(int topN, ResultCallBack<List<Long>,List<Integer>,Void> callBack) {
        ExtRequest.getMsgTopNSession(extService,topN,callBack);
    }

    /**
     * 发送任务消息.
     * @param msg       消息体.
     * @param callBack  结果回调. SUCCESS: 消息 ClientID localID = (Long) data1. 消息seqno = (Long) data2. ERROR: 错误信息.
     */
    public void sendTaskMsg(ChatMsg msg, ResultCallBack<Long,Long,Void> callBack) {
        ExtRequest.sendTaskMsg(extService,msg,callBack);
    }

    /**
     * 获取收到的任务消息（包括历史和在线消息）.
     *
     * @param callBack 结果回调. SUCCESS: 消息列表. 任务列表. ERROR: 错误信息.
     */
    public void getReceiveMsg(byte type, long msgID, String time, int count, ResultCallBack<List<ChatMsg>,List<Task>,Void> callBack) {
       // type, msgID, time and count are forwarded unchanged. The time string is not parsed or
       // checked here.
       ExtRequest.getRecvMsg(extService,type, msgID, time, count,callBack);
    }

    /**
     * 获取收到的任务.
     *
     * @param  callBack 结果回调. SUCCESS: 任务列表. ERROR: 错误信息.
     */
    public void getReceiveTask(ResultCallBack<List<Task>,Void,Void> callBack) {
        ExtRequest.getRecvTask(extService,callBack) ;
    }

    /**
     * 从历史消息回收任务.
     *
     * @param  callBack 结果回调. SUCCESS: 任务列表. ERROR： 错误信息.
     */
    public void recoveryTask(long taskId, ResultCallBack callBack) {
        ExtRequest.recoveryTask(extService,taskId,callBack)  ;
    }

    /**
     * 获取历史任务
     *
     * @param callBack  结果回调. SUCCESS: 任务列表. ERROR: 错误信息.
     */
    public void getHistoryTask(ResultCallBack<List<Task>,Void,Void> callBack) {
        ExtRequest.getHistoryTask(extService,callBack);
    }

    /**
     * 任务置顶
     * @param callBack  结果回调. SUCCESS: 任务列表. ERROR: 错误信息.
     */
    public void topTask(long taskId, byte isTopedFlag, ResultCallBack callBack) {
        // isTopedFlag is forwarded as the caller's byte. There is no boolean mapping here, unlike
        // topNote and topRoom.
        ExtRequest.topTask(extService,taskId, isTopedFlag,callBack);
    }

    /**
     * 完成任务
     * @param callBack  结果回调. SUCCESS. ERROR: 错误信息.
     */
    public void finishTask(long taskID, ResultCallBack callBack) {
        ExtRequest.finishTask(extService,taskID, callBack);
    }

    /**
     * 获取任务列表
     * @param callBack 结果回调. SUCCESS: List<Task> 任务列表. ERROR: 错误信息.
     *
     */
    public void getApTask(ResultCallBack<List<Task>,Void,Void> callBack) {
        ExtRequest.getApTask(extService,callBack);
    }

    /**
     * 获取某条任务的详情
     *
     * @param callBack 结果回调. SUCCESS: String 详情. ERROR: 错误信息.
     *
     */
    public void getBodyTask(long taskId, ResultCallBack<String,Void,Void> callBack) {
        ExtRequest.getBodyTask(extService,taskId,callBack) ;
    }

    /**
     * 修改任务读状态
     * @param taskID     任务ID.
     * @param callBack 结果回调
     */
    public void setTaskRead(long taskID, ResultCallBack callBack) {
        ExtRequest.setTaskRead(extService,taskID,callBack);
    }

    //===============================  inner SDK call ==========================//

    void notifyEntUpdateFinish(int status) {
        // If no listener is registered, the update status is dropped. Nothing is queued for a
        // listener that registers later.
        if (listener != null) {
            listener.updateFinish(status);
        }
    }

    /**
     * Head updates follow the same rule: they reach only the currently registered listener, or are
     * dropped if there is none.
     */
    void notifyOrgMemberUpdateHead(long userID, String strHead) {
        if (listener != null) {
            listener.headUpdate(userID,strHead);
        }
    }
    //===============================  inner SDK call ==========================//
}
