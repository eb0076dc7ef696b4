/*
 * Serves the group list and group actions. A local list of TinyGroup summaries is filled by
 * notifyList and kept current by the refresh notices, and most actions are forwarded unchanged to
 * GroupRequest with the SDK group interface. Avatar, background and personal image changes first
 * upload the file through the file service, then write the resulting URL; a failure at either step
 * goes to the same callback. Deletion notices also reset the member service's cache, and member
 * changes pass to the one registered MemberListener.
 */
package com.evvonex.imsdk.model;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.MemberListener;
import com.evvonex.imsdk.request.GroupRequest;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vrv.imsdk.api.VimService;

public final class GroupService extends  BaseService{

    private VimService.IGroupService  groupService;
    /**
     * Plain ArrayList with no locking of its own. getList sorts it in place, and the notices
     * replace, add or remove entries.
     */
    private List<TinyGroup> list;

    /**
     * Only one listener is kept: each observeMemberListener call replaces the previous one, and
     * null stops member notices from being passed on.
     */
    private MemberListener memberListener;

    GroupService(SDKClient client) {
        super(client);
        this.groupService =client.getIMClient().groupService();
        list = new ArrayList<TinyGroup>();
    }

    public void observeMemberListener(MemberListener listener){
        this.memberListener = listener;
    }
    /**
     * Sorts the cached list in place by TinyGroup's natural order, then returns a copy so callers
     * cannot change the cache. If sorting throws, the error is logged and the copy keeps the
     * unsorted order.
     */
    public List<TinyGroup> getList() {
        try {
            Collections.sort(list);
        }catch (Exception e){
            VIMLog.e(TAG, "getList Exception:" + e.toString());
        }
        List<TinyGroup> result = new ArrayList<TinyGroup>();
        result.addAll(list);
        return result;
    }

    public void create(int mode, String name, List<Long> memberList, ResultCallBack<Long, Void, Void> callBack){
        GroupRequest.createGroup(groupService, mode, name, memberList, callBack);
    }

    public void add(long groupID, String info, ResultCallBack callBack){
        GroupRequest.addGroup(groupService, groupID, info, callBack);
    }


    /**
     * The mode comes from the cache. It is 1 when the group is cached and its creator is the
     * current user; otherwise it is 2, which covers any group not in the cache. For example, a
     * cached group created by someone else is sent with mode 2.
     */
    public void remove(long groupID, ResultCallBack callBack){
        //TODO:是否可以改为根据isAdmin, 删除群->解散群
        TinyGroup group = findItemByID(groupID);
        int mode = 2;
        if(group != null && client.getAccountService().isMySelf(group.getCreatorID())){
            //群主自己的群
            mode = 1;
        }
        GroupRequest.removeGroup(this.groupService, mode, groupID, callBack);
    }

    public void transfer(long groupID, long memberID, ResultCallBack callBack){
        GroupRequest.transferGroup(this.groupService, groupID, memberID, callBack);
    }

    public void getSetting(long groupID, ResultCallBack<Byte, Byte, Void> callBack){
        GroupRequest.getGroupSet(this.groupService, groupID, callBack);
    }

    public void setSetting(long groupID, byte verifyType, byte allow, ResultCallBack callBack) {
        GroupRequest.setGroupSet(this.groupService, groupID, verifyType, allow, callBack);
    }

    public Group getDetailInfo(long groupID){
        return GroupRequest.getGroupInfo(this.groupService, groupID);
    }

    /**
     * Does nothing when callBack is null. A cached group is answered at once from the SDK detail
     * lookup; an uncached group is fetched through the search service.
     */
    public void getDetailInfo(long groupID, ResultCallBack<Group, Void, Void> callBack){
        if(callBack != null){
            TinyGroup tinyGroup = findItemByID(groupID);
            if(tinyGroup != null){ //groupService 查询群详情
                callBack.onSuccess(getDetailInfo(groupID), null, null);
            }else { // 网络查询群详情
                client.getSearchService().getGroupInfo(groupID, callBack);
            }
        }
    }

    public void updateInfo(long groupID, com.evvonex.imsdk.bean.GroupUpdate info, ResultCallBack callBack){
        GroupRequest.setGroupInfo(groupService, groupID, info, callBack);
    }

    /**
     * Checks the path, uploads the file as an avatar, turns the upload result into a URL and sets
     * it as the group icon. An invalid path or an empty parsed URL ends with onError(-1, ...),
     * while an upload failure passes on the file service's code and text.
     */
    public void updateAvatar(final long groupID, String headPath, final ResultCallBack callBack) {
        if (!SDKFileUtils.isFilePathValid(headPath)) {
            VIMLog.e("update avatar path is invalid");
            if(callBack != null){
                callBack.onError(-1, "update avatar path is invalid");
            }
            return;
        }
        // 上传头像
        client.getFileService().uploadAvatar(headPath, new ResultCallBack<String, String, Void>() {
            @Override
            public void onSuccess(String jsonStr, String url, Void aVoid) {
                // 解析url
                String finalUrl = ChatMsgApi.parseUploadHeadResult(url, "tiny");
                if (TextUtils.isEmpty(finalUrl)) {
                    if (callBack != null) {
                        callBack.onError(-1, "parse upload result invalid");
                    }
                    return;
                }
                // 修改群信息
                GroupUpdate update = new GroupUpdate();
                update.setIcon(finalUrl);
                // callBack is passed on, so the caller's final answer is the result of the group
                // info update.
                GroupRequest.setGroupInfo(groupService, groupID, update, callBack);
            }

            @Override
            public void onError(int code, String errorInfo) {
                if (callBack != null) {
                    callBack.onError(code, errorInfo);
                }
            }
        });
    }

    /**
     * A null or empty path clears the background by writing an empty URL, with no upload.
     * Otherwise it follows the same check, upload, parse and update steps as updateAvatar, but
     * through uploadBackground and setBackgroundURL.
     */
    public void setBackgroundByAdmin(final long groupID, String imgPthe, final ResultCallBack callBack){
        if(TextUtils.isEmpty(imgPthe)){
            GroupUpdate update = new GroupUpdate();
            update.setBackgroundURL("");
            GroupRequest.setGroupInfo(groupService, groupID, update, callBack);
        }else {
            if (!SDKFileUtils.isFilePathValid(imgPthe)) {
                VIMLog.e("update avatar path is invalid");
                if(callBack != null){
                    callBack.onError(-1, "update avatar path is invalid");
                }
                return;
            }
            // 上传背景图
            client.getFileService().uploadBackground(imgPthe, new ResultCallBack<String, String, Void>() {
                @Override
                public void onSuccess(String jsonStr, String url, Void aVoid) {
                    // 解析上传结果
                    String finalUrl = ChatMsgApi.parseUploadBackgroundResult(jsonStr);
                    if (TextUtils.isEmpty(finalUrl)) {
                        if (callBack != null) {
                            callBack.onError(-1, "parse upload result invalid");
                        }
                        return;
                    }
                    GroupUpdate update = new GroupUpdate();
                    update.setBackgroundURL(finalUrl);
                    GroupRequest.setGroupInfo(groupService, groupID, update, callBack);
                }

                @Override
                public void onError(int code, String errorInfo) {
                    if (callBack != null) {
                        callBack.onError(code, errorInfo);
                    }
                }
            });
        }
    }

    private List<TinyGroup> getSDKList() {
        return GroupRequest.getGroupList(this.groupService);
    }

    public void inviteMember(long groupID, List<Long> list, ResultCallBack ui){
        GroupRequest.inviteMember(this.groupService, groupID, list,ui);
    }

    public void removeMember(long groupID, long memberID, ResultCallBack ui){
        GroupRequest.removeMember(this.groupService, groupID, memberID,ui);
    }

    public void removeMembers(long groupID, List<Long> list, ResultCallBack ui){
        GroupRequest.removeMembers(this.groupService, groupID, list,ui);
    }

    public void setMemberInfo(Member info, ResultCallBack ui){
        GroupRequest.setMemberInfo(this.groupService,info, ui);
    }

    public boolean isInGroup(long groupID, long memberID){
        return GroupRequest.isInGroup(this.groupService, groupID, memberID);
    }

    public Member getMemberInfo(long groupID, long memberID){
        return GroupRequest.getMemberInfo(this.groupService, groupID, memberID);
    }

    /**
     * A cached group answers through its own TinyGroup; an uncached one goes straight to the SDK.
     */
    public void getMemberList(long groupID, ResultCallBack<List<Member>, Void, Void> callBack){
        TinyGroup group = findItemByID(groupID);
        if(group == null) GroupRequest.getMemberList(this.groupService, groupID, callBack);
        else group.getMemberList(callBack);
    }


    public void getFileList(long groupID, long lastID, int classFic, byte sort, ResultCallBack<List<FileInfo>, Void, Void> callBack){
        GroupRequest.getGroupFileList(this.groupService, groupID,lastID, classFic, sort, callBack);
    }

    public void deleteFile(List<Long> fileIDs, ResultCallBack callBack){
        GroupRequest.deleteGroupFile(this.groupService, fileIDs, callBack);
    }

    public void getPersonalGroupImg(long groupID, ResultCallBack<String, Void, Void> callBack){
        GroupRequest.getPersonalGroupImg(this.groupService, groupID, callBack);
    }

    /**
     * Works like setBackgroundByAdmin, but the parsed URL is sent with setPersonalGroupImg instead
     * of inside a GroupUpdate. A null or empty path sends an empty URL with no upload.
     */
    public void setPersonalGroupImg(final long groupID,String headPath, final ResultCallBack callBack){
        if(TextUtils.isEmpty(headPath)){
            GroupRequest.setPersonalGroupImg(this.groupService, groupID, "", callBack);
        }else {
            if (!SDKFileUtils.isFilePathValid(headPath)) {
                VIMLog.e("update avatar path is invalid");
                if(callBack != null){
                    callBack.onError(-1, "update avatar path is invalid");
                }
                return;
            }
            // 上传背景图
            client.getFileService().uploadBackground(headPath, new ResultCallBack<String, String, Void>() {
                @Override
                public void onSuccess(String jsonStr, String url, Void aVoid) {
                    // 解析上传结果
                    String finalUrl = ChatMsgApi.parseUploadBackgroundResult(jsonStr);
                    if (TextUtils.isEmpty(finalUrl)) {
                        if (callBack != null) {
                            callBack.onError(-1, "parse upload result invalid");
                        }
                        return;
                    }
                    GroupRequest.setPersonalGroupImg(groupService, groupID, finalUrl, callBack);
                }

                @Override
                public void onError(int code, String errorInfo) {
                    if (callBack != null) {
                        callBack.onError(code, errorInfo);
                    }
                }
            });
        }
    }


    /***
     * 设置群消息提醒开关（动态通知）
     * @param groupID TinyGroup ID
     * @param contentMode 消息提醒模式
     * @param callBack 回调参数为空
     */
    public void setGroupMsgRemindType(long groupID, byte contentMode, ResultCallBack callBack){
        GroupRequest.setGroupMsgRemindType(this.groupService, groupID, contentMode, callBack);
    }

    /**
     * Wraps the callback so that values below 1 are raised to 1 before they reach the caller: 0 or
     * -2 become 1, while 3 stays 3. Errors pass through unchanged. With a null callBack the
     * request is still made and its result dropped.
     */
    public void getGroupMsgRemindType(long groupID, final ResultCallBack<Byte, Void, Void> callBack){
        ResultCallBack<Byte, Void, Void> back = new ResultCallBack<Byte, Void, Void>() {
            @Override
            public void onSuccess(Byte aByte, Void aVoid, Void aVoid2) {
                if(callBack != null){
                    // 小于1时按1返回
                    aByte = aByte >= 1 ? aByte : (byte) 1;
                    callBack.onSuccess(aByte, null, null);
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
                if(callBack != null){
                    callBack.onError(code, errorInfo);
                }
            }
        };
        GroupRequest.getGroupMsgRemindType(this.groupService, groupID, back);
    }

    /***
     *
     * @param groupID TinyGroup ID
     * @param isVSgin TinyGroup V是否认证
     * @param callBack 回调参数为空
     */
    public void setGroupVSign(long groupID, boolean isVSgin,ResultCallBack callBack){
        // true sends 1 and false sends 0, with -1 as the content mode so that only the V flag
        // changes.
        setGroupExtraInfo(groupID, isVSgin ? (byte) 1 : (byte) 0, (byte)-1, callBack);
    }
    /**
     * 设置群消息对屏蔽的类型
     *
     * @param groupID
     *            群id，必须为群id
     * @param contentMode
     *            消息屏蔽类型
     */
    public void setGroupMsgContentMode(long groupID, byte contentMode,ResultCallBack callBack) {
        // -1 as the V type leaves it unchanged, so only the content mode is set.
        setGroupExtraInfo(groupID, (byte) -1, contentMode, callBack);
    }


    /**
     * 设置群扩展信息
     * @param groupID
     *            群id，必须为群id
     * @param vipType V认证类型 or -1 不修改
     *
     * @param contentMode 消息屏蔽类型 or -1 不修改
     */
    private void setGroupExtraInfo(long groupID, byte vipType, byte contentMode, ResultCallBack callBack){
        GroupRequest.setGroupExtraInfo(this.groupService, groupID, vipType, contentMode, callBack);
    }

    /**
     * Looks only in the cached list; it does not ask the SDK.
     */
    public TinyGroup findItemByID(long groupID) {
        return findItem(list, groupID);
    }


    //监听群列表
    void notifyList(List<TinyGroup> result) {
        // result.size() >= 0 holds for every list, so only a null result is ignored and an empty
        // one empties the cache. The list is replaced wholesale, then listeners are told.
        if (result != null && result.size() >= 0) {
            if (list == null) list = new ArrayList<TinyGroup>();
            list.clear();
            list.addAll(result);
            notifyListener();
        }
    }
    //通知群信息刷新
    void notifyRefresh(int type, Group info) {
        // A notice with no Group, no summary or a summary ID of 0 is dropped before anything
        // changes or is reported.
        if (info == null || info.getInfo() == null || info.getInfo().getID() == 0) {
            return;
        }
        TinyGroup item = null;
        switch (type) {
            case 31:
            case 32:
            case 33:
                // The lookup uses info.getID(), which equals the summary's ID when the Group was
                // filled through setInfo.
                item = findItemByID(info.getID());
                if (item != null) {
                    list.remove(item);
                    item.notifyRefreshInfo(type, info);
                }
                // The member cache is reset even when the group was not in the local list.
                client.getMemberService().deleteReset(info.getID());
                break;
            case 1:
                // Appended without a duplicate check; a group already cached gets a second entry.
                list.add(info.getInfo());
                break;
            case 2:
                // Only cached groups are updated, and only then is the chat service told.
                item = findItemByID(info.getID());
                if (item != null) {
                    item.notifyRefreshInfo(type, info);
                    item.update(info.getInfo());
                    client.getChatService().notifyByGroupUpdate(info);
                }
                break;
        }
        // Every type reaches the item listener, including types the switch does not handle. It
        // receives the summary from the notice, not the cached one.
        notifyItemListener(type, info.getInfo());
    }

    //监听头像更新
    void notifyHeadUpdate(long headID, String path) {
        notifyUpdateHead(headID, path, list);
        TinyGroup item = findItemByID(headID);
        if (item != null) {
            Group info =  getDetailInfo(headID);
            item.notifyRefreshInfo(2, info);
            client.getChatService().notifyByGroupUpdate(info);
        }
    }

    /**
     * Only cached groups are refreshed. The detail comes from the SDK, and its chat background is
     * overwritten with the notice's value before it is passed on.
     */
    void notifyBackground(long targetID, String background) {
        TinyGroup itemInfo = findItemByID(targetID);
        if(itemInfo != null){
            Group info =  getDetailInfo(targetID);
            info.setChatImg(background);
            itemInfo.notifyRefreshInfo(2, info);
        }
    }

    /**
     * Only forwards the change to the registered MemberListener and logs its type and group; no
     * member cache is touched. With no listener the notice is dropped.
     */
    void notifyMemRefresh(Integer type, Long groupID, List<Member> list) {
        if (memberListener != null) {
            VIMLog.i(TAG, "notifyMemRefresh:"+type+"/"+groupID);
            memberListener.onChange(type,groupID,list);
        }
    }
}
