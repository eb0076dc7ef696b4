// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): the push service can't be reached from here, so registration reports it is unavailable and no registration id is ever given.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.w(TAG, "registerPush(" + appId + "): Xiaomi push is unavailable");
    }

    public static void unregisterPush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void clearNotification(Context context) {
    }
}
