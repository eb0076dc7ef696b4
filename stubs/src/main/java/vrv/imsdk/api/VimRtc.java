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
        /**
         * Event types sent to the listeners, as the call screens read them: an invitation, a callee's hang-up, a refusal,
         * the caller's cancel before an answer, an acceptance, the caller's hang-up, a switch to voice, a new presenter.
         */
        static final byte INVITE = 1, CALLEE_HUNG_UP = 2, REFUSED = 3, CANCELLED = 6, ACCEPTED = 11, CALLER_HUNG_UP = 13,
                SWITCHED_TO_VOICE = 20, PRESENTER = 22;
        final VimService.IMClient client;
        long channelID;

        IRtcService(VimService.IMClient client) {
            this.client = client;
        }

        /** The users in each channel: the one who opened it first, then those who accepted. */
        static Map<Long, List<Long>> channels() {
            return data(0, "rtcChannels", new LinkedHashMap<Long, List<Long>>());
        }

        /** The users each channel invited. */
        static Map<Long, List<Long>> invited() {
            return data(0, "rtcInvited", new LinkedHashMap<Long, List<Long>>());
        }

        /** Tells the clients of the users the event, with the users the channel invited as its members. */
        void send(List<Long> userIDs, byte type, long channelID, byte videoType, String sdp) {
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbChannelEvt listener = (VimCallBack.FnCbChannelEvt) other.callbacks.get("channelEvent");
                if (userIDs.contains(other.userID) && other.userID != client.userID && listener != null) {
                    LongVector members = new LongVector();
                    members.items.addAll(invited().containsKey(channelID) ? invited().get(channelID) : new ArrayList<Long>());
                    listener.call(new channelEvent().type(type).channelId(channelID).userId(client.userID).videoType(videoType).sdp(sdp)
                            .members(members));
                }
            }
        }

        /** Invites the target (a user, or a group's members) into the channel this client has open, or into a new one. */
        public void createChannel(channelRequest request, FnCbError cb) {
            long targetID = request.targetId();
            if (!accounts.containsKey(targetID) && !isGroup(targetID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            if (!channels().containsKey(channelID)) {
                channelID = newID();
                List<Long> members = new ArrayList<>();
                members.add(client.userID);
                channels().put(channelID, members);
                invited().put(channelID, new ArrayList<Long>());
            }
            List<Long> receivers = receivers(client.userID, targetID);
            receivers.remove(client.userID);
            receivers.removeAll(invited().get(channelID));
            invited().get(channelID).addAll(receivers);
            send(receivers, INVITE, channelID, request.videoType(), request.firstSdp());
            cb.call(OK);
        }

        /** Answers the user who invited: type 1 accepts with the answer's SDP and joins the channel, another type refuses. */
        public void acceptOrReject(rejectOrAccept answer, FnCbError cb) {
            List<Long> members = channels().get(answer.channelId());
            if (members == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            boolean accept = answer.type() == 1;
            if (accept && !members.contains(client.userID)) {
                members.add(client.userID);
                channelID = answer.channelId();
            } else if (!accept) {
                invited().get(answer.channelId()).remove(client.userID);
            }
            List<Long> target = new ArrayList<>();
            target.add(answer.targetId());
            send(target, accept ? ACCEPTED : REFUSED, answer.channelId(), answer.videoType(), answer.sdps());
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
            send(new ArrayList<>(members), ACCEPTED, channelID, (byte) 0, join.addition());
            cb.call(OK);
        }

        public void leaveChannel(FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            // The one who opened the channel hangs up for everybody and cancels the invitations not answered yet.
            boolean caller = members.get(0) == client.userID;
            members.remove(client.userID);
            invited().get(channelID).remove(client.userID);
            send(new ArrayList<>(members), caller ? CALLER_HUNG_UP : CALLEE_HUNG_UP, channelID, (byte) 0, "");
            if (caller) {
                List<Long> waiting = new ArrayList<>(invited().get(channelID));
                waiting.removeAll(members);
                send(waiting, CANCELLED, channelID, (byte) 0, "");
            }
            if (members.isEmpty()) {
                channels().remove(channelID);
                invited().remove(channelID);
            }
            channelID = 0;
            cb.call(OK);
        }

        public void switchChannel(int videoType, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members != null) {
                send(new ArrayList<>(members), SWITCHED_TO_VOICE, channelID, (byte) videoType, "");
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

        /** Tells the channel the new presenter, as the event's first member. */
        public void makePresenter(long userID, FnCbError cb) {
            List<Long> members = channels().get(channelID);
            if (members == null || !members.contains(userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbChannelEvt listener = (VimCallBack.FnCbChannelEvt) other.callbacks.get("channelEvent");
                if (members.contains(other.userID) && listener != null) {
                    LongVector presenter = new LongVector();
                    presenter.items.add(userID);
                    listener.call(new channelEvent().type(PRESENTER).channelId(channelID).userId(client.userID).members(presenter));
                }
            }
            cb.call(OK);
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
            return new p2pServerInfo().stunAddr("127.0.0.1").stunPort("3478").turnAddr("127.0.0.1").turnPort("3478").account("vim").password("vim");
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
