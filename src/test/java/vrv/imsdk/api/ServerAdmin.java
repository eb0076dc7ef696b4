package vrv.imsdk.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What the server's admin sets up and no client can: the enterprise directory, the apps (public
 * and enterprise accounts) and the emoticon packs, kept by the IM SDK stand-in as server data.
 */
public class ServerAdmin {

    /** A new organisation under another (0: at the top); its id. */
    public static long addOrganisation(long parentID, String name) {
        long orgID = VimServer.newID();
        VimServer.data(0, "organisations", new LinkedHashMap<Long, VimTypes.OrganizationInfo>())
                .put(orgID, new VimTypes.OrganizationInfo().orgID(orgID).parentOrgID(parentID).orgName(name));
        return orgID;
    }

    /** Puts a user of the server in an organisation, under the name the directory shows. */
    public static void addToOrganisation(long orgID, long userID, String name) {
        VimServer.data(0, "orgUsers", new ArrayList<VimTypes.EntpriseUserInfo>())
                .add(new VimTypes.EntpriseUserInfo().orgID(orgID).userID(userID).enName(name));
    }

    /** Publishes an emoticon pack: its md5 code, name, the url of its zip, and one emoticon (md code and picture url). */
    public static void addEmoticonPackage(String mdCode, String name, String zipUrl, String emoticonCode, String pictureUrl) {
        VimTypes.EmoticonVector emoticons = new VimTypes.EmoticonVector();
        emoticons.push_back(new VimTypes.Emoticon().mdCode(emoticonCode).packageCode(mdCode).mainUrl(pictureUrl).thumbnailUrl(pictureUrl).meaning(name));
        VimServer.data(0, "emoticonPackages", new LinkedHashMap<String, VimTypes.EmoticonPackage>()).put(mdCode,
                new VimTypes.EmoticonPackage().mdCode(mdCode).name(name).mainUrl(zipUrl).iconUrl(pictureUrl).bannerUrl(pictureUrl).emoticonList(emoticons));
    }

    /** Publishes an app: a public account to follow (type 1) or an enterprise account (type 2); its id, in the apps' range. */
    public static long addApp(String name, int type) {
        java.util.Map<Long, VimTypes.EntAppinfo> apps = VimServer.data(0, "apps", new LinkedHashMap<Long, VimTypes.EntAppinfo>());
        long appID = 90000 + apps.size();
        apps.put(appID, new VimTypes.EntAppinfo().appID(appID).appName(name).subOrAppType((byte) type));
        return appID;
    }

    /** Publishes an app of the workbench's market: its type (1 web, 3 Android, 4 inner, 5 quick), sign (its page is https://apps.example/SIGN), and the kind it is listed under; its id. */
    public static long addMarketApp(String name, int type, String sign, String kind) {
        long appID = VimServer.newID();
        VimServer.data(0, "marketApps", new LinkedHashMap<Long, VimTypes.SmallMarketAppInfo>()).put(appID, new VimTypes.SmallMarketAppInfo()
                .appID(appID).appName(name).appType((byte) type).appSign(sign).appTypeName(kind).appFunctintroduce(name).mainUrl("https://apps.example/" + sign));
        return appID;
    }

    /** A published app sends a text to a user, with its message properties (popFlag 1: a notice to run, 2: one to confirm). */
    public static void appSends(long appID, long userID, String text, String properties) {
        VimTypes.Msg msg = new VimTypes.Msg().msgId(VimServer.newID()).fromId(appID).targetId(userID).msgType(2).body(text)
                .time(System.currentTimeMillis()).msgProperties(properties);
        VimServer.messagesOf(appID, userID).add(msg);
        VimServer.deliver(msg, null);
    }
}
