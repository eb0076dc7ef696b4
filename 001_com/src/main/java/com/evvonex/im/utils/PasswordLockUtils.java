/*
 * Starts the gesture lock screen for a logged-in main account and reads that account's saved login
 * password from settings.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.activity.setting.GestureActivity;

public class PasswordLockUtils {

    /**
     * 锁定密码
     */
    public static void startPasswordLock(Activity activity) {
        // Does nothing when the account is not logged in. The config flag is written before the
        // gesture screen starts.
        if (RequestHelper.getMainAccount().isLogin()) {//登录
            SettingConfig.setConfig(activity, "show_pwd_hide_login", 1);//登录业务默认开启隐藏
            GestureActivity.start(activity, (byte) 102);
        }
    }

    public static String getPassword(Context context) {
        String password = SettingConfig.getConfig(context, "login_pwd" + RequestHelper.getAccountInfo().getID());
        return password;
    }


}
