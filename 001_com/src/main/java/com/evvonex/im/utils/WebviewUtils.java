/*
 * Loads a URL into a WebView with extra request headers. A URL that matches the OAuth pattern is
 * first swapped for the address returned by the auth service, falling back to the original URL if
 * that call fails. Before loading, a client key is requested. On success the page loads with
 * client-key and account-type headers; on failure it loads with no headers. The key request time
 * is logged either way.
 */
package com.evvonex.im.utils;

import android.webkit.WebView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 载入网页方法
 *
 */
public class WebviewUtils {


    /**
     * Objects that are not a WebView are ignored.
     */
    public static void loadUrl(Object object, String url) {

        if (object instanceof WebView) {
            boolean isOAuth = false;
            // All four substrings must be present for the URL to count as an OAuth authorize link.
            if (url.contains("/platform/api2/oauth/authorize?id=") && url.contains("&st=")
                    && url.contains("&sc=") && url.contains("&uri=")) {
                isOAuth = true;
            }

            if (isOAuth) {
                IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService()
                        .getWebSiteAuth(url, new RequestCallBack<String, Void, Void>() {
                            @Override
                            public void handleSuccess(String async_url, Void aVoid, Void aVoid2) {
                                // Loads the URL returned by the auth service instead of the
                                // original.
                                getClientKeyAfterLoadUrl(object, async_url);
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMessage) {
                                super.handleFailure(errorCode, errorMessage);
                                getClientKeyAfterLoadUrl(object, url);
                            }
                        });
            } else {
                getClientKeyAfterLoadUrl(object, url);
            }

        }
    }

    /**
     * Loads the URL whichever way the client-key request ends, with headers only when a key was
     * obtained.
     */
    private static void getClientKeyAfterLoadUrl(Object object, final String url) {
        final Map map = new HashMap<>();
        final long time_getClientKey_start = System.currentTimeMillis();
        RequestHelper.getClientKey(new RequestCallBack<String, Void, Void>() {
            @Override
            public void handleSuccess(String clientkey, Void aVoid, Void aVoid2) {
                // Logs the start time, end time and elapsed milliseconds of the key request.
                TrackLog.save(WebviewUtils.class.getSimpleName() + "_RequestHelper.getClientKey()_handleSuccess:" + time_getClientKey_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getClientKey_start));
                map.put("imlinkdood-clientkey", clientkey);
                // The account type is the user type from RequestHelper's account info, as a
                // string.
                map.put("imlinkdood-accounttype", String.valueOf(RequestHelper.getAccountInfo().getUserType()));
                ((WebView) object).loadUrl(url, map);
            }

            @Override
            public void handleFailure(int errorCode, String errorMessage) {
                TrackLog.save(WebviewUtils.class.getSimpleName() + "_RequestHelper.getClientKey()_handleFailure:" + time_getClientKey_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getClientKey_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMessage);
                ((WebView) object).loadUrl(url);
            }
        });

    }

}
