package com.evvonex.imsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.imsdk.model.ConfigApi;

/**
 * Tells the SDK when the screen turns on or off (VIMClient registers it).
 */
public class ScreenChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            ConfigApi.setScreenStatus(true);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ConfigApi.setScreenStatus(false);
        }
    }
}
