/*
 * Forwards cloud file, team, role and permission requests to a VimService.ICloudService that every
 * method takes as its first argument, keeping no state beyond the log tag. Most methods log the
 * call and check their arguments first. On a bad argument they report it through
 * paramErrorCallback and return without touching the service. Otherwise they convert SDK bean
 * types into service types with ModelConvert and wrap the caller's ResultCallBack in the
 * CallBackHelper adapter that matches the result type. Results reach the caller through those
 * adapters rather than as return values, except in the one-argument getFilesByHash, which returns
 * its list directly.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.BaseRoleInfo;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.bean.CloudPermission;
import com.evvonex.imsdk.bean.CloudRoleInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.bean.TeamMemberInfo;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * CloudRequest : vimcore底层API调用
 */
public class CloudRequest extends SDKRequest {

    /**
     * Simple class name, used as the tag for every log line written by this class.
     */
    private static String TAG = CloudRequest.class.getSimpleName();

    /**
     * A null info is reported as a parameter error. Otherwise the converted upload info goes to
     * the service, with the callback adapted by cbErrStr so that it receives a String result.
     */
    public static void uploadFile(VimService.ICloudService cloudService,
                                  CloudUploadFileInfo ci, ResultCallBack<String, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>uploadFile<<<----");
        if (ci == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.uploadFile(ModelConvert.cloudUploadFileInfo2Service(ci),
                CallBackHelper.cbErrStr(callback));
    }

    /**
     * Progress-reporting overload. Passing a null progressCallback gives the same behaviour as the
     * overload above, because the service's two-argument upload is chosen in that case.
     */
    public static void uploadFile(VimService.ICloudService cloudService,
                                  CloudUploadFileInfo ci,
                                  ResultCallBack<String, Void, Void> callback,
                                  ResultCallBack<Integer, Integer, String> progressCallback) {
        VIMLog.i(TAG, "---->>>uploadFile<<<----");
        if (ci == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        // Branches so that cbInt2Str is only asked to wrap a callback that exists. The progress
        // callback takes Integer, Integer, String values.
        if (progressCallback == null) {
            cloudService.uploadFile(ModelConvert.cloudUploadFileInfo2Service(ci),
                    CallBackHelper.cbErrStr(callback));
        } else {
            cloudService.uploadFile(ModelConvert.cloudUploadFileInfo2Service(ci),
                    CallBackHelper.cbErrStr(callback),
                    CallBackHelper.cbInt2Str(progressCallback));
        }
    }

    public static void queryFolder(VimService.ICloudService cloudService,
                                   long pID, long userID, ResultCallBack<List<CloudFileInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>queryFolder<<<----");
        // Only negative IDs are rejected here, so a pID or userID of 0 is forwarded. By contrast,
        // renameFile and getFileByID reject an ID of 0.
        if (pID < 0 || userID < 0) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        // The service method name is spelled queryFloder. The result vector is adapted into a List
        // of CloudFileInfo.
        cloudService.queryFloder(pID, userID, CallBackHelper.cbErrVectorCloudFileInfo(callback));
    }

    public static void addFile(VimService.ICloudService cloudService,
                               CloudAddFileInfo info, ResultCallBack<CloudFileInfo, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>addFile<<<----");
        if (info == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        // The callback receives the single CloudFileInfo produced by the service, adapted by
        // cbErrCloudFileInfo.
        cloudService.addFile(ModelConvert.cloudAddFileInfo2Service(info), CallBackHelper.cbErrCloudFileInfo(callback));
    }

    public static void deleteFile(VimService.ICloudService cloudService,
                                  List<String> param, ResultCallBack callback) {
        VIMLog.i(TAG, "---->>>deleteFile<<<----");
        // The string list is converted to a service vector by stringList2Vector. The callback is
        // the raw ResultCallBack type and is adapted by cbError, which carries only an error
        // result.
        cloudService.delFile(ModelConvert.stringList2Vector(param), CallBackHelper.cbError(callback));
    }

    public static void renameFile(VimService.ICloudService cloudService,
                                  long fileID, String newName, ResultCallBack callback) {
        VIMLog.i(TAG, "---->>>renameFile<<<----");
        // fileID must be at least 1, and newName must be neither null nor empty. For example,
        // fileID 0 or newName "" ends here with a parameter error.
        if (fileID <= 0 || TextUtils.isEmpty(newName)) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.renameFile(fileID, newName, CallBackHelper.cbError(callback));
    }

    public static void getFileByID(VimService.ICloudService cloudService,
                                   long param, ResultCallBack<CloudFileInfo, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>getFileByID<<<----");
        // IDs of 0 or below are treated as invalid, so the lookup runs only for param of 1 or
        // more.
        if (param <= 0) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.getFileById(param, CallBackHelper.cbErrCloudFileInfo(callback));
    }

    public static void getFilesByHash(VimService.ICloudService cloudService,
                                      String param, ResultCallBack<List<CloudFileInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>getFilesByHash<<<----");
        // TextUtils.isEmpty is true for both null and a zero-length hash, and either one is
        // reported as a parameter error.
        if (TextUtils.isEmpty(param)) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.getFilesByHash(param, CallBackHelper.cbErrVectorCloudFileInfo(callback));
    }

    /*
     *   @param hashStr 文件hash
     */
    public static List<CloudFileInfo> getFilesByHash(VimService.ICloudService cloudService,
                                                     String hashStr) {
        // Returning overload: a null or empty hash returns null without any service call or error
        // callback. Otherwise the vector from getFilesByHashSync is converted into a list and
        // returned directly.
        VIMLog.i(TAG, "--->>>getFilesByHash Sync<<<---");
        List<CloudFileInfo> result = null;
        if (TextUtils.isEmpty(hashStr))
            return result;
        VimService.CloudFileVector files = cloudService.getFilesByHashSync(hashStr);
        result = ModelConvert.cloudFileInfos2List(files);
        return result;
    }

    public static void searchFiles(VimService.ICloudService cloudService,
                                   long userID, String key, ResultCallBack<List<CloudFileInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "---->>>searchFiles<<<----");
        // userID and key are forwarded as given. Matches arrive as a List of CloudFileInfo through
        // the same vector adapter that queryFolder uses.
        cloudService.searchFiles(userID, key, CallBackHelper.cbErrVectorCloudFileInfo(callback));
    }

    public static void createTeam(VimService.ICloudService cloudService,
                                  CloudAddFileInfo param, ResultCallBack<CloudFileInfo, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>createTeam<<<---");
        // createTeam takes the same CloudAddFileInfo input and CloudFileInfo result as addFile,
        // and uses the same null check and converter.
        if (param == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.createTeam(ModelConvert.cloudAddFileInfo2Service(param), CallBackHelper.cbErrCloudFileInfo(callback));
    }

    public static void teamAddMember(VimService.ICloudService cloudService,
                                     List<TeamMemberInfo> list, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>teamAddMember<<<---");
        // A null list or a size of 0 is rejected, so a team change is only sent with at least one
        // member.
        if (list == null || list.size() <= 0) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.teamAddMember(ModelConvert.teamMemberInfoVector2Service(list), CallBackHelper.cbError(callback));
    }

    public static void teamRemoveMember(VimService.ICloudService cloudService,
                                        List<TeamMemberInfo> list, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>teamRemoveMember<<<---");
        // Same guard as teamAddMember; the two methods differ only in the service call.
        if (list == null || list.size() <= 0) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.teamRemoveMember(ModelConvert.teamMemberInfoVector2Service(list), CallBackHelper.cbError(callback));
    }

    public static void teamResetMember(VimService.ICloudService cloudService,
                                       List<TeamMemberInfo> list, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>teamResetMember<<<---");
        // Uses the same member-list converter as add and remove, and reports the outcome only
        // through cbError.
        cloudService.teamResetMember(ModelConvert.teamMemberInfoVector2Service(list), CallBackHelper.cbError(callback));
    }

    public static void getTeams(VimService.ICloudService cloudService,
                                long param, ResultCallBack<List<CloudFileInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getTeams<<<---");
        // param is forwarded unchanged, and the teams come back as a List of CloudFileInfo.
        cloudService.getTeams(param, CallBackHelper.cbErrVectorCloudFileInfo(callback));
    }

    public static void teamMembers(VimService.ICloudService cloudService,
                                   long param, ResultCallBack<List<TeamMemberInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>teamMembers<<<---");
        // The member vector is adapted into a List of TeamMemberInfo for the callback.
        cloudService.teamMembers(param, CallBackHelper.cbErrTeamMemberInfoVector(callback));
    }

    public static void getRoles(VimService.ICloudService cloudService,
                                byte param, ResultCallBack<List<CloudRoleInfo>, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getRoles<<<---");
        // The byte argument is passed to the service unchanged. Roles arrive as a List of
        // CloudRoleInfo.
        cloudService.getRoles(param, CallBackHelper.cbErrCloudRoleInfoVector(callback));
    }

    public static void getRoleByID(VimService.ICloudService cloudService,
                                   long param, ResultCallBack<CloudRoleInfo, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getRoleByID<<<---");
        // The callback receives one CloudRoleInfo, adapted by cbErrCloudRoleInfo.
        cloudService.getRoleById(param, CallBackHelper.cbErrCloudRoleInfo(callback));
    }

    public static void addRole(VimService.ICloudService cloudService,
                               BaseRoleInfo param, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>addRole<<<---");
        // A null role is reported as a parameter error before baseRoleInfo2Service is called.
        if (param == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.addRole(ModelConvert.baseRoleInfo2Service(param), CallBackHelper.cbError(callback));
    }

    public static void editRole(VimService.ICloudService cloudService,
                                BaseRoleInfo param, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>editRole<<<---");
        // Same null guard and converter as addRole; only the service call differs.
        if (param == null) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callback);
            return;
        }
        cloudService.editRole(ModelConvert.baseRoleInfo2Service(param), CallBackHelper.cbError(callback));
    }

    public static void removerRole(VimService.ICloudService cloudService,
                                   long param, ResultCallBack callback) {
        VIMLog.i(TAG, "--->>>removerRole<<<---");
        // The service method is named removerRole. The callback gets only an error result.
        cloudService.removerRole(param, CallBackHelper.cbError(callback));
    }

    /**
     * 获得角色的权限
     *
     * @param roleID 角色id
     * @param fileID 文件id
     * @param userID 用户id
     */
    public static void getPermission(VimService.ICloudService cloudService,
                                     long roleID, long fileID, long userID, ResultCallBack<CloudPermission, Void, Void> callback) {
        VIMLog.i(TAG, "--->>>getPermission<<<---");
        // The three IDs go to the service in the order roleID, fileID, userID. The result is
        // adapted into a CloudPermission.
        cloudService.getPermission(roleID, fileID, userID, CallBackHelper.cbErrCloudPermission(callback));
    }
}
