/*
 * Callback receiving a network status code as an int.
 */
package com.evvonex.imsdk.listener;

public interface NetChangeListener extends IMListener {
    void onChange(int status);
}
