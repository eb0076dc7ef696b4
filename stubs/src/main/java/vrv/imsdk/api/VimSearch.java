// Stand-in for the native IM SDK binding vrv.imsdk.api: ISearchService, searching the users, groups and messages the in-memory server holds
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import static vrv.imsdk.api.VimServer.*;

interface VimSearch extends VimTypes {
    class ISearchService extends Pointer {
        final VimService.IMClient client;

        ISearchService(VimService.IMClient client) {
            this.client = client;
        }

        /** Users whose name holds the key, or whose phone, mail or id is the key where their settings let them be found so; groups whose name holds the key or whose id is it; the published apps (public and enterprise accounts) whose name holds it. */
        public void searchFromNet(String key, VimCallBack.FnCbErrSearch cb) {
            SearchResult result = new SearchResult();
            for (Account account : accounts.values()) {
                UserSetting setting = data(l(account.id()), "settings", new UserSetting());
                if (s(account.name()).contains(key) || setting.issearchbyphone() == 0 && s(account.phone()).equals(key)
                        || setting.issearchbymail() == 0 && s(account.email()).equals(key)
                        || setting.issearchbybean() == 0 && (String.valueOf(l(account.id())).equals(key) || s(account.nickId()).equals(key))) {
                    result.users().push_back(user(l(account.id()), new User()));
                }
            }
            for (Map.Entry<Long, Group> group : groups.entrySet()) {
                TinyGroup info = group.getValue().info().value();
                if (s(info.groupName()).contains(key) || String.valueOf(group.getKey()).equals(key)) {
                    result.groups().push_back(info.copy(new TinyGroup()));
                }
            }
            for (EntAppinfo app : data(0, "apps", new LinkedHashMap<Long, EntAppinfo>()).values()) {
                if (app.appName().contains(key)) {
                    result.vtEntApp().push_back(app.copy(new EntAppinfo()));
                }
            }
            cb.call(OK, result);
        }

        public void searchFromLocal(String key, VimCallBack.FnCbErrSearch cb) {
            SearchResult result = new SearchResult();
            for (Contact contact : contactsOf(client.userID).values()) {
                if (nameOf(l(contact.id())).contains(key) || s(contact.remark()).contains(key)) {
                    result.users().push_back(user(l(contact.id()), new User()));
                }
            }
            for (Map.Entry<Long, Group> group : groups.entrySet()) {
                TinyGroup info = group.getValue().info().value();
                if (membersOf(group.getKey()).containsKey(client.userID) && s(info.groupName()).contains(key)) {
                    result.groups().push_back(info.copy(new TinyGroup()));
                }
            }
            // the enterprise directory: its users whose name holds the key, by organisation, and the organisations whose name does
            Map<Long, OrganizationInfo> orgs = data(0, "organisations", new LinkedHashMap<Long, OrganizationInfo>());
            for (EntpriseUserInfo user : data(0, "orgUsers", new ArrayList<EntpriseUserInfo>())) {
                String orgName = orgs.containsKey(user.orgID()) ? orgs.get(user.orgID()).orgName() : "";
                if (user.enName().contains(key)) {
                    if (result.mporgUser().get(orgName) == null) {
                        result.mporgUser().put(orgName, new OrgVector());
                    }
                    result.mporgUser().get(orgName).push_back(new OrgUserinfo().userid(user.userID()).name(user.enName()).orgname(orgName)
                            .userHead(s(user(user.userID(), new User()).avatar())));
                }
            }
            for (OrganizationInfo org : orgs.values()) {
                if (org.orgName().contains(key)) {
                    result.vtOrgroup().push_back(new OrGroupinfo().groupid(org.orgID()).orderid(org.orgID()).groupname(org.orgName()).orgname(org.orgName()));
                }
            }
            cb.call(OK, result);
        }

        /** Per conversation of the user, how many messages hold the key. */
        public void searchMessage(String key, MsgSearchProperty property, VimCallBack.FnCbErrMsgSearch cb) {
            MsgSearchResult result = new MsgSearchResult();
            for (long targetID : chatsOf(client.userID).keySet()) {
                int count = 0;
                for (Msg msg : client.chatService.mine(targetID)) {
                    if (msg.body().contains(key)) {
                        count++;
                    }
                }
                if (count > 0) {
                    User target = user(targetID, new User());
                    result.infos().push_back(new MsgSearchResult.info().targetId(targetID).count(count)
                            .simpleInfo(new SimpleSearchInfo().name(s(target.name())).avatar(s(target.avatar()))));
                }
            }
            cb.call(OK, result);
        }

        /** In one conversation, or (no target: the global search) in every conversation of the user. */
        public void searchDetailMessage(String key, MsgDetailSearchProperty property, VimCallBack.FnCbErrMsgDetail cb) {
            MsgDetailSearchResult result = new MsgDetailSearchResult();
            for (long targetID : property.targetid() == 0 ? new ArrayList<>(chatsOf(client.userID).keySet()) : Collections.singletonList(property.targetid())) {
                for (Msg msg : client.chatService.mine(targetID)) {
                    if (msg.body().contains(key) && (property.count() <= 0 || result.msgs().size() < property.count())) {
                        result.msgs().push_back(client.chatService.view(msg));
                        result.senderInfos().put(msg.fromId(), new SimpleSearchInfo().name(nameOf(msg.fromId())));
                    }
                }
            }
            cb.call(OK, result);
        }

        public void getUserInfo(long userID, VimCallBack.FnCbErrUser cb) {
            cb.call(accounts.containsKey(userID) ? OK : ERR_NOT_EXIST, user(userID, new User()));
        }

        public void getUserInfoEx(long userID, VimCallBack.FnCbErrContact cb) {
            Contact contact = new Contact();
            getUserInfoSync(userID, contact);
            cb.call(accounts.containsKey(userID) ? OK : ERR_NOT_EXIST, contact);
        }

        public void getUserInfoByScene(long userID, byte scene, VimCallBack.FnCbErrContact cb) {
            getUserInfoEx(userID, cb);
        }

        public void getUserInfoSync(long userID, Contact result) {
            client.contactService.getContactInfo(userID, result);
        }

        public void getGroupInfo(long groupID, VimCallBack.FnCbErrGroup cb) {
            Group group = new Group();
            client.groupService.getGroupInfo(groupID, group);
            cb.call(groups.containsKey(groupID) ? OK : ERR_NOT_EXIST, group);
        }
    }
}
