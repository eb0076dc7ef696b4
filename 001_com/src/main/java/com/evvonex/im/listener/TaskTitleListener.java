/*
 * Reports a task title click identified by its tag string.
 */
package com.evvonex.im.listener;

public interface TaskTitleListener {
    void onTaskTitleClick(String tag);
}
