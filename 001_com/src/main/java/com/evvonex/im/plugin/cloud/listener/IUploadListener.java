/*
 * Callback for a single upload, reported by file id through the begin, progress, success and
 * failed stages.
 */
package com.evvonex.im.plugin.cloud.listener;

import com.evvonex.im.plugin.cloud.model.CloudFileInfo;

public interface IUploadListener {

    long getFileId();

    void onBegin(long fid);

    void onProgress(long fid, int progress);

    void onSuccess(long fid, CloudFileInfo cloudFileInfo);

    void onFailed(long fid);
}
