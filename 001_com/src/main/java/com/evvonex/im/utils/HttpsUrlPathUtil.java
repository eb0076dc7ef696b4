package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.IMApp;

public class HttpsUrlPathUtil extends HttpUrlPathUtil {

    private final static String TAG = HttpsUrlPathUtil.class.getSimpleName();
    private static final String SCHEME = "https";

    /**
     * 判断url是否以https开头
     *
     */
    public static String getAbsoluteUrl(String ip,int port, String path) {
        String url = "";
        if(TextUtils.isEmpty(ip)){
            return url;
        }

        if(!ip.startsWith(SCHEME)){
            url = SCHEME + "://" + ip;
        }else{
            url = ip;
        }

        return  HttpUrlPathUtil.getAbsoluteUrl(url,port,path);
    }

    /**
     * 获取服务器地址
     * */
    public static String getServerUrl(String path){
        UserProfile userProfile = IMApp.getApp().getUserProfile();

        if(userProfile.getLoginHost() != null){
            return getAbsoluteUrl(userProfile.getLoginHost(),userProfile.getLoginPort(),path);
        }else{
            return null;
        }
    }


    /**
     * 获取第一次请求地址
     */
    public static String getPreLoginUrl(){
        // The pre-login host is the profile mark joined directly to OUTSIDE_PROLOGIN_SERVER_HOST;
        // it is used only in outside mode, and no path is added.
        String PreLoginHost = IMApp.getApp().getUserProfile().getMark() + Global.OUTSIDE_PROLOGIN_SERVER_HOST;
        String url = null;
        if (Global.isOutside) {
            url = getAbsoluteUrl(PreLoginHost, Global.OUTSIDE_PROLOGIN_SERVER_PORT, null);
        } else {
            url = getAbsoluteUrl(Global.INSIDE_PROLOGIN_SERVER_IP, Global.INSIDE_PROLOGIN_SERVER_PORT, null);
        }
        return url;
    }

}
