// Stand-in for the native IM SDK binding vrv.imsdk.api: IChatService, conversations and messages kept by the in-memory server
package vrv.imsdk.api;

import android.os.Handler;
import android.os.Looper;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vrv.imsdk.api.VimCallBack.FnCbErrInt;
import vrv.imsdk.api.VimCallBack.FnCbErrLongLongBadWord;
import vrv.imsdk.api.VimCallBack.FnCbErrLongMsgPtrVector;
import vrv.imsdk.api.VimCallBack.FnCbErrMsgPtrVector;
import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimChat extends VimTypes {
    class IChatService extends Pointer {
        final VimService.IMClient client;

        /** The local file fields of the media messages (3 voice, 5 picture, 6 file, 89 short video, a 28's pictures as 5) and the url fields of their uploads. */
        private static final Map<Integer, String[]> MEDIA = new HashMap<>();

        static {
            MEDIA.put(3, new String[]{"localPath", "meidaUrl"});
            MEDIA.put(5, new String[]{"thumbPath", "thumbUrl", "mainPath", "mainUrl"});
            MEDIA.put(6, new String[]{"filePath", "url"});
            MEDIA.put(89, new String[]{"localPreImgPath", "preImgPath", "localVedioPath", "vedioFileName"});
        }

        IChatService(VimService.IMClient client) {
            this.client = client;
        }

        /** Keeps the message's local files in the server's files (encrypted with the message's key): the message then holds their urls (and no local path), which the answer lists too. */
        private StringVector upload(Msg stored) {
            StringVector urls = new StringVector();
            List<Struct> parts = new ArrayList<>();
            String[] names = MEDIA.get(stored.msgType() == 28 ? 5 : stored.msgType());
            if (stored.msgType() == 28) {
                VimService.ImgMsgInnerVector nine = new VimService.ImgMsgInnerVector();
                for (VimService.ImgMsgInner img : new MsgNineBlock(stored).nine().items) {
                    nine.push_back(img.copy(new VimService.ImgMsgInner()));
                }
                new MsgNineBlock(stored).nine(nine);
                parts.addAll(nine.items);
            } else if (names != null) {
                parts.add(stored);
            }
            for (Struct part : parts) {
                for (int i = 0; i < names.length; i += 2) {
                    Object path = part.fields.get(names[i]);
                    if (path instanceof String && !((String) path).isEmpty()) {
                        String url = client.fileService.store((String) path, (String) part.fields.get("encryptKey"));
                        part.fields.put(names[i], "");
                        part.fields.put(names[i + 1], url);
                        urls.push_back(url);
                    }
                }
            }
            return urls;
        }

        /** Stores the message with a new id and the server time, answers, then tells the clients of everyone it reaches; a group's outsiders, the blacklisted and anyone into a dissolved group can't send. */
        public long sendMessage(Msg msg, FnCbErrLongLongBadWord cb) {
            long fromID = client.userID;
            long targetID = msg.targetId();
            boolean blocked = blackLists.containsKey(targetID) && blackLists.get(targetID).contains(fromID)
                    || data(0, "dissolvedGroups", new ArrayList<Long>()).contains(targetID);
            if (fromID == 0 || targetID == 0 || blocked || (isGroup(targetID) && !membersOf(targetID).containsKey(fromID))) {
                cb.call(fromID == 0 ? ERR_LOGIN : ERR_PARAM, 0, 0, new VimService.BadWord());
                return -1;
            }
            final Msg stored = msg.copy(new Msg());
            // the bits above the low byte are the client's own state (a resend's failed mark): the message goes as its type
            stored.msgType(stored.msgType() & 0xFF);
            StringVector urls = upload(stored);
            VimService.BadWord answer = urls.empty() ? new VimService.BadWord() : new VimService.BadWord().badWordType((byte) -1).badWordList(urls);
            long now = System.currentTimeMillis();
            Object delayTime = Boolean.TRUE.equals(stored.fields.get("isDelay")) ? stored.fields.get("delayTime") : null;
            final long due = delayTime instanceof Long ? Math.max((Long) delayTime, now) : now;
            synchronized (VimServer.class) {
                // a delayed message takes the middle of three ids: the ids next to a message shown, which the clients page from, name no other message
                nextID += delayTime instanceof Long ? 1 : 0;
                stored.msgId(newID()).time(now).fromId(fromID);
                nextID += delayTime instanceof Long ? 1 : 0;
                // a new task is stamped with its send time, which its replies carry
                if (stored.msgType() == 17 && stored.get("timeTask", "").isEmpty()) {
                    stored.set("timeTask", String.valueOf(stored.time()));
                }
                // a delayed message stands in its sender's chat at its send time, marked not due: no one else sees it before its time (seenBy)
                if (due > now) {
                    stored.fields.put("notDue", true);
                }
                messagesOf(fromID, targetID).add(stored);
            }
            cb.call(OK, stored.time(), stored.msgId(), answer);
            if (due > now) {
                // a delayed message goes out from the server at its time
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (VimServer.class) {
                            // its time is when it comes into the chat: it moves there, at the end, and is seen by all from now on; its sender keeps it at its send time (time)
                            List<Msg> list = messagesOf(stored.fromId(), stored.targetId());
                            list.removeIf(msg -> msg == stored);
                            stored.fields.remove("notDue");
                            stored.fields.put("sentAt", stored.time());
                            list.add(stored.time(System.currentTimeMillis()));
                        }
                        deliver(stored);
                    }
                }, due - now);
            } else {
                deliver(stored);
            }
            return stored.msgId();
        }

        private void deliver(Msg stored) {
            VimServer.deliver(stored, client);
            if ((stored.msgType() & 17) == 17) {
                VimExt.IExtService.fileTask(stored);
            }
        }

        public long sendMessage(Msg msg, FnCbErrLongLongBadWord cb, VimCallBack.FnCb2IntStr progress) {
            return sendMessage(msg, cb);
        }

        public void forwardMessage(long fromTargetID, long targetID, long msgID, FnCbErrLongLongBadWord cb) {
            Msg msg = find(fromTargetID, msgID);
            if (msg == null) {
                cb.call(ERR_NOT_EXIST, 0, 0, new VimService.BadWord());
                return;
            }
            sendMessage(msg.copy(new Msg()).targetId(targetID), cb);
        }

        /** The conversation's messages as the user has them: without those the user deleted, that were not for the user or that another user inserted. */
        List<Msg> mine(long targetID) {
            List<Msg> list = new ArrayList<>();
            for (Msg msg : messagesOf(client.userID, targetID)) {
                Object deletedBy = msg.fields.get("deletedBy");
                Object insertedBy = msg.fields.get("insertedBy");
                if ((deletedBy == null || !((Set<?>) deletedBy).contains(client.userID)) && seenBy(msg, client.userID)
                        && (insertedBy == null || insertedBy.equals(client.userID))) {
                    list.add(msg);
                }
            }
            return list;
        }

        /** A message deleted by the user is gone for the user; the server drops it when everyone it reached deleted it (a burnt message stays for those who did not read it yet), an inserted one when its inserter did (no one else's delete reaches it), and one the user doesn't have yet (a delayed one not due) stays for the user. */
        @SuppressWarnings("unchecked")
        private void delete(List<Msg> list, int i) {
            Msg msg = list.get(i);
            Object insertedBy = msg.fields.get("insertedBy");
            if (insertedBy != null && !insertedBy.equals(client.userID) || !seenBy(msg, client.userID)) {
                return;
            }
            Set<Long> deletedBy = (Set<Long>) msg.fields.get("deletedBy");
            if (deletedBy == null) {
                msg.fields.put("deletedBy", deletedBy = new HashSet<>());
            }
            deletedBy.add(client.userID);
            if (insertedBy != null || deletedBy.containsAll(receivers(msg.fromId(), msg.targetId()))) {
                list.remove(i);
            }
        }

        Msg find(long targetID, long msgID) {
            for (Msg msg : mine(targetID)) {
                if (msg.msgId() == msgID) {
                    return msg;
                }
            }
            return null;
        }

        /** The user's view of a message, at its time for the user (time), with the user's own state of it (updateMsg): in a single chat the target is the other user. */
        Msg view(Msg msg) {
            Msg view = msg.copy(new Msg()).time(time(msg));
            Map<String, Object> state = data(client.userID, "msgStates", new HashMap<Long, Map<String, Object>>()).get(msg.msgId());
            if (state != null) {
                view.fields.putAll(state);
            }
            if (!isGroup(msg.targetId()) && msg.fromId() != client.userID) {
                view.targetId(msg.fromId());
            }
            return view;
        }

        /** A message's time for the user: the time it came (a delayed one's is later than its id tells), but the user's own delayed one's its send time, when the user had it from the send. */
        private long time(Msg msg) {
            Object sentAt = msg.fields.get("sentAt");
            return msg.fromId() == client.userID && sentAt != null ? (Long) sentAt : msg.time();
        }

        /** Where a message stands in the user's chat: at its time for the user, and no earlier than its id tells. */
        private long at(Msg msg) {
            return Math.max(time(msg), msg.msgId() / 1000);
        }

        /** The user's chat's order: where a message stands (at), then its id. */
        private Comparator<Msg> order() {
            return Comparator.comparingLong(this::at).thenComparingLong(Msg::msgId);
        }

        /** Pages through the stored messages: from the newest when the base id is 0, else from the base id on, older (direction 0) or newer, the base message with them. */
        public void getMessages(long targetID, long baseMsgID, int count, int direction, FnCbErrLongMsgPtrVector cb) {
            getMessages(targetID, baseMsgID, count, direction, new LongVector(), new IntegerVector(), cb);
        }

        public void getMessages(long targetID, long baseMsgID, int count, int direction, LongVector senders, IntegerVector types, FnCbErrLongMsgPtrVector cb) {
            List<Msg> all = new ArrayList<>();
            for (Msg msg : mine(targetID)) {
                if ((senders.empty() || senders.items.contains(msg.fromId())) && (types.empty() || types.items.contains(msg.msgType()))) {
                    all.add(msg);
                }
            }
            // the chat's order: the time a message came (at: the user's own delayed message where the user had it from the send), then its id
            all.sort(order());
            // a base id no message has stands at the time it tells (newID), or, paging older from the id just below a message (a delayed one's spare id), just before that message
            Msg base = find(targetID, baseMsgID);
            base = base == null && direction == 0 ? find(targetID, baseMsgID + 1) : base;
            long baseTime = Math.max(base != null ? at(base) : 0, baseMsgID / 1000);
            List<Msg> side = new ArrayList<>();
            for (Msg msg : all) {
                long time = at(msg);
                int order = time != baseTime ? Long.compare(time, baseTime) : Long.compare(msg.msgId(), baseMsgID);
                if (baseMsgID == 0 || (direction == 0 ? order <= 0 : order >= 0)) {
                    side.add(msg);
                }
            }
            boolean older = baseMsgID == 0 || direction == 0;
            MsgPtrVector page = new MsgPtrVector();
            for (Msg msg : older ? side.subList(Math.max(0, side.size() - count), side.size()) : side.subList(0, Math.min(count, side.size()))) {
                page.push_back(view(msg));
            }
            cb.call(OK, targetID, page);
        }

        public void getImgMsg(long targetID, FnCbErrMsgPtrVector cb) {
            MsgPtrVector result = new MsgPtrVector();
            for (Msg msg : mine(targetID)) {
                if (msg.msgType() == 5) {
                    result.push_back(view(msg));
                }
            }
            cb.call(OK, result);
        }

        public void getAtMessage(VimService.getReqAtMsg request, FnCbErrLongMsgPtrVector cb) {
            MsgPtrVector result = new MsgPtrVector();
            for (Msg msg : mine(request.groupID())) {
                // atType 0: the others' messages that mention the user or the whole group (those that set the group's at mark); 1: the user's own that mention others
                if (request.atType() == 0 ? msg.fromId() != client.userID && (msg.relatedUsers().items.contains(client.userID) || msg.relatedUsers().items.contains(request.groupID()))
                        : msg.fromId() == client.userID && !msg.relatedUsers().empty()) {
                    result.push_back(view(msg));
                }
            }
            cb.call(OK, request.groupID(), result);
        }

        public void decryptMsg(long targetID, LongVector msgIDs, FnCbErrLongMsgPtrVector cb) {
            MsgPtrVector result = new MsgPtrVector();
            for (long msgID : msgIDs.items) {
                Msg msg = find(targetID, msgID);
                if (msg != null) {
                    result.push_back(view(msg));
                }
            }
            cb.call(OK, targetID, result);
        }

        public void getMsgDays(long targetID, int month, VimCallBack.FnCbErrYMDIntVector cb) {
            ymdVector days = new ymdVector();
            IntegerVector counts = new IntegerVector();
            Calendar calendar = Calendar.getInstance();
            for (Msg msg : mine(targetID)) {
                calendar.setTimeInMillis(msg.time());
                YMD last = days.empty() ? null : days.get(days.size() - 1);
                if (last == null || last.day() != calendar.get(Calendar.DAY_OF_MONTH) || last.month() != calendar.get(Calendar.MONTH) + 1) {
                    days.push_back(new YMD().year(calendar.get(Calendar.YEAR)).month((byte) (calendar.get(Calendar.MONTH) + 1)).day((byte) calendar.get(Calendar.DAY_OF_MONTH)));
                    counts.push_back(0);
                }
                counts.put(counts.size() - 1, counts.get(counts.size() - 1) + 1);
            }
            cb.call(OK, days, counts);
        }

        public void getMsgFromDay(long targetID, long baseMsgID, int count, int direction, YMD day, FnCbErrMsgPtrVector cb) {
            MsgPtrVector result = new MsgPtrVector();
            Calendar calendar = Calendar.getInstance();
            for (Msg msg : mine(targetID)) {
                calendar.setTimeInMillis(msg.time());
                // count 0: the whole day
                if (calendar.get(Calendar.YEAR) == day.year() && calendar.get(Calendar.MONTH) + 1 == day.month()
                        && calendar.get(Calendar.DAY_OF_MONTH) == day.day() && (count <= 0 || result.size() < count)) {
                    result.push_back(view(msg));
                }
            }
            cb.call(OK, result);
        }

        public void insertMessage(Msg msg, FnCbError cb) {
            Msg stored = msg.copy(new Msg());
            if (stored.msgId() == 0) {
                stored.msgId(newID());
            }
            if (stored.fromId() == 0) {
                stored.fromId(client.userID);
            }
            // a local insert: the message is the inserting user's only
            stored.fields.put("insertedBy", client.userID);
            // it stands in its place in the chat's order (its time), before those that came after it
            List<Msg> list = messagesOf(client.userID, msg.targetId());
            list.add(stored);
            Collections.sort(list, (a, b) -> Long.compare(a.time(), b.time()));
            // the message's chat comes (back) with it, and shows it when it is the newest
            Chat chat = chatOf(client.userID, stored.targetId());
            if (stored.time() >= chat.msgTime()) {
                showLast(chat, stored);
            }
            cb.call(OK);
            client.notifyChats(0, chat);
        }

        public void updateMsg(Msg msg, FnCbError cb) {
            if (find(msg.targetId(), msg.msgId()) == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            // the user's own state of the message (dealt, played...), which only the user's view shows
            data(client.userID, "msgStates", new HashMap<Long, Map<String, Object>>()).put(msg.msgId(), new HashMap<>(msg.fields));
            cb.call(OK);
        }

        public void deleteMessageById(long targetID, LongVector msgIDs, FnCbError cb) {
            List<Msg> list = messagesOf(client.userID, targetID);
            for (int i = list.size() - 1; i >= 0; i--) {
                // an empty list: every message of the chat
                if (msgIDs.empty() || msgIDs.items.contains(list.get(i).msgId())) {
                    delete(list, i);
                }
            }
            // the chat's last message deleted (or all): it shows the newest message the user still has (where it stands, at its time for the user), or no last line when none is left
            Chat chat = chatsOf(client.userID).get(targetID);
            chat = chat != null && (msgIDs.empty() || msgIDs.items.contains(chat.lastMsgId())) ? chat : null;
            List<Msg> left = mine(targetID);
            if (chat != null && !left.isEmpty()) {
                showLast(chat, view(Collections.max(left, order())));
            } else if (chat != null) {
                chat.lastMsgId(0).lastMsg("").msgProp("").operType(0);
            }
            cb.call(OK);
            if (chat != null) {
                client.notifyChats(0, chat);
            }
        }

        public void deleteMessageByTime(long targetID, long beginTime, long endTime, FnCbError cb) {
            List<Msg> list = messagesOf(client.userID, targetID);
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).time() >= beginTime && list.get(i).time() <= endTime) {
                    delete(list, i);
                }
            }
            cb.call(OK);
        }

        public void deleteAllMessage(boolean clearChats, FnCbError cb) {
            for (long targetID : new ArrayList<>(chatsOf(client.userID).keySet())) {
                List<Msg> list = messagesOf(client.userID, targetID);
                for (int i = list.size() - 1; i >= 0; i--) {
                    delete(list, i);
                }
            }
            if (clearChats) {
                chatsOf(client.userID).clear();
            }
            cb.call(OK);
            if (clearChats) {
                client.notifyChats(64);
            }
        }

        public void getAllMsgCount(long targetID, FnCbErrInt cb) {
            int count = 0;
            // target 0: every chat of the user
            for (long target : targetID == 0 ? chatsOf(client.userID).keySet() : java.util.Collections.singleton(targetID)) {
                count += mine(target).size();
            }
            cb.call(OK, count);
        }

        public void getChatList(ChatSharedVector result) {
            for (Chat chat : chatsOf(client.userID).values()) {
                result.push_back(chat.copy(new Chat()));
            }
        }

        public void addRecontact(Chat chat, FnCbError cb) {
            long targetID = l(chat.id());
            chatsOf(client.userID).put(targetID, user(targetID, chat.copy(new Chat())));
            cb.call(OK);
            client.notifyChats(0, chatsOf(client.userID).get(targetID));
        }

        public void removeChat(long targetID, FnCbError cb) {
            // a chat that isn't there (a group left before any message) is removed already
            Chat removed = chatsOf(client.userID).remove(targetID);
            cb.call(OK);
            if (removed != null) {
                client.notifyChats(32, removed);
            }
        }

        /** Puts the conversation on top (bit 0x4 of the chat's subType, which Chat.isTop reads), and the group's or the contact's top flag. */
        public void chatTop(long targetID, boolean top, FnCbError cb) {
            Chat chat = chatsOf(client.userID).get(targetID);
            Contact contact = contactsOf(client.userID).get(targetID);
            if (chat != null) {
                chat.subType(top ? chat.subType() | 4 : chat.subType() & ~4);
            }
            if (isGroup(targetID)) {
                groups.get(targetID).info().value().isTop(obool(top));
            } else if (contact != null) {
                contact.isTop(obool(top));
            }
            cb.call(chat != null || isGroup(targetID) || contact != null ? OK : ERR_NOT_EXIST);
            if (chat != null) {
                client.notifyChats(0, chat);
            }
        }

        /** Clears the unread count and the mention of the user, and keeps how far the user read, for the sender's read-state question. */
        public void setMessageRead(long targetID, long msgID) {
            Chat chat = chatsOf(client.userID).get(targetID);
            if (chat != null) {
                chat.unreadCount(0).lastAtMsgID(0);
                client.notifyChats(0, chat);
            }
            data(client.userID, "readUpTo", new java.util.HashMap<Long, Long>()).put(targetID, msgID);
        }

        public void setMessageUnRead(long targetID, FnCbError cb) {
            Chat chat = chatsOf(client.userID).get(targetID);
            if (chat != null) {
                chat.unreadCount(Math.max(1, chat.unreadCount()));
            }
            cb.call(chat != null ? OK : ERR_NOT_EXIST);
            if (chat != null) {
                client.notifyChats(0, chat);
            }
        }

        public void setMsgReads(FnCbError cb) {
            for (Chat chat : chatsOf(client.userID).values()) {
                chat.unreadCount(0).lastAtMsgID(0);
            }
            cb.call(OK);
        }

        public int getUnReadMsgCountByType(int type) {
            int count = 0;
            for (Chat chat : chatsOf(client.userID).values()) {
                if (type == 0 || chat.chatType() == type) {
                    count += chat.unreadCount();
                }
            }
            return count;
        }

        /** The message's receivers that read up to it or later (a message not yet due is read by no one), those that did not, and those with no client signed in to take it. */
        public void getGroupMsgReadState(long targetID, long msgID, VimCallBack.FnCbStringLongVectorMap cb) {
            Msg msg = find(targetID, msgID);
            StrLongVectorMap states = new StrLongVectorMap();
            LongVector read = new LongVector(), unread = new LongVector(), unpushed = new LongVector();
            if (msg == null) {
                cb.call(ERR_NOT_EXIST, states);
                return;
            }
            List<Msg> list = messagesOf(client.userID, targetID);
            for (long userID : receivers(msg.fromId(), msg.targetId())) {
                Long readUpTo = data(userID, "readUpTo", new java.util.HashMap<Long, Long>()).get(isGroup(targetID) ? targetID : msg.fromId());
                boolean signedIn = false;
                for (VimService.IMClient other : clients) {
                    signedIn |= other.userID == userID;
                }
                if (userID != msg.fromId()) {
                    (readUpTo != null && !msg.fields.containsKey("notDue") && indexOf(list, readUpTo) >= indexOf(list, msgID) ? read : signedIn ? unread : unpushed).push_back(userID);
                }
            }
            states.put("readCount", read);
            states.put("unReadCount", unread);
            states.put("unPushCount", unpushed);
            cb.call(OK, states);
        }

        private static int indexOf(List<Msg> list, long msgID) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).msgId() == msgID) {
                    return i;
                }
            }
            return -1;
        }

        public void sendMsgInputState(long targetID, byte state, FnCbError cb) {
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCb2LongByte listener = (VimCallBack.FnCb2LongByte) other.callbacks.get("inputState");
                if (other.userID == targetID && listener != null) {
                    listener.call(client.userID, System.currentTimeMillis(), state);
                }
            }
            cb.call(OK);
        }

        public void sendShortMessage(LongVector userIDs, VimCallBack.FnCbLongStringMap cb) {
            LongStrMap result = new LongStrMap();
            for (long userID : userIDs.items) {
                result.put(userID, nameOf(userID));
            }
            cb.call(OK, result);
        }

        public void getUrlInfo(String url, String language, VimCallBack.FnCbErr4Str cb) {
            cb.call(OK, url, url, "", url);
        }

        public void setPrivateKey(long targetID, String key, FnCbError cb) {
            data(client.userID, "privateKeys", new java.util.HashMap<Long, String>()).put(targetID, key);
            cb.call(OK);
        }

        public MsgCombine toCombineMsg(Msg msg) {
            return new MsgCombine(msg);
        }

        public void upMsgCount(VimService.upMsgCt count, FnCbError cb) {
            cb.call(OK);
        }

        public void regMsgNoticeCb(VimCallBack.FnCbMsg cb) {
            client.callbacks.put("msg", cb);
        }

        public void regOfflineMsgCb(VimCallBack.FnCbOfflineMsgVector cb) {
            client.callbacks.put("offlineMsg", cb);
        }

        public void regRecontactCb(VimCallBack.FnCbIntChatVector cb) {
            client.callbacks.put("chats", cb);
        }

        public void regChatHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("chatHead", cb);
        }

        public void regMessageCursorCb(VimCallBack.FnCb3Long cb) {
            client.callbacks.put("cursor", cb);
        }

        public void regMessageInputStateCb(VimCallBack.FnCb2LongByte cb) {
            client.callbacks.put("inputState", cb);
        }
    }
}
