// Stand-in for the native IM SDK binding vrv.imsdk.api: IExtService, notes, tasks, rooms and message counts kept by the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimExt extends VimTypes {
    class IExtService extends Pointer {
        final VimService.IMClient client;

        IExtService(VimService.IMClient client) {
            this.client = client;
        }

        Map<Long, BaseNoteInfo> notes() {
            return data(client.userID, "notes", new LinkedHashMap<Long, BaseNoteInfo>());
        }

        public void addNote(BaseNoteInfo note, FnCbError cb) {
            BaseNoteInfo stored = note.copy(new BaseNoteInfo()).id(ol(newID())).lastChgTime(ol(System.currentTimeMillis()));
            notes().put(l(stored.id()), stored);
            cb.call(OK);
        }

        public void editNote(BaseNoteInfo note, FnCbError cb) {
            BaseNoteInfo stored = notes().get(l(note.id()));
            if (stored == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            for (Map.Entry<String, Object> field : note.fields.entrySet()) {
                if (((Opt<?>) field.getValue()).has_value()) stored.fields.put(field.getKey(), field.getValue());
            }
            stored.lastChgTime(ol(System.currentTimeMillis()));
            cb.call(OK);
        }

        public void delNote(LongVector ids, FnCbError cb) {
            notes().keySet().removeAll(ids.items);
            cb.call(OK);
        }

        public void archiveNote(long id, byte archive, FnCbError cb) {
            BaseNoteInfo note = notes().get(id);
            if (note != null) note.isArchive(ob(archive));
            cb.call(note != null ? OK : ERR_NOT_EXIST);
        }

        public void topNote(long id, byte top, FnCbError cb) {
            BaseNoteInfo note = notes().get(id);
            if (note != null) note.set("top", top);
            cb.call(note != null ? OK : ERR_NOT_EXIST);
        }

        /** A page of notes, oldest first: the newest when the base id is 0, else from the base on (itself included), older (flag 0) or newer. */
        List<BaseNoteInfo> notes(long baseID, int count, byte flag, Boolean archived, String key) {
            List<BaseNoteInfo> result = new ArrayList<>();
            List<BaseNoteInfo> all = new ArrayList<>(notes().values());
            boolean newer = baseID != 0 && flag != 0;
            if (!newer) Collections.reverse(all);
            for (int i = 0; i < all.size() && result.size() < count; i++) {
                BaseNoteInfo note = all.get(i);
                long id = l(note.id());
                if ((baseID == 0 || (newer ? id >= baseID : id <= baseID)) && (archived == null || (note.isArchive().value().get() == 1) == archived)
                        && (s(note.title()).contains(key) || s(note.content()).contains(key))) {
                    result.add(note);
                }
            }
            if (!newer) Collections.reverse(result);
            return result;
        }

        public void getNote(long baseID, int count, byte flag, VimCallBack.FnCbErrNoteVector cb) {
            BaseNoteInfoVector result = new BaseNoteInfoVector();
            result.items.addAll(notes(baseID, count, flag, null, ""));
            cb.call(OK, result);
        }

        public void searchNote(searchNoteInfo query, VimCallBack.FnCbErrNoteVector cb) {
            BaseNoteInfoVector result = new BaseNoteInfoVector();
            result.items.addAll(notes(query.beginID(), query.offset() > 0 ? query.offset() : Integer.MAX_VALUE, query.offsetFlag(),
                    query.is_all() == 1 ? null : query.is_archive() == 1, query.key()));
            cb.call(OK, result);
        }

        /** Tasks are task messages: sent to the related users, who receive them and mark them read, done or on top; the sent and received lists hold the tasks (isTask "1"), not their replies. */
        List<Task> tasks(long userID) {
            return data(userID, "tasks", new ArrayList<Task>());
        }

        Task task(long msgID) {
            for (Task task : tasks(client.userID)) {
                if (task.msgID() == msgID) return task;
            }
            return null;
        }

        public void sendTaskMsg(Msg msg, VimCallBack.FnCbErr2Long cb) {
            Task task = new Task().msgID(newID()).sendTime(System.currentTimeMillis()).fromeUserID(client.userID).targetID(msg.targetId())
                    .body(msg.body()).vt_relatedUsers(msg.relatedUsers()).msgProperties(new MsgProperties().isTask("1"));
            tasks(client.userID).add(task);
            for (long userID : msg.relatedUsers().items) {
                if (userID != client.userID) tasks(userID).add(task.copy(new Task()));
            }
            cb.call(OK, task.msgID(), task.sendTime());
        }

        void taskList(boolean sent, boolean finished, VimCallBack.FnCbErrTaskVector cb) {
            TaskVector result = new TaskVector();
            for (Task task : tasks(client.userID)) {
                if ((task.fromeUserID() == client.userID) == sent && task.get("finished", false) == finished
                        && "1".equals(task.msgProperties().isTask())) result.push_back(task);
            }
            cb.call(OK, result);
        }

        public void getApTask(VimCallBack.FnCbErrTaskVector cb) { taskList(true, false, cb); }
        public void getRecvTask(VimCallBack.FnCbErrTaskVector cb) { taskList(false, false, cb); }
        public void getHistoryTask(VimCallBack.FnCbErrTaskVector cb) {
            TaskVector result = new TaskVector();
            for (Task task : tasks(client.userID)) {
                if (task.get("finished", false)) result.push_back(task);
            }
            cb.call(OK, result);
        }

        void mark(long msgID, String name, Object value, FnCbError cb) {
            Task task = task(msgID);
            if (task != null) task.set(name, value);
            cb.call(task != null ? OK : ERR_NOT_EXIST);
        }

        public void finishTask(long msgID, FnCbError cb) { mark(msgID, "finished", true, cb); }
        public void recoveryTask(long msgID, FnCbError cb) { mark(msgID, "finished", false, cb); }
        public void setReadTask(long msgID, FnCbError cb) { mark(msgID, "read", true, cb); }
        public void topTask(long msgID, byte top, FnCbError cb) { mark(msgID, "top", top, cb); }

        public void getBodyTask(long msgID, VimCallBack.FnCbErrStr cb) {
            Task task = task(msgID);
            cb.call(task != null ? OK : ERR_NOT_EXIST, task != null ? task.body() : "");
        }

        /** A task message sent in a chat is filed for its sender and receivers, under its task's time (a new task's send time, stamped on the message). */
        static void fileTask(Msg msg) {
            Task task = new Task().msgID(msg.msgId()).sendTime(msg.time()).fromeUserID(msg.fromId()).targetID(msg.targetId()).body(msg.body())
                    .vt_relatedUsers(msg.relatedUsers()).msgProperties(new MsgProperties().isTask(msg.get("isTask", "")).isFinish(msg.get("isFinish", ""))
                            .isRead(msg.get("isRead", "")).timeTask(msg.get("timeTask", "")).timeZone(String.valueOf(msg.timeZone())));
            Set<Long> users = new LinkedHashSet<>(isGroup(msg.targetId()) ? membersOf(msg.targetId()).keySet() : Arrays.asList(msg.fromId(), msg.targetId()));
            for (long userID : users) data(userID, "tasks", new ArrayList<Task>()).add(task.copy(new Task()));
        }

        /** The messages of one task: the task and its replies, by the task's time. */
        public void getRecvMsg(byte type, long baseID, String key, int count, int flag, VimCallBack.FnCbErrMsgPtrVectorTaskVector cb) {
            TaskVector result = new TaskVector();
            for (Task task : tasks(client.userID)) {
                if (task.msgProperties().timeTask().equals(key) && result.size() < count) result.push_back(task);
            }
            cb.call(OK, new MsgPtrVector(), result);
        }

        /** Rooms: named lists of users, kept per user. */
        Map<Integer, room> rooms() {
            return data(client.userID, "rooms", new LinkedHashMap<Integer, room>());
        }

        public void createRoom(String name, LongVector members, byte top, String icon, VimCallBack.FnCbErrInt cb) {
            int roomID = rooms().size() + 1;
            while (rooms().containsKey(roomID)) roomID++;
            rooms().put(roomID, new room().roomID(roomID).roomName(name).vt_roomMember(members).top(top == 1).portraitURL(icon));
            cb.call(OK, roomID);
        }

        public void getRoom(int roomID, VimCallBack.FnCbErrRoomVector cb) {
            RoomVector result = new RoomVector();
            if (rooms().containsKey(roomID)) result.push_back(rooms().get(roomID));
            cb.call(rooms().containsKey(roomID) ? OK : ERR_NOT_EXIST, result);
        }

        public void getAllRoom(VimCallBack.FnCbErrRoomVector cb) {
            RoomVector result = new RoomVector();
            result.items.addAll(rooms().values());
            cb.call(OK, result);
        }

        void room(long roomID, FnCbError cb, java.util.function.Consumer<room> change) {
            room room = rooms().get((int) roomID);
            if (room != null) change.accept(room);
            cb.call(room != null ? OK : ERR_NOT_EXIST);
        }

        public void deleRoom(int roomID, FnCbError cb) { cb.call(rooms().remove(roomID) != null ? OK : ERR_NOT_EXIST); }
        public void changRoomName(int roomID, String name, FnCbError cb) { room(roomID, cb, r -> r.roomName(name)); }
        public void changRoomIcon(int roomID, String icon, FnCbError cb) { room(roomID, cb, r -> r.portraitURL(icon)); }
        public void topRoom(int roomID, byte top, FnCbError cb) { room(roomID, cb, r -> r.top(top == 1)); }
        public void addRoomMember(long roomID, LongVector members, FnCbError cb) { room(roomID, cb, r -> r.vt_roomMember().items.addAll(members.items)); }
        public void delRoomMember(long roomID, LongVector members, FnCbError cb) { room(roomID, cb, r -> r.vt_roomMember().items.removeAll(members.items)); }

        public void getMsgCountByTargetID(long targetID, VimCallBack.FnCbErrInt cb) {
            cb.call(OK, messagesOf(client.userID, targetID).size());
        }

        /** The conversations (of the kind asked) with the most messages. */
        void topN(int n, int kind, VimCallBack.FnCbErrLongVectorIntVector cb) {
            List<Long> targets = new ArrayList<>(chatsOf(client.userID).keySet());
            targets.removeIf(t -> kind == 1 ? isGroup(t) : !isGroup(t));
            targets.sort((a, b) -> messagesOf(client.userID, b).size() - messagesOf(client.userID, a).size());
            LongVector ids = new LongVector();
            IntegerVector counts = new IntegerVector();
            for (long target : targets.subList(0, Math.min(n, targets.size()))) {
                ids.push_back(target);
                counts.push_back(messagesOf(client.userID, target).size());
            }
            cb.call(OK, ids, counts);
        }

        public void getMsgTopNSession(int n, VimCallBack.FnCbErrLongVectorIntVector cb) { topN(n, 1, cb); }
        public void getMsgTopNGroup(int n, VimCallBack.FnCbErrLongVectorIntVector cb) { topN(n, 2, cb); }
        public void getMsgTopNAtGroup(int n, VimCallBack.FnCbErrLongVectorIntVector cb) { topN(n, 2, cb); }

        /** The organisation: the enterprise directory is what the server's admin set up (server data "organisations" by id and "orgUsers"); none unless one did. */
        public void getOrgInfo(byte local, long orgID, VimCallBack.FnCbErrOrg cb) { cb.call(ERR_NOT_EXIST, new OrganizationInfo()); }

        /** The organisations right under one (0: the top) and its users; everyone in the directory may chat with and see the others. */
        public void getVisibleOrgUsers(byte local, byte type, long orgID, VimCallBack.FnCbErr2Byte2EntVector cb) {
            OrganizationInfoVector orgs = new OrganizationInfoVector();
            for (OrganizationInfo org : data(0, "organisations", new LinkedHashMap<Long, OrganizationInfo>()).values()) {
                if (org.parentOrgID() == orgID) {
                    orgs.push_back(org.copy(new OrganizationInfo()));
                }
            }
            EntpriseUserInfoVector users = new EntpriseUserInfoVector();
            for (EntpriseUserInfo user : data(0, "orgUsers", new ArrayList<EntpriseUserInfo>())) {
                if (user.orgID() == orgID) {
                    users.push_back(user.copy(new EntpriseUserInfo()));
                }
            }
            cb.call(OK, (byte) 1, (byte) 1, orgs, users);
        }

        public void queryEntUserAll(LongVector userIDs, VimCallBack.FnCbErrEntUserVector cb) { cb.call(OK, new EntpriseUserInfoVector()); }

        public void queryEntUserOneById(byte local, long userID, VimCallBack.FnCbErrEntUserVector cb) {
            EntpriseUserInfoVector users = new EntpriseUserInfoVector();
            for (EntpriseUserInfo user : data(0, "orgUsers", new ArrayList<EntpriseUserInfo>())) {
                if (user.userID() == userID) {
                    users.push_back(user.copy(new EntpriseUserInfo()));
                }
            }
            cb.call(OK, users);
        }
        public void queryEntUserOneByName(byte local, String name, VimCallBack.FnCbErrEntUserVector cb) { cb.call(OK, new EntpriseUserInfoVector()); }
        public void queryEnterpriseUserlist(EnterpriseUserQueryInfo query, VimCallBack.FnCbErr2LongEntMap cb) { cb.call(OK, 0, 0, new StrEntpriseUserInfoVectorMap()); }
        public void orgAndUserSearch(OrgAndUserSearchIn query, VimCallBack.FnCbLongOrgInfoVectorOrgUserVector cb) { cb.call(OK, 0, new OrganizationInfoVector(), new OrgSearchUserInfoVector()); }

        public void regEntUpdateFinishCb(VimCallBack.FnCbInt cb) { client.callbacks.put("entUpdate", cb); }
        public void regOrgMemHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) { client.callbacks.put("orgHead", cb); }
    }
}
