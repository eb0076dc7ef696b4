/*
 * Exposes cloud-drive operations for files, folders, teams and roles through one object. Each
 * public method passes the ICloudService handle captured at construction, together with its own
 * arguments, to the matching static CloudRequest method. Results arrive through the supplied
 * ResultCallBack, except in the String-only getFilesByHash overload, which hands the list back as
 * its return value. Teams are handled as file entries: createTeam takes the same CloudAddFileInfo
 * as addFile, getTeams yields CloudFileInfo records, and teamMembers looks members up by fileID.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.bean.BaseRoleInfo;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.request.CloudRequest;

import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * 云盘管理类
 */
public class CloudService extends BaseService {

    /**
     * Set once in the constructor and reused by every method, so all calls in one instance go
     * through the same service handle.
     */
    private VimService.ICloudService cloudService;

    protected CloudService(SDKClient client) {
        super(client);
        // Taken from the client's IM client at construction time, after BaseService has received
        // the client.
        cloudService = client.getIMClient().cloudService();

    }

    /**
     * 上传文件
     *
     * @param uploadFileInfo 文件上传信息
     * @param callBack       结果回调
     */
    public void uploadFile(CloudUploadFileInfo uploadFileInfo, ResultCallBack<String, Void, Void> callBack) {
        // Reports only the final result. Use the three-argument overload to receive status updates
        // as well.
        CloudRequest.uploadFile(cloudService, uploadFileInfo, callBack);
    }

    /**
     * 上传文件
     *
     * @param uploadFileInfo 文件上传信息
     * @param callBack       上传完成回调
     * @param statusCallBack 上传状态回调
     */
    public void uploadFile(final CloudUploadFileInfo uploadFileInfo, ResultCallBack<String, Void, Void> callBack, ResultCallBack<Integer, Integer, String> statusCallBack) {
        // The second callback receives status updates separately from the completion callback.
        // Both callbacks are handed to CloudRequest unchanged.
        CloudRequest.uploadFile(cloudService, uploadFileInfo, callBack, statusCallBack);
    }

    /**
     * 查询文件夹
     */
    public void queryFolder(long pID, long userID, ResultCallBack<List<CloudFileInfo>, Void, Void> callBack) {
        CloudRequest.queryFolder(cloudService, pID, userID, callBack);
    }

    /**
     * 添加文件夹及文件记录
     */
    public void addFile(CloudAddFileInfo addFileInfo, ResultCallBack<CloudFileInfo, Void, Void> callBack) {
        CloudRequest.addFile(cloudService, addFileInfo, callBack);
    }

    /**
     * 删除文件夹
     */
    public void deleteFile(List<String> fileCodes, ResultCallBack callBack) {
        // Identifies targets by string file codes, unlike renameFile and getFileByID, which take a
        // numeric fileID. The callback is a raw ResultCallBack with no declared result type.
        CloudRequest.deleteFile(cloudService, fileCodes, callBack);
    }

    /**
     * 文件重命名
     */
    public void renameFile(long fileID, String fileName, ResultCallBack callBack) {
        CloudRequest.renameFile(cloudService, fileID, fileName, callBack);
    }

    /**
     * 获取文件信息
     */
    public void getFileByID(long fileID, ResultCallBack<CloudFileInfo, Void, Void> callBack) {
        CloudRequest.getFileByID(cloudService, fileID, callBack);
    }

    /**
     * 使用hash获取文件
     */
    public void getFilesByHash(String hash, ResultCallBack<List<CloudFileInfo>, Void, Void> callBack) {
        CloudRequest.getFilesByHash(cloudService, hash, callBack);
    }

    /**
     * 使用hash获取文件
     */
    public List<CloudFileInfo> getFilesByHash(String hash) {
        // Returns the matching files directly instead of through a callback, so the caller gets
        // the list only once CloudRequest returns it.
        return CloudRequest.getFilesByHash(cloudService, hash);
    }

    /**
     * 搜索文件夹或者文件
     */
    public void searchFiles(long userID, String key, ResultCallBack<List<CloudFileInfo>, Void, Void> callBack) {
        // userID and the search key are passed through unchanged. Any scoping of the search by
        // user is decided inside CloudRequest.
        CloudRequest.searchFiles(cloudService, userID, key, callBack);
    }

    /**
     * 群创建
     */
    public void createTeam(CloudAddFileInfo info, ResultCallBack<CloudFileInfo, Void, Void> callBack) {
        // Creates the team from a CloudAddFileInfo, and the resulting team comes back as a
        // CloudFileInfo, just as a file created by addFile would.
        CloudRequest.createTeam(cloudService, info, callBack);
    }

    /**
     * 群新添联系人
     */
    public void teamAddMember(List<TeamMemberInfo> members, ResultCallBack callBack) {
        // The add, remove and reset member methods all take a list of TeamMemberInfo and forward
        // it in one call with a raw callback.
        CloudRequest.teamAddMember(cloudService, members, callBack);
    }

    /**
     * 群移除联系人
     */
    public void teamRemoveMember(List<TeamMemberInfo> members, ResultCallBack callBack) {
        CloudRequest.teamRemoveMember(cloudService, members, callBack);
    }

    /**
     * 修改联系人
     */
    public void teamResetMember(List<TeamMemberInfo> members, ResultCallBack callBack) {
        CloudRequest.teamResetMember(cloudService, members, callBack);
    }


    /**
     * 获取当前用户所在的群列表
     */
    public void getTeams(long userID, ResultCallBack<List<CloudFileInfo>, Void, Void> callBack) {
        CloudRequest.getTeams(cloudService, userID, callBack);
    }

    /**
     * 查询群成员的列表
     */
    public void teamMembers(long fileID, ResultCallBack<List<TeamMemberInfo>, Void, Void> callBack) {
        // Looks members up by the team's fileID, meaning the ID of the CloudFileInfo record that
        // represents the team.
        CloudRequest.teamMembers(cloudService, fileID, callBack);
    }

    /**
     * 获取角色组权限信息
     */
    public void getRoles(byte isShow, ResultCallBack<List<CloudRoleInfo>, Void, Void> callBack) {
        // The isShow byte is passed through to CloudRequest without any check or conversion.
        CloudRequest.getRoles(cloudService, isShow, callBack);
    }

    /**
     * 查询角色信息
     * 本接口根据角色ID获得单条角色信息
     */
    public void getRoleByID(long roleID, ResultCallBack<CloudRoleInfo, Void, Void> callBack) {
        CloudRequest.getRoleByID(cloudService, roleID, callBack);
    }

    /**
     * 添加角色
     */
    public void addRole(BaseRoleInfo roleInfo, ResultCallBack callBack) {
        CloudRequest.addRole(cloudService, roleInfo, callBack);
    }

    /**
     * 编辑角色
     */
    public void editRole(BaseRoleInfo role, ResultCallBack callBack) {
        CloudRequest.editRole(cloudService, role, callBack);
    }

    /**
     * 删除角色
     */
    public void removerRole(long roleID, ResultCallBack callBack) {
        CloudRequest.removerRole(cloudService, roleID, callBack);
    }

    /**
     * 获取权限信息
     */
    public void getPermission(long roleID, long fileID, long userID, ResultCallBack<CloudPermission, Void, Void> callBack) {
        // The permission lookup is keyed by three IDs together: role, file and user.
        CloudRequest.getPermission(cloudService, roleID, fileID, userID, callBack);
    }
}
