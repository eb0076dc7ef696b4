/*
 * Reports whether the device has an active network: true when the system's active network info
 * exists and is available, connected or roaming, and false otherwise, including when no
 * ConnectivityManager is returned.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtil {
    public static boolean havActiveNet(Context context) {
        ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aActiveInfo = null;
        if (mConnMgr != null) {
            aActiveInfo = mConnMgr.getActiveNetworkInfo(); // 获取活动网络连接信息
        }
        return aActiveInfo != null && (aActiveInfo.isAvailable() || aActiveInfo.isConnected() || aActiveInfo.isRoaming());
    }
}
