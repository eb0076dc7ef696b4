/*
 * Registers a third-party app once a remote service verifies its request. On the
 * "com.evvonex.im.request" action it reads a signature, timestamp, app id, nonce and package name
 * from the extras and sends them in an asynchronous HTTP GET to the authentication endpoint. When
 * the response text contains "true", the package is stored as an EntAppInfo under enterprise id
 * 80000, unless a record for that package already exists.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

import org.apache.http.Header;

public class ThirdAppRequestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.evvonex.im.request")) {
            VrvLog.d("接收到了广播", "com.evvonex.im.request");
            String signature = intent.getStringExtra("sha1");
            String timestamp = intent.getStringExtra("time");
            String appID = intent.getStringExtra("appId");
            String nonce = intent.getStringExtra("strRandom");
            final String appPackageName = intent.getStringExtra("packageNames");
            // A new client is created for each broadcast, and the request completes after
            // onReceive has returned.
            AsyncHttpClient client = new AsyncHttpClient();
            String authenticateUrl = "https://im.vendor.example/server-platformmenu/WS/authenticate";
            // With get, these parameters are appended to the URL as a query string.
            RequestParams json = new RequestParams();
            json.put("timestamp", timestamp);
            json.put("signature", signature);
            json.put("appID", appID);
            json.put("nonce", nonce);
            client.addHeader("Content-Type", "application/json");
            client.get(authenticateUrl, json, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String responseText = new String(responseBody);
                    VrvLog.d("接收到了广播", "com.evvonex.im.request+++" + responseText);
                    // 认证通过后登记该第三方应用
                    if (responseText.contains("true")) {
                        EntAppInfo app = new EntAppInfo();
                        app.setEnterpriseID(80000L);
                        app.setAppPackage(appPackageName);
                        try {
                            // A package that is already stored is left as it is, so repeated
                            // requests do not overwrite its record.
                            if (EntAppInfoDao.queryByAppPackage(appPackageName) == null) {
                                EntAppInfoDao.insertOrUpdate(app);

                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
    }
}
