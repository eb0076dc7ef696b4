/*
 * Reports a file state change by file id and md5.
 */
package com.evvonex.im.listener;

public interface FileStateChangeListener {
    void change(long fileId, String md5);
}
