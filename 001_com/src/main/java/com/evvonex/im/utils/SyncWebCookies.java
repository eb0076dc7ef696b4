/*
 * Saves the WebView cookies of a URL into the shared preferences together with an account name,
 * and later writes them back into the WebView cookie store for that URL. synchronousWebCookies
 * restores the stored cookies only if the stored name matches the name from a new Account.
 * Otherwise it stores and applies the errorcookie marker instead, which saveWebCookies drops again
 * the next time it saves.
 */
package com.evvonex.im.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.evvonex.im.IMApp;
import com.evvonex.imsdk.model.Account;

/**
 * @ClassName: SyncWebCookies
 */
public class SyncWebCookies {
    public static final String COOKIE_KEY = "web_cook_key";
    public static final String COOKIE_USER_KEY = "web_user_cook_key";
    private static final String ERRORCOOKIE = "errorcookie";

    /**
     * 保存cookie.
     *
     * @param url the url
     */
    public static void saveWebCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String mycookie = cookieManager.getCookie(url);
        // A single cookie without ';' is stored as is; a null cookie string ends up stored as an
        // empty string through putString.
        if (mycookie != null && mycookie.contains(";")) {
            String[] datas = mycookie.split(";");
            StringBuilder builder = new StringBuilder();
            for (String mydata : datas) {
                String trimmed = mydata.trim();
                // Blank pieces and the marker are skipped and the rest rejoined with "; ", so
                // "a=1;errorcookie; b=2" becomes "a=1; b=2".
                if (!trimmed.isEmpty() && !trimmed.equals(ERRORCOOKIE)) {
                    if (builder.length() > 0) {
                        builder.append("; ");
                    }
                    builder.append(trimmed);
                }
            }
            mycookie = builder.toString();
        }
        SharedPreferenceUtil.getSharePreferenceInstance().putString(COOKIE_KEY, mycookie);
        Account account = new Account();
        SharedPreferenceUtil.getSharePreferenceInstance().putString(COOKIE_USER_KEY, account.getName());
    }

    /**
     * Synchronous web cookies.
     *
     * @param url the url
     */
    public static void synchronousWebCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(url);
        Account account = new Account();
        String cookies = SharedPreferenceUtil.getSharePreferenceInstance().getString(COOKIE_KEY);
        String preusername = SharedPreferenceUtil.getSharePreferenceInstance().getString(COOKIE_USER_KEY);
        // Cookies saved under another name are replaced with the marker, so they are not restored
        // for the current name.
        if (preusername == null || !preusername.equals(account.getName())) {
            cookies = ERRORCOOKIE;
            SharedPreferenceUtil.getSharePreferenceInstance().putString(COOKIE_KEY, cookies);
        }
        // An empty stored value leaves the WebView cookies untouched.
        if (!TextUtils.isEmpty(cookies)) {
            // Before Lollipop, CookieSyncManager has to be created before the cookie store is
            // changed and synced.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(IMApp.getAppContext());
            }
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clears every existing cookie, so only the stored ones remain for the url.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // One cookie per call, the domain and path formatted as empty, e.g. "a=1;domain=;path=".
            for (String cookie : cookies.split(";")) {
                String cookieValue = cookie.trim() + String.format(";domain=%s", "") + String.format(";path=%s", "");
                cookieManager.setCookie(url, cookieValue);
            }
            // flush or sync writes the new cookies to persistent storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }
}
