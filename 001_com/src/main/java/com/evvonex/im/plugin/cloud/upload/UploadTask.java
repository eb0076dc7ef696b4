/*
 * Runs one file's upload on the manager's pool, choosing its steps from the record's status and
 * saving each status change to the local database. A waiting record is hashed; if the server
 * already holds files with that hash, the first is reused and only addFile is called, with no
 * bytes sent. A record already marked upload-success or failed goes straight to addFile, and any
 * other record goes to uploadFile, whose result and progress callbacks keep the record up to date.
 * Every outcome is reported through the IUploadListener given to the constructor.
 */
package com.evvonex.im.plugin.cloud.upload;

import android.text.Html;
import android.util.Log;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IUploadListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.response.UploadResponse;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.plugin.cloud.util.MD5Util;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudUploadFileInfo;
import com.evvonex.imsdk.model.ResultCallBack;

import java.io.File;
import java.util.List;

/**
 * 上传任务类
 */
public class UploadTask implements Runnable {
    private static final String TAG = UploadTask.class.getSimpleName();

    private CloudFileInfo info;
    private long fileId;
    private IUploadListener listener;

    public UploadTask(CloudFileInfo info, IUploadListener listener) {
        this.info = info;
        this.listener = listener;
        // Cached once from the record passed in.
        fileId = info.getFileId();
    }

    @Override
    public void run() {

        try {
            // Every task waits one second before starting. With a single pool thread, each queued
            // file adds that delay. An interrupt ends the task.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that catching InterruptedException cleared, so the pool
            // thread still sees it.
            Thread.currentThread().interrupt();
            return;
        }

        // Read before any change, so the branch below follows the status the record had when the
        // task started.
        byte status = info.getStatus();
        listener.onBegin(info.getFileId());

        // 开始流程
        if (CloudFileInfo.FILE_STATUS_WAITING == status) {
            // 获取文件hash值
            String md5Hash = MD5Util.getMD5(new File(info.getFilePath()));
            // The hash is saved with the record before the lookup, so a restored task can reuse
            // it.
            info.setMd5Hash(md5Hash);
            Log.d(TAG, "CloudFileInfo md5Hash:" + md5Hash);
            // 设置文件大小
            info.setFileSize(CloudUtil.getFileSize(info.getFilePath()));
            info.setStatus(CloudFileInfo.FILE_STATUS_UPLOADING);
            // From here the record is uploading, so if no server match turns up, the check below
            // sends it to uploadFile.
            CloudFileInfoDBHelper.getInstance().saveOrUpdate(info);

            // 获取hash后流程
            List<CloudFileInfo> cloudFileInfoList = getFilesByHash(info);
            if (null != cloudFileInfoList && !cloudFileInfoList.isEmpty()) {
                // Held at 99 until addFile's callback reports completion.
                listener.onProgress(info.getFileId(), 99);

                CloudFileInfo cloudFileInfo = cloudFileInfoList.get(0);
                // The server copy takes over the local file id, code and folder, so listeners and
                // the local row still match it.
                cloudFileInfo.setFileId(info.getFileId());
                cloudFileInfo.setFileCode(info.getFileCode());
                cloudFileInfo.setPid(info.getPid());
                // 调用添加文件接口
                addFile(cloudFileInfo);
                // Skips the byte upload, since the server already has the content.
                return;
            }
        }

        // 第一个请求成功，第二次开始后，直接请求第二个接口，同时更新进度
        if (CloudFileInfo.FILE_STATUS_UPLOAD_SUCCESS == info.getStatus() || CloudFileInfo.FILE_STATUS_FAILED == info.getStatus()) {
            // Upload-success comes from saved hash matches and failed from an earlier addFile
            // error; in both cases only addFile is left to do.
            listener.onProgress(info.getFileId(), 99);
            // 调用添加文件接口
            addFile(info);
        } else {
            // 上传文件
            uploadFile(info, listener);
        }
    }

    /**
     * 添加文件
     *
     * @param fileInfo
     */
    private void addFile(final CloudFileInfo fileInfo) {
        CloudAddFileInfo CloudAddFileInfo = new CloudAddFileInfo();
        CloudAddFileInfo.setPID(fileInfo.getPid());
        // The owner is the current user, not the owner stored on the record.
        CloudAddFileInfo.setOwnerID(RequestHelper.getUserID());
        CloudAddFileInfo.setFileType((byte) fileInfo.getFileType());
        CloudAddFileInfo.setFileCode(fileInfo.getFileCode());
        CloudAddFileInfo.setFileName(fileInfo.getFileName());
        CloudAddFileInfo.setFileSuffix(fileInfo.getFileSuffix());
        CloudAddFileInfo.setFilePath(fileInfo.getFilePath());
        CloudAddFileInfo.setFileSize(fileInfo.getFileSize());
        CloudAddFileInfo.setEncryptFileSize(fileInfo.getEncryptFileSize());
        CloudAddFileInfo.setEncryptKey(fileInfo.getSecretKey());
        CloudAddFileInfo.setUploaderID(fileInfo.getUploaderId());
        CloudAddFileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
        CloudAddFileInfo.setMd5Hash(fileInfo.getMd5Hash());

        // Registers the file with the server; the callback decides the final status.
        RequestHelper.addFile(CloudAddFileInfo, new ResultCallBack<com.evvonex.imsdk.bean.CloudFileInfo, Void, Void>() {

            @Override
            public void onSuccess(com.evvonex.imsdk.bean.CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {

                // Built from the server's reply but keeps the local row id, so saveOrUpdate writes
                // over the same row.
                CloudFileInfo info = CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
                info.setId(fileInfo.getId());
                info.setStatus(CloudFileInfo.FILE_STATUS_FINISH);
                // The saved row carries the id the server returned.
                info.setFileId(cloudFileInfo.getFileID());
                CloudFileInfoDBHelper.getInstance().saveOrUpdate(info);

                // 由于直接获取的数据库字段，数据库中的FileId与系统生成一样但是服务生成有可能不一样
                // 所以需要进行赋值
                info.setFileId(fileInfo.getFileId());
                // Listeners are matched by the local file id restored just above.
                listener.onSuccess(info.getFileId(), info);
                Log.d(TAG, "CloudFileInfo addFile:" + info.getId() + "|" + info.getFileId());
            }

            @Override
            public void onError(int i, String s) {
                // Marking the record failed makes a later run skip hashing and uploading and call
                // addFile again.
                listener.onFailed(info.getFileId());
                fileInfo.setStatus(CloudFileInfo.FILE_STATUS_FAILED);
                CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);
            }
        });
    }

    /**
     * 获取hash相关文件
     *
     * @param fileInfo
     */
    public List<CloudFileInfo> getFilesByHash(CloudFileInfo fileInfo) {
        List<CloudFileInfo> cloudFileInfoList = null;
        // Runs synchronously, so the task waits here for the answer.
        List<com.evvonex.imsdk.bean.CloudFileInfo> cloudFileInfos = RequestHelper.getFilesByHash(fileInfo.getMd5Hash());
        if (null != cloudFileInfos && !cloudFileInfos.isEmpty()) {
            cloudFileInfoList = CloudFileInfo.cover2List(cloudFileInfos);

            handlerCreateFileResult(cloudFileInfoList, fileInfo);

        }
        // Null when the server has no file with this hash, which makes run fall through to
        // uploadFile.
        return cloudFileInfoList;
    }

    // 保存通过hash查询到的文件
    private void handlerCreateFileResult(List<CloudFileInfo> fileInfos, CloudFileInfo local) {
        if (null != fileInfos && !fileInfos.isEmpty()) {
            for (CloudFileInfo file : fileInfos) {
                // Every match gets the local record's id, file id, code and folder, and status 5
                // (only add-file left), before it is saved.
                file.setId(local.getId());
                // Each match takes the local identity, so each save targets the local record.
                file.setFileId(local.getFileId());
                file.setFileCode(local.getFileCode());
                file.setPid(local.getPid());
                file.setStatus(CloudFileInfo.FILE_STATUS_UPLOAD_SUCCESS);
                CloudFileInfoDBHelper.getInstance().saveOrUpdate(file);
            }
        }
    }

    /**
     * 上传文件
     *
     * @param fileInfo
     */
    public void uploadFile(final CloudFileInfo fileInfo, final IUploadListener listener) {

        CloudUploadFileInfo uploadFileInfo = new CloudUploadFileInfo();
        uploadFileInfo.setPID(fileInfo.getPid());
        uploadFileInfo.setFileCode(fileInfo.getFileCode());
        uploadFileInfo.setEncryptKey(fileInfo.getSecretKey());
        uploadFileInfo.setFileSize(fileInfo.getFileSize());
        uploadFileInfo.setLocalID(fileInfo.getLocalId());
        uploadFileInfo.setLocalPath(fileInfo.getFilePath());
        // Asks for a resumable upload.
        uploadFileInfo.setResume(true);

        // Takes two callbacks: the first for the final result, the second for progress updates.
        RequestHelper.uploadFile(uploadFileInfo,
                new ResultCallBack<String, Void, Void>() {

                    @Override
                    public void onSuccess(String s, Void aVoid, Void aVoid2) {
                        Log.d(TAG, "ResultCallBack1 onSuccess:" + s);
                        UploadResponse response = JsonUtils.parseJsonWithGson(s, UploadResponse.class);
                        // If the reply cannot be parsed or lists no files, the local values are
                        // kept and the record is still marked finished.
                        if (null != response && null != response.getFiles() && !response.getFiles().isEmpty()) {
                            fileInfo.setFileId(response.getFiles().get(0).getFileId());
                            // the stored file's own code, by which it is deleted
                            fileInfo.setFileCode(response.getFiles().get(0).getFileCode());
                            // From here the path holds the server's URL, not the local file path.
                            fileInfo.setFilePath(response.getFiles().get(0).getUrl());
                            // 设置服务端返回的标题
                            fileInfo.setFileName(Html.fromHtml(response.getFiles().get(0).getFilename()).toString());
                            // 设置服务端返回时间戳
                            fileInfo.setCreatedAt(response.getFiles().get(0).getCreatedAt());
                        }
                        // 100 is set only here; progress updates stop at 99.
                        fileInfo.setStatus(CloudFileInfo.FILE_STATUS_FINISH);
                        fileInfo.setProgress(100);
                        // Sent with the file id as now set, which is the server's id when the
                        // reply listed files.
                        listener.onSuccess(fileInfo.getFileId(), fileInfo);
                        CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);
                        Log.d(TAG, "CloudFileInfo upload:" + fileInfo.getId() + "|" + fileInfo.getFileId());
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "ResultCallBack1 onError:" + s);
                        listener.onFailed(fileInfo.getFileId());
                        // Upload-failed differs from failed: on a later run neither the waiting
                        // nor the add-file branch matches, so the bytes are uploaded again.
                        fileInfo.setStatus(CloudFileInfo.FILE_STATUS_UPLOAD_FAILED);
                        CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);
                    }
                }, new ResultCallBack<Integer, Integer, String>() {

                    @Override
                    public void onSuccess(Integer integer, Integer integer2, String s) {
                        // The second integer is used as the percentage and capped: a report of 100
                        // becomes 99 until the result callback succeeds.
                        listener.onProgress(fileInfo.getFileId(), integer2 > 99 ? 99 : integer2);
                        fileInfo.setProgress(integer2 > 99 ? 99 : integer2);
                        // Each progress step is saved, so a restored task has the last known
                        // value.
                        CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);
                        Log.d(TAG, "ResultCallBack2 onSuccess:" + integer + ":" + integer2 + ":" + s);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "ResultCallBack2 onError:" + s);
                        listener.onFailed(fileInfo.getFileId());
                        // A progress error marks the record the same way as a result error, so a
                        // retry uploads again.
                        fileInfo.setStatus(CloudFileInfo.FILE_STATUS_UPLOAD_FAILED);
                        CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);
                    }
                });
    }

}
