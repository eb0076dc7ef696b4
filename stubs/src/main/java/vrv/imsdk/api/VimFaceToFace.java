// Stand-in for the native IM SDK binding vrv.imsdk.api: IFaceToFaceService, rooms that users nearby enter with the same code to add each other or make a group
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.LinkedHashMap;
import java.util.Map;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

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

        public void createBuddyRoom(long userID, double latitude, double longitude, VimCallBack.FnCbErrStr cb) {
            cb.call(OK, "");
        }

        public void createGroupRoom(long userID, double latitude, double longitude, VimCallBack.FnCbErrStr cb) {
            cb.call(OK, "");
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

        void exit(String kind, String code, FnCbError cb) {
            Map<Long, User> room = rooms().get(kind + code);
            cb.call(room != null && room.remove(client.userID) != null ? OK : ERR_NOT_EXIST);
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
        }

        public void createGroupFromRoom(long userID, String code, byte level, String name, LongVector userIDs, FnCbError cb) {
            client.groupService.createGroup(level, name, userIDs, new VimCallBack.FnCbErrLong() {
                @Override
                public void call(int code, long groupID) {
                    cb.call(code);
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
