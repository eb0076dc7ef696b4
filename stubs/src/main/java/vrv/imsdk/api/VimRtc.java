// Stand-in for the native IM SDK binding vrv.imsdk.api: IRtcService, audio/video call signalling between the clients of the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimRtc extends VimTypes {
    class IRtcService extends Pointer {
        /** Event types sent to the listeners: an invitation, its answer, a join, a leave, a switch of the video type. */
        static final byte INVITE = 1, ANSWER = 2, JOIN = 3, LEAVE = 4, SWITCH = 5;
        final VimService.IMClient client;
        long channelID;

        IRtcService(VimService.IMClient client) {
            this.client = client;
        }

        /** The users in each channel. */
        static Map<Long, List<Long>> channels() {
            return data(0, "rtcChannels", new LinkedHashMap<Long, List<Long>>());
        }

        /** Tells the clients of the users the event. */
        void send(List<Long> userIDs, byte type, long channelID, byte videoType, String sdp) {
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbChannelEvt listener = (VimCallBack.FnCbChannelEvt) other.callbacks.get("channelEvent");
                if (userIDs.contains(other.userID) && other.userID != client.userID && listener != null) {
                    LongVector members = new LongVector();
                    members.items.addAll(channels().containsKey(channelID) ? channels().get(channelID) : new ArrayList<Long>());
                    listener.call(new channelEvent().type(type).channelId(channelID).userId(client.userID).videoType(videoType).sdp(sdp)
                            .members(members));
                }
            }
        }

        /** Opens a channel and invites the target: a user, or a group's members. */
        public void createChannel(channelRequest request, FnCbError cb) {
            long targetID = request.targetId();
            if (!accounts.containsKey(targetID) && !isGroup(targetID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            channelID = newID();
            List<Long> members = new ArrayList<>();
            members.add(client.userID);
            channels().put(channelID, members);
            send(receivers(client.userID, targetID), INVITE, channelID, request.videoType(), request.firstSdp());
            cb.call(OK);
        }

        /** Answers an invitation; type 1 accepts and joins the channel. */
        public void acceptOrReject(rejectOrAccept answer, FnCbError cb) {
            List<Long> members = channels().get(answer.channelId());
            if (members == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            if (answer.type() == 1 && !members.contains(client.userID)) {
                members.add(client.userID);
                channelID = answer.channelId();
            }
            send(new ArrayList<>(members), ANSWER, answer.channelId(), answer.videoType(), answer.sdps());
            if (!members.contains(answer.targetId())) {
                List<Long> target = new ArrayList<>();
                target.add(answer.targetId());
                send(target, ANSWER, answer.channelId(), answer.videoType(), answer.sdps());
            }
            cb.call(OK);
        }

        public void joinChannel(joinChl join, FnCbError cb) {
            List<Long> members = channels().get(join.channelId().matches("\\d+") ? Long.valueOf(join.channelId()) : 0L);
            if (members == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            if (!members.contains(client.userID)) {
                members.add(client.userID);
            }
            channelID = Long.parseLong(join.channelId());
            send(new ArrayList<>(members), JOIN, channelID, (byte) 0, join.addition());
            cb.call(OK);
        }

        public void leaveChannel(FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            members.remove(client.userID);
            send(new ArrayList<>(members), LEAVE, channelID, (byte) 0, "");
            if (members.isEmpty()) {
                channels().remove(channelID);
            }
            channelID = 0;
            cb.call(OK);
        }

        public void switchChannel(int videoType, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members != null) {
                send(new ArrayList<>(members), SWITCH, channelID, (byte) videoType, "");
            }
            cb.call(members != null ? OK : ERR_NOT_EXIST);
        }

        /** The conference of the current channel: its theme and members. */
        public void setConferenceInfo(setConfer info, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members != null && info.m_vtMembers() != 0 && !members.contains(info.m_vtMembers())) {
                members.add(info.m_vtMembers());
            }
            cb.call(members != null ? OK : ERR_NOT_EXIST);
        }

        public void getConferenceInfo(VimCallBack.FnCbErrGetConfer cb) {
            List<Long> members = channels().get(channelID);
            getConfer conference = new getConfer().info(stunServer());
            if (members != null) {
                conference.m_vtMembers().items.addAll(members);
            }
            cb.call(members != null ? OK : ERR_NOT_EXIST, conference);
        }

        public void makePresenter(long userID, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            cb.call(members != null && members.contains(userID) ? OK : ERR_NOT_EXIST);
        }

        /** Extra events go to the others in the channel. */
        public void extraEventCall(byte type, String reserveJson, String info, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbByteStrStr listener = (VimCallBack.FnCbByteStrStr) other.callbacks.get("extraEvent");
                if (members != null && members.contains(other.userID) && other.userID != client.userID && listener != null) {
                    listener.call(type, reserveJson, info);
                }
            }
            cb.call(members != null ? OK : ERR_NOT_EXIST);
        }

        /** The relay this machine offers: itself. */
        static p2pServerInfo stunServer() {
            return new p2pServerInfo().stunAddr("127.0.0.1").stunPort("3478").turnAddr("127.0.0.1").turnPort("3478").account("").password("");
        }

        public void getStunServer(VimCallBack.FnCbErrGetAVServer cb) {
            cb.call(OK, stunServer());
        }

        public p2pServerInfo getStunServerSyn() {
            return stunServer();
        }

        public void getAgoraFunc(byte type, long channelID, long time, long uuid, VimCallBack.FnCbErrintStrStr cb) {
            cb.call(OK, 0, String.valueOf(channelID), String.valueOf(uuid));
        }

        public void regChannelEventCb(VimCallBack.FnCbChannelEvt cb) { client.callbacks.put("channelEvent", cb); }
        public void regRoomMemCb(VimCallBack.FnCbMsg cb) { client.callbacks.put("roomMem", cb); }
        public void regExtraEventNotifyCb(VimCallBack.FnCbByteStrStr cb) { client.callbacks.put("extraEvent", cb); }
    }
}
