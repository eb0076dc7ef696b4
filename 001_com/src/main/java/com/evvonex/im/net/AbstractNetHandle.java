/*
 * Supplies the APService.Client used by the network helper subclasses, caching one client per
 * lowercased server URL in a static map. The three getClient variants differ only in where they
 * take the server URL and login type from: a Session found by session ID, a Session found by URL,
 * or the current UserProfile. Each returns the cached client unless none exists or its rebuild
 * flag is set. In that case it builds a new client through the HTTP or HTTPS factory and stores it
 * with the flag cleared. setClientReBuild lets callers force the next lookup for a URL to build a
 * new client, and the lookups and setClientReBuild are static synchronized so their map access
 * does not overlap.
 */
package com.evvonex.im.net;

import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.VrvLog;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractNetHandle {

    public static final int REQ_TYPE_HTTPS = 1; // 以Https方式新建Client对象
    public static final int REQ_TYPE_HTTP = 2; // 以Http方式新建Client对象
    public static final int NOTUSE_FUNCTION = 10008;
    private static String TAG = AbstractNetHandle.class.getSimpleName();
    private static APService.Client mClient = null;

    private static boolean isReBuild = false;

    /**
     * Keyed by the lowercased server URL; each entry pairs one client with its rebuild flag. The
     * code here replaces entries but never removes them.
     */
    public static Map<String, ClientInfo> mapClientInfos = new HashMap<String, ClientInfo>();

    public static synchronized APService.Client getClient(SessionTicket mSessionTicket) throws Exception {
        UserProfile userProfile = IMApp.getApp().getUserProfile();

        // The session's ext0 field serves as both the server URL and the cache key; a missing
        // session ends the call with IMException code -2001.
        Session mSession = SessionDao.queryForSessionID(mSessionTicket.getSessionID());
        if (mSession == null) {
            throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail),
                    -2001);
        }

        String serverURL = mSession.getExt0();

        if (!TextUtils.isEmpty(serverURL)) {
            serverURL = serverURL.toLowerCase();
        }

        APService.Client mClient = null;
        boolean isRebuild = false;

        // With an empty URL the cache lookup is skipped, so a new client is built on every call
        // and then stored under that empty key.
        if (!TextUtils.isEmpty(serverURL)) {
            ClientInfo clientInfo = mapClientInfos.get(serverURL);
            if (clientInfo != null) {
                mClient = clientInfo.getClient();
                isRebuild = clientInfo.isRebuild;
            }

        }

        if (mClient == null || isRebuild) {
            // Login type 2 selects the HTTP factory and 1 the HTTPS factory; any other value
            // leaves the client null and leads to the -2001 exception below.
            if (userProfile.getLoginType() == REQ_TYPE_HTTP) {
                ClientFactoryFace clientFactoryFace = getHttpClientFactory();
                mClient = clientFactoryFace.getClient(mSession);
            } else if (userProfile.getLoginType() == REQ_TYPE_HTTPS) {
                ClientFactoryFace clientFactoryFace = getHttpsClientFactory();
                mClient = clientFactoryFace.getClient(mSession);
            }

            if (mClient == null) {
                throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail),
                        -2001);
            }
            // Storing a new ClientInfo clears the rebuild flag, so later calls reuse this client
            // until setClientReBuild marks it again.
            objectClientInfo(mClient, serverURL);
            VrvLog.i(TAG, "创建或复用新client,getClient(mSessionTicket)，1：" + serverURL);

        } else {
            VrvLog.i(TAG, "创建或复用新client,getClient(mSessionTicket)，2：" + serverURL);
        }

        return mClient;
    }

    public static synchronized APService.Client getClient_g(String serverURL) throws Exception {
        // The session is queried with the URL exactly as given, before lowercasing, so the query
        // value and the cache key can differ in case.
        Session mSession = SessionDao.queryByExt(serverURL, "11087654321");
        if (mSession == null) {
            throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail),
                    -2001);
        }

        if (!TextUtils.isEmpty(serverURL)) {
            serverURL = serverURL.toLowerCase();
        }

        APService.Client mClient = null;
        boolean isRebuild = false;

        if (!TextUtils.isEmpty(serverURL)) {
            ClientInfo clientInfo = mapClientInfos.get(serverURL);
            if (clientInfo != null) {
                mClient = clientInfo.getClient();
                isRebuild = clientInfo.isRebuild;
            }

        }

        if (mClient == null || isRebuild) {
            // Here the login type comes from the matched session rather than from the user
            // profile.
            if (mSession.getLoginType() == REQ_TYPE_HTTP) {
                ClientFactoryFace clientFactoryFace = getHttpClientFactory();
                mClient = clientFactoryFace.getClient_g();
            } else if (mSession.getLoginType() == REQ_TYPE_HTTPS) {
                ClientFactoryFace clientFactoryFace = getHttpsClientFactory();
                mClient = clientFactoryFace.getClient_g();
            }

            if (mClient == null) {
                throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail),
                        -2001);
            }

            objectClientInfo(mClient, serverURL);
            VrvLog.i(TAG, "创建或复用新client,getClient_g()，1：" + serverURL);

        } else {
            VrvLog.i(TAG, "创建或复用新client,getClient_g()，2：" + serverURL);
        }

        return mClient;
    }

    public static synchronized APService.Client getClient() throws Exception {
        UserProfile userProfile = IMApp.getApp().getUserProfile();
        String serverURL = userProfile.getServerUrl();
        // Before any client work, every call rewrites the global HONGBAO_URL_BASE from the user
        // profile: a fixed test address when the server URL is "test", otherwise a value derived
        // from the pre-login URL.
        if ("test".equals(serverURL)) {
            Global.HONGBAO_URL_BASE = "http://203.0.113.56:3801" + "/server-redpack/";
        } else {
            int port = Global.OUTSIDE_PROLOGIN_SERVER_PORT;
            String preUrl = HttpUrlPathUtil.getHttpPreLoginUrlForUserProfile(userProfile, port);
            // Example: a pre-login URL ending in host:80/pre loses the :80/pre suffix, gains
            // /server-redpack/, and then has http turned into https. String.replace swaps every
            // occurrence of http, not only the scheme.
            if (preUrl.contains(":80/pre")) {
                preUrl = preUrl.replace(":80/pre", "");
                preUrl = preUrl + "/server-redpack/";
                Global.HONGBAO_URL_BASE = preUrl.replace("http", "https");
            } else {
                // Any other URL has only a :10080/pre suffix removed. If neither suffix is
                // present, the URL keeps its port and path before /server-redpack/ is appended.
                preUrl = preUrl.replace(":10080/pre", "");
                preUrl = preUrl + "/server-redpack/";
                Global.HONGBAO_URL_BASE = preUrl.replace("http", "https");
            }
        }

        if (!TextUtils.isEmpty(serverURL)) {
            serverURL = serverURL.toLowerCase();
        }

        APService.Client mClient = null;
        boolean isRebuild = false;

        if (!TextUtils.isEmpty(serverURL)) {
            ClientInfo clientInfo = mapClientInfos.get(serverURL);
            if (clientInfo != null) {
                mClient = clientInfo.getClient();
                isRebuild = clientInfo.isRebuild;
            }

        }

        if (mClient == null || isRebuild) {
            if (userProfile.getLoginType() == REQ_TYPE_HTTP) {
                ClientFactoryFace clientFactoryFace = getHttpClientFactory();
                mClient = clientFactoryFace.getClient();
            } else if (userProfile.getLoginType() == REQ_TYPE_HTTPS) {
                ClientFactoryFace clientFactoryFace = getHttpsClientFactory();
                mClient = clientFactoryFace.getClient();
            }

            if (mClient == null) {
                throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail),
                        -2001);
            }

            objectClientInfo(mClient, serverURL);
            VrvLog.i(TAG, "创建或复用新client,getClient()，1：" + serverURL);

        } else {
            VrvLog.i(TAG, "创建或复用新client,getClient()，2：" + serverURL);
        }
        return mClient;
    }

    /**
     * Overwrites any existing entry for the URL and sets its rebuild flag to false. The method is
     * not synchronized itself; the getClient methods call it while holding the class lock.
     */
    public static void objectClientInfo(APService.Client clientConnect, String serverURL) {
        ClientInfo clientInfo = new ClientInfo();
        clientInfo.setClientInfo(false, clientConnect);
        mapClientInfos.put(serverURL, clientInfo);
    }

    /**
     * This class-wide flag is separate from the per-URL flags, and none of the getClient methods
     * read it.
     */
    public static boolean isReBuild() {
        return isReBuild;
    }

    public static void setReBuild(boolean reBuild) {
        AbstractNetHandle.isReBuild = reBuild;
    }

    /**
     * 设置重建连接
     */
    public static synchronized void setClientReBuild(String serverURL, boolean isRebuild) {
        // The URL is lowercased to match the cache keys. An empty URL, or one with no cached
        // client, is ignored, so the flag cannot be set before a client exists.
        if (!TextUtils.isEmpty(serverURL)) {
            serverURL = serverURL.toLowerCase();
            ClientInfo clientInfo = mapClientInfos.get(serverURL);
            if (clientInfo != null) {
                clientInfo.setIsRebuild(isRebuild);
            }
        }
    }

    private static ClientFactoryFace getHttpClientFactory() {
        return new HttpClientFactory();
    }

    private static ClientFactoryFace getHttpsClientFactory() {
        return new HttpsClientFactory();
    }

    /**
     * Pairs a cached client with its rebuild flag. The setters are synchronized on the instance;
     * the getters are not.
     */
    static class ClientInfo {
        private APService.Client client;

        public APService.Client getClient() {
            return client;
        }

        public boolean isRebuild() {
            return isRebuild;
        }

        private boolean isRebuild = false;

        /**
         * Sets the flag before the client; objectClientInfo always passes false.
         */
        public synchronized void setClientInfo(boolean isrebuild, APService.Client client) {
            setIsRebuild(isrebuild);
            setClient(client);
        }

        private synchronized void setClient(APService.Client client) {
            this.client = client;
        }

        public synchronized void setIsRebuild(boolean isRebuild) {
            this.isRebuild = isRebuild;
        }
    }

}
