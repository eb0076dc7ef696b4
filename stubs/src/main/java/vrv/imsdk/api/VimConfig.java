// Stand-in for the native IM SDK binding vrv.imsdk.api: IConfigService, the client's settings, paths and login records
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static vrv.imsdk.api.VimServer.*;

interface VimConfig extends VimTypes {
    class IConfigService extends Pointer {
        final VimService.IMClient client;
        final Map<String, Object> values = new LinkedHashMap<>();

        IConfigService(VimService.IMClient client) {
            this.client = client;
        }

        boolean put(String name, Object value) {
            values.put(name, value);
            return true;
        }

        @SuppressWarnings("unchecked")
        <T> T value(String name, T initial) {
            return values.containsKey(name) ? (T) values.get(name) : initial;
        }

        public boolean setRootPath(String path) { client.rootPath = path; return true; }
        public String rootPath() { return client.rootPath; }
        String userPath(String name) {
            File dir = new File(client.rootPath, client.userID + "/" + name);
            dir.mkdirs();
            return dir.getPath() + "/";
        }
        public String userFilePath() { return userPath("file"); }
        public String userImgPath() { return userPath("image"); }
        public String userAudioPath() { return userPath("audio"); }
        public String userVideoPath() { return userPath("video"); }
        public String userCachePath() { return userPath("cache"); }
        public String userEmotionPath() { return userPath("emotion"); }
        public String headImgPath() { return userPath("head"); }
        public String getSdkVersion() { return "1.0"; }
        public boolean setAppName(String name) { return put("appName", name); }
        public boolean setAppVersion(String version, int code, String type) { return put("appVersion", version); }
        public boolean setAppVersion(String version, int code, String type, String a, String b, String c) { return put("appVersion", version); }
        public boolean setCertificatePath(String path) { return put("certificate", path); }
        public boolean setLanguage(String language) { return put("language", language); }
        public boolean setLogLevel(int level) { return put("logLevel", level); }
        public boolean setPwIsCrypt(boolean crypt) { return put("pwIsCrypt", crypt); }
        public boolean setScreenStatus(boolean on) { return put("screen", on); }
        public boolean setInterConnect(int value) { return put("interConnect", value); }
        public boolean setIsRoming(int value) { return put("roaming", value); }
        public boolean getIsRoming() { return value("roaming", 0) != 0; }
        public boolean setHttpsLogin(byte value) { return put("httpsLogin", value); }
        public byte getHttpsLogin() { return value("httpsLogin", (byte) 0); }
        public boolean setMsgParserMode(boolean mode) { return put("parserMode", mode); }
        public boolean getMsgParserMode() { return value("parserMode", false); }
        public void setNetStatus(int status) { put("net", status); }
        public void setNotifyStatus(int status) { put("notify", status); }
        public void setPlugPower(boolean on) { put("plugPower", on); }
        public void setTextCoding(int coding) { put("textCoding", coding); }
        public boolean reNotifyData() { return true; }

        /** Tickets are what an export auto-login checks. */
        public boolean setTicket(long userID, String ticket) {
            data(userID, "ticket", ticket);
            userData.get(userID).put("ticket", ticket);
            return accounts.containsKey(userID);
        }

        /**
         * Pre-login of a server name: what the server tells about itself, as JSON (its name, also as its logo name Elogo and
         * host; DownURL: its cloud drive API; resType "perlogin": no newer app to install first; Logintype 1: phone login
         * first; customize: it also takes mail addresses and user ids); the in-memory server answers to any name.
         */
        public String getLoginExData(String server) {
            if (server == null || server.isEmpty()) {
                return "";
            }
            data(0, "preLogin", new LinkedHashMap<String, String>()).put(server, server);
            return "{\"Imname\":\"" + server + "\",\"Ename\":\"" + server + "\",\"Elogo\":\"" + server + "\",\"Serverhost\":{\"ServerName\":\""
                    + server + "\"},\"Logintype\":1,\"customize\":[\"emaillogin\",\"doodlogin\"],\"ServerVersion\":\"1.0\",\"resType\":\"perlogin\","
                    + "\"Registrable\":\"1\",\"Err\":\"\",\"DownURL\":\"" + CloudHttpServer.url() + "\"}";
        }

        /** The pre-login data of the server the user last logged in to on this device (kept after a logout). */
        public PreLogincfg getLastPreLoginData(long userID) {
            String server = data(0, "lastServers", new LinkedHashMap<Long, String>()).get(userID);
            return new PreLogincfg().json(server == null ? "" : getLoginExData(server));
        }

        /** Login records of this device, one per account that logged in; the latest is listed first. */
        public boolean setLoginInfo(LoginInfo info) {
            Map<Long, LoginInfo> infos = data(0, "loginInfos", new LinkedHashMap<Long, LoginInfo>());
            infos.remove(info.userId());
            infos.put(info.userId(), info.copy(new LoginInfo()));
            return true;
        }

        public LoginInfoVector getLoginInfos() {
            LoginInfoVector result = new LoginInfoVector();
            for (LoginInfo info : data(0, "loginInfos", new LinkedHashMap<Long, LoginInfo>()).values()) {
                result.items.add(0, info);
            }
            return result;
        }

        /** The accounts of this device, one list. */
        public boolean setSubServerInfo(SubServerInfoVector infos) {
            data(0, "subServers", new SubServerInfoVector()).items.clear();
            data(0, "subServers", new SubServerInfoVector()).items.addAll(infos.items);
            return true;
        }

        public boolean getSubServerInfo(SubServerInfoVector result) {
            result.items.addAll(data(0, "subServers", new SubServerInfoVector()).items);
            return true;
        }
    }
}
