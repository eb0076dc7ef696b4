// Stand-in for the native IM SDK binding vrv.imsdk.api: the IM server, held in memory for the life of the process and shared by every client
package vrv.imsdk.api;

import android.util.Log;

import org.bytedeco.javacpp.BoolPointer;
import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.IntPointer;
import org.bytedeco.javacpp.LongPointer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vrv.imsdk.api.VimService.IMClient;
import vrv.imsdk.api.VimTypes.Msg;
import vrv.imsdk.api.VimTypes.OptionalBool;
import vrv.imsdk.api.VimTypes.OptionalByte;
import vrv.imsdk.api.VimTypes.OptionalInt;
import vrv.imsdk.api.VimTypes.OptionalLong;
import vrv.imsdk.api.VimTypes.OptionalString;

final class VimServer {
    static final String TAG = "VimServer";
    /** Codes the callers check: success, bad parameter, wrong account or password, no such object. */
    static final int OK = 0, ERR_PARAM = 0xFF000004, ERR_LOGIN = 112, ERR_NOT_EXIST = 0xFF000005, ERR_EXIST = 182, ERR_CODE = 0xFF000004;
    /**
     * The remind mode a chat carries for each no-disturb setting (1 remind, 2 silent, 3 do not disturb, 4 always remind; unset:
     * remind): 1 with sound and vibration, 2 without, 4 not notified; while the user's do-not-disturb hours are on, 1 (but for
     * always remind) becomes 5: notified outside those hours only.
     */
    static final byte[] REMIND_MODES = {1, 1, 2, 4, 1};
    /** The chat of the user's notepad, whose messages are the notes. */
    static final long NOTEPAD = -2;
    /** The chat of the user's mailbox (LinkdoodIdManager.LinkdoodMailId of the ids below), whose messages are the mails. */
    static final long MAILBOX = 99995;
    /** Users and groups take ids in the ranges ChatMsgApi tells apart. */
    static long nextUserID = 100001, nextGroupID = 0x800001, nextID = 1;
    static final Random random = new Random();
    static final List<IMClient> clients = new ArrayList<>();
    static final Map<Long, VimService.Account> accounts = new LinkedHashMap<>();
    static final Map<Long, String> passwords = new HashMap<>();
    /** The server name each account was registered on: the same phone or mail may have an account on each server. */
    static final Map<Long, String> servers = new HashMap<>();
    /** Codes sent by SMS or mail, by phone number or address. */
    static final Map<String, String> codes = new HashMap<>();
    static final Map<Long, Map<Long, VimService.Contact>> contacts = new HashMap<>();
    static final Map<Long, List<Long>> blackLists = new HashMap<>();
    static final Map<Long, List<VimService.SysMsg>> sysMsgs = new HashMap<>();
    static final Map<Long, VimService.Group> groups = new LinkedHashMap<>();
    static final Map<Long, Map<Long, VimService.Member>> members = new HashMap<>();
    /** Messages by conversation: a group id, or the two user ids of a single chat. */
    static final Map<String, List<Msg>> messages = new HashMap<>();
    /** Each user's conversation list, by target. */
    static final Map<Long, Map<Long, VimService.Chat>> chats = new HashMap<>();
    /** Anything else a user keeps on the server (settings, notes, tasks, rooms, emoticons, moments...), by user and name. */
    static final Map<Long, Map<String, Object>> userData = new HashMap<>();

    private VimServer() {
    }

    static synchronized long newID() {
        return System.currentTimeMillis() * 1000 + (nextID++ % 1000);
    }

    /** A code that would go out by SMS or mail: the log carries it, where the user (or a test) reads it. */
    static String sendCode(String to) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(to, code);
        Log.i(TAG, "code for " + to + ": " + code);
        return code;
    }

    static VimService.Account accountByName(String name) {
        return accountByName(name, null);
    }

    /** The account of that name among the accounts of the server given (null: of any server). */
    static VimService.Account accountByName(String name, String server) {
        for (VimService.Account account : accounts.values()) {
            if ((server == null || server.equals(servers.get(l(account.id())))) && (name.equals(s(account.phone()))
                    || name.equals(s(account.email())) || name.equals(s(account.nickId())) || name.equals(String.valueOf(l(account.id()))))) {
                return account;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T data(long userID, String name, T initial) {
        Map<String, Object> map = userData.get(userID);
        if (map == null) {
            userData.put(userID, map = new HashMap<>());
        }
        Object value = map.get(name);
        if (value == null) {
            map.put(name, value = initial);
        }
        return (T) value;
    }

    static Map<Long, VimService.Contact> contactsOf(long userID) {
        Map<Long, VimService.Contact> map = contacts.get(userID);
        if (map == null) {
            contacts.put(userID, map = new LinkedHashMap<>());
        }
        return map;
    }

    static Map<Long, VimService.Member> membersOf(long groupID) {
        Map<Long, VimService.Member> map = members.get(groupID);
        if (map == null) {
            members.put(groupID, map = new LinkedHashMap<>());
        }
        return map;
    }

    static Map<Long, VimService.Chat> chatsOf(long userID) {
        Map<Long, VimService.Chat> map = chats.get(userID);
        if (map == null) {
            chats.put(userID, map = new LinkedHashMap<>());
        }
        return map;
    }

    static boolean isGroup(long targetID) {
        return groups.containsKey(targetID);
    }

    static String conversation(long userID, long targetID) {
        return isGroup(targetID) ? String.valueOf(targetID) : Math.min(userID, targetID) + "-" + Math.max(userID, targetID);
    }

    static List<Msg> messagesOf(long userID, long targetID) {
        String key = conversation(userID, targetID);
        List<Msg> list = messages.get(key);
        if (list == null) {
            messages.put(key, list = new ArrayList<>());
        }
        return list;
    }

    /** The users a message to the target reaches: the group's members, or the two ends of a single chat. */
    static List<Long> receivers(long fromID, long targetID) {
        List<Long> list = new ArrayList<>();
        if (isGroup(targetID)) {
            list.addAll(membersOf(targetID).keySet());
        } else {
            list.add(fromID);
            if (targetID != fromID) {
                list.add(targetID);
            }
        }
        return list;
    }

    /** Names a user or group as its user struct holds it. */
    static <U extends VimService.User> U user(long id, U target) {
        VimService.Account account = accounts.get(id);
        if (account != null) {
            target.fields.putAll(account.fields);
            if (target instanceof VimService.Contact) {
                // the account name a contact's mail address is made of
                ((VimService.Contact) target).acountName(os(s(account.phone())));
            }
        } else if (groups.containsKey(id)) {
            VimService.TinyGroup info = groups.get(id).info().value();
            target.id(ol(id)).name(os(s(info.groupName()))).avatar(os(s(info.avatar())));
        } else if (id == NOTEPAD) {
            target.name(os("Note"));
        } else if (id == MAILBOX) {
            target.name(os("Mail"));
        }
        target.id(ol(id));
        return target;
    }

    static String nameOf(long id) {
        return s(user(id, new VimService.User()).name());
    }

    /** Puts a message in the conversation lists of the users it reaches and tells their clients (but the sending one, which has its answer); a user who deleted it (before its time) is left as they were. */
    static void deliver(Msg msg, IMClient sender) {
        long fromID = msg.fromId();
        long targetID = msg.targetId();
        boolean mail = msg.msgType() == 31;
        List<Long> reached = receivers(fromID, targetID);
        if (msg.msgType() == 18) {
            // a withdrawal takes the sender's message out of the conversation; the chats carry its id for the clients to drop it too
            long withdrawn = VimService.toMsgRevoke(msg).revokeMsgId();
            List<Msg> stored = messagesOf(fromID, targetID);
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (stored.get(i).msgId() == withdrawn && stored.get(i).fromId() == fromID) {
                    stored.remove(i);
                }
            }
            msg.msgProperties("{\"messageID\":" + withdrawn + "}");
        }
        if (mail) {
            // a mail goes into the mailbox (the chat with the mail id) of each account its receivers name
            for (String name : VimService.toMsgMail(msg).receivers().items) {
                VimService.Account account = accountByName(name);
                if (account != null && !reached.contains(l(account.id()))) {
                    reached.add(l(account.id()));
                    messagesOf(l(account.id()), targetID).add(msg);
                }
            }
        }
        Object deletedBy = msg.fields.get("deletedBy");
        for (long userID : reached) {
            if (!seenBy(msg, userID) || deletedBy != null && ((java.util.Set<?>) deletedBy).contains(userID)) {
                continue;
            }
            long chatTarget = isGroup(targetID) || userID == fromID || mail ? targetID : fromID;
            // a message not to be stored (but a mail, which the mailbox keeps) reaches the clients and leaves the chat as it was
            VimService.Chat chat = msg.noStore() == 1 && !mail ? new VimService.Chat() : chatOf(userID, chatTarget);
            // the sender's own delayed message stands at its send time in the sender's chat: the row keeps what came after that, or shows it at that time
            Object sentAt = msg.fields.get("sentAt");
            if (userID != fromID || sentAt == null || chat.msgTime() < (Long) sentAt || chat.msgTime() == (Long) sentAt && chat.lastMsgId() < msg.msgId()) {
                showLast(chat, userID == fromID && sentAt != null ? msg.copy(new Msg()).time((Long) sentAt) : msg);
            }
            // the user's settings for the chat: notify mode in the high nibble, in the low one the remind mode its no-disturb
            // setting (a group's remind type, a contact's disturbSet, or the user's no-disturb mode) stands for
            Byte notifyMode = data(userID, "notifyModes", new LinkedHashMap<Long, Byte>()).get(chatTarget);
            Byte noDisturbMode = data(userID, "noDisturbModes", new LinkedHashMap<Long, Byte>()).get(chatTarget);
            VimService.Contact contact = contactsOf(userID).get(chatTarget);
            int setting = isGroup(chatTarget) ? data(userID, "remind" + chatTarget, new byte[1])[0]
                    : contact != null && contact.disturbSet().has_value() ? contact.disturbSet().value().get() : noDisturbMode == null ? 0 : noDisturbMode;
            int mode = setting > 0 && setting < REMIND_MODES.length ? REMIND_MODES[setting] : 1;
            chat.msgRemindMode((byte) ((notifyMode == null ? 0 : notifyMode) << 4
                    | (mode == 1 && setting != 4 && (Boolean) data(userID, "noDisturb", new Object[]{0, 0, false})[2] ? 5 : mode)));
            if (userID != fromID) {
                // a withdrawal's notice stands in the place of the withdrawn message, and isn't counted again
                chat.unreadCount(chat.unreadCount() + (msg.msgType() == 18 ? 0 : 1));
                // the newest group message that mentions the user or the whole group (the group's id among the related users)
                if (isGroup(targetID) && (msg.relatedUsers().items.contains(userID) || msg.relatedUsers().items.contains(targetID))) {
                    chat.lastAtMsgID(msg.msgId());
                }
            }
            for (IMClient client : clients) {
                if (client.userID == userID && client != sender) {
                    Msg view = msg.copy(new Msg());
                    if (!isGroup(targetID) && userID != fromID && !mail) {
                        view.targetId(fromID);
                    }
                    client.notify("msg", view);
                }
                if (client.userID == userID) {
                    client.notifyChats(0, chat);
                }
            }
        }
    }

    /** The user's chat with the target, made when there is none yet. */
    static VimService.Chat chatOf(long userID, long targetID) {
        VimService.Chat chat = chatsOf(userID).get(targetID);
        if (chat == null) {
            chatsOf(userID).put(targetID, chat = user(targetID, new VimService.Chat()).chatType(isGroup(targetID) ? 2 : 1));
        }
        return chat;
    }

    /** Makes the message the chat's last one, marked (operType 1) when it is a burn message; a notice's chat has who answered whom in its properties (oprType, oprUser, userInfo). */
    static void showLast(VimService.Chat chat, Msg msg) {
        String properties = msg.msgProperties();
        if (msg.msgType() == 8 && properties.isEmpty()) {
            VimTypes.MsgTip tip = VimService.toMsgTip(msg);
            Map<String, Object> answer = new HashMap<>();
            answer.put("oprType", tip.operType());
            answer.put("oprUser", tip.operUser());
            answer.put("userInfo", tip.userInfo());
            properties = new org.json.JSONObject(answer).toString();
        }
        chat.lastMsgId(msg.msgId()).lastMsg(content(msg)).msgTime(msg.time()).msgType(msg.msgType()).sendUserId(msg.fromId()).msgProp(properties)
                .operType(msg.activeType() == 1 ? 1 : 0);
    }

    /** What a chat shows of its last message: the text, or (pictures, voice, files...) the message's plain fields as JSON. */
    static String content(Msg msg) {
        if (!msg.body().isEmpty()) {
            return msg.body();
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<String, Object> field : msg.fields.entrySet()) {
            if (field.getValue() instanceof String || field.getValue() instanceof Number || field.getValue() instanceof Boolean) {
                plain.put(field.getKey(), field.getValue());
            }
        }
        return new org.json.JSONObject(plain).toString();
    }

    /** A message with a limit range (a private whisper, a flash or an eraser to some members) reaches only its sender and the users in it; a delayed one not yet due, only its sender. */
    static boolean seenBy(Msg msg, long userID) {
        return msg.fromId() == userID || !msg.fields.containsKey("notDue") && (msg.limitRange().empty() || msg.limitRange().items.contains(userID));
    }

    /** Adds a system message (a verify request or its answer) for the user and tells the user's clients. */
    static void sysMsg(long userID, VimService.SysMsg sysMsg) {
        List<VimService.SysMsg> list = sysMsgs.get(userID);
        if (list == null) {
            sysMsgs.put(userID, list = new ArrayList<>());
        }
        sysMsg.msgId(newID()).time(System.currentTimeMillis());
        list.add(0, sysMsg);
        VimService.Chat chat = chatsOf(userID).get(-1L);
        if (chat == null) {
            chatsOf(userID).put(-1L, chat = new VimService.Chat());
            chat.id(ol(-1));
        }
        chat.lastMsgId(sysMsg.msgId()).lastMsg(sysMsg.info()).msgTime(sysMsg.time()).unreadCount(chat.unreadCount() + 1);
        for (IMClient client : clients) {
            if (client.userID == userID) {
                client.notifySysMsg(sysMsg);
                client.notifyChats(0, chat);
            }
        }
    }

    static String s(OptionalString value) {
        return value.has_value() ? value.value() : "";
    }

    static long l(OptionalLong value) {
        return value.has_value() ? value.value().get() : 0;
    }

    static OptionalString os(String value) {
        return new OptionalString().put(value);
    }

    static OptionalLong ol(long value) {
        return new OptionalLong().put(value);
    }

    static OptionalInt oi(int value) {
        return new OptionalInt().put(value);
    }

    static OptionalByte ob(int value) {
        return new OptionalByte().put((byte) value);
    }

    static OptionalBool obool(boolean value) {
        return new OptionalBool().put(value);
    }
}
