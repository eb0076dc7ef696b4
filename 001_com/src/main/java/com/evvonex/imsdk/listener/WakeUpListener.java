/*
 * A listener of the IMListener kind with one callback, onCall, which takes no arguments.
 */
package com.evvonex.imsdk.listener;

public interface WakeUpListener extends IMListener {
    void onCall();
}
