// Stand-in for the native IM SDK binding vrv.imsdk.api: IFaceToFaceService, rooms that users nearby enter with the same code to add each other or make a group
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.LinkedHashMap;
import java.util.Map;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

/**
 * Keeps face-to-face rooms in memory. Rooms and their openers live in two shared maps keyed by the
 * kind ("Buddy" or "Group") joined to the room's code. Each event reaches the other room members'
 * clients through listeners registered under names such as "enterBuddy" or "groupRoomDone". create
 * draws a random six-digit code that no room of that kind has yet. Entering an unknown code makes
 * the room, and when the opener exits the others get flag 1 and the room is dropped. The userID,
 * latitude and longitude arguments are never read; the client's own user is used.
 */
interface VimFaceToFace extends VimTypes {
    class IFaceToFaceService extends Pointer {
        final VimService.IMClient client;

        IFaceToFaceService(VimService.IMClient client) {
            this.client = client;
        }

        /** Rooms by kind and code: the users in each. */
        static Map<String, Map<Long, User>> rooms() {
            return data(0, "faceRooms", new LinkedHashMap<String, Map<Long, User>>());
        }

        /** Who opened each room (by kind and code): when the opener leaves, the room ends. */
        static Map<String, Long> openers() {
            return data(0, "faceRoomOpeners", new LinkedHashMap<String, Long>());
        }

        /** A new room with a six-digit code no room of the kind has, the opener in it. */
        String create(String kind) {
            String code;
            do {
                code = String.valueOf(100000 + random.nextInt(900000));
            } while (rooms().containsKey(kind + code));
            Map<Long, User> room = new LinkedHashMap<>();
            room.put(client.userID, user(client.userID, new User()));
            rooms().put(kind + code, room);
            openers().put(kind + code, client.userID);
            return code;
        }

        public void createBuddyRoom(long userID, double latitude, double longitude, VimCallBack.FnCbErrStr cb) {
            cb.call(OK, create("Buddy"));
        }

        public void createGroupRoom(long userID, double latitude, double longitude, VimCallBack.FnCbErrStr cb) {
            cb.call(OK, create("Group"));
        }

        /** Tells the others in the room through their clients' listener of the name. */
        void tell(String kind, String code, String listener, long userID, byte flag) {
            Map<Long, User> room = rooms().get(kind + code);
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbStrLongByte cb = (VimCallBack.FnCbStrLongByte) other.callbacks.get(listener);
                if (room != null && room.containsKey(other.userID) && other.userID != client.userID && cb != null) {
                    cb.call(code, userID, flag);
                }
            }
        }

        void enter(String kind, String code, VimCallBack.FnCbErrUserVector cb) {
            Map<Long, User> room = rooms().get(kind + code);
            if (room == null) {
                rooms().put(kind + code, room = new LinkedHashMap<>());
            }
            User me = user(client.userID, new User());
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbStrUser listener = (VimCallBack.FnCbStrUser) other.callbacks.get("enter" + kind);
                if (room.containsKey(other.userID) && other.userID != client.userID && listener != null) {
                    listener.call(code, me);
                }
            }
            room.put(client.userID, me);
            UserVector users = new UserVector();
            users.items.addAll(room.values());
            cb.call(OK, users);
        }

        public void enterBuddyRoom(long userID, double latitude, double longitude, String code, VimCallBack.FnCbErrUserVector cb) {
            enter("Buddy", code, cb);
        }

        public void enterGroupRoom(long userID, double latitude, double longitude, String code, VimCallBack.FnCbErrUserVector cb) {
            enter("Group", code, cb);
        }

        /** Leaves the room; the others are told (flag 1: its opener left, the room ends). */
        void exit(String kind, String code, FnCbError cb) {
            Map<Long, User> room = rooms().get(kind + code);
            boolean opener = Long.valueOf(client.userID).equals(openers().get(kind + code));
            if (room != null && room.containsKey(client.userID)) {
                tell(kind, code, "exit" + kind, client.userID, (byte) (opener ? 1 : 0));
            }
            cb.call(room != null && room.remove(client.userID) != null ? OK : ERR_NOT_EXIST);
            if (opener) {
                rooms().remove(kind + code);
                openers().remove(kind + code);
            }
        }

        public void exitBuddyRoom(long userID, String code, FnCbError cb) {
            exit("Buddy", code, cb);
        }

        public void eixtGroupRoom(long userID, String code, FnCbError cb) {
            exit("Group", code, cb);
        }

        public void addBuddysFromRoom(long userID, String code, String remark, LongVector userIDs, FnCbError cb) {
            for (long other : userIDs.items) {
                VimService.IContactService.befriend(client.userID, other, remark);
                VimService.IContactService.befriend(other, client.userID, "");
            }
            cb.call(OK);
            tell("Buddy", code, "buddyRoomDone", client.userID, (byte) 0);
        }

        public void createGroupFromRoom(long userID, String code, byte level, String name, LongVector userIDs, FnCbError cb) {
            client.groupService.createGroup(level, name, userIDs, new VimCallBack.FnCbErrLong() {
                @Override
                public void call(int result, long groupID) {
                    cb.call(result);
                    if (result == OK) {
                        tell("Group", code, "groupRoomDone", groupID, (byte) 0);
                    }
                }
            });
        }

        public void regEnterBuddyRoomCb(VimCallBack.FnCbStrUser cb) { client.callbacks.put("enterBuddy", cb); }
        public void regEnterGroupRoomCb(VimCallBack.FnCbStrUser cb) { client.callbacks.put("enterGroup", cb); }
        public void regEixtBuddyRoomCb(VimCallBack.FnCbStrLongByte cb) { client.callbacks.put("exitBuddy", cb); }
        public void regEixtGroupRoomCb(VimCallBack.FnCbStrLongByte cb) { client.callbacks.put("exitGroup", cb); }
        public void regBuddyRoomCmpCb(VimCallBack.FnCbStrLongByte cb) { client.callbacks.put("buddyRoomDone", cb); }
        public void regGroupRoomCmpCb(VimCallBack.FnCbStrLongByte cb) { client.callbacks.put("groupRoomDone", cb); }
    }
}
