/*
 * Creates the Thrift HTTP client used to reach the login server: login type "2" gets a plain http
 * client and any other type gets an https client, with connect and read timeouts taken from
 * Global's long or short values.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.net.handler.IMException;

import org.apache.thrift.transport.VRVTHttpClient;

/**
 * 客户端httpclient创建类
 */
public class NotifyHttpClientUtil {

    /**
     * @return httpclient
     */
    public static VRVTHttpClient getVRVTHttpClient( boolean isLongTimeOut ,String loginType, String loginHost, String loginPort) throws Exception{
        // A missing type, host or port raises IMException with code -2001; a non-numeric port
        // raises NumberFormatException from parseInt, which the throws clause passes on.
        if(TextUtils.isEmpty(loginType) || TextUtils.isEmpty(loginHost) || TextUtils.isEmpty(loginPort)){
            throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail), -2001);
        }

        String servletUrl;
        if (loginType.equals("2")) {
            servletUrl = HttpUrlPathUtil.getAbsoluteUrl(loginHost,Integer.parseInt(loginPort),null);
        } else {
            servletUrl = HttpsUrlPathUtil.getAbsoluteUrl(loginHost,Integer.parseInt(loginPort),null);
        }

        // An empty URL comes from getAbsoluteUrl receiving an empty host, and it gets the same
        // -2001 error.
        if(servletUrl == null || servletUrl.equals("")){
            throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail), -2001);
        }

        VRVTHttpClient thc = null;

        if(loginType.equals("2")){
            thc = new VRVTHttpClient(servletUrl);
        }else{
            // Other types get the https client from GenerateHttpClientUtil for the same port.
            thc = new VRVTHttpClient(servletUrl, GenerateHttpClientUtil.getHttpsClient(Integer.parseInt(loginPort)));
        }

        if(isLongTimeOut){
            thc.setConnectTimeout((int) Global.LONG_CONNECT_TIME_OUT);
            thc.setReadTimeout((int) Global.LONG_READ_TIME_OUT);
        }else{
            thc.setConnectTimeout((int) Global.SHORT_CONNECT_TIME_OUT);
            thc.setReadTimeout((int)Global.SHORT_READ_TIME_OUT);
        }

        return thc;
    }
}
