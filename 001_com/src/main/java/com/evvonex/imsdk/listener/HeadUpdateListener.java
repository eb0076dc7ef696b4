/*
 * Callback giving an ID and the new avatar string for it.
 */
package com.evvonex.imsdk.listener;

public interface HeadUpdateListener extends IMListener {
    void onUpdate(long id, String avatar);
}
