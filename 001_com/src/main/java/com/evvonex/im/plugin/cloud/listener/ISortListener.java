/*
 * Callback through which a sort by time or by name is requested.
 */
package com.evvonex.im.plugin.cloud.listener;

public interface ISortListener {
    void sortByTime();

    void sortByName();
}
