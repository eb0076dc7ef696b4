/*
 * Gives static access to SDK configuration: storage directories, login cache, sub-servers,
 * roaming, network and screen state, and logging. Nearly every method forwards to a static
 * ConfigRequest call using the configService handle. getImgNameByUrl uses fileService instead.
 * Both handles are assigned only by init(), which the static initializer runs when the class
 * loads. init acts only while VIMClient.init is true, so if the class loads earlier the handles
 * stay null until init() is called again.
 */
package com.evvonex.imsdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.bean.SubServerInfo;
import com.evvonex.imsdk.request.ConfigRequest;
import com.evvonex.imsdk.request.FileRequest;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;
import java.util.List;

import vrv.imsdk.api.VimService;

/**
 * SDK配置、文件目录等相关内容
 */
public class ConfigApi {

    /**
     * Null until init() runs while VIMClient.init is true. Only getImgNameByUrl uses this handle.
     */
    private static VimService.IFileService fileService;

    /**
     * Shared by almost every method here. It is null until a successful init(), and init()
     * replaces it on each call.
     */
    private static VimService.IConfigService configService;

    /**
     * Not final, because init() rewrites it to carry the client ID.
     */
    private static String TAG = "ConfigApi";

    static {
        Log.d(TAG, "static initializer: config");
        // Runs once when the class loads. If the SDK is not yet initialised at that point, nothing
        // is assigned.
        init();
    }

    /**
     * 获取根目录
     */
    public static String getRootPath() {
        return ConfigRequest.rootPath(configService);
    }

    /**
     * 设置根目录
     *
     * @param rootPath 根目录，需包含文件分割符
     */
    public static boolean setRootPath(String rootPath) {
        // Rejects null, empty, or any path without a file separator. For example, "data" returns
        // false, while "/sdcard/app" passes on to the next step.
        if (TextUtils.isEmpty(rootPath) || !rootPath.contains(File.separator)) {
            VIMLog.e(TAG, "rootDir invalid");
            return false;
        }
        // Guarantees a trailing separator before the path is stored. For example, "/sdcard/app"
        // becomes "/sdcard/app/".
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        boolean iRet = ConfigRequest.setRootPath(configService, rootPath);
        Log.d(TAG, "setRootPath: " + iRet);
        return iRet;
    }

    /**
     * 头像目录路径
     */
    public static String getHeadPath() {
        return ConfigRequest.headImgPath(configService);
    }

    /**
     * 聊天图片缓存路径
     */
    public static String getImgPath() {
        return ConfigRequest.userImgPath(configService);
    }

    public static String getImgNameByUrl(String url) {
        // Derives the name through the file service rather than the config service.
        return FileRequest.getNameByUrl(fileService, url);
    }

    /**
     * 其他文件目录路径
     */
    public static String getFilePath() {
        return ConfigRequest.userFilePath(configService);
    }

    /**
     * 语音文件目录路径
     */
    public static String getAudioPath() {
        return ConfigRequest.userAudioPath(configService);
    }

    /**
     * 视频文件目录路径
     */
    public static String getVideoPath() {
        return ConfigRequest.userVideoPath(configService);
    }

    /**
     * 表情根目录
     */
    public static String getEmoticonPath() {
        return ConfigRequest.userEmotionPath(configService);
    }

    /**
     * 获取子服务器列表
     */
    public static List<SubServerInfo> getSubServerInfo() {
        return ConfigRequest.getSubServerInfo(configService);
    }

    /**
     * 设置子服务器列表
     */
    public static boolean setSubServerInfo(List<SubServerInfo> infos) {
        VIMLog.i(TAG, "setSubServer:" + infos);
        return ConfigRequest.setSubServerInfo(configService, infos);
    }

    /**
     * 重新加载通知数据
     */
    public static boolean reNotifyData() {
        return ConfigRequest.reNotifyData(configService);
    }

    /**
     * 设置是否漫游
     */
    public static boolean setRoaming(int isRoaming) {
        return ConfigRequest.setIsRoming(configService, isRoaming);
    }

    /**
     * 是否漫游
     */
    public static boolean isRoaming() {
        return ConfigRequest.getIsRoming(configService);
    }

    /**
     * 获取缓存路径
     */
    public static String getCachePath() {
        return ConfigRequest.userCachePath(configService);
    }

    /**
     * 清理缓存目录
     */
    public static void clearCache() {
        // Each getCachePath call queries the config service again. An empty or null path skips
        // deletion altogether.
        if (!TextUtils.isEmpty(getCachePath())) {
            SDKUtils.deleteFile(new File(getCachePath()));
        }
    }

    /**
     * Returns the first cached entry, or null when the list is null or empty. getAllLoginInfo
     * returns the whole list instead.
     */
    public static LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;
        List<LoginInfo> loginInfos = ConfigRequest.getLoginInfos(configService);
        if (loginInfos != null && loginInfos.size() > 0) {
            Log.i(TAG, "LoginInfo:" + loginInfos.get(0).toString());
            loginInfo = loginInfos.get(0);
        }
        return loginInfo;
    }

    /**
     * 获取所有登录缓存信息
     */
    public static List<LoginInfo> getAllLoginInfo() {
        return ConfigRequest.getLoginInfos(configService);
    }

    /**
     * 设置登录信息
     */
    public static boolean setLoginInfo(LoginInfo loginInfo) {
        // Calling toString on a null loginInfo throws a NullPointerException before anything is
        // forwarded.
        VIMLog.i("Config", "setLoginInfo:" + loginInfo.toString());
        return ConfigRequest.setLoginInfo(configService, loginInfo);
    }

    public static String getSdkVersion() {
        return ConfigRequest.getSdkVersion(configService);
    }

    public static void setPlugPower(boolean isPlug) {
        ConfigRequest.setPlugPower(configService, isPlug);
    }

    public static void setNotifyStatus(boolean notify) {
        // The mapping is inverted: true is sent as 0 and false as 1.
        ConfigRequest.setNotifyStatus(configService, notify ? 0 : 1);
    }

    public static void setNetStatus(final int state) {
        // Each call starts a new thread and returns at once, before the state reaches the config
        // service. Two quick calls therefore run concurrently with no guaranteed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "setNetStatus start:" + state);
                ConfigRequest.setNetStatus(configService, state);
                Log.i(TAG, "setNetStatus: end");
            }
        }).start();
    }

    private static boolean setMsgParserMode(boolean isParser) {
        return ConfigRequest.setMsgParserMode(configService, isParser);
    }

    public static boolean getMsgParserMode() {
        return ConfigRequest.getMsgParserMode(configService);
    }

    public static String getLoginExData(String serverName) {
        return ConfigRequest.getLoginExData(configService, serverName);
    }

    public static String getLastPreLoginData(long userID) {
        return ConfigRequest.getLastPreLoginData(configService, userID);
    }

    public static boolean setScreenStatus(boolean isLight) {
        return ConfigRequest.setScreenStatus(configService, isLight);
    }

    public static boolean setLanguage(String language) {
        return ConfigRequest.setLanguage(configService, language);
    }

    public static boolean setLogLevel(int lvl) {
        return ConfigRequest.setLogLevel(configService, lvl);
    }

    private static boolean setInterConnect(int flag) {
        return ConfigRequest.setInterConnect(configService, flag);
    }

    private static boolean setCertificatePath(String path) {
        return ConfigRequest.setCertificatePath(configService, path);
    }

    private static void setTextCoding(int code) {
        ConfigRequest.setTextCoding(configService, code);
    }

    private static boolean setAppVersion(String version, int deviceType, String deviceInfo) {
        return ConfigRequest.setAppVersion(configService, version, deviceType, deviceInfo);
    }

    private static boolean setAppVersion(String version, int deviceType, String deviceInfo, String netType, String mac, String mark) {
        return ConfigRequest.setAppVersion(configService, version, deviceType, deviceInfo, netType, mac, mark);
    }

    private static Object getNetProxy() {
        return null;
    }

    private static boolean setAppName(String appName) {
        return ConfigRequest.setAppName(configService, appName);
    }

    private static void setNetProxy() {
    }

    public static void init() {
        // When the SDK is not initialised, nothing is assigned and nothing is logged, so calling
        // init() again later is how the handles get filled.
        if (VIMClient.init) {
            Log.d(TAG, "config init");
            configService = ClientManager.getDefault().getIMClient().configService();
            fileService = ClientManager.getDefault().getIMClient().fileService();
            // Enables message parsing and passes log level 0xff to the config service on every
            // successful init.
            setMsgParserMode(true);
            setLogLevel(0xff);
            // TAG is rebuilt from the "ConfigApi/" prefix each time, so repeated init calls
            // replace the client ID rather than stacking suffixes.
            TAG = "ConfigApi/" + ClientManager.getDefault().getClientID();
        }
    }
}
