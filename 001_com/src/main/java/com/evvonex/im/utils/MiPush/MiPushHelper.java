/*
 * Handles Xiaomi push for the app. It registers with MiPushClient on Xiaomi devices that have no
 * registration ID yet, sends an existing ID to the app server through RequestHelper.setTokens, and
 * can unregister or clear notifications. Each method gets the application context from IMApp and
 * does nothing when it is null. checkTokens ties these together: it calls the push-switch setter,
 * then either registers or uploads the ID it already has.
 */
package com.evvonex.im.utils.MiPush;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.WelcomeActivity;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushHelper {
    //	1 已注册 2 未注册 3 context为空
    private static final int REGISTER_TRUE = 1;
    private static final int REGISTER_FALSE = 2;
    private static final int REGISTER_NULL = 3;

    /**
     * APP_ID and APP_KEY are the credentials passed to MiPushClient.registerPush.
     */
    private static final String APP_ID = "YOUR_MI_APP_ID";//mi小米推送
    private static final String APP_KEY = "YOUR_MI_APP_KEY";
    /**
     * AP_APPID and AP_TYPE are sent to the app server with the registration ID in setTokens.
     */
    private static final String AP_APPID = "XiaoMi";//app服务器 mi小米推送
    private static final String AP_TYPE = "4";


    /**
     * Registers only when the device manufacturer equals PRODUCE_XM ignoring case and isRegister
     * reports no stored registration ID; a missing context also counts as not registered.
     */
    public static void registerPush() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {//小米手机且未注册时注册
            if (Build.MANUFACTURER.equalsIgnoreCase(ThirdPushHelper.PRODUCE_XM) && shouldInit(mContext)) {
                int num = isRegister();
                if (num != REGISTER_TRUE) {//是否已经注册
                    MiPushClient.registerPush(mContext, APP_ID, APP_KEY);
                }
            }
        }
    }

    /**
     * Returns true for every context, so this check never stops registration.
     */
    private static boolean shouldInit(Context context) {

        return true;
    }

    //首先判断当前应用注册没有, 根据返回的值,当前应用是否注册
    private static int isRegister() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {
            //    获取RegID
            String REGISTER_TRUE = MiPushClient.getRegId(mContext);
            if (!TextUtils.isEmpty(REGISTER_TRUE)) {//  已经注册
                // The literals 1, 2 and 3 returned here match REGISTER_TRUE, REGISTER_FALSE and
                // REGISTER_NULL.
                return 1;
            } else {//   没有注册
                return 2;
            }
        }
        return REGISTER_NULL;
    }

    //    启动当前app
    public static void startApp() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {
            Intent launchIntent = new Intent(mContext, WelcomeActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context such as the application context.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(launchIntent);
        }
    }

    //   清除通知栏通知
    public static void clearNotification() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {
            MiPushClient.clearNotification(mContext);
        }
    }

    //退出当前 用户之后,取消注册
    public static void unregisterPush() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {
            //        是否小米手机
            if (Build.MANUFACTURER.equalsIgnoreCase(ThirdPushHelper.PRODUCE_XM)) {
                MiPushClient.unregisterPush(mContext);
            }
        }
    }

    /**
     * When no registration ID exists this only starts registration and uploads nothing; setTokens
     * runs only when an ID is already stored.
     */
    public static void checkTokens() {
        if (Build.MANUFACTURER.equalsIgnoreCase(ThirdPushHelper.PRODUCE_XM)) {
            ThirdPushHelper.setPushSwitch();// 设置推送开关
            Context mContext = IMApp.getAppContext();
            if (mContext != null) {
                int isToken = isRegister();
                if (isToken != REGISTER_TRUE) {
                    registerPush();
                } else {
                    setTokens();
                }
            }
        }
    }

    //设置 服务器 token值
    public static void setTokens() {
        Context mContext = IMApp.getAppContext();
        if (mContext != null) {
            // Passes the server app id, the current registration ID, the type code and a null
            // callback.
            RequestHelper.setTokens(AP_APPID, MiPushClient.getRegId(mContext), AP_TYPE, null);
        }
    }

}
