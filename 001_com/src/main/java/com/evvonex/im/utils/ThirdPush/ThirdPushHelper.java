/*
 * Chooses the push service by Build.MANUFACTURER, compared ignoring case. Add, remove and
 * token-check calls go to MiPushHelper when the manufacturer matches PRODUCE_XM, and other
 * manufacturers get no action. MiPushHelper.checkTokens calls back into setPushSwitch here.
 */
package com.evvonex.im.utils.ThirdPush;

import android.os.Build;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.MiPush.MiPushHelper;

/**
 * 第三方推送工具类,进行相关操作
 *
 */

public class ThirdPushHelper {
    public static final String PRODUCE_XM = "Xiaomi";//mi小米推送
    public static final String PRODUCE_HW = "HuaWei";//hw华为推送

    /**
     * Called to turn push on; on Xiaomi devices it goes through MiPushHelper.registerPush, which
     * also skips devices that are already registered.
     */
    public static void addThirdPush() {
        if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_XM)) {//设备为小米启用小米推送
            MiPushHelper.registerPush();
        } else if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_HW)) {
        }
    }

    public static void removeThirdPush() {
        if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_XM)) {//设备为小米取消小米推送
            MiPushHelper.unregisterPush();
        } else if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_HW)) {
        }
    }

    public static void checkTokens() {
        if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_XM)) {//设备为小米检查小米推送
            MiPushHelper.checkTokens();
        } else if (Build.MANUFACTURER.equalsIgnoreCase(PRODUCE_HW)) {
        }
    }




    public static void setPushSwitch() {
        // Passes false and no callback to the server push-switch request.
        RequestHelper.setPushSwitch(false, null);
    }

}
