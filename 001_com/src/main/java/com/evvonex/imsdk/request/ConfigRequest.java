/*
 * Wraps a VimService.IConfigService for reading and setting client configuration: app name,
 * version and language, storage paths, login and pre-login data, sub-server lists, network, screen
 * and notify status, log level, tickets and the HTTPS login flag. Most methods pass their
 * arguments straight through and return the service's result. setRootPath, setTicket and
 * setSubServerInfo first guard their input and return false without calling the service when it is
 * empty. Values that are SDK beans or lists are converted with ModelConvert. The class holds no
 * state of its own.
 */
package com.evvonex.imsdk.request;

import android.text.TextUtils;

import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * ConfigRequest : vimcore底层API调用
 */
public class ConfigRequest extends SDKRequest {
    public static boolean setInterConnect(
            VimService.IConfigService configService, int param) {
        return configService.setInterConnect(param);
    }

    public static String userAudioPath(VimService.IConfigService configService) {
        return configService.userAudioPath();
    }

    public static boolean setCertificatePath(
            VimService.IConfigService configService, String param) {
        return configService.setCertificatePath(param);
    }

    public static void setTextCoding(VimService.IConfigService configService,
                                     int param) {
        configService.setTextCoding(param);
    }

    /**
     * Short overload that sends only version, device type and device info.
     */
    public static boolean setAppVersion(VimService.IConfigService configService,
                                        String version, int deviceType, String deviceInfo) {
        return configService.setAppVersion(version, deviceType, deviceInfo);
    }

    /**
     * Longer overload that also sends netType, mac and mark, in that order.
     */
    public static boolean setAppVersion(VimService.IConfigService configService,
                                        String version, int deviceType, String deviceInfo, String netType, String mac, String mark) {
        return configService.setAppVersion(version, deviceType, deviceInfo, netType,
                mac, mark);
    }

    public static List<LoginInfo> getLoginInfos(VimService.IConfigService configService) {
        // The service's login-info vector is converted into a List of LoginInfo.
        return ModelConvert.loginInfoVector2lList(configService.getLoginInfos());
    }

    public static String getSdkVersion(VimService.IConfigService configService) {
        return configService.getSdkVersion();
    }

    public static String headImgPath(VimService.IConfigService configService) {
        return configService.headImgPath();
    }

    public static String rootPath(VimService.IConfigService configService) {
        return configService.rootPath();
    }

    public static boolean setRootPath(VimService.IConfigService configService,
                                      String rootPath) {
        // Short-circuit evaluation means a null or empty rootPath returns false without calling
        // configService.setRootPath.
        return !TextUtils.isEmpty(rootPath) && configService.setRootPath(rootPath);
    }

    public static boolean setAppName(VimService.IConfigService configService,
                                     String appName) {
        return configService.setAppName(appName);
    }

    public static void setPlugPower(VimService.IConfigService configService,
                                    boolean flag) {
        configService.setPlugPower(flag);
    }

    public static void setNotifyStatus(VimService.IConfigService configService,
                                       int param) {
        configService.setNotifyStatus(param);
    }
    public static void setNetStatus(VimService.IConfigService configService, int status){
        configService.setNetStatus(status);
    }

    /**
     * Sets whether message parsing uses the exData mode. getMsgParserMode below reads the same
     * setting back.
     */
    public static boolean setMsgParserMode(VimService.IConfigService configService, boolean exDataParser){
        return configService.setMsgParserMode(exDataParser);
    }
    public static boolean getMsgParserMode(VimService.IConfigService configService){
        return configService.getMsgParserMode();
    }

    public static String getLoginExData(VimService.IConfigService configService, String key){
        // Logs the requested key before the lookup, and the service's string is returned
        // unchanged.
        VIMLog.i("--->>>config getLoginExData/"+ key+"<<<---");
        return configService.getLoginExData(key);
    }

    public static String getLastPreLoginData(VimService.IConfigService configService, long userid){
        VIMLog.i("--->>>config getLastPreLoginData/"+userid+"<<<---");
        // The pre-login config is read for this userid, and its JSON form is what the caller
        // receives.
        VimService.PreLogincfg preLogin = configService.getLastPreLoginData(userid);
        // json() is called once for the debug log and again for the return value.
        VIMLog.d("ConfigRequest","getLastPreLoginData: "+preLogin.json());
        return preLogin.json();
    }
    public static boolean setScreenStatus(VimService.IConfigService configService,
                                          boolean param) {
        // Logs the flag as ON or OFF before forwarding it.
        VIMLog.i("config setScreenStatus :" + (param ? "ON" : "OFF"));
        return configService.setScreenStatus(param);
    }

    public static boolean setLoginInfo(VimService.IConfigService configService,
                                       LoginInfo loginInfo) {
        // The LoginInfo bean is converted with loginInfo2Service, and the service's boolean result
        // is returned.
        return configService.setLoginInfo(ModelConvert.loginInfo2Service(loginInfo));
    }

    public static boolean setLanguage(VimService.IConfigService configService,
                                      String language) {
        return configService.setLanguage(language);
    }

    public static boolean setLogLevel(VimService.IConfigService configService,
                                      int param) {
        return configService.setLogLevel(param);
    }

    public static String userCachePath(VimService.IConfigService configService) {
        return configService.userCachePath();
    }

    public static String userFilePath(VimService.IConfigService configService) {
        return configService.userFilePath();
    }

    public static String userImgPath(VimService.IConfigService configService) {
        return configService.userImgPath();
    }

    public static String userVideoPath(VimService.IConfigService configService) {
        return configService.userVideoPath();
    }

    public static String userEmotionPath(VimService.IConfigService configService) {
        return configService.userEmotionPath();
    }

    public static List<SubServerInfo> getSubServerInfo(
            VimService.IConfigService configService) {
        List<SubServerInfo> result = null;
        // An empty vector is created here and passed to the service to be filled, acting as an
        // out-parameter.
        VimService.SubServerInfoVector vector = new VimService.SubServerInfoVector();
        boolean success = configService.getSubServerInfo(vector);
        // Only converts when the service reports success. On failure the method returns null
        // rather than an empty list, so callers must check for null.
        if (success) {
            result = ModelConvert.subServerInfoVector2Model(vector);
        }
        return result;
    }

    public static boolean setSubServerInfo(
            VimService.IConfigService configService, List<SubServerInfo> list) {
        // A null or empty list returns false without calling the service. For example, a list of
        // size 0 never reaches setSubServerInfo.
        if (list == null || list.size() < 1) {
            return false;
        }
        boolean success = configService.setSubServerInfo(ModelConvert
                .subServerInfoList2Service(list));
        return success;
    }

    public static boolean reNotifyData(VimService.IConfigService configService) {
        return configService.reNotifyData();
    }

    public static boolean setIsRoming(VimService.IConfigService configService,
                                      int param) {
        return configService.setIsRoming(param);
    }

    public static boolean getIsRoming(VimService.IConfigService configService) {
        return configService.getIsRoming();
    }

    public static boolean setTicket(VimService.IConfigService configService,
                                    long userID, String ticket) {
        boolean flag = false;
        // A null or empty ticket logs an error and returns false. Otherwise the service's result
        // for this userID is returned.
        if (TextUtils.isEmpty(ticket)) {
            VIMLog.e("ContentValues", "setTicket param error!");
            return flag;
        }
        flag = configService.setTicket(userID, ticket);
        return flag;
    }

    public static boolean setPwIsCrypt(VimService.IConfigService configService, boolean isCrypt){
            // Logs the flag, then returns the service's result for setPwIsCrypt.
            VIMLog.i("ConfigRequest","--->>>setPwIsCrypt/"+isCrypt+"<<<---");
        return configService.setPwIsCrypt(isCrypt);
    }

    public static boolean setHttpsLogin(VimService.IConfigService configService, byte isHttps){
        // The HTTPS flag is a byte, and getHttpsLogin below returns the same byte type.
        VIMLog.i("ContentValues","--->>>setHttpsLogin/"+isHttps+"<<<---");
        return configService.setHttpsLogin(isHttps);
    }

    public static byte getHttpsLogin(VimService.IConfigService configService){
        return configService.getHttpsLogin();
    }

}
