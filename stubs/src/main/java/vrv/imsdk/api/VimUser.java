// Stand-in for the native IM SDK binding vrv.imsdk.api: IUserService, the account, its settings, emoticons, apps and moments kept by the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimUser extends VimTypes {
    class IUserService extends Pointer {
        final VimService.IMClient client;

        IUserService(VimService.IMClient client) {
            this.client = client;
        }

        Map<String, String> settings() {
            return data(client.userID, "localSettings", new LinkedHashMap<String, String>());
        }

        public void getAccountInfo(Account result) {
            Account account = accounts.get(client.userID);
            if (account != null) {
                account.copy(result);
            }
        }

        /** Takes the fields the caller set; unset optionals keep the stored value. */
        public void updateAccountInfo(Account info, FnCbError cb) {
            Account account = accounts.get(client.userID);
            if (account == null) {
                cb.call(ERR_LOGIN);
                return;
            }
            for (Map.Entry<String, Object> field : info.fields.entrySet()) {
                if (!(field.getValue() instanceof Opt) || ((Opt<?>) field.getValue()).has_value()) {
                    account.fields.put(field.getKey(), field.getValue());
                }
            }
            account.id(ol(client.userID));
            for (VimService.IMClient other : clients) {
                if (other.userID == client.userID) {
                    other.notify("operateUser", account.copy(new Account()));
                }
            }
            cb.call(OK);
        }

        public void addLocalSetting(LocalSettingVector values, FnCbError cb) {
            cb.call(addLocalSettingSync(values) ? OK : ERR_PARAM);
        }

        public boolean addLocalSettingSync(LocalSettingVector values) {
            for (LocalSetting setting : values.items) {
                settings().put(setting.key(), setting.val());
            }
            return true;
        }

        public void updateLocalSetting(LocalSettingVector values, FnCbError cb) {
            addLocalSetting(values, cb);
        }

        public boolean updateLocalSettingSync(LocalSettingVector values) {
            return addLocalSettingSync(values);
        }

        public void deleteLocalSetting(StringVector keys, FnCbError cb) {
            cb.call(deleteLocalSettingSync(keys) ? OK : ERR_PARAM);
        }

        public boolean deleteLocalSettingSync(StringVector keys) {
            settings().keySet().removeAll(keys.items);
            return true;
        }

        public void getLocalSetting(StringVector keys, VimCallBack.FnCbErrLocalVector cb) {
            LocalSettingVector result = new LocalSettingVector();
            getLocalSettingSync(keys, result);
            cb.call(OK, result);
        }

        public boolean getLocalSettingSync(StringVector keys, LocalSettingVector result) {
            for (String key : keys.items) {
                if (settings().containsKey(key)) {
                    result.push_back(new LocalSetting().key(key).val(settings().get(key)));
                }
            }
            return true;
        }

        /** Account settings by the type codes the callers send: 1 online, 3-5 found by id, phone or mail, 7 new-message tips, 20 found as a new friend. */
        static final String[] SETTINGS = {"", "isonline", "", "issearchbybean", "issearchbyphone", "issearchbymail", "", "isnewmsgtip"};

        static String settingName(int type) {
            return type == 20 ? "issearchbynewfriend" : type > 0 && type < SETTINGS.length ? SETTINGS[type] : "";
        }

        /** The callers send the value first and the type code second. */
        public void setSetting(byte value, int type, FnCbError cb) {
            if (settingName(type).isEmpty()) {
                cb.call(ERR_PARAM);
                return;
            }
            data(client.userID, "settings", new UserSetting()).set(settingName(type), value);
            cb.call(OK);
        }

        public void getSetting(int type, VimCallBack.FnCbErrUserSetting cb) {
            cb.call(OK, data(client.userID, "settings", new UserSetting()).copy(new UserSetting()));
        }

        public void setPersonalData(PersonalDataVector values, FnCbError cb) {
            Map<Integer, PersonalData> map = data(client.userID, "personalData", new LinkedHashMap<Integer, PersonalData>());
            for (PersonalData value : values.items) {
                map.put(value.type(), value);
            }
            cb.call(OK);
        }

        public void getPersonalData(FloatVector types, VimCallBack.FnCbErrDataVector cb) {
            Map<Integer, PersonalData> map = data(client.userID, "personalData", new LinkedHashMap<Integer, PersonalData>());
            PersonalDataVector result = new PersonalDataVector();
            for (PersonalData value : map.values()) {
                if (types.empty() || types.items.contains(value.type())) {
                    result.push_back(value);
                }
            }
            cb.call(OK, result);
        }

        /** Remind modes by target: message notify, no-disturb, user-defined voice; and the global no-disturb span. */
        public void setMsgNotifyMode(long targetID, byte mode, FnCbError cb) {
            data(client.userID, "notifyModes", new LinkedHashMap<Long, Byte>()).put(targetID, mode);
            cb.call(OK);
        }

        public void getMsgNotifyMode(long targetID, VimCallBack.FnCbErrLongByte cb) {
            Byte mode = data(client.userID, "notifyModes", new LinkedHashMap<Long, Byte>()).get(targetID);
            cb.call(OK, targetID, mode == null ? 0 : mode);
        }

        public void setUserNoDisturbMode(long targetID, byte mode, FnCbError cb) {
            data(client.userID, "noDisturbModes", new LinkedHashMap<Long, Byte>()).put(targetID, mode);
            cb.call(OK);
        }

        public void getUserNoDisturbMode(long targetID, VimCallBack.FnCbErrLongByte cb) {
            Byte mode = data(client.userID, "noDisturbModes", new LinkedHashMap<Long, Byte>()).get(targetID);
            cb.call(OK, targetID, mode == null ? 0 : mode);
        }

        public void setGolbalNoDisturbMode(int start, int end, boolean on, FnCbError cb) {
            data(client.userID, "noDisturb", new Object[3]);
            userData.get(client.userID).put("noDisturb", new Object[]{start, end, on});
            cb.call(OK);
        }

        public void getGlobalNoDisturbMode(VimCallBack.FnCbErr2IntBoolean cb) {
            Object[] mode = data(client.userID, "noDisturb", new Object[]{0, 0, false});
            cb.call(OK, (Integer) mode[0], (Integer) mode[1], (Boolean) mode[2]);
        }

        public void setUserDefineVoice(long targetID, String voice, FnCbError cb) {
            data(client.userID, "voices", new LinkedHashMap<Long, String>()).put(targetID, voice);
            cb.call(OK);
        }

        public void getUserDefineVoice(long targetID, VimCallBack.FnCbErrStr cb) {
            String voice = data(client.userID, "voices", new LinkedHashMap<Long, String>()).get(targetID);
            cb.call(OK, voice == null ? "" : voice);
        }

        /** Hidden chats are kept with the password that shows them; a hidden contact is marked so in the contact list. */
        public void setHiddenTarget(String password, LongVector targetIDs, FnCbError cb) {
            data(client.userID, "hiddenPassword", password);
            data(client.userID, "hidden", new ArrayList<Long>()).addAll(targetIDs.items);
            markHidden(targetIDs, 1);
            cb.call(OK);
        }

        /** 1: hidden, 2: shown, as the contact's isHidden field holds it. */
        private void markHidden(LongVector targetIDs, int hidden) {
            for (long targetID : targetIDs.items) {
                Contact contact = contactsOf(client.userID).get(targetID);
                if (contact != null) {
                    contact.isHidden(ob(hidden));
                }
            }
        }

        public void getHiddenTarget(String password, VimCallBack.FnCbErrLongVectorBoolean cb) {
            boolean right = password.equals(data(client.userID, "hiddenPassword", password));
            LongVector result = new LongVector();
            if (right) {
                result.items.addAll(data(client.userID, "hidden", new ArrayList<Long>()));
            }
            cb.call(right ? OK : ERR_LOGIN, result, right);
        }

        public void delHiddenTarget(String password, LongVector targetIDs, FnCbError cb) {
            data(client.userID, "hidden", new ArrayList<Long>()).removeAll(targetIDs.items);
            markHidden(targetIDs, 2);
            cb.call(OK);
        }

        public void changeHiddenPasswd(String oldPassword, String newPassword, FnCbError cb) {
            if (!oldPassword.equals(data(client.userID, "hiddenPassword", oldPassword))) {
                cb.call(ERR_LOGIN);
                return;
            }
            userData.get(client.userID).put("hiddenPassword", newPassword);
            cb.call(OK);
        }

        public void getIdByAccount(StringVector names, VimCallBack.FnCbErrStrLongMap cb) {
            StrLongMap result = new StrLongMap();
            for (String name : names.items) {
                Account account = accountByName(name);
                if (account != null) {
                    result.put(name, l(account.id()));
                }
            }
            cb.call(OK, result);
        }

        public void queryUserIDByAccount(StringVector names, byte type, byte flag, long entID, VimCallBack.FnCbErrStrLongMap cb) {
            getIdByAccount(names, cb);
        }

        public void getServerTime(VimCallBack.FnCbErrLong cb) {
            cb.call(OK, System.currentTimeMillis());
        }

        /** Days since the account was made. */
        public void getInstallDays(VimCallBack.FnCbErrInt cb) {
            cb.call(OK, (int) ((System.currentTimeMillis() - data(client.userID, "created", System.currentTimeMillis())) / 86400000L));
        }

        /** Custom emoticons: the user's own list, added or deleted (type 2) by md code; the answer lists what was done and what failed. */
        public void addOrDeleteCustomEmoticon(byte type, Emoticon emoticon, VimCallBack.FnCbErrIntStr2Vector cb) {
            Map<String, Emoticon> mine = data(client.userID, "emoticons", new LinkedHashMap<String, Emoticon>());
            boolean done = type == 2 ? mine.remove(emoticon.mdCode()) != null : mine.put(emoticon.mdCode(), emoticon.copy(new Emoticon()).userID(client.userID)) == null;
            EmoticonResultVector succeeded = new EmoticonResultVector();
            EmoticonResultVector failed = new EmoticonResultVector();
            (done ? succeeded : failed).push_back(new EmoticonResult().mdCode(emoticon.mdCode()).resultCode(done ? OK : ERR_PARAM).orderNum(mine.size()));
            cb.call(OK, mine.size(), emoticon.mdCode(), succeeded, failed);
        }

        /** Type 6: the emoticons of a published package, by its md5 code; otherwise the user's own, by md code or meaning. */
        public void queryEmoticon(byte type, String search, VimCallBack.FnCbErrEmoVector cb) {
            EmoticonVector result = new EmoticonVector();
            EmoticonPackage pack = data(0, "emoticonPackages", new LinkedHashMap<String, EmoticonPackage>()).get(search);
            if (type == 6) {
                if (pack != null) {
                    result.items.addAll(pack.emoticonList().items);
                }
                cb.call(pack != null ? OK : ERR_NOT_EXIST, result);
                return;
            }
            for (Emoticon emoticon : data(client.userID, "emoticons", new LinkedHashMap<String, Emoticon>()).values()) {
                if (search.equals(emoticon.mdCode()) || emoticon.meaning().contains(search)) {
                    result.push_back(emoticon);
                }
            }
            cb.call(OK, result);
        }

        public void queryEmotionInPackage(String packageCode, String mdCode, VimCallBack.FnCbErrSgEmoticonResult cb) {
            Emoticon emoticon = data(client.userID, "emoticons", new LinkedHashMap<String, Emoticon>()).get(mdCode);
            singleEmoticonResult result = new singleEmoticonResult().mdCode(mdCode);
            if (emoticon != null) {
                result.mainUrl(emoticon.mainUrl()).meaning(emoticon.meaning()).type(emoticon.type());
            }
            cb.call(emoticon != null ? OK : ERR_NOT_EXIST, result);
        }

        /** Emoticon packages: those the server's admin published (server data "emoticonPackages" by md5 code). */
        public void singleQueryEmoticonPackage(String packageCode, VimCallBack.FnCbErrEmoPack cb) {
            EmoticonPackage pack = data(0, "emoticonPackages", new LinkedHashMap<String, EmoticonPackage>()).get(packageCode);
            cb.call(pack != null ? OK : ERR_NOT_EXIST, pack != null ? pack.copy(new EmoticonPackage()) : new EmoticonPackage());
        }

        /** The published packages whose label or name holds the words searched for. */
        public void QueryEmoticonPackageByLabel(String label, VimCallBack.FnCbErrEmoPackVector cb) {
            EmoticonPackageVector found = new EmoticonPackageVector();
            for (EmoticonPackage pack : data(0, "emoticonPackages", new LinkedHashMap<String, EmoticonPackage>()).values()) {
                if (pack.label().contains(label) || pack.name().contains(label)) {
                    found.push_back(pack.copy(new EmoticonPackage()));
                }
            }
            cb.call(OK, found);
        }

        /** A page (from 1; 0 is the first too) of the published packages. */
        public void pageQueryEmoticon(int pageNum, int pageSize, VimCallBack.FnCbErrPageQueryEmo cb) {
            List<EmoticonPackage> packs = new ArrayList<>(data(0, "emoticonPackages", new LinkedHashMap<String, EmoticonPackage>()).values());
            EmoticonPackageVector items = new EmoticonPackageVector();
            for (EmoticonPackage pack : packs.subList(Math.min(packs.size(), Math.max(0, pageNum - 1) * pageSize), Math.min(packs.size(), Math.max(1, pageNum) * pageSize))) {
                items.push_back(pack.copy(new EmoticonPackage()));
            }
            cb.call(OK, new PageQueryEmoticon().pageNum(pageNum).pageSize(pageSize).totalItems(packs.size()).totalPage((packs.size() + pageSize - 1) / pageSize).emotItem(items));
        }

        /** Apps: the user's installed list, of those the server's admin published (server data "marketApps" by id). The app market adds with 2 (AppMarketActivity); any other value removes. */
        public void addOrDeleteApplication(byte type, long appID, FnCbError cb) {
            List<Long> apps = data(client.userID, "apps", new ArrayList<Long>());
            if (type == 2) {
                if (!apps.contains(appID)) apps.add(appID);
            } else {
                apps.remove(appID);
            }
            cb.call(OK);
        }

        public void getInstalledApplication(int type, VimCallBack.FnCbErrAppVector cb) {
            SmallMarketAppInfoVector result = new SmallMarketAppInfoVector();
            Map<Long, SmallMarketAppInfo> published = data(0, "marketApps", new LinkedHashMap<Long, SmallMarketAppInfo>());
            for (long appID : data(client.userID, "apps", new ArrayList<Long>())) {
                if (published.containsKey(appID)) {
                    result.push_back(published.get(appID).copy(new SmallMarketAppInfo()));
                }
            }
            cb.call(OK, result);
        }

        /** A page (from 1; 0 is the first too) of the published apps whose name holds the query's name. */
        public void queryMarketApplication(QueryMarketApplication query, VimCallBack.FnCbErrAppPage cb) {
            List<SmallMarketAppInfo> found = new ArrayList<>();
            for (SmallMarketAppInfo app : data(0, "marketApps", new LinkedHashMap<Long, SmallMarketAppInfo>()).values()) {
                if (app.appName().contains(query.appName())) {
                    found.add(app);
                }
            }
            int size = Math.max(1, query.pageSize()), page = Math.max(1, query.pageNum());
            SmallMarketAppInfoVector items = new SmallMarketAppInfoVector();
            for (SmallMarketAppInfo app : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
                items.push_back(app.copy(new SmallMarketAppInfo()));
            }
            cb.call(OK, new SmallMarketAppPage().appInfoList(items).count(found.size()).pageNum(page).pageSize(size).totalPage((found.size() + size - 1) / size));
        }

        /** The apps (robots, public accounts) are those the server's admin published (server data "apps" by id). */
        public void getAppInfo(long appID, VimCallBack.FnCbErrEntApp cb) {
            EntAppinfo app = data(0, "apps", new LinkedHashMap<Long, EntAppinfo>()).get(appID);
            cb.call(app != null ? OK : ERR_NOT_EXIST, app != null ? app.copy(new EntAppinfo()) : new EntAppinfo().appID(appID));
        }

        /** The enterprise accounts (subOrAppType 2), which serve everyone without being followed. */
        public void getEntAppInfo(reqEntAppInfo request, VimCallBack.FnCbLongLongEntAppInfo cb) {
            EntAppinfoVector result = new EntAppinfoVector();
            for (EntAppinfo app : data(0, "apps", new LinkedHashMap<Long, EntAppinfo>()).values()) {
                if (app.subOrAppType() == 2) {
                    result.push_back(app.copy(new EntAppinfo()));
                }
            }
            cb.call(OK, result.size(), result.size(), result);
        }

        public void feedBack(IssueFeedBack feedBack, FnCbError cb) {
            data(0, "feedBacks", new ArrayList<IssueFeedBack>()).add(feedBack);
            cb.call(OK);
        }

        public void operOnlineExt(byte type, String value, FnCbError cb) {
            data(client.userID, "onlineExt", new LinkedHashMap<String, String>()).put(String.valueOf(type), value);
            cb.call(OK);
        }

        public void queryOnlineExt(VimCallBack.FnCbErrMapStrStr cb) {
            MapStr2 result = new MapStr2();
            result.entries.putAll(data(client.userID, "onlineExt", new LinkedHashMap<String, String>()));
            cb.call(OK, result);
        }

        public void queryJson(String key, byte type, VimCallBack.FnCbErrStr cb) {
            cb.call(OK, settings().containsKey(key) ? settings().get(key) : "{}");
        }

        public void setTokens(String token, String type, String extra, FnCbError cb) {
            data(client.userID, "pushToken", new String[3]);
            userData.get(client.userID).put("pushToken", new String[]{token, type, extra});
            cb.call(OK);
        }

        public void setPushSwitch(boolean on, FnCbError cb) {
            userData.get(client.userID).put("push", on);
            cb.call(OK);
        }

        public void setUnReadCount(int count, String a, String b, StringIntMap counts, FnCbError cb) {
            cb.call(OK);
        }

        public void wakeUp(FnCbError cb) {
            cb.call(OK);
        }

        /**
         * Moves in the history the app exported from its previous version: filePath/vrvbackup/user/target/msg_*.mg, each
         * {"msgs":[{"msgs":[message...]}]} encrypted (AES/ECB/PKCS5Padding) with the first 16 characters of the account's private key.
         */
        public void transLocalData(transferLocalData data, FnCbError cb, VimCallBack.FnCb2IntStr progress) {
            File[] targets = new File(data.filePath(), "vrvbackup" + File.separator + client.userID).listFiles();
            List<Chat> changed = new ArrayList<>();
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(data(client.userID, "privateKey", UUID.randomUUID().toString()).substring(0, 16).getBytes(), "AES"));
                for (File target : targets == null ? new File[0] : targets) {
                    File[] pages = target.getName().matches("\\d+") ? target.listFiles() : new File[0];
                    long targetID = pages.length > 0 ? Long.parseLong(target.getName()) : 0;
                    for (File page : pages) {
                        JSONArray parts = new JSONObject(new String(cipher.doFinal(Files.readAllBytes(page.toPath())), "UTF-8")).getJSONArray("msgs");
                        for (int i = 0; i < parts.length(); i++) {
                            JSONArray msgs = parts.getJSONObject(i).getJSONArray("msgs");
                            for (int j = 0; j < msgs.length(); j++) {
                                JSONObject msg = msgs.getJSONObject(j);
                                long fromID = msg.getLong("sendUserID");
                                messagesOf(client.userID, targetID).add(new Msg().msgId(msg.getLong("messageID")).fromId(fromID)
                                        .targetId(isGroup(targetID) || fromID == client.userID ? targetID : client.userID).time(msg.getLong("sendTime"))
                                        .msgType(msg.getInt("messageType")).format(msg.optString("format"))
                                        .body(msg.getInt("messageType") == 2 || msg.getInt("messageType") == 17 ? new JSONObject(msg.optString("message")).optString("body") : msg.optString("message"))
                                        .msgProperties(msg.optString("msgProperties")).lastMsgId(msg.optLong("lastMessageID"))
                                        .relatedMsgId(msg.optLong("relatedMsgID")).sourceId(msg.optString("sourceID")));
                            }
                        }
                    }
                    List<Msg> list = pages.length > 0 ? messagesOf(client.userID, targetID) : new ArrayList<Msg>();
                    if (!list.isEmpty()) {
                        Collections.sort(list, (a, b) -> Long.compare(a.time(), b.time()));
                        Msg last = list.get(list.size() - 1);
                        Chat chat = chatOf(client.userID, targetID);
                        showLast(chat, last);
                        changed.add(chat);
                    }
                }
            } catch (Exception e) {
                cb.call(ERR_PARAM);
                return;
            }
            progress.call(OK, 100, "");
            client.notifyChats(0, changed.toArray(new Chat[0]));
            cb.call(OK);
        }

        /** Moments: the request is JSON whose "function" names what to do; the reply is the JSON the caller decodes. */
        public void circleOfFriend(String request, String extra, VimCallBack.FnCbErrStr cb) {
            try {
                String reply = VimMoments.call(client.userID, new JSONObject(request));
                cb.call(reply.isEmpty() ? ERR_NOT_EXIST : OK, reply);
            } catch (JSONException | RuntimeException e) {
                cb.call(ERR_PARAM, "");
            }
        }

        public void regCircleOfFriendNotifyCb(VimCallBack.FnCbIntStr cb) {
            client.callbacks.put("circle", cb);
        }

        public void regGetMyselfCb(VimCallBack.FnCbAccount cb) {
            client.callbacks.put("myself", cb);
        }

        public void regOperateUserCb(VimCallBack.FnCbAccount cb) {
            client.callbacks.put("operateUser", cb);
        }

        public void regUserHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("userHead", cb);
        }
    }
}
