/*
 * Reports a download status code together with a progress value.
 */
package com.evvonex.im.listener;

public interface FileDownloadListener {
    void statusBack(int status, int progress);
}
