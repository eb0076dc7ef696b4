/*
 * Reports unread counts: circle message count and a general value.
 */
package com.evvonex.im.listener;

public interface UnreadChangeListener {
    void onCircleMsgCount(int unreadSize);

    void onChange(int value);
}
