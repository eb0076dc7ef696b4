/*
 * Static helpers that forward file operations to a VimService.IFileService. Each helper checks its
 * inputs, turns SDK beans into service types through ModelConvert, and wraps the caller's
 * ResultCallBack through CallBackHelper before calling the service. Bad input stops the call
 * before the service is reached: void methods report through paramErrorCallback, id-returning
 * methods return -1, and lookup methods return null or false. Most transfer methods pick between
 * two service overloads depending on whether a state callback was supplied. No state is kept
 * between calls; a progress callback is registered on its own through regProgressCb.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.DownloadFileInfo;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.P2PSendFileReq;
import com.evvonex.imsdk.bean.P2PUser;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.bean.UploadShareImageProperty;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * Holds no instance data; every member is static and takes the service as its first argument, so
 * the caller owns the service and its lifetime.
 */
public class FileRequest extends SDKRequest {

    /**
     * The log tag for every message in this class, taken from the simple class name.
     */
    private static final String TAG = FileRequest.class.getSimpleName();

    /**
     * 注册下载/上传进度回调
     */
    public static void regProgressCb(VimService.IFileService service, ResultCallBack<Long, Integer[], String> callBack) {
        // The service reports progress in a shape that CallBackHelper.cbLongIntIntStr adapts to
        // the caller's ResultCallBack<Long, Integer[], String>; nothing is checked here, so a null
        // service or callback is passed straight on.
        service.regProcessCb(CallBackHelper.cbLongIntIntStr(callBack));
    }

    // P2P 相关回调注册为空实现
    public static void regP2pUserStatusChgCb(VimService.IFileService service, ResultCallBack<Long, Byte, Byte> callBack) {

    }

    public static void regP2pSendFileReqCb(VimService.IFileService service, ResultCallBack<P2PSendFileReq, Void, Void> callBack) {

    }

    public static void regP2pFileTransOpCb(VimService.IFileService service, ResultCallBack<Byte, Long, Void> callBack) {

    }


    /**
     * 上传头像
     *
     * @param avatarPath 头像路径
     */
    public static void uploadAvatar(VimService.IFileService service, String avatarPath, ResultCallBack<String, String, Void> callBack) {
        VIMLog.i(TAG, "--->>>uploadAvatar<<<---");
        // A missing avatar file is rejected here and reported through paramErrorCallback, so the
        // service only ever gets a path that existed at check time.
        if (!SDKFileUtils.isExist(avatarPath)) {
            VIMLog.e(TAG, "uploadAvatar param error, file not exist!");
            paramErrorCallback(callBack);
            return;
        }

        service.uploadAvatar(avatarPath, CallBackHelper.cbErr2Str(callBack));
    }

    /**
     * 上传背景图
     *
     * @param backgroundPath 图片路径
     */
    public static void uploadBackground(VimService.IFileService service, String backgroundPath, ResultCallBack<String, String, Void> callBack) {
        VIMLog.i(TAG, "--->>>uploadBackground<<<---");
        // The same existence check as uploadAvatar; on failure the method returns without calling
        // the service.
        if (!SDKFileUtils.isExist(backgroundPath)) {
            VIMLog.e(TAG, "uploadBackground param error, file not exist!");
            paramErrorCallback(callBack);
            return;
        }

        service.uploadBackground(backgroundPath, CallBackHelper.cbErr2Str(callBack));
    }


    /**
     * 上传任意文件
     *
     * @return -1 参数错误
     */
    public static long uploadFile(VimService.IFileService service,  UploadFileProperty property, ResultCallBack<Long, String, Void> callBack,
                                         ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>uploadFile<<<---");
        // Only a null property is rejected; its fields are not checked here. On rejection the
        // callback gets a parameter error and the caller also gets -1.
        if (property == null) {
            VIMLog.e(TAG, "uploadFile param error!");
            paramErrorCallback(callBack);
            return -1;
        }

        long id ;
        // With no state callback the shorter service overload is used, so no state adapter is
        // built; either way the id returned is the one the service gives back.
        if (stateCallBack == null) {
            id = service.uploadFile(ModelConvert.uploadFile2Service(property), CallBackHelper.cbErrLongStr(callBack));
        } else {
            id = service.uploadFile(ModelConvert.uploadFile2Service(property), CallBackHelper.cbErrLongStr(callBack),
                    CallBackHelper.cbInt2Str(stateCallBack));
        }

        return id;
    }


    /**
     * 下载任意文件
     *
     * @return -1 参数错误
     */
    public static long  downloadFile(VimService.IFileService service, DownloadFileProperty property, ResultCallBack<String, Long, Void> callBack,
                                           ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>downloadFile<<<---");
        // Rejects a null property in the same way as uploadFile, returning -1 after reporting a
        // parameter error.
        if (property == null) {
            VIMLog.e(TAG, "downloadFile param error!");
            paramErrorCallback(callBack);
            return -1;
        }

        long id;
        if (stateCallBack == null) {
            id = service.downloadFile(ModelConvert.downloadFile2Service(property), CallBackHelper.cbErrStrLong(callBack));
        } else {
            id = service.downloadFile(ModelConvert.downloadFile2Service(property), CallBackHelper.cbErrStrLong(callBack),
                    CallBackHelper.cbInt2Str(stateCallBack));
        }

        return id;
    }


    /**
     * 下载外网文件
     */
    public static  long downloadExternalFile(VimService.IFileService service, String localPath, String url, byte type,
                                                 ResultCallBack callBack, ResultCallBack<Integer, Integer, String> stateCallBack) {

        // Unlike the other transfer methods, localPath, url and type reach the service without any
        // check, and the callback is a raw ResultCallBack wrapped by cbError.
        long id;
        VIMLog.i(TAG, "--->>>downloadExternalFile<<<---");
        if (stateCallBack == null) {
            id = service.downloadExternalFile(localPath, url, type, CallBackHelper.cbError(callBack));
        } else {
            id = service.downloadExternalFile(localPath, url, type, CallBackHelper.cbError(callBack),
                    CallBackHelper.cbInt2Str(stateCallBack));
        }

        return  id;
    }


    /**
     * 上传图片文件
     *
     * @param thumbPath 略缩图地址，不存在时由原图生成
     * @param sourcePath 原图地址，必须存在
     * @param encryptKey 加密密钥
     */
    public static void uploadImage(VimService.IFileService service, long targetId, long localId, String thumbPath, String sourcePath, String encryptKey,
                                   ResultCallBack<Long, String, String> callBack,
                                   ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>uploadImage<<<---");
        // The source image must exist; the thumbnail is optional and handled below.
        if (!SDKFileUtils.isExist(sourcePath)) {
            VIMLog.e(TAG, "uploadImage param error!");
            paramErrorCallback(callBack);
            return;
        }

        String realThumbPath = thumbPath;
        // A missing thumbnail is generated from the source. For example, with thumbPath null or
        // pointing to a deleted file, the path returned by SDKFileUtils.createThumb(sourcePath) is
        // uploaded in its place.
        if (!SDKFileUtils.isExist(thumbPath)) {
            realThumbPath = SDKFileUtils.createThumb(sourcePath);
        }

        if (stateCallBack == null) {
            service.uploadImage(targetId, localId, realThumbPath, sourcePath, encryptKey, CallBackHelper.cbErrLongStr2(callBack));
        } else {
            service.uploadImage(targetId, localId, realThumbPath, sourcePath, encryptKey, CallBackHelper.cbErrLongStr2(callBack),
                    CallBackHelper.cbInt2Str(stateCallBack));
        }
    }

    public static void uploadShareImage(VimService.IFileService service,String thumbPath, String sourcePath, String encryptKey,
                                        ResultCallBack<String, String, Void> callBack, ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>uploadShareImage<<<---");
        // The source image must exist, as in uploadImage; a failure is reported through
        // paramErrorCallback.
        if (!SDKFileUtils.isExist(sourcePath)) {
            VIMLog.e(TAG, "uploadImage param error!");
            paramErrorCallback(callBack);
            return;
        }

        String thumb;
        // Uses the given thumbnail if it exists and otherwise generates one from the source, so a
        // thumbnail path is always set on the property.
        if (!SDKFileUtils.isExist(thumbPath)) {
            thumb = SDKFileUtils.createThumb(sourcePath);
        } else {
            thumb = thumbPath;
        }

        // The three values are packed into a bean and converted with ModelConvert, instead of
        // being passed as separate arguments as uploadImage does.
        UploadShareImageProperty property = new UploadShareImageProperty();
        property.setThumbImg(thumb);
        property.setSrcImg(sourcePath);
        property.setEncryptKey(encryptKey);

        if (stateCallBack == null) {
            service.uploadShareImage(ModelConvert.uploadShareImg2Service(property), CallBackHelper.cbErr2Str(callBack));
        } else {
            service.uploadShareImage(ModelConvert.uploadShareImg2Service(property), CallBackHelper.cbErr2Str(callBack), CallBackHelper.cbInt2Str(stateCallBack));
        }
    }


    public static void downloadImage(VimService.IFileService service, long targetId, String fileUrl, ResultCallBack<String, Long, Void> callBack, ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>downloadImage<<<---");
        // TextUtils.isEmpty treats both null and "" as empty, so either one is rejected before the
        // service is called.
        if (TextUtils.isEmpty(fileUrl)) {
            VIMLog.e(TAG, "downloadImage param error!");
            paramErrorCallback(callBack);
            return;
        }

        if (stateCallBack == null) {
            service.downloadImage(targetId, fileUrl, CallBackHelper.cbErrStrLong(callBack));
        } else {
            service.downloadImage(targetId, fileUrl, CallBackHelper.cbErrStrLong(callBack), CallBackHelper.cbInt2Str(stateCallBack));
        }
    }


    /**
     * 下载九宫格图片
     */
    public static void downloadNineBoxImage(VimService.IFileService service, long targetId, List<String> fileUrlList, ResultCallBack<Long, String, Byte[]> callBack, ResultCallBack<Integer, Integer, String> stateCallBack) {
        VIMLog.i(TAG, "--->>>downloadNineBoxImage<<<---");
        // A null or empty list is rejected; one URL is enough. For example, size 0 fails and size
        // 1 passes, and the list is then turned into a service vector.
        if (fileUrlList == null || fileUrlList.size() < 1) {
            VIMLog.e(TAG, "downloadNineImage param error!");
            paramErrorCallback(callBack);
            return;
        }

        if (stateCallBack == null) {
            service.downloadNineBoxImage(targetId, ModelConvert.stringList2Vector(fileUrlList), CallBackHelper.cbErrLongStr2Byte(callBack));
        } else {
            service.downloadNineBoxImage(targetId, ModelConvert.stringList2Vector(fileUrlList), CallBackHelper.cbErrLongStr2Byte(callBack), CallBackHelper.cbInt2Str(stateCallBack));
        }
    }

     /**
     * 解密文件
     *
     * @param decryptKey AESKEY
     * @return false 解密失败
     */
    public static boolean decryptFile(VimService.IFileService service, String decryptKey, String sourcePath, String destPath) {
        VIMLog.i(TAG, "--->>>decryptFile<<<---");
        // The key must be non-empty and the source must exist; destPath is not checked. On bad
        // input false is returned without calling the service, and otherwise the service's own
        // result is returned.
        if (TextUtils.isEmpty(decryptKey) || !SDKFileUtils.isExist(sourcePath)) {
            VIMLog.e(TAG, "key is NULL or source file is not exist");
            return false;
        }

        return service.decryptFile(decryptKey, sourcePath, destPath);
    }


    /**
     * 加密文件
     *
     * @param encryptKey AESKEY
     * @return false 加密失败
     */
    public static boolean encryptFile(VimService.IFileService service, String encryptKey, String sourcePath, String destPath) {
        VIMLog.i(TAG, "--->>>encryptFile<<<---");
        // Same checks as decryptFile: an empty key or a missing source gives false without calling
        // the service.
        if (TextUtils.isEmpty(encryptKey) || !SDKFileUtils.isExist(sourcePath)) {
            VIMLog.e(TAG, "key is NULL or source file is not exist");
            return false;
        }

        return service.encryptFile(encryptKey, sourcePath, destPath);
    }

    /**
     * 查询会话文件消息列表
     */
    public static void getFileList(VimService.IFileService service, long recvId, long fileMsgId, int count, int fileType,
                                          ResultCallBack<List<FileInfo>, Void, Void> callBack) {
        VIMLog.i(TAG,"--->>>getFileList<<<---");
        // No checks here; recvId, fileMsgId, count and fileType go to the service as given, and
        // the resulting vector reaches the caller through cbErrFileVector.
        service.getFileList(recvId, fileMsgId, count, fileType, CallBackHelper.cbErrFileVector(callBack));

    }

    /**
     * 批量获取文件信息
     *
     * @return 成功返回Map<Long, FileInfo>, 参数错误返回null
     */
    public static Map<Long, FileInfo> getFilesInfo(VimService.IFileService service, List<Long> fileList) {
        VIMLog.i(TAG,"--->>>getFilesInfo<<<---");
        // A null or empty id list gives null, which callers must tell apart from a map returned
        // after a real query.
        if (fileList == null || fileList.size() <= 0) {
            VIMLog.e(TAG,"getFilesInfo param error!");
            return null;
        }

        Map<Long, FileInfo> fileInfoMap;
        // The service fills this output map passed in by the caller instead of returning one; it
        // is then converted to a Java Map.
        VimService.LongFileInfoMap fileInfos = new VimService.LongFileInfoMap();
        service.getFilesInfo(ModelConvert.longVector2Service(fileList), fileInfos);
        fileInfoMap = ModelConvert.longFileInfo2Map(fileInfos);

        return fileInfoMap;
    }


    /**
     * 判断文件是否正在下载或上传
     * @param msgId 文件消息id
     * @return true 正在下载或上传
     */
    public static boolean isTransmitting(VimService.IFileService service, long msgId) {
        VIMLog.i(TAG,"--->>>isTransmitting<<<---");
        // Asks the service directly, with no check on msgId.
        return service.isTransmitting(msgId);
    }


    /**
     * 取消文件传输
     */
    public static void cancelTransfer(VimService.IFileService service, long msgId, int type, ResultCallBack callBack) {
        VIMLog.i(TAG,"--->>>cancelTransfer<<<---");
        // Neither msgId nor type is checked; the outcome comes back only through the callback.
        service.cancelTransfer(msgId, type, CallBackHelper.cbError(callBack));
    }

    /**
     * 取消全部文件传输
     */
    public static void cancelAllTransfer(VimService.IFileService service, ResultCallBack callBack) {
        VIMLog.i(TAG,"--->>>cancelAllTransfer<<<---");
        service.cancelAllTransfer(CallBackHelper.cbError(callBack));
    }

    /**
     * 获取P2P用户列表
     * 返回码0表示成功，否则返回null
     */
    public static List<P2PUser> getP2pUsers(VimService.IFileService service) {
        VIMLog.i(TAG,"--->>>getP2pUsers<<<---");
        VimService.P2pUserVector p2pUserVector = new VimService.P2pUserVector();
        // The service fills the vector and returns a code; only code 0 leads to a converted list,
        // and any other code gives null.
        if (service.getP2pUsers(p2pUserVector) == 0) {
            return ModelConvert.P2pUserVector2Model(p2pUserVector);
        }

        return null;
    }

    /**
     * P2P传输取消
     */
    public static void p2pTransferCancel(VimService.IFileService service, long taskId) {
        VIMLog.i(TAG,"--->>>p2pTransferCancel<<<---");
        // The task id goes to the service unchecked and no result is reported back.
        service.p2pTransferCancle(taskId);
    }






    public static DownloadFileInfo getAlreadyDownload(VimService.IFileService fileService, String localPath) {
        VIMLog.i(TAG, "--->>>getAlreadyDownload<<<---");
        DownloadFileInfo info = null;
        // An empty or null path returns null right away, the same result as when the service
        // reports false, so callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(localPath)) {
            VIMLog.e(TAG, "param is invalid");
            return null;
        } else {
            // The local path is set before the query. The info the service fills is returned only
            // when the service reports true, and null otherwise.
            info = new DownloadFileInfo();
            info.setLocalPath(localPath);
            VimService.downloadFileInfo serviceInfo = ModelConvert.downLoadInfo2Service(info);
            boolean ret = fileService.getAlreadyDownload(localPath, serviceInfo);
            info = ret ? ModelConvert.downLoadInfo2Model(serviceInfo) : null;
        }

        return info;
    }

    public static void checkUrlValid(VimService.IFileService fileService, String url, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>checkUrlValid");
        // An empty or null URL is reported as a parameter error without calling the service.
        if (TextUtils.isEmpty(url)) {
            VIMLog.e(TAG, "param is invalid");
            paramErrorCallback(callBack);
            return;
        }

        fileService.checkUrlValid(url, CallBackHelper.cbError(callBack));
    }

    /**
     * 根据url获取名字
     *
     * @param inUrl 文件下载地址
     * @return 文件名字
     */
    public static String getNameByUrl(VimService.IFileService fileService, String inUrl) {
        // An empty or null URL gives "" without calling the service; any other value returns what
        // the service gives back.
        return TextUtils.isEmpty(inUrl) ? "" : fileService.getNameByUrl(inUrl);
    }
}
