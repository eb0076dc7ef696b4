package com.evvonex.imsdk.model;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.DownloadFileInfo;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.P2PSendFileReq;
import com.evvonex.imsdk.bean.P2PUser;
import com.evvonex.imsdk.bean.UploadFileProperty;
import com.evvonex.imsdk.listener.P2pListener;
import com.evvonex.imsdk.listener.ProgressListener;
import com.evvonex.imsdk.request.ConfigRequest;
import com.evvonex.imsdk.request.FileRequest;
import com.evvonex.imsdk.util.SDKFileUtils;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimService;

/**
 * 文件相关接口.
 */
public final class FileService extends BaseService {
    /**
     * Fetched once in the constructor. All file requests share this handle.
     */
    private VimService.IFileService fileService;

    FileService(SDKClient client) {
        super(client);
        this.fileService = client.getIMClient().fileService();
    }

    /**
     * Created lazily on the first observe call, so it stays null until then. notifyProgress checks
     * for that null.
     */
    private List<ProgressListener> progressListeners;

    public void observeProgressListener(ProgressListener listener,boolean observe) {
        if (progressListeners == null) {
            progressListeners = new ArrayList<>();
        }
        // The list is created before delegating, so the base helper always receives a non-null
        // list.
        observeListener(observe,listener,progressListeners);
    }


    /**
     * There is one P2P listener slot. Registering again replaces it, and null silences P2P events.
     */
    private P2pListener p2pListener;

    public void observeP2pListener(P2pListener listener) {
        this.p2pListener = listener;
    }

    /**
     * 上传自定义头像.
     *
     * @param localPath 本地用于头像文件路径.
     * @param callBack  结果回调. SUCCESS: url->头像 URL. ERROR: 错误信息.
     */
    public void uploadAvatar(String localPath, final ResultCallBack<String, String, Void> callBack) {
        FileRequest.uploadAvatar(fileService,localPath,callBack);
    }

    /**
     * 上传个人背景图片.
     *
     * @param filePath 本地图像文件路径.
     * @param callBack 结果回调. SUCCESS: url->个人背景后台URL. ERROR: 错误信息.
     */
    public void uploadBackground(String filePath,final ResultCallBack<String, String, Void> callBack) {
        FileRequest.uploadBackground(fileService,filePath,callBack);
    }

    /**
     * 上传文件.
     *
     * @param fileProperty 文件属性信息.
     * @param callBack 结果回调. SUCCESS: url->待上传文件的后台Url. ERROR: 错误信息.
     * @param progressCallback 进度回调. SUCCESS: 进度回调,localID->本地ID,url->解密密钥. ERROR: 错误信息.
     * @return 上传任务编号,上传任务编号为-1表示该文件已经存在，不需要上传，否则为网络通道对应的发送任务编号.
     */
    public long uploadFile(UploadFileProperty fileProperty, final ResultCallBack<Long, String, Void> callBack,
                                  final ResultCallBack<Integer, Integer, String> progressCallback) {
        return FileRequest.uploadFile(fileService,fileProperty,callBack,progressCallback);
    }

    /**
     * 下载文件.
     *
     * @param fileProperty   文件属性.
     * @param callBack      结果回调. ERROR: 错误信息.
     * @param progressCallback 进度回调. SUCCESS: 进度回调. 进度 percent. ERROR: 错误信息.
     * @return 下载任务编号.
     */
    public long downloadFile(DownloadFileProperty fileProperty, final ResultCallBack<String,Long,Void> callBack,
                                     final ResultCallBack<Integer, Integer, String> progressCallback) {
        return FileRequest.downloadFile(fileService,fileProperty,callBack,progressCallback);
    }

    /**
     * 下载外部文件.
     *
     * @param callBack      下载列表监听器. SUCCESS: 外部文件的fileID->外部文件的fileID. ERROR: 错误信息.
     * @param progressCallback 进度回调. SUCCESS: 返回原外部文件已下载数据量. 原外部文件的总数据量size. ERROR: 错误信息.
     * @param savePath      下载文件的保存路径.
     * @param url           下载文件的URL.
     * @param isFullUrl     是否为完整的URL.
     * @return 下载任务编号, 参数错误时为-1.
     */
    public long downloadExternalFile(String savePath, String url, boolean isFullUrl, final ResultCallBack callBack,
                                             final ResultCallBack<Integer, Integer, String> progressCallback) {
        // -1 is returned when savePath or url is empty. In that case no request is made and
        // neither callback is called.
        long taskId = -1;
        if (TextUtils.isEmpty(savePath) || TextUtils.isEmpty(url)) {
            VIMLog.e(TAG, "downloadExternalFile param error!");
        } else {
            // A trailing separator means savePath names a directory. The file name taken from the
            // URL is appended so the request always gets a file path.
            if (savePath.endsWith(File.separator)) {
                savePath = savePath + SDKUtils.getFileNameByPath(url);
            }
            // Parent folders are created up front so the download has somewhere to write. The
            // result of mkdirs is not checked.
            File fDir = new File(savePath).getParentFile();
            if (!fDir.exists()) {//未创建文件夹,只能创建文件夹,如果有未连同文件一起创建.下次下载时候会创建文件夹.
                fDir.mkdirs();
            }
            // The mapping is inverted: a full URL is sent as prefix 0 and a partial URL as prefix
            // 1.
            byte bPrefix = (byte) (isFullUrl ? 0 : 1);
            taskId = FileRequest.downloadExternalFile(fileService, savePath, url, bPrefix,callBack,progressCallback);
        }
        return taskId;
    }

    /**
     * 上传图片.
     *
     * @param targetID 目标ID.
     * @param localID 本地ID.
     * @param smallPath 小图（缩略图）.
     * @param bigPath 大图文件路径.
     * @param encryptKey 加密密钥.null时不加密.
     * @param callBack 结果回调. SUCCESS: url-> bigfileUrl. smallfileUrl. localID. ERROR: 错误信息.
     * @param progressCallback 进度回调. SUCCESS: 进度回调. 进度 percent.  ERROR: 错误信息.
     */
    public void uploadImage(long targetID, long localID, String smallPath, String bigPath, String encryptKey,
                                   final ResultCallBack<Long, String, String> callBack,
                                   final ResultCallBack<Integer, Integer, String> progressCallback) {
        FileRequest.uploadImage(fileService,targetID,localID,smallPath,bigPath,encryptKey,callBack,progressCallback);
    }


    /**
     * 上传分享图片.
     * @param smallPath 小图（缩略图）.
     * @param bigPath 大图文件路径.
     * @param encryptKey 加密密钥.null时不加密.
     * @param callback 结果回调. SUCCESS: url-> bigfileUrl. smallfileUrl. localID. ERROR: 错误信息.
     * @param stateCallBack 进度回调. SUCCESS: 进度回调. 进度 percent.  ERROR: 错误信息.
     */
    public void uploadShareImage(String smallPath, String bigPath, String encryptKey, final ResultCallBack<String,String,Void> callback,
                                        final ResultCallBack<Integer, Integer, String> stateCallBack) {
        FileRequest.uploadShareImage(fileService,smallPath,bigPath,encryptKey,callback,stateCallBack);

    }

    /**
     * 下载图片.
     *
     * @param targetID 本地ID.
     * @param fileUrl 文件名.
     * @param callBack 结果回调.
     * @param progressCallback 进度回调. SUCCESS: 进度回调. 进度 percent. ERROR: 错误信息.
     */
    public void downloadImage(long targetID, String fileUrl, final ResultCallBack<String,Long,Void> callBack,
                                     final ResultCallBack<Integer, Integer, String> progressCallback) {
        // This wraps the caller's callback so a relative save path is made absolute under the user
        // image directory before it is handed back.
        final ResultCallBack<String,Long,Void> resultCallBack = new ResultCallBack<String, Long, Void>() {
            @Override
            public void onSuccess(String savePath, Long taskId, Void data3) {
                if (null != callBack) {
                    String userImgPath = ConfigRequest.userImgPath(FileService.this.client.getIMClient().configService());
                    // The user image directory is prefixed unless the path is empty or already
                    // starts with it. For example, "/img/" with "a.jpg" gives "/img/a.jpg", while
                    // "/img/a.jpg" is left unchanged.
                    String cacheImgPath = !TextUtils.isEmpty(savePath) && !savePath.startsWith(userImgPath) ? userImgPath+savePath : savePath;
                    // The third result is always null for this call.
                    callBack.onSuccess(cacheImgPath,taskId,null);
                }
            }

            @Override
            public void onError(int vrvError, String error) {
                // Errors pass through unchanged. With a null callBack the download still runs, but
                // its result is discarded.
                if (null != callBack) {
                    callBack.onError(vrvError, error);
                }
            }
        };
        // Only the result callback is wrapped. Progress goes straight to the caller's
        // progressCallback.
        FileRequest.downloadImage(fileService,targetID,fileUrl, resultCallBack,progressCallback);
    }

    /**
     * 下载九宫格图片.
     *
     * @param targetID 图片ID(消息ID或者会议ID).
     * @param urlList 图片路径列表.
     * @param callBack 结果回调.
     * @param progressCallback 进度回调. SUCCESS: 进度回调. 进度 percent. ERROR: 错误信息.
     */
    public void downloadNineBoxImage(long targetID, List<String> urlList, final ResultCallBack<Long,String,Byte[]> callBack,
                                            final ResultCallBack<Integer, Integer, String> progressCallback) {
        // This is the same path rewriting as in downloadImage. The key and the status array are
        // passed through untouched.
        final ResultCallBack<Long, String, Byte[]> resultCallBack = new ResultCallBack<Long, String, Byte[]>() {
            @Override
            public void onSuccess(Long key, String savePath, Byte[] vStatus) {
                if (null != callBack) {
                    String userImgPath = ConfigRequest.userImgPath(FileService.this.client.getIMClient().configService());
                    String cacheImgPath = !TextUtils.isEmpty(savePath) && !savePath.startsWith(userImgPath) ? userImgPath+savePath : savePath;
                    callBack.onSuccess(key, cacheImgPath, vStatus);
                }
            }

            @Override
            public void onError(int vrvError, String error) {
                if (null != callBack) {
                    callBack.onError(vrvError, error);
                }
            }
        };
        FileRequest.downloadNineBoxImage(fileService,targetID,urlList,resultCallBack,progressCallback);
    }

    /**
     * 解密文件.
     *
     * @param encryptKey 密钥.
     * @param filePath   待解密文件（临时文件）.
     * @return 解密后的文件路径, 未加密或解密失败时为原路径.
     */
    public String decryptFile(String encryptKey, String filePath) {
        // The original path is returned when the key is empty or when decryption fails.
        String result = filePath;
        if (TextUtils.isEmpty(encryptKey)) {
            result = filePath;
        } else {
            // The decrypted copy keeps the source file's name, in a cache folder named by a hash
            // of the full source path, so that sources with the same name from different folders
            // map to different cache paths.
            result = ConfigApi.getCachePath() + Integer.toHexString(filePath.hashCode()) + File.separator
                    + SDKUtils.getFileNameByPath(filePath);
            // An existing cached file is reused as is, so later calls skip decryption entirely.
            if (!SDKFileUtils.isExist(result)) {
                boolean bResult = decryptFile(encryptKey, filePath, result);
                if (!bResult) {
                    VIMLog.e("decryptFile failure :" + filePath);
                }
                if (!bResult) {
                    result = filePath;
                }
            }
        }
        return result;
    }

    /**
     * 解密文件.
     *
     * @param encryptKey 密钥.
     * @param srcPath   源文件.
     * @param destPath 目的文件.
     * @return 是否解密成功.
     */
    public boolean decryptFile(String encryptKey, String srcPath, String destPath) {
        // Returns false without calling the request when the key or source path is empty, or when
        // the source file does not exist.
        boolean bResult = false;
        if (!TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(srcPath)) {
            if (!SDKFileUtils.isExist(srcPath)) {
                VIMLog.i("decryptFile not exist:" + srcPath);
            } else {
                // destPath is expected to have a directory part. Its parent folders are created
                // before the request writes there.
                File fDir = new File(destPath).getParentFile();
                if (!fDir.exists()) {//未创建文件夹,只能创建文件夹,如果有未连同文件一起创建.下次下载时候会创建文件夹.
                    fDir.mkdirs();
                }
                bResult = FileRequest.decryptFile(fileService,encryptKey,srcPath,destPath);
            }
        }
        return bResult;
    }

    /**
     * 加密文件.
     *
     * @param encryptKey 密钥.
     * @param srcPath   源文件.
     * @param destPath 目的文件.
     * @return 是否加密成功.
     */
    public boolean encryptFile(String encryptKey, String srcPath, String destPath) {
        // Same preconditions as decryptFile: a non-empty key and an existing source file,
        // otherwise false.
        boolean bResult = false;
        if (!TextUtils.isEmpty(encryptKey) && !TextUtils.isEmpty(srcPath)) {
            if (!SDKFileUtils.isExist(srcPath)) {
                VIMLog.i("encryptFile not exist:" + srcPath);
            } else {
                // Missing parent folders of destPath are created before encrypting into it.
                File fDir = new File(destPath).getParentFile();
                if (!fDir.exists()) {//未创建文件夹,只能创建文件夹,如果有未连同文件一起创建.下次下载时候会创建文件夹.
                    fDir.mkdirs();
                }
                bResult = FileRequest.encryptFile(fileService,encryptKey,srcPath,destPath);
            }
        }
        return bResult;
    }

    /**
     * 取文件路径（取文件列表）
     *
     * @param targetID 目标ID.
     * @param fileGlobalId 文件编号.
     * @param count 获取的消息数量.
     * @param direction 0 == {@link ISDKType#DIRECTION_FLAG_LESS} fileGlobalId为0第一条为最新.小于FileInfo.fileID的消息. 1 == {@link ISDKType#DIRECTION_FLAG_LARGER} fileGlobalId为0第一条为最旧（EX：从第一条开始取count条）大于FileInfo.fileID的消息.
     * @param callBack 结果回调. SUCCESS: data1 -> 文件信息列表. ERROR: 错误信息.
     */
    public void getFileList(long targetID, long fileGlobalId, int count, @SDKTypeAnnotation.DIRECTION_FLAG int direction, final ResultCallBack<List<FileInfo>, Void, Void> callBack) {
        // With fileGlobalId 0, direction 0 starts from the newest file and direction 1 starts from
        // the oldest.
        FileRequest.getFileList(fileService,targetID,fileGlobalId,count,direction,callBack);
    }
    
    /**
     * 获取文件的信息.
     * 
     * @param fileMsgIds 文件消息ID列表.
     * @return 文件信息.
     */
    public Map<Long, FileInfo> getFilesInfo(List<Long> fileMsgIds) {
        // This call is synchronous and returns the request's map directly. There is no callback.
        return FileRequest.getFilesInfo(fileService,fileMsgIds);
    }
    
    /**
     * 检查任务是否在传送中.
     * 
     * @param localID 本地文件任务ID.
     * @return 是否
     */
    public boolean isTransmitting(long localID) {
       return FileRequest.isTransmitting(fileService, localID);
    }
    /**
     * 取消传送文件任务.
     * 
     * @param taskID 本地文件任务ID.
     * @param fileType 0:消息上传文件返回的是消息ID; 1: 发送外部文件返回的是fileID(网络通道发送任务编号); 2: 批量可信文件请求返回的是首个批量文件的MsgID(无用); 3: 接收外部文件返回的是原外部文件ID(网络通道接收任务编号)；4: 上传头像返回的是data(无用).
     */
    public void cancelTransfer(long taskID, @SDKTypeAnnotation.FILE_FILETYPE int fileType, final ResultCallBack callBack) {
        // How taskID is interpreted depends on fileType, so the pair must come from the same
        // transfer.
        FileRequest.cancelTransfer(fileService,taskID,fileType,callBack);
    }
    
    /**
     * 取消所有文件传送任务.
     * 
     */
    public void cancelAllTransfer(final ResultCallBack callBack) {
        FileRequest.cancelAllTransfer(fileService,callBack);
    }

    
    /**
     * 获取点对点用户列表.
     * 
     * @return 返回点对点用户列表.
     */
    public List<P2PUser> getP2pUsers() {
        return FileRequest.getP2pUsers(fileService);
    }

    /**
     * 点对点传输取消.
     * @param taskId 任务ID.
     */
    public void p2pTransferCancel(long taskId) {
        FileRequest.p2pTransferCancel(fileService,taskId);
    }

    /**
     * 获取已经下载的文件信息.
     * @param savePath 本地保存路径.
     * @return 已下载的文件信息.
     */
    public DownloadFileInfo getAlreadyDownload(String savePath) {
        return FileRequest.getAlreadyDownload(fileService,savePath);
    }

    /**
     * 校验url是否有效.
     * @param imgUrl 待校验的url.
     * @param callBack 结果回调.
     */
    public void checkUrlValid(String imgUrl, final ResultCallBack callBack) {
        FileRequest.checkUrlValid(fileService,imgUrl,callBack);
    }

    /**
     * 获取文件的服务器名称.
     * @param url 文件url.
     * @return 服务器上的文件名称.
     */
    public String getNameByUrl(String url) {
        return FileRequest.getNameByUrl(fileService,url);
    }


    //===============================  inner SDK call ==========================//

    void notifyP2pOnline(Long userId, Byte type, Byte flag) {
        if (p2pListener != null) {
            VIMLog.i(TAG, "notifyP2pOnline");
            // The call is dropped when no P2P listener is registered.
            p2pListener.onLine(userId,type,flag);
        }
    }

    void notifyP2pRequest(P2PSendFileReq sendFileReq) {
        // A null request is dropped without reaching the listener.
        if (p2pListener != null && sendFileReq != null) {
            VIMLog.i(TAG, "notifyP2pRequest");
            // The first argument is a fresh System.nanoTime() reading taken at dispatch, not a
            // value carried in the request.
            p2pListener.onRequest(System.nanoTime(), sendFileReq.getFileType(),sendFileReq.getSendUserID(),sendFileReq.getFileSign(),sendFileReq.getFileSize(),sendFileReq.getFileName());
        }
    }

    protected void notifyP2pResponse(Byte result, Long fileSign) {
        if (p2pListener != null) {
            VIMLog.i(TAG, "notifyP2pResponse");
            p2pListener.onResponse(result,fileSign);
        }
    }

    void notifyProgress(long msgID, int progress, String msg) {
        if (progressListeners != null && !progressListeners.isEmpty()) {
            // Every progress update is logged at error level, but only while at least one listener
            // is registered.
            VIMLog.e(TAG, "localID:" + msgID + ",progress:" + progress + ",message:" + msg);
            for (ProgressListener listener : progressListeners) {
                listener.progress(msgID, progress, msg);
            }
        }
    }
    //===============================  inner SDK call ==========================//
}
