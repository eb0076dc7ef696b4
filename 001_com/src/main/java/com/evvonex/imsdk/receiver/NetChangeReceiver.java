/*
 * Tracks the device's active network as one of three codes (0 none, 1 Wi-Fi, 2 mobile) from
 * connectivity broadcasts. onReceive filters the broadcast, parseNetWorkInfo reduces the active
 * NetworkInfo to a code, and notifyClientAndSDK compares that code with the static last-seen one.
 * Any change is pushed to ConfigApi, but the account service is told only when the device moves
 * between having and not having a network.
 */
package com.evvonex.imsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

public class NetChangeReceiver extends BroadcastReceiver {
    private final String TAG = NetChangeReceiver.class.getSimpleName();

    private static final int NET_NO = 0;//无网络
    private static final int NET_WIFI = 1;//WIFI
    private static final int NET_MOBILE = 2;//MOBILE网络

    //网络状态
    private static int net = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts outside the main process, or before VIMClient.init is set, are dropped, so no
        // state is recorded for them.
        if (!SDKUtils.isMainProcess() || !VIMClient.init) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            parseNetWorkInfo(context);
        }
    }

    /**
     * 读取当前活动网络类型：0=没网络,1=wifi,2=移动网络
     */
    private void parseNetWorkInfo(Context context) {
        int netStatus = NET_NO;
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager nothing is recorded or reported, and net keeps its
        // previous value.
        if (connectMgr != null) {
            NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                Log.i(TAG, "networkInfo:" + networkInfo.toString());
                VIMLog.i(TAG, "activeNetWork type :" + networkInfo.getType() +
                        ", name:" + networkInfo.getTypeName() +
                        ", isConnected:" + networkInfo.isConnected() +
                        ", isConnectedOrConnecting:" + networkInfo.isConnectedOrConnecting());
                // A network that is connecting but not yet connected, or of any other type, leaves
                // the code at NET_NO.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                    netStatus = NET_MOBILE;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                    netStatus = NET_WIFI;
                }
            } else {
                VIMLog.i(TAG, "activeNetWork is NULL");
            }

            notifyClientAndSDK(netStatus);
        }
    }

    /**
     * 1.判断net状态是否有改变，是否第一次进入广播
     * 2.记录net状态
     * 3.仅在有网与无网之间切换时通知sdk
     */
    private void notifyClientAndSDK(int netStatus) {

        // Example: Wi-Fi (1) to mobile (2) updates ConfigApi but does not notify the account
        // service, while mobile (2) to none (0) does both; the same code twice in a row does
        // neither.
        if (net != -1 && net != netStatus) {
            VIMLog.i(TAG, "NotifyNet change:" + netStatus + ",origin:" + net);
            ConfigApi.setNetStatus(netStatus);
            boolean wasOffline = net == NET_NO;
            boolean nowOffline = netStatus == NET_NO;
            if (wasOffline != nowOffline) {
                ClientManager.getDefault().getAccountService().notifyNetChange(netStatus);
            }
            net = netStatus;
        } else {
            net = netStatus;
        }
    }

}
