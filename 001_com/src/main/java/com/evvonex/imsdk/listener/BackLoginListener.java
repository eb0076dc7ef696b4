/*
 * Callback that receives the SDKClient reported by a back login.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.SDKClient;

public interface BackLoginListener extends IMListener {
    void onLogin(SDKClient client);
}
