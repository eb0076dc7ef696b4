// Stand-in for the native IM SDK binding vrv.imsdk.api: IContactService, contacts, verify requests and the blacklist kept by the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimContact extends VimTypes {
    class IContactService extends Pointer {
        final VimService.IMClient client;

        IContactService(VimService.IMClient client) {
            this.client = client;
        }

        /** Asks the user to become a contact: a verify request the other user answers through ISysMsgService.respToAddBuddy; an app is followed at once. */
        public void addContact(long userID, String remark, String verifyInfo, FnCbError cb) {
            EntAppinfo app = data(0, "apps", new LinkedHashMap<Long, EntAppinfo>()).get(userID);
            if (app != null) {
                // an app (robot, public account) is followed without asking
                Contact contact = new Contact().isApp(ob(1));
                contact.id(ol(userID)).name(os(app.appName()));
                contactsOf(client.userID).put(userID, contact);
                client.notifyContact(1, contact);
                cb.call(OK);
                return;
            }
            if (!accounts.containsKey(userID) || userID == client.userID) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            if (blackLists.containsKey(userID) && blackLists.get(userID).contains(client.userID) || verifyType(userID) == 2) {
                cb.call(ERR_PARAM);
                return;
            }
            if (verifyType(userID) == 3) {
                addContactNoVerify(userID, remark, verifyInfo, cb);
                return;
            }
            VimService.SysMsg request = new VimService.SysMsg().userId(client.userID).userName(nameOf(client.userID)).info(verifyInfo).msgType(1);
            request.set("remark", remark);
            sysMsg(userID, request);
            cb.call(OK);
        }

        public void addContactNoVerify(long userID, String remark, String verifyInfo, FnCbError cb) {
            if (!accounts.containsKey(userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            befriend(client.userID, userID, remark);
            befriend(userID, client.userID, "");
            cb.call(OK);
        }

        /** Puts the contact in the user's list and tells the user's clients. */
        static void befriend(long userID, long contactID, String remark) {
            VimService.Contact contact = user(contactID, new VimService.Contact());
            contact.remark(os(remark == null ? "" : remark));
            contactsOf(userID).put(contactID, contact);
            for (VimService.IMClient client : clients) {
                if (client.userID == userID) {
                    client.notifyContact(1, contact);
                }
            }
        }

        public void removeContact(long userID, FnCbError cb) {
            Contact contact = contactsOf(client.userID).remove(userID);
            cb.call(contact != null ? OK : ERR_NOT_EXIST);
            if (contact != null) {
                client.notifyContact(3, contact);
            }
        }

        public void getContactList(ContactSharedVector result) {
            for (Contact contact : contactsOf(client.userID).values()) {
                result.push_back(user(l(contact.id()), contact.copy(new Contact())));
            }
        }

        public void getContactInfo(long userID, Contact result) {
            Contact contact = contactsOf(client.userID).get(userID);
            Byte noDisturbMode = data(client.userID, "noDisturbModes", new LinkedHashMap<Long, Byte>()).get(userID);
            if (contact != null) {
                contact.copy(result);
            } else if (noDisturbMode != null) {
                result.disturbSet(ob(noDisturbMode));
            }
            user(userID, result);
        }

        public void getBuddyInfoFromNet(long userID, VimCallBack.FnCbErrContact cb) {
            Contact contact = new Contact();
            getContactInfo(userID, contact);
            cb.call(accounts.containsKey(userID) ? OK : ERR_NOT_EXIST, contact);
        }

        public void updateContactInfo(Contact info, FnCbError cb) {
            Contact contact = contactsOf(client.userID).get(l(info.id()));
            if (contact == null && accounts.containsKey(l(info.id())) && info.disturbSet().has_value()) {
                // a stranger's no-disturb setting is kept with the user's own, by user
                data(client.userID, "noDisturbModes", new LinkedHashMap<Long, Byte>()).put(l(info.id()), info.disturbSet().value().get());
                cb.call(OK);
                return;
            }
            if (contact == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            for (Map.Entry<String, Object> field : info.fields.entrySet()) {
                if (!(field.getValue() instanceof Opt) || ((Opt<?>) field.getValue()).has_value()) {
                    contact.fields.put(field.getKey(), field.getValue());
                }
            }
            cb.call(OK);
            client.notifyContact(2, contact);
        }

        public boolean contactIsBuddy(long userID) {
            return contactsOf(client.userID).containsKey(userID);
        }

        public boolean oneWayBuddy() {
            return false;
        }

        public void getContactOnline(LongVector userIDs, VimCallBack.FnCbErrOnlineState cb) {
            OnlineStateVector states = new OnlineStateVector();
            for (long userID : userIDs.items) {
                OnlineState state = new OnlineState().userID(userID).flag((byte) 0);
                for (VimService.IMClient other : clients) {
                    if (other.userID == userID) {
                        state.flag((byte) 1).deviceType((byte) 2).connectID(other.clientID);
                    }
                }
                states.push_back(state);
            }
            cb.call(OK, states);
        }

        public void getVerifyType(long userID, VimCallBack.FnCbErrVerify cb) {
            cb.call(accounts.containsKey(userID) ? OK : ERR_NOT_EXIST,
                    new ContactVerifyType().userid(userID).type(verifyType(userID)));
        }

        /** How the user lets others add them (personal data 4, as the privacy screen sets it): 1 asks, 2 nobody, 3 anyone. */
        static byte verifyType(long userID) {
            PersonalData set = data(userID, "personalData", new LinkedHashMap<Integer, PersonalData>()).get(4);
            return set == null ? 1 : (byte) set.val();
        }

        public void addBlackList(LongVector userIDs, FnCbError cb) {
            List<Long> list = blackLists.get(client.userID);
            if (list == null) {
                blackLists.put(client.userID, list = new ArrayList<>());
            }
            for (long userID : userIDs.items) {
                if (!list.contains(userID)) {
                    list.add(userID);
                }
            }
            cb.call(OK);
        }

        public void removeBlackList(LongVector userIDs, FnCbError cb) {
            if (blackLists.containsKey(client.userID)) {
                blackLists.get(client.userID).removeAll(userIDs.items);
            }
            cb.call(OK);
        }

        public void getBlackList(VimCallBack.FnCbErrLongVector cb) {
            LongVector result = new LongVector();
            if (blackLists.containsKey(client.userID)) {
                result.items.addAll(blackLists.get(client.userID));
            }
            cb.call(OK, result);
        }

        /** Invite codes name the user who made them, and the server they were made on. */
        public void makeVerifyCode(VimService.InviteCodeParam param, VimCallBack.FnCbErrStr cb) {
            String code = UUID.randomUUID().toString().substring(0, 8);
            data(0, "inviteCodes", new LinkedHashMap<String, Long>()).put(code, client.userID);
            data(0, "inviteServers", new LinkedHashMap<String, String>()).put(code, client.server);
            long now = System.currentTimeMillis();
            cb.call(OK, "{\"inviteCode\":\"" + code + "\",\"createdAt\":" + now + ",\"invalidTime\":" + (now + param.effectiveSeconds() * 1000) + "}");
        }

        public void canMakeVerifyCode(FnCbError cb) {
            cb.call(client.userID != 0 ? OK : ERR_LOGIN);
        }

        /** The server an invite code was made on ("" for no invite code). */
        public String isInviteCode(String code) {
            String server = data(0, "inviteServers", new LinkedHashMap<String, String>()).get(code);
            return server == null ? "" : server;
        }

        public void getUserIdByInviteCode(String code, VimCallBack.FnCbErrLong cb) {
            Long userID = data(0, "inviteCodes", new LinkedHashMap<String, Long>()).get(code);
            cb.call(userID != null ? OK : ERR_NOT_EXIST, userID == null ? 0 : userID);
        }

        public void verifyCodeValid(String code, UserContact contact, FnCbError cb) {
            Long userID = data(0, "inviteCodes", new LinkedHashMap<String, Long>()).get(code);
            if (userID == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            befriend(client.userID, userID, "");
            befriend(userID, client.userID, "");
            cb.call(OK);
        }

        /** Phone-book entries that belong to a registered user come back as recommendations, flagged 1 contact, 3 asked and not yet answered, 2 neither; numbers of no user do not. */
        public void postContact(PhoneBookContactVector phoneBook, VimCallBack.FnCbErrrecommendVector cb) {
            RecommendContactVector result = new RecommendContactVector();
            for (PhoneBookContact entry : phoneBook.items) {
                VimService.Account account = accountByName(entry.contactNum());
                if (account != null) {
                    long userID = l(account.id());
                    byte isBuddy = contactIsBuddy(userID) ? (byte) 1 : (byte) 2;
                    for (SysMsg request : sysMsgs.getOrDefault(userID, new ArrayList<SysMsg>())) {
                        if (isBuddy == 2 && request.msgType() == 1 && request.userId() == client.userID && request.isResponse() == 0) {
                            isBuddy = 3;
                        }
                    }
                    result.push_back(new RecommendContact().contact(user(userID, new User())).recommend(user(client.userID, new User()))
                            .pbContact(entry.copy(new PhoneBookContact())).isBuddy(isBuddy));
                }
            }
            cb.call(OK, result);
        }

        public boolean addLocalPhoneBook(localPhoneBookVector books) {
            Map<String, localPhoneBook> map = data(client.userID, "phoneBook", new LinkedHashMap<String, localPhoneBook>());
            for (localPhoneBook book : books.items) {
                map.put(book.phone(), book);
            }
            return true;
        }

        public boolean updateLocalPhoneBook(localPhoneBookVector books) {
            return addLocalPhoneBook(books);
        }

        public boolean deleteLocalPhoneBook(StringVector phones) {
            data(client.userID, "phoneBook", new LinkedHashMap<String, localPhoneBook>()).keySet().removeAll(phones.items);
            return true;
        }

        public boolean getLocalPhoneBook(localPhoneBookVector result) {
            result.items.addAll(data(client.userID, "phoneBook", new LinkedHashMap<String, localPhoneBook>()).values());
            return true;
        }

        public void queryExtendedField(String key, long type, VimCallBack.FnCbErrEnterpriseVector cb) {
            EntDictVector result = new EntDictVector();
            queryExtendedFieldSync(key, type, result);
            cb.call(OK, result);
        }

        public boolean queryExtendedFieldSync(String key, long type, EntDictVector result) {
            return true;
        }

        public void regBuddyListCb(VimCallBack.FnCbIntContactVector cb) {
            client.callbacks.put("buddyList", cb);
        }

        public void regOperateBuddyCb(VimCallBack.FnCbIntContact cb) {
            client.callbacks.put("operateBuddy", cb);
        }

        public void regPresentCb(VimCallBack.FnCbOnlineState cb) {
            client.callbacks.put("present", cb);
        }

        public void regContactHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("contactHead", cb);
        }

        public void regContactBackImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("contactBack", cb);
        }
    }
}
