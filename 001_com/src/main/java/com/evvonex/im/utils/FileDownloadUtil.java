/*
 * Starts a file download and reports it to a FileDownloadListener through statusBack codes 1
 * (finished), 2 (failed, with the error code) and 3 (progress value). setDownloadCallbackListener
 * builds a completion callback and a progress callback and starts the request. It then files both
 * callbacks in static maps keyed by the file URL. updateDownloadCallbackListener later swaps the
 * listener inside those stored callbacks, and success or failure drops the URL from both maps.
 */
package com.evvonex.im.utils;

import android.content.Context;

import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.listener.FileDownloadListener;
import com.evvonex.imsdk.chatbean.MsgFile;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载文件的工具类
 */
public class FileDownloadUtil {
    private Context context;
    private static volatile FileDownloadUtil instance;

    /**
     * Keyed by the MsgFile URL; an entry lives from the start of a download until its success or
     * failure handler runs.
     */
    public static Map<String, RequestCallBack> callbackMap = new HashMap<>();
    public static Map<String, RequestCallBack> progressCallBackMap = new HashMap<>();

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static FileDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    instance = new FileDownloadUtil();
                }
            }
        }
        return instance;
    }

    public static void setDownloadCallbackListener(final MsgFile msgFile, byte type, final FileDownloadListener fileDownloadListener) {
        RequestCallBack callBack = new RequestCallBack(true, fileDownloadListener) {
            @Override
            public void handleSuccess(Object aV, Object secV, Object msg) {
                SettingConfig.removeKey(msgFile.getUrl());
                if (callbackMap.containsKey(msgFile.getUrl())) {
                    callbackMap.remove(msgFile.getUrl());
                }
                if (progressCallBackMap.containsKey(msgFile.getUrl())) {
                    progressCallBackMap.remove(msgFile.getUrl());
                }
                // 1: 下载完成
                this.fileDownloadListener.statusBack(1, 0);
            }

            @Override
            public void handleFailure(int code, String msg) {
                // As on success, failure drops the URL from both maps.
                callbackMap.remove(msgFile.getUrl());
                progressCallBackMap.remove(msgFile.getUrl());
                super.handleFailure(code, msg);
                // 2: 下载失败
                this.fileDownloadListener.statusBack(2, code);
            }
        };
        // Only the second argument is passed on as the progress value; the first is ignored.
        RequestCallBack<Integer, Integer, String> progressCallBack = new RequestCallBack<Integer, Integer, String>(fileDownloadListener) {
            @Override
            public void handleSuccess(Integer zero, Integer firstV, String secV) {
                // 3: 下载进度
                this.fileDownloadListener.statusBack(3, firstV);
            }
        };
        // Any URL with an http prefix, https included, goes to downloadExternalFile with the local
        // path as target; anything else is downloaded as a chat file with the given type.
        if (msgFile.getUrl().startsWith("http")) {
            RequestHelper.downloadExternalFile(msgFile.getLocalPath(), msgFile.getUrl(), true, callBack, progressCallBack);
        } else {
            RequestHelper.downloadChatFile(msgFile, type, callBack, progressCallBack);
        }
        // Stored under the URL, so a second download of the same URL replaces the earlier
        // callbacks.
        callbackMap.put(msgFile.getUrl(), callBack);
        progressCallBackMap.put(msgFile.getUrl(), progressCallBack);
    }

    public void updateDownloadCallbackListener(String url, FileDownloadListener fileDownloadListener) {
        if (callbackMap.containsKey(url)) {
            // Only entries still present are updated, so a URL whose download already ended or
            // never started is ignored.
            callbackMap.get(url).fileDownloadListener = fileDownloadListener;
        }
        if (progressCallBackMap.containsKey(url)) {
            progressCallBackMap.get(url).fileDownloadListener = fileDownloadListener;
        }
    }
}
