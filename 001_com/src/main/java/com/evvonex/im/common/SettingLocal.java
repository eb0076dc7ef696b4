/*
 * Exposes RequestHelper's local-setting add, get, update and delete calls as static methods,
 * passing its results through unchanged.
 */
package com.evvonex.im.common;

import android.text.TextUtils;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.bean.LocalSetting;

/**
 * 配置SDK本地信息设置接口
 */
public class SettingLocal {

    public static boolean addLocal(LocalSetting local) {
        return RequestHelper.addLocalSetting(local);
    }

    public static String getLocal(String key) {
        String valueInner = null;
        // An empty key and a missing setting both give null, not "".
        if (!TextUtils.isEmpty(key)) {
            LocalSetting localInner = RequestHelper.getLocalSetting(key);
            if (localInner != null) {
                valueInner = localInner.getValue();
            }
        }
        return valueInner;
    }

    public static boolean updateLocal(LocalSetting local) {
        return RequestHelper.updateLocalSetting(local);
    }

    public static boolean deleteLocal(String key) {
        return RequestHelper.deleteLocalSetting(key);
    }
}
