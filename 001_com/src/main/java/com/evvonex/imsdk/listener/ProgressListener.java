/*
 * Callback with a local ID, progress value and url for a transfer.
 */
package com.evvonex.imsdk.listener;

public interface ProgressListener extends IMListener {
    void progress(long localID, int progress, String url);
}
