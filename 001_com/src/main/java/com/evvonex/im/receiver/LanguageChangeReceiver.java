/*
 * On a system locale change, rebuilds the country list and reapplies the app language the user
 * picked, which is stored under the "APP_LANGUAGE_RADIO" key of the "APP_LANGUAGE" preferences.
 * Utils.changeLanguage is called only when the picked language differs from the language of the
 * default locale.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Locale;

/**
 * 系统语言切换监听接收器
 * 
 * 
 */
public class LanguageChangeReceiver extends BroadcastReceiver {

    private final String TAG = LanguageChangeReceiver.class.getSimpleName();
    private Resources res;
    private Locale locale;
    private Configuration config;

    private SharedPreferences share;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.LOCALE_CHANGED".equals(intent.getAction())) {

            VrvLog.i(TAG, "语言切换");
            VrvLog.i(TAG,
                    "当前语言"
                            + context.getResources().getConfiguration().locale);

            // 更新国家列表
            IMApp.initCountryList(context);
            // 多语言切换
            share = context
                    .getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE);
            // Defaults to 1, follow the system, when no choice has been saved.
            int chooseLanId = share.getInt("APP_LANGUAGE_RADIO", 1);
            switch (chooseLanId) {
                case 1:// 跟随系统
                    locale = Locale.getDefault();
                    break;

                case 2:// 简体中文
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;

                case 3:// 英文
                    locale = Locale.ENGLISH;
                    break;
            }
            String currentLan = locale.getLanguage();

            // Example: a saved choice of 3 gives "en", which differs from a Chinese system
            // default, so the app switches to English. With choice 1 the locale is the default
            // itself, so the two always match and nothing changes.
            if (!TextUtils.isEmpty(currentLan)
                    && !currentLan.equalsIgnoreCase(Locale.getDefault()
                            .getLanguage())) {
                Utils.changeLanguage(context, locale);
            }
        }
    }
}
