/*
 * Reacts to connectivity, boot and media broadcasts. On a connectivity change it reads the active
 * network and calls ReConnectBiz when the network type differs from the last one seen, then
 * reports availability to the subclass through noticeNetChange. Two static fields, shared by every
 * instance, remember the current and the previous network type, with -1 meaning none. Boot
 * completed and media mount or unmount only report the network as normal.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.net.NetStatusChanger;
import com.evvonex.im.utils.log.ImLog;

/**
 * 抽象的网络变化广播，主要实现网络的断线重连
 * 
 * 
 */
public abstract class AbstractNetChangeBroadcastReceiver extends
        BroadcastReceiver {

    private String TAG = AbstractNetChangeBroadcastReceiver.class
            .getSimpleName();
    /**
     * 当前可用网络的类型
     */
    private static int activeNetType = -1;

    // 上一次网络的连接状态
    private static int previousNetType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取action
        String action = intent.getAction();

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ImLog.d(TAG, "@@===>网络发生变化");
            ConnectivityManager mConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo aActiveInfo = null;

            if(mConnMgr != null){
                aActiveInfo = mConnMgr.getActiveNetworkInfo();
            }

            if (aActiveInfo != null) {
                // 网络连接
                ImLog.d(TAG, "@@===>" + aActiveInfo.toString());
                int activeType = aActiveInfo.getType();
                // 当前可用网络的连接类型
                if (activeType != activeNetType) {
                    // Example: wifi, then no network, then wifi again leaves activeNetType at -1
                    // but previousNetType at wifi, so reconnect type 7 is used; going from wifi to
                    // mobile uses type 4.
                    if (previousNetType != activeType) {
                        ImLog.d(TAG, "@@===>可用网络连接发生变化，网络重连调用");
                        ReConnectBiz.reConnect(4);
                    } else {
                        ImLog.d(TAG, "@@===>可用网络连接发生重载，网络重连调用");
                        ReConnectBiz.reConnect(7);
                    }
                    previousNetType = activeType;
                }
                // When the type is unchanged, no reconnect is made, but the subclass is still told
                // the network is up.
                activeNetType = activeType;

                /**
                 * 更新网络状态
                 */
                noticeNetChange(true);
            } else {
                // The error is shown before the subclass is told the network is down.
                NetStatusChanger.changeAndShowError("5");
                ImLog.d(TAG, "@@===>断网了");
                activeNetType = -1;
                /**
                 * 更新断网状态
                 */
                noticeNetChange(false);
            }
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)
                || action.equals(Intent.ACTION_MEDIA_MOUNTED)
                || action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            ImLog.d(TAG, "@@===>手机启动了");
            noticeNetChange(true);
        }
    }

    /**
     * 通知网络变化
     *
     * @param isNetNormal
     *            网络是否可用
     */
    public abstract void noticeNetChange(boolean isNetNormal);
}
