/*
 * Callback whose onUpdate receives STATUS_START (0) or STATUS_END (1).
 */
package com.evvonex.imsdk.listener;

public interface DBUpdateListener extends IMListener {
    int STATUS_START = 0;
    int STATUS_END = 1;

    void onUpdate(int status);
}
