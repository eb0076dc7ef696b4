/*
 * Broadcast receiver that, whatever intent arrives, makes sure NotifyService and ApNotifyService
 * run, starting each one missing from the running-service list. NotifyService registers it for the
 * time tick, so the check repeats every minute while that service lives.
 */
package com.evvonex.im.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.IMApp;
import com.evvonex.imsdk.service.ApNotifyService;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VIMLog.i("NotifyReceiver", "--->>> onReceiver");
        if(!isServiceRunning(NotifyService.class.getName())) {
            VIMLog.i("NotifyReceiver", "--->>> start NotifyService");
            NotifyService.start(context);
        }
        if(!isServiceRunning(ApNotifyService.class.getName())) {
            VIMLog.i("NotifyReceiver", "--->>> start ApNotifyService ");
            ApNotifyService.run(context);
        }
    }

    /**
     * 提供一个静态方法，用于判断该服务是否开启。
     * @param serviceClassName 服务类的全路径名：类包名+类名
     * @return true 表示正在运行，false表示服务没有运行。
     */
    private static boolean isServiceRunning(String serviceClassName){
        ActivityManager activityManager = (ActivityManager) IMApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; matching is on the full class name, so callers
        // pass getName(), not the simple name.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(Integer.MAX_VALUE);
        for(ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos){
            if(runningServiceInfo.service.getClassName().equals(serviceClassName)){
                return true;
            }
        }
        return false;
    }
}
