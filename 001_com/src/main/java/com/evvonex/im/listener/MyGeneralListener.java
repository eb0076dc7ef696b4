/*
 * Single no-argument callback that starts an action.
 */
package com.evvonex.im.listener;

public interface MyGeneralListener {
    void doStart();
}
