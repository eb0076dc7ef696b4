/*
 * Callback receiving each reported OnlineState value.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.bean.OnlineState;

public interface OnlineStateListener extends IMListener {
    void stateChange(OnlineState state);
}
