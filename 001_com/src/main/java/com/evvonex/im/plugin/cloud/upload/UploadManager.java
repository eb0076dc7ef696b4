/*
 * Queues cloud file uploads and relays their events to per-file listeners on the handler's thread.
 * doUpload and restoreTask turn file paths or unfinished database records into UploadTask
 * instances and submit them to a one-thread pool, so uploads run one after another in submission
 * order. Each task reports back through this singleton's IUploadListener methods, which only post
 * a Message. The Handler then passes begin, progress, success or failure to the registered
 * listener whose file id matches. Events for a file id with no registered listener are dropped.
 */
package com.evvonex.im.plugin.cloud.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.db.CloudFileManager;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.plugin.cloud.listener.IUploadListener;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.util.CloudUtil;
import com.evvonex.im.utils.ToastUtil;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传控制类
 */
public class UploadManager implements IUploadListener {
    private static final String TAG = UploadManager.class.getSimpleName();

    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final UploadManager instance = new UploadManager();

    private static final int POOL_SIZE = 1;

    /**
     * A single worker thread, so queued tasks never run in parallel and each waits for the one
     * before it.
     */
    private static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(POOL_SIZE);

    /**
     * Holds at most one listener per file id, because addListener removes any listener with the
     * same id before adding.
     */
    private List<IUploadListener> listenerList = new ArrayList<>();

    private static final int CODE_BEGIN = 1;
    private static final int CODE_PROGRESS = 2;
    private static final int CODE_SUCCESS = 3;
    private static final int CODE_FAILED = 4;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * every listener callback below runs on that thread, not on the pool thread or a network
     * callback thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every on* method stores the file id here as a boxed Long, so this unboxing holds for
            // all four codes.
            long filedId = (long) msg.obj;
            switch (msg.what) {
                case CODE_BEGIN:
                    doBegin(filedId);
                    break;
                case CODE_PROGRESS:
                    doProgress(filedId, msg.arg1);
                    break;
                case CODE_SUCCESS:
                    Bundle bundle = msg.getData();
                    // The key must match the one used in onSuccess when the Bundle is built.
                    CloudFileInfo fileInfo = (CloudFileInfo) bundle.getSerializable("fileInfo");
                    doSuccess(filedId, fileInfo);
                    break;
                case CODE_FAILED:
                    doFailed(filedId);
                    break;
            }
        }
    };

    public static UploadManager getInstance() {
        return instance;
    }

    private UploadManager() {
    }

    /**
     *  检查是否可以上传
     */
    public boolean validate(List<String> filePaths, long uploadSize) {

        // 只有在配置有上传文件大小的时候，进行检查
        if (-1 != uploadSize) {
            // Missing files are skipped rather than rejected, and an empty list passes.
            for (String path : filePaths) {
                File file = new File(path);
                if (file.exists()) {
                    // uploadSize is in megabytes: with uploadSize 10 the limit is 10 * 1024 * 1024
                    // = 10485760 bytes, so a 10485761-byte file makes the whole batch fail.
                    if (file.length() > uploadSize * 1024 * 1024) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     *  恢复未完成的任务
     *
     */
    public void restoreTask() {
        //恢复未完成的任务
        RequestHelper.getUserID();
        // Each unfinished record is queued again; the task itself picks its steps from the
        // record's stored status.
        List<CloudFileInfo> fileInfoList = CloudFileManager.getInstance().searchUnFinishCloudFileInfo();
        createTask(fileInfoList);
    }

    // 进行上传操作
    public void doUpload(long pid, String fileCode, List<String> filePaths, long uploadSize) {
        if (null != filePaths && !filePaths.isEmpty()) {
            // One oversized file rejects the whole batch, so no records are created and nothing is
            // queued.
            if(!validate(filePaths, uploadSize)) {
                // The limit is shown in megabytes, as passed in.
                ToastUtil.showShort(String.format(IMApp.getInstance().getString(R.string.cloud_file_upload_size_illegal), ""+uploadSize));
                return;
            }

            long userId = RequestHelper.getUserID();
            List<CloudFileInfo> fileInfoList = cover2CloudFileInfoList(userId, pid, fileCode, filePaths);
            // Sent after every record has been saved as waiting and before any task is queued.
            IMApp.getAppContext().sendBroadcast(new Intent("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE"));
            createTask(fileInfoList);
        }
    }

    public void reUpload(CloudFileInfo fileInfo) {
        // The record is read again from the database, so the task acts on the stored status, for
        // example going straight to addFile when an earlier attempt already got past the upload
        // step.
        CloudFileInfo reFileInfo = CloudFileInfoDBHelper.getInstance().queryByFileId(fileInfo.getFileId());
        UploadTask task = new UploadTask(reFileInfo, this);
        THREAD_POOL.execute(task);
    }

    private List<CloudFileInfo> cover2CloudFileInfoList(long userId, long pid, String fileCode, List<String> filePaths) {
        List<CloudFileInfo> fileInfoList = new ArrayList<>();
        for (String path : filePaths) {
            CloudFileInfo fileInfo = new CloudFileInfo();
            fileInfo.setFileId(CloudUtil.getFileId());
            fileInfo.setPid(pid);
            fileInfo.setFileCode(fileCode);
            fileInfo.setOwnerId(userId);
            fileInfo.setFileName(CloudUtil.getNameByPath(path));
            fileInfo.setFileSize(CloudUtil.getFileSize(path));
            fileInfo.setFileType(1);
            fileInfo.setCreatedAt(System.currentTimeMillis());
            fileInfo.setUpdatedAt(System.currentTimeMillis());
            fileInfo.setUploaderId(userId);
            fileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
            fileInfo.setUploadId(CloudUtil.getUploadId());
            fileInfo.setFilePath(path);
            fileInfo.setFileSuffix(CloudUtil.getSuffixByPath(path));
            fileInfo.setSecretKey(getRandomString());
            // Waiting makes UploadTask.run hash the file and look for a server copy before
            // uploading any bytes.
            fileInfo.setStatus(CloudFileInfo.FILE_STATUS_WAITING);
            // Sent as the local id in UploadTask.uploadFile.
            fileInfo.setLocalId(System.currentTimeMillis());
            CloudFileInfoDBHelper.getInstance().saveOrUpdate(fileInfo);

            // The returned object is the stored form of the record, not the one built in this
            // loop.
            fileInfoList.add(CloudFileInfoDBHelper.getInstance().queryByFileId(fileInfo.getFileId()));
        }
        return fileInfoList;
    }

    // 获取随机字符串，用作文件加密密钥
    private String getRandomString() {
        // Sixteen characters drawn from these 36 with SecureRandom; the result is stored as the
        // record's secret key and sent as the encrypt key by both upload requests.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 根据上传文件信息，创建上传任务
     */
    private void createTask(List<CloudFileInfo> fileInfoList) {
        for (CloudFileInfo fileInfo : fileInfoList) {
            // Every task gets this manager as its listener, so its events pass through the
            // handler.
            UploadTask task = new UploadTask(fileInfo, this);
            THREAD_POOL.execute(task);
        }
    }

    public void addListener(IUploadListener listener) {
        if (null != listener) {
            // Replaces an earlier listener for the same file, for example when a screen for that
            // file registers again.
            removeListener(listener.getFileId());
            listenerList.add(listener);
        }
    }

    public void removeListener(long fileId) {
        // Removing through the iterator avoids the ConcurrentModificationException a list remove
        // inside for-each would throw.
        Iterator<IUploadListener> it = listenerList.iterator();
        while (it.hasNext()) {
            IUploadListener listener = it.next();
            if (fileId == listener.getFileId()) {
                it.remove();
            }
        }
    }

    public void clearListener() {
        listenerList.clear();
    }

    /**
     * The manager is never in listenerList; it only forwards events, so its own file id is not
     * used for matching.
     */
    @Override
    public long getFileId() {
        // no need
        return 0;
    }

    @Override
    public void onBegin(long fileId) {
        // Posting instead of calling listeners directly moves the callback off the pool or network
        // thread.
        Message message = Message.obtain();
        message.what = CODE_BEGIN;
        message.obj = fileId;
        mHandler.sendMessage(message);
    }

    // 开始传输
    private void doBegin(long fileId) {
        // Stops at the first match; addListener keeps one listener per id in any case.
        for (IUploadListener listener : listenerList) {
            if (listener.getFileId() == fileId) {
                listener.onBegin(fileId);
                break;
            }
        }
    }

    @Override
    public void onProgress(long fileId, int process) {
        Message message = Message.obtain();
        message.what = CODE_PROGRESS;
        message.obj = fileId;
        // The percentage travels in arg1, so no extra object is needed.
        message.arg1 = process;
        mHandler.sendMessage(message);
    }

    //  传输中
    private void doProgress(long fileId, int process) {
        for (IUploadListener listener : listenerList) {
            if (listener.getFileId() == fileId) {
                listener.onProgress(fileId, process);
                break;
            }
        }
    }

    @Override
    public void onSuccess(long fileId, CloudFileInfo fileInfo) {
        Message message = Message.obtain();
        message.what = CODE_SUCCESS;
        message.obj = fileId;

        // The file info must be Serializable to travel in the Bundle; doSuccess reads it back
        // under the same key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileInfo", fileInfo);
        message.setData(bundle);

        mHandler.sendMessage(message);
    }

    // 传输成功
    private void doSuccess(long fileId, CloudFileInfo fileInfo) {
        for (IUploadListener listener : listenerList) {
            if (listener.getFileId() == fileId) {
                listener.onSuccess(fileId, fileInfo);
                break;
            }
        }
    }

    @Override
    public void onFailed(long fileId) {
        Message message = Message.obtain();
        message.what = CODE_FAILED;
        message.obj = fileId;
        mHandler.sendMessage(message);
    }

    // 传输失败
    private void doFailed(long fileId) {
        for (IUploadListener listener : listenerList) {
            if (listener.getFileId() == fileId) {
                listener.onFailed(fileId);
                break;
            }
        }
    }
}
