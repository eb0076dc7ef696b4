/*
 * Builds the HTTP addresses the client uses for its update, upload, image, login and pre-login
 * servers from a host, a port and a path, and also looks up a group's creator. getAbsoluteUrl is
 * the shared builder: most getters pick a host and port from Global or the current UserProfile and
 * pass them to it, and HttpsUrlPathUtil reuses it after adding an https prefix. The pre-login
 * getters first fill an empty server URL or account on the profile from AccountManager's
 * SimpleAccount. They then turn that server mark into a host and port through
 * verificationServiceHost and verificationServicePort, or into a checked URL through
 * getIntelligenceUrl.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.EntIntersectBiz;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.utils.log.VrvLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUrlPathUtil {

    private static final String TAG = HttpUrlPathUtil.class.getSimpleName();
    /**
     * This is only a prefix test, and "https" also starts with "http", so an https address passed
     * in is kept as it is and gets no second scheme.
     */
    private static final String SCHEME = "http";

    /**
     * 判断url是否以http开头，拼接scheme、端口和路径
     */
    public static String getAbsoluteUrl(String ip, int port, String path) {
        String url = "";

        if (TextUtils.isEmpty(ip)) {
            return url;
        }

        boolean isAddScheme = true;
        boolean isAddPort = true;

        if (ip.startsWith(SCHEME)) {// 已带scheme，不再拼接
            isAddScheme = false;
            if (ip.indexOf(":") != ip.lastIndexOf(":") || port == 0) {// 已经带了port或者没有port就不再拼接port;
                isAddPort = false;
            }
        } else {
            if (ip.contains(":") || port == 0) {// ip参数包含了冒号，则包含了端口号不再拼接端口号;
                // 否则就是域名，没有端口号，自动拼接端口号
                isAddPort = false;
            }
        }
        if (isAddScheme) {
            url = SCHEME + "://" + ip;
        } else {
            url = ip;
        }

        if (isAddPort) {
            url += ":" + port;
        }

        if (!TextUtils.isEmpty(path)) {
            // A path starting with "http" or "https" is already absolute and replaces the host and
            // port built above.
            if (path.startsWith(SCHEME)) { // 如果path是http:// 开头的，则返回一个完整的path，即返回 path.
                url = path;
                return url;
            }
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            url += path;
        }
        VrvLog.d(TAG, "getAbsoluteUrl url == " + url);
        return url;
    }

    /**
     * The host comes from the enterprise lookup for this ID and is given the outside upload port;
     * an empty host yields an empty string.
     */
    public static String getImageServerUrlByID(long bid, String path) {
        String host = EntIntersectBiz.getImageHostByID(bid);
        String imgPath = HttpUrlPathUtil.getAbsoluteUrl(host, Global.OUTSIDE_UPLOAD_SERVER_PORT, path);
        return imgPath;
    }

    /**
     * Returns the buddy ID of the group's super-admin member, or 0 when none is found or the query
     * throws; the exception is only logged.
     */
    public static long getGroupCreatorId(long gid) {
        long creatorId = 0;
        try {
            GroupMember groupMember = GroupMemberDao.queryForSuperAdmin(gid);
            if (groupMember != null) {
                creatorId = groupMember.getBuddyID();
            }
        } catch (Exception e) {
            VrvLog.d(TAG, "getGroupCreatorId failed! gid:" + gid, e);
        }
        return creatorId;
    }

    /**
     * 获取更新地址
     *
     * @return http://xxxxxxxxx
     */
    public static String getUpdateUrl(String path) {
        String url;
        // Outside mode passes port 0, so no port is appended and the configured host must carry
        // any port itself.
        if (Global.isOutside) {
            url = getAbsoluteUrl(
                    Global.OUTSIDE_UPDATE_SERVER_IP, 0, path);
        } else {
            url = getAbsoluteUrl(Global.INSIDE_UPDATE_SERVER_IP,
                    Global.INSIDE_UPDATE_SERVER_PORT, path);
        }
        return url;
    }

    /**
     * 获取上传服务器地址
     *
     * @return http://xxxxxxxxx
     */
    public static String getUploadUrl(String path) {
        String url;
        if (Global.isOutside) {
            // When UPLOADLOGPATH is empty the path argument is not used, and the address is built
            // from OUTSIDE_SERVER_HOST with HOST_TYPE_UPLOAD as its path.
            String upurl = Global.UPLOADLOGPATH;
            if (!TextUtils.isEmpty(upurl)) {
                url = getAbsoluteUrl(Global.UPLOADLOGPATH,
                        Global.OUTSIDE_UPLOAD_SERVER_PORT, path);
            } else {
                url = getAbsoluteUrl(Global.OUTSIDE_SERVER_HOST,
                        Global.OUTSIDE_UPLOAD_SERVER_PORT,
                        Global.HOST_TYPE_UPLOAD);

            }
        } else {
            url = getAbsoluteUrl(Global.INSIDE_UPLOAD_SERVER_IP,
                    Global.INSIDE_UPLOAD_SERVER_PORT, path);
        }
        return url;
    }

    /**
     * 获取服务器地址
     *
     * @return 服务器地址
     */
    public static String getServerUrl(String path) {
        UserProfile userProfile = IMApp.getApp().getUserProfile();

        // A null login host yields null, while an empty one reaches getAbsoluteUrl and yields an
        // empty string.
        if (userProfile.getLoginHost() != null) {
            return getAbsoluteUrl(userProfile.getLoginHost(),
                    userProfile.getLoginPort(), path);
        } else {
            return null;
        }
    }

    public static String getPreLoginUrl() {
        // Returns a fixed default host unless the profile mark equals one of two known values,
        // each of which maps to a fixed full pre-login URL; no port or path is added.
        String mStrhost = "login.example";
        if (TextUtils.equals("vrvbj", IMApp.getApp().getUserProfile().getMark())) {
            mStrhost = "http://203.0.113.10:10080/pre";
        } else if (TextUtils.equals("vrvwuhan", IMApp.getApp().getUserProfile().getMark())) {
            mStrhost = "http://203.0.113.11:10080/pre";
        }

        return mStrhost;

    }

    /**
     * 获取服务器地址
     *
     * @return 服务器地址
     */
    public static String getHttpPreLoginUrlForUserProfile(UserProfile profile, int port) {
        String userMark = profile.getServerUrl();
        // When either the server URL or the account is empty, both are taken from the stored
        // SimpleAccount, which first inherits the profile's server URL if its own is empty; unlike
        // getHttpPreLoginUrl, the profile is not saved here.
        if (TextUtils.isEmpty(profile.getServerUrl()) || TextUtils.isEmpty(profile.getAccount())) {
            SimpleAccount simpleAccountsimpleAcount = AccountManager.getSimpleAccount();
            if (simpleAccountsimpleAcount != null) {
                if (TextUtils.isEmpty(simpleAccountsimpleAcount.getServerUrl())) {
                    simpleAccountsimpleAcount.setServerUrl(userMark);
                }
                profile.setServerUrl(simpleAccountsimpleAcount.getServerUrl());
                profile.setAccount(simpleAccountsimpleAcount.getUserAccount());
                userMark = simpleAccountsimpleAcount.getServerUrl();
            }
        }

        // The result is a validated pre-login URL, or the bare string "http" when validation
        // fails.
        String url = getIntelligenceUrl(userMark, port);
        VrvLog.d(TAG, "url == " + url);
        return url;
    }


    /**
     * 根据字符串匹配 判断url是否合法的
     */
    public static String getIntelligenceUrl(String host, int port) {
        String mStrhost = Global.OUTSIDE_SERVER_HOST;
        String type = Global.HOST_TYPE_PRE;
        String portText = String.valueOf(port);
        String Intelligence_url = "http://" + host;
        boolean service_url_is_correct = true;
        // The host must be at least two characters long; a shorter or empty host marks the URL
        // invalid.
        if (Intelligence_url.length() > ("http://").length() + 1) {
            if (!Intelligence_url.contains(".")) {
                Intelligence_url = Intelligence_url + "." + mStrhost;
            }
            if (!Intelligence_url.substring(("http://").length()).contains(":")) {
                //不含有：添加端口号
                Intelligence_url = Intelligence_url + ":" + port;
            } else {
                // When a port is already present, portText is all text after the first colon. It is
                // only used to cut out the host part below.
                portText = Intelligence_url.substring(("http://").length()).substring(Intelligence_url.substring(("http://").length()).indexOf(":") + 1);
                VrvLog.d(TAG, "service11 url=" + portText);
            }
            // The type suffix is added only when the URL does not already end with it, so a host
            // that already carries the pre path is not given a second one.
            if (!Intelligence_url.substring(Intelligence_url.length() - ("/" + type).length()).trim().equals("/" + type)) {
                //末尾，没有type字符
                Intelligence_url = Intelligence_url + "/" + type;
            }
        } else {
            service_url_is_correct = false;
        }
        if (service_url_is_correct) {
            String url_ip = Intelligence_url.substring(("http://").length(), Intelligence_url.indexOf(":" + portText));
            // Any letter in the host marks a domain name, which is checked against the full URL
            // pattern; otherwise the host must be a dotted IPv4 address with each part from 0 to
            // 255.
            if (Pattern.compile("(?i)[a-z]",
                    Pattern.CASE_INSENSITIVE).matcher(url_ip).find()) {
                String urlreg = "^((https|http|ftp|rtsp|mms)?://)+(([0-9a-z_!~*'().&=+$%-]+: )?[0-9a-z_!~*'().&=+$%-]+@)?(([0-9]{1,3}\\.){3}[0-9]{1,3}" // ftp的user@
                        + "|" + "([0-9a-z_!~*'()-]+\\.)*" // 域名- www.
                        + "([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\." + "[a-z]{2,6})" // 二级域名
                        + "(:[0-9]+)?((/?)|" + "(/[0-9a-z_!~*'().;?:@&=+$,%#-]+)+/?)$";

                Pattern pattern = Pattern.compile(urlreg, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(Intelligence_url);
                if (!matcher.find()) {
                    service_url_is_correct = false;
                    VrvLog.d(TAG, "service url_invalid_url=" + Intelligence_url);
                }


            } else {
                VrvLog.d(TAG, "service url_noletter=" + Intelligence_url);
                String ip = "^(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[0-9]{1,2})(\\.(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[0-9]{1,2})){3}$";
                if (!Pattern.compile(ip, Pattern.CASE_INSENSITIVE).matcher(url_ip).find()) {
                    VrvLog.d(TAG, "service url_ip_non_standard=" + Intelligence_url);
                    service_url_is_correct = false;
                }
            }
        }
        if (!service_url_is_correct) {
            Intelligence_url = "http";
        }
        VrvLog.d(TAG, "service url=" + Intelligence_url);

        return Intelligence_url;
    }

    /**
     * Works like the two-argument form but adds no port or path and does no validation: "abc" gets
     * "." plus OUTSIDE_SERVER_HOST appended, while anything containing a dot only gets the scheme.
     */
    public static String getIntelligenceUrl(String url) {
        if (url.contains(".")) {
            return "http://" + url;
        }
        return "http://" + url + "." + Global.OUTSIDE_SERVER_HOST;
    }

    /**
     * 获取服务器地址
     *
     * @return 服务器地址
     */
    public static String getHttpPreLoginUrl() {
        UserProfile userProfile = IMApp.getApp().getUserProfile();
        String userMark = userProfile.getServerUrl();
        // userMark starts as the profile's server URL. When it is empty, the host and port
        // fall back to the outside defaults.
        if (TextUtils.isEmpty(userProfile.getServerUrl()) || TextUtils.isEmpty(userProfile.getAccount())) {
            SimpleAccount simpleAccountsimpleAcount = AccountManager.getSimpleAccount();
            if (simpleAccountsimpleAcount != null) {

                if (TextUtils.isEmpty(simpleAccountsimpleAcount.getServerUrl())) {
                    simpleAccountsimpleAcount.setServerUrl(userMark);
                }
                userProfile.setServerUrl(simpleAccountsimpleAcount.getServerUrl());
                userProfile.setAccount(simpleAccountsimpleAcount.getUserAccount());
                // Unlike getHttpPreLoginUrlForUserProfile, this method saves the filled-in server
                // URL and account to the profile.
                userProfile.save();
                userMark = simpleAccountsimpleAcount.getServerUrl();

            }
        }
        // The path is HOST_TYPE_PRE; the host and port are parsed from the mark, and each falls
        // back to its outside default.
        String url = getAbsoluteUrl(verificationServiceHost(userMark), verificationServicePort(userMark), Global.HOST_TYPE_PRE);
        VrvLog.d(TAG, "url == " + url);
        return url;
    }

    /**
     * 由mark取得主机（ip或者域名）
     */
    public static String verificationServiceHost(String mark) {
        //判断url是否合法的
        String host = Global.OUTSIDE_SERVER_HOST;
        // Examples: "abc" becomes "abc" plus "." plus OUTSIDE_SERVER_HOST, and "abc.com:8080"
        // becomes "abc.com". "abc:8080/x.y" gets the suffix because the text before its colon has
        // no dot, and an empty mark gives OUTSIDE_SERVER_HOST.
        if (!TextUtils.isEmpty(mark)) {
            if (mark.indexOf(".") < 0) {
                host = mark + "." + host;
            } else {
                if (mark.indexOf(":") >= 0) {
                    String host_temp = mark.substring(0, mark.indexOf(":"));
                    VrvLog.d(TAG, "host_temp=" + host_temp);
                    if (host_temp.indexOf(".") >= 0) {
                        host = host_temp;
                    } else {
                        host = host_temp + "." + host;
                    }
                } else {
                    host = mark;
                }
            }
        }
        VrvLog.d(TAG, "verificationServiceHost == " + host);
        return host;
    }

    /**
     * 由mark取得端口号
     */
    public static int verificationServicePort(String mark) {
        //判断port是否合法的
        int port = Global.OUTSIDE_PROLOGIN_SERVER_PORT;
        if (!TextUtils.isEmpty(mark)) {
            if (mark.indexOf(":") >= 0) {
                try {
                    // Spaces are removed first, so "a.com: 8080" still yields 8080.
                    mark = mark.replaceAll(" ", "");
                    String port_temp = mark.substring(mark.indexOf(":") + 1);
                    VrvLog.d(TAG, "port_temp=" + port_temp);
                    // matches() requires the whole remainder to be at most five digits, so
                    // "a.com:8443" gives 8443 and "a:80/pre" keeps the default. An empty remainder
                    // matches, but Integer.valueOf then throws, and the catch logs it and keeps
                    // the default.
                    Pattern pattern = Pattern.compile("[0-9]{0,5}$");
                    Matcher matcher = pattern.matcher(port_temp);
                    boolean flag = matcher.matches();
                    VrvLog.d(TAG, "match=" + flag);
                    if (flag) {
                        port = Integer.valueOf(port_temp);
                    }
                } catch (Exception e) {

                    VrvLog.e(TAG, "verificationServicePort exception == " + e.toString());
                }
            }
        }
        VrvLog.d(TAG, "verificationServicePort == " + port);
        return port;
    }
}
