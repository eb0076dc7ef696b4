/*
 * Callback for face-to-face room events. onFaceNotify receives one of six TYPE_ codes, 1 to 6,
 * covering joining, exiting or adding either a contact or a group. With the code it receives a
 * FaceNotifyResult that carries the room ID, a user, a target ID and a flag byte.
 */
package com.evvonex.imsdk.listener;

import com.evvonex.imsdk.model.User;

public interface FaceToFaceListener extends IMListener {
    int TYPE_JOIN_CONTACT = 1;
    int TYPE_JOIN_GROUP = 2;
    int TYPE_EXIT_CONTACT = 3;
    int TYPE_EXIT_GROUP = 4;
    int TYPE_ADD_CONTACT = 5;
    int TYPE_ADD_GROUP = 6;

    /**
     * Plain mutable holder whose fields stay null or zero until a setter runs; toString prints all
     * four fields.
     */
    class FaceNotifyResult {
        private String roomID;
        private User user;
        private long targetID;
        private byte flag;

        public String getRoomID() {
            return roomID;
        }

        public User getUser() {
            return user;
        }

        public long getTargetID() {
            return targetID;
        }

        public byte getFlag() {
            return flag;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public void setTargetID(long targetID) {
            this.targetID = targetID;
        }

        public void setFlag(byte flag) {
            this.flag = flag;
        }

        @Override
        public String toString() {
            return "FaceNotifyResult{" +
                    "roomID='" + roomID + '\'' +
                    ", user=" + user +
                    ", targetID=" + targetID +
                    ", flag=" + flag +
                    "} ";
        }
    }

    void onFaceNotify(int type, FaceNotifyResult result);
}
