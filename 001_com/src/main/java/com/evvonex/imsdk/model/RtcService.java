/*
 * Front for the native rtc service: it fetches that service from the owning client's IMClient
 * once, in the constructor, and every request method hands it, with the caller's arguments and
 * callback, to a static RtcRequest helper. Each observe method keeps a single listener and
 * replaces any earlier one. The package-private notify methods run the other way: an incoming
 * event goes first to the local listener, if set, and then to the SDKClient, which fans it out to
 * its registered notification listeners.
 */
package com.evvonex.imsdk.model;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.JoinChannel;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.extbean.SetConference;
import com.evvonex.imsdk.listener.ChannelEventListener;
import com.evvonex.imsdk.listener.ExtraEventListener;
import com.evvonex.imsdk.listener.ReceiveMsgListener;
import com.evvonex.imsdk.request.RtcRequest;
import com.evvonex.imsdk.util.VIMLog;

import vrv.imsdk.api.VimService;

public class RtcService extends BaseService {

    public static final byte TYPE_AUDIO = 0x01;//语音
    public static final byte TYPE_VIDEO = 0x02;//视频

    /**
     * Taken from client.getIMClient() once; SDKClient creates this class only after its native
     * init returned a positive id.
     */
    private VimService.IRtcService avService;
    private ChannelEventListener channelEventListener;
    private ExtraEventListener extraEventListener;
    private ReceiveMsgListener msgListener;

    RtcService(SDKClient client) {
        super(client);
        avService = client.getIMClient().rtcService();
    }

    public void observeChannelEventListener(ChannelEventListener channelEventListener) {
        this.channelEventListener = channelEventListener;
    }

    public void observeRoomMemListener(ReceiveMsgListener listener) {
        this.msgListener = listener;
    }

    public void observeExtraEventLister(ExtraEventListener extraEventListener) {
        this.extraEventListener = extraEventListener;
    }

    /**
     * Each request method below only forwards to RtcRequest together with avService; results
     * arrive on the callback.
     */
    public void createChannel(ChannelRequest channelRequest, ResultCallBack callBack) {
        RtcRequest.createChannel(avService, channelRequest, callBack);
    }

    public void acceptOrReject(RejectOrAccept rejectOrAccept, ResultCallBack callBack) {
        RtcRequest.acceptOrReject(avService, rejectOrAccept, callBack);
    }

    public void leaveChannel(ResultCallBack callBack) {
        RtcRequest.leaveChannel(avService, callBack);
    }

    public void joinChannel(JoinChannel joinChannel, ResultCallBack callBack) {
        RtcRequest.joinChannel(avService, joinChannel, callBack);
    }

    public void setConferenceInfo(SetConference setConference, ResultCallBack callBack) {
        RtcRequest.setConferenceInfo(avService, setConference, callBack);
    }

    public void getConferenceInfo(ResultCallBack<GetConference, Void, Void> callBack) {
        RtcRequest.getConferenceInfo(avService, callBack);
    }

    public void switchChannel(int type, ResultCallBack callBack) {
        RtcRequest.switchChannel(avService, type, callBack);
    }

    public void getStunServer(ResultCallBack<P2PServerInfo, Void, Void> callBack) {
        RtcRequest.getStunServer(avService, callBack);
    }

    public void getAgoraFunc(byte type, long channelID, long time, long uuid, ResultCallBack<Integer, String, String> callBack) {
        RtcRequest.getAgoraFunc(avService, type, channelID, time, uuid, callBack);
    }

    /**
     * Returns the server info directly instead of through a callback.
     */
    public P2PServerInfo getStunServerSyn() {
        return RtcRequest.getStunServerSyn(avService);
    }

    public void makePresenter(long userID, ResultCallBack<Void, Void, Void> callBack) {
        RtcRequest.makePresenter(avService, userID, callBack);
    }

    public void extraEventCall(byte eventType, String reserveJson, String info, ResultCallBack callBack) {
        RtcRequest.extraEventCall(avService, eventType, reserveJson, info, callBack);
    }


    /**
     * The local listener and the client fan-out run independently: a set listener is called even
     * with no client (user id 0), and the client is told even when no listener is set.
     */
    void notifyChannelEvent(ChannelEvent channelEvent) {
        if (channelEventListener != null) {
            VIMLog.i(TAG, "notifyChannelEvent");
            channelEventListener.onEvent(client != null ? client.getUserID() : 0, channelEvent);
        }
        if (client != null) {
            client.notifyChannelEvent(client.getUserID(), channelEvent);
        }
    }

    /**
     * Delivers only to msgListener; a null message or a missing listener drops it silently.
     */
    void notifyRoomMem(ChatMsg chatMsg){
        if(msgListener != null && chatMsg != null){
            VIMLog.i(TAG, "notifyRoomMem");
            msgListener.receive(chatMsg);
        }
    }

    /**
     * Same routing as notifyChannelEvent, using the onExtraEvent callbacks of the channel listener
     * and of the client.
     */
    void notifyExtraEvent(byte eventType, String reserveJson, String info) {
        if (channelEventListener != null) {
            VIMLog.i(TAG, "notifyExtraEvent:" + eventType);
            channelEventListener.onExtraEvent(client != null ? client.getUserID() : 0, eventType, reserveJson, info);
        }
        if (client != null) {
            client.notifyChannelExtraEvent(client.getUserID(), eventType, reserveJson, info);
        }
    }
}
