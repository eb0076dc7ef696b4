// Stand-in for the native IM SDK binding vrv.imsdk.api: ISearchService, searching the users, groups and messages the in-memory server holds
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.Map;

import static vrv.imsdk.api.VimServer.*;

interface VimSearch extends VimTypes {
    class ISearchService extends Pointer {
        final VimService.IMClient client;

        ISearchService(VimService.IMClient client) {
            this.client = client;
        }

        /** Users whose name, phone, mail or id holds the key, and groups whose name or id does. */
        public void searchFromNet(String key, VimCallBack.FnCbErrSearch cb) {
            SearchResult result = new SearchResult();
            for (Account account : accounts.values()) {
                if (s(account.name()).contains(key) || s(account.phone()).contains(key) || s(account.email()).contains(key)
                        || String.valueOf(l(account.id())).equals(key)) {
                    result.users().push_back(user(l(account.id()), new User()));
                }
            }
            for (Map.Entry<Long, Group> group : groups.entrySet()) {
                TinyGroup info = group.getValue().info().value();
                if (s(info.groupName()).contains(key) || String.valueOf(group.getKey()).equals(key)) {
                    result.groups().push_back(info.copy(new TinyGroup()));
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
            cb.call(OK, result);
        }

        /** Per conversation of the user, how many messages hold the key. */
        public void searchMessage(String key, MsgSearchProperty property, VimCallBack.FnCbErrMsgSearch cb) {
            MsgSearchResult result = new MsgSearchResult();
            for (long targetID : chatsOf(client.userID).keySet()) {
                int count = 0;
                for (Msg msg : messagesOf(client.userID, targetID)) {
                    if (msg.body().contains(key)) {
                        count++;
                    }
                }
                if (count > 0) {
                    MsgSearchResult.info info = new MsgSearchResult.info();
                    info.set("targetId", targetID);
                    info.set("count", count);
                    result.infos().push_back(info);
                }
            }
            cb.call(OK, result);
        }

        public void searchDetailMessage(String key, MsgDetailSearchProperty property, VimCallBack.FnCbErrMsgDetail cb) {
            MsgDetailSearchResult result = new MsgDetailSearchResult();
            for (Msg msg : messagesOf(client.userID, property.targetid())) {
                if (msg.body().contains(key) && (property.count() <= 0 || result.msgs().size() < property.count())) {
                    result.msgs().push_back(msg.copy(new Msg()));
                    result.senderInfos().put(msg.fromId(), new SimpleSearchInfo().set("name", nameOf(msg.fromId())));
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
