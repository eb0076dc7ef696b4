/*
 * Callback told a target ID and the new background string for it.
 */
package com.evvonex.imsdk.listener;

public interface BackgroundChangeListener extends IMListener {
    void change(long targetID, String background);
}
