package com.evvonex.imsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.imsdk.service.ApNotifyService;
import com.evvonex.imsdk.util.VIMLog;

public class ApNotifyReceiver extends BroadcastReceiver {

    /**
     * Derived from the class name, so it reads "com.evvonex.imsdk.receiver.ApNotifyReceiver"; renaming
     * the class changes the action that alarms and filters must match.
     */
    public static final String ACTION = "com.evvonex.imsdk.receiver." + ApNotifyReceiver.class.getSimpleName();

    private static final String TAG = ApNotifyReceiver.class.getSimpleName();

    public static Intent getAlarmIntent() {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VIMLog.i(TAG, "--->alarm notify broadcast start wakeup service<---");
        // Every alarm delivery starts the service with argument 1; the receiver does nothing else.
        ApNotifyService.start(context, 1);
    }

}
