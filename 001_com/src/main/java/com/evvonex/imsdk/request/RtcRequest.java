/*
 * Each request method logs its name and checks that its bean is not null. It then converts the
 * bean through ModelConvert and calls the matching IRtcService method. The ResultCallBack is
 * wrapped by a CallBackHelper adapter that fits the result type. The reg methods instead register
 * long-lived callbacks, with no logging or checks. getStunServerSyn is the only call that returns
 * its result directly instead of through a callback. The service argument itself is never checked
 * for null.
 */
package com.evvonex.imsdk.request;

import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.core.SDKRequest;
import com.evvonex.imsdk.extbean.ChannelEvent;
import com.evvonex.imsdk.extbean.ChannelRequest;
import com.evvonex.imsdk.extbean.GetConference;
import com.evvonex.imsdk.extbean.JoinChannel;
import com.evvonex.imsdk.extbean.P2PServerInfo;
import com.evvonex.imsdk.extbean.RejectOrAccept;
import com.evvonex.imsdk.extbean.SetConference;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.util.VIMLog;

import vrv.imsdk.api.VimService;

/**
 * Static wrappers around IRtcService (audio and video channels, conferences). Beans go to the
 * service through ModelConvert and results come back through CallBackHelper.
 */
public class RtcRequest extends SDKRequest {
    /**
     * The log tag is the simple class name, "RtcRequest".
     */
    private static final String TAG = RtcRequest.class.getSimpleName();

    /**
     * Registers for channel events, which cbChannelEvt turns into ChannelEvent results for
     * callBack. Unlike the request methods, it neither logs nor checks its argument.
     */
    public static void regChannelEventCb(VimService.IRtcService service, ResultCallBack<ChannelEvent, Void, Void> callBack) {
        service.regChannelEventCb(CallBackHelper.cbChannelEvt(callBack));
    }

    /**
     * Room-member updates reach callBack as ChatMsg objects through the cbMsg adapter.
     */
    public static void regRoomMemCb(VimService.IRtcService service, ResultCallBack<ChatMsg, Void, Void> callBack) {
        service.regRoomMemCb(CallBackHelper.cbMsg(callBack));
    }

    /**
     * Extra event notifications arrive as a byte and two strings through cbByteStrStr.
     */
    public static void regExtraEventNotifyCb(VimService.IRtcService service, ResultCallBack<Byte, String, String> callBack) {
        service.regExtraEventNotifyCb(CallBackHelper.cbByteStrStr(callBack));
    }

    public static void createChannel(VimService.IRtcService service, ChannelRequest channelRequest, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>createChannel<<<---");
        // A null request is reported through paramErrorCallback and never reaches the service.
        if (channelRequest == null) {
            paramErrorCallback(callBack);
            return;
        }
        // The bean is converted to the service's own type before the call, and cbError adapts
        // callBack to the outcome.
        service.createChannel(ModelConvert.channelRequest2Service(channelRequest), CallBackHelper.cbError(callBack));
    }

    public static void acceptOrReject(VimService.IRtcService service, RejectOrAccept rejectOrAccept, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>acceptOrReject<<<---");
        // Follows the same pattern as createChannel: a null bean goes to paramErrorCallback and
        // the service is not called.
        if (rejectOrAccept == null) {
            paramErrorCallback(callBack);
            return;
        }
        service.acceptOrReject(ModelConvert.rejectOrAccept2Service(rejectOrAccept), CallBackHelper.cbError(callBack));
    }

    public static void leaveChannel(VimService.IRtcService service, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>leaveChannel<<<---");
        // Takes no input, so there is nothing to check before forwarding.
        service.leaveChannel(CallBackHelper.cbError(callBack));
    }

    public static void joinChannel(VimService.IRtcService service, JoinChannel joinChannel, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>joinChannel<<<---");
        // A null JoinChannel stops here and is reported as a parameter error.
        if (joinChannel == null) {
            paramErrorCallback(callBack);
            return;
        }
        service.joinChannel(ModelConvert.joinChl2Service(joinChannel), CallBackHelper.cbError(callBack));
    }

    public static void setConferenceInfo(VimService.IRtcService service, SetConference setConference, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>setConferenceInfo<<<---");
        // A null SetConference is reported as a parameter error before any conversion.
        if (setConference == null) {
            paramErrorCallback(callBack);
            return;
        }
        service.setConferenceInfo(ModelConvert.setConfer2Service(setConference), CallBackHelper.cbError(callBack));
    }

    public static void getConferenceInfo(VimService.IRtcService service, ResultCallBack<GetConference, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getConferenceInfo<<<---");
        // The conference data comes back as a GetConference through cbErrGetConfer.
        service.getConferenceInfo(CallBackHelper.cbErrGetConfer(callBack));
    }

    public static void switchChannel(VimService.IRtcService service, int type, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>switchChannel<<<---");
        // type is passed to the service unchecked.
        service.switchChannel(type, CallBackHelper.cbError(callBack));
    }

    public static void getStunServer(VimService.IRtcService service, ResultCallBack<P2PServerInfo, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>getStunServer<<<---");
        // Asynchronous form: the server info reaches callBack as a P2PServerInfo through
        // cbErrGetAVServer.
        service.getStunServer(CallBackHelper.cbErrGetAVServer(callBack));
    }

    /**
     * Blocking counterpart of getStunServer. The service's answer is converted by ModelConvert and
     * returned on the calling thread.
     */
    public static P2PServerInfo getStunServerSyn(VimService.IRtcService service) {
        VIMLog.i(TAG, "--->>>getStunServerSyn<<<---");
        return ModelConvert.p2PServerInfo2Model(service.getStunServerSyn());
    }

    public static void getAgoraFunc(VimService.IRtcService service, byte type, long channelID, long time, long uuid,
                                    ResultCallBack<Integer, String, String> callBack) {
        VIMLog.i(TAG, "--->>>getAgoraFunc<<<---");
        // The four values pass through unchanged; the result arrives as an int and two strings.
        service.getAgoraFunc(type, channelID, time, uuid, CallBackHelper.cbErrIntStrStr(callBack));
    }

    public static void makePresenter(VimService.IRtcService service, long userID, ResultCallBack<Void, Void, Void> callBack) {
        VIMLog.i(TAG, "--->>>makePresenter<<<---");
        // userID goes to the service unchecked; callBack carries only the outcome.
        service.makePresenter(userID, CallBackHelper.cbError(callBack));
    }

    public static void extraEventCall(VimService.IRtcService service, byte eventType, String reserveJson, String info, ResultCallBack callBack) {
        VIMLog.i(TAG, "--->>>extraEventCall<<<---");
        // eventType, reserveJson and info reach the service unchanged and without null checks.
        service.extraEventCall(eventType, reserveJson, info, CallBackHelper.cbError(callBack));
    }
}
