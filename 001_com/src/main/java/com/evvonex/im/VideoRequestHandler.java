/*
 * Implements the video module's RequestHandler on top of the IM SDK client, which each method
 * fetches fresh from the IMAPPClientManager singleton. Most calls copy fields from a video-module
 * bean into the SDK's bean of the same name. They then wrap the video RequestCallBack in an SDK
 * ResultCallBack that forwards success arguments and error code/info unchanged. getOnlineState
 * converts each returned state into the video-module type. sendMessage builds a video or file chat
 * message, stores it through RequestHelper.insertMsg and records the insert timing in TrackLog.
 * The static starters open ChatVideoActivity, each with a new instance of this handler.
 */
package com.evvonex.im;

import android.content.Context;
import android.content.Intent;

import com.evvonex.avsdk.util.VideoLog;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.group.SelectGroupMemberActivity;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgVideo;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.linkdood.video.ChannelRequest;
import com.evvonex.linkdood.video.ChatVideoActivity;
import com.evvonex.linkdood.video.P2PServerInfo;
import com.evvonex.linkdood.video.RequestHandler;
import com.evvonex.linkdood.video.ResultCallBack;
import com.evvonex.linkdood.video.SetConference;
import com.evvonex.linkdood.video.dood.RejectOrAccept;
import com.evvonex.linkdood.video.dood.RequestCallBack;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class  VideoRequestHandler implements RequestHandler {
    /**
     * Reads the ID from the SDK client on every call and does not cache it.
     */
    @Override
    public long getUserID() {
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserID();
    }

    /**
     * Passes only the contact's name and avatar to the caller. An SDK error is forwarded with its
     * code and info as received.
     */
    @Override
    public void getInfo(long userID, final ResultCallBack<String, String> resultCallBack) {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getInfo(userID,
                new com.evvonex.imsdk.model.ResultCallBack<Contact, Void, Void>() {
                    @Override
                    public void onSuccess(Contact contact, Void aVoid, Void aVoid2) {
                        resultCallBack.onSuccess(contact.getName(), contact.getAvatar());
                    }

                    @Override
                    public void onError(int code, String info) {
                        resultCallBack.onError(code, info);
                    }
                });
    }

    @Override
    public void leaveChannel() {
        // The null callback means the result of leaving is not reported back to the video module.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().leaveChannel(null);
    }

    /**
     * Synchronous. It copies all six fields (account, password, and the STUN and TURN address and
     * port) from the SDK's server info into a new video-module P2PServerInfo.
     */
    @Override
    public P2PServerInfo getStunServerSyn() {


        com.evvonex.imsdk.extbean.P2PServerInfo p2PServerInfo = IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().getStunServerSyn();

        String account = p2PServerInfo.getAccount();
        String password = p2PServerInfo.getPassword();
        String stunAddr = p2PServerInfo.getStunAddr();
        String stunPort = p2PServerInfo.getStunPort();
        String turnAddr = p2PServerInfo.getTurnAddr();
        String turnPort = p2PServerInfo.getTurnPort();

        P2PServerInfo p2PServerInfo1 = new P2PServerInfo();
        p2PServerInfo1.setAccount(account);
        p2PServerInfo1.setPassword(password);
        p2PServerInfo1.setStunAddr(stunAddr);
        p2PServerInfo1.setStunPort(stunPort);

        p2PServerInfo1.setTurnAddr(turnAddr);
        p2PServerInfo1.setTurnPort(turnPort);

        return p2PServerInfo1;
    }

    /**
     * Copies the first SDP, operation type, target ID and video type into the SDK request. The raw
     * callback types mean the SDK's three success objects reach the caller unconverted.
     */
    @Override
    public void createChannel(ChannelRequest channelRequest, RequestCallBack requestCallBack) {
        String firstSdp = channelRequest.getFirstSdp();
        int optType = channelRequest.getOptType();
        long targetId = channelRequest.getTargetId();
        byte videoType1 = channelRequest.getVideoType();

        com.evvonex.imsdk.extbean.ChannelRequest request = new com.evvonex.imsdk.extbean.ChannelRequest();

        request.setFirstSdp(firstSdp);
        request.setOptType(optType);
        request.setTargetId(targetId);
        request.setVideoType(videoType1);

        com.evvonex.imsdk.model.ResultCallBack resultCallBack = new
                com.evvonex.imsdk.model.ResultCallBack() {
                    @Override
                    public void onSuccess(Object first, Object second, Object third) {
                        requestCallBack.onSuccess(first, second, third);
                    }

                    @Override
                    public void onError(int code, String info) {
                        requestCallBack.onError(code, info);
                    }
                };

        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().createChannel
                (request, resultCallBack);


    }

    /**
     * The audio/video type byte is passed straight through to the AV service.
     */
    @Override
    public void switchChannel(byte typeAudio, RequestCallBack callBack) {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().switchChannel
                (typeAudio, new com.evvonex.imsdk.model.ResultCallBack() {
                    @Override
                    public void onSuccess(Object first, Object second, Object third) {
                        callBack.onSuccess(first, second, third);
                    }

                    @Override
                    public void onError(int code, String info) {
                        callBack.onError(code, info);
                    }
                });

    }

    /**
     * Only the conference theme and member list are copied. No other fields of the video-module
     * bean reach the SDK.
     */
    @Override
    public void setConferenceInfo(SetConference setConference,
                                  RequestCallBack callBack) {

        com.evvonex.imsdk.extbean.SetConference setConfrence = new com.evvonex.imsdk.extbean.SetConference();

        setConfrence.setConferTheme(setConference.getConferTheme());
        setConfrence.setMembers(setConference.getMembers());
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().setConferenceInfo
                (setConfrence, new com.evvonex.imsdk.model.ResultCallBack() {
                    @Override
                    public void onSuccess(Object first, Object second, Object third) {
                        callBack.onSuccess(first, second, third);
                    }

                    @Override
                    public void onError(int code, String info) {
                        callBack.onError(code, info);
                    }
                });

    }

    /**
     * The forwarding callback is built first and the five fields are copied next. The SDK sees the
     * request only in the final acceptOrReject call.
     */
    @Override
    public void acceptOrReject(RejectOrAccept rejectOrAccept, RequestCallBack requestCallBack) {
        com.evvonex.imsdk.model.ResultCallBack resultCallBack = new
                com.evvonex.imsdk.model.ResultCallBack() {
                    @Override
                    public void onSuccess(Object first, Object second, Object third) {
                        requestCallBack.onSuccess(first, second, third);
                    }

                    @Override
                    public void onError(int code, String info) {
                        requestCallBack.onError(code, info);
                    }
                };

        com.evvonex.imsdk.extbean.RejectOrAccept acceptOrReject = new com.evvonex.imsdk.extbean
                .RejectOrAccept();
        long channelId = rejectOrAccept.getChannelId();
        String sdps = rejectOrAccept.getSdps();
        long targetId = rejectOrAccept.getTargetId();
        byte type = rejectOrAccept.getType();
        byte videoType = rejectOrAccept.getVideoType();

        acceptOrReject.setVideoType(videoType);
        acceptOrReject.setTargetId(targetId);
        acceptOrReject.setChannelId(channelId);
        acceptOrReject.setSdps(sdps);
        acceptOrReject.setType(type);

        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().acceptOrReject
                (acceptOrReject, resultCallBack);

    }

    /**
     * Unlike the other AV wrappers, this callback is typed Void, so success always forwards three
     * Void values.
     */
    @Override
    public void makePresenter(long userId, final RequestCallBack requestCallBack) {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService()
                .makePresenter(userId, new com.evvonex.imsdk.model.ResultCallBack<Void, Void, Void>() {
                    @Override
                    public void onSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                        requestCallBack.onSuccess(aVoid, aVoid2, aVoid3);
                    }

                    @Override
                    public void onError(int code, String info) {
                        requestCallBack.onError(code, info);
                    }
                });
    }

    /**
     * Both path getters return ConfigApi values directly, so the video module writes under the
     * same roots as the SDK.
     */
    @Override
    public String getLogRootPath() {
        return ConfigApi.getRootPath();
    }

    @Override
    public String getFilePath() {
        return ConfigApi.getFilePath();
    }

    /**
     * Uses the app's action RequestCallBack, which has handleSuccess and handleFailure, rather
     * than the SDK ResultCallBack. Each state is copied field by field into a new video-module
     * list of the same length. An empty result produces an empty list.
     */
    @Override
    public void getOnlineState(List<Long> userList, final RequestCallBack requestCallBack) {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().getOnline(userList,
                new com.evvonex.im.action.RequestCallBack<List<OnlineState>, Void, Void>() {
                    @Override
                    public void handleSuccess(List<OnlineState> onlineStates,
                                              Void aVoid, Void aVoid2) {

                        List<com.evvonex.linkdood.video.dood.OnlineState> onlineStateList = new ArrayList<>();

                        for (OnlineState onlineState : onlineStates) {

                            com.evvonex.linkdood.video.dood.OnlineState onlineState1 = new com.evvonex.linkdood.video.dood.OnlineState();
                            onlineState1.setUserID(onlineState.getUserID());
                            onlineState1.setDeviceType(onlineState.getDeviceType());
                            onlineState1.setConnectID(onlineState.getConnectID());
                            onlineState1.setFlag(onlineState.getFlag());
                            onlineStateList.add(onlineState1);
                        }

                        requestCallBack.onSuccess(onlineStateList, aVoid, aVoid2);
                    }

                    @Override
                    public void handleFailure(int code, String info) {
                        // The superclass failure handling runs before the error is forwarded to
                        // the video callback.
                        super.handleFailure(code, info);
                        requestCallBack.onError(code, info);
                    }
                });
    }

    @Override
    public void extraEventCall(byte type, String extralColumn, String extraInfo, final
    RequestCallBack requestCallBack) {
        // A plain pass-through of the type, column and info strings to the AV service.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAvService().extraEventCall(type,
                extralColumn, extraInfo, new com.evvonex.imsdk.model.ResultCallBack() {
                    @Override
                    public void onSuccess(Object o, Object o2, Object o3) {
                        requestCallBack.onSuccess(o, o2, o3);
                    }

                    @Override
                    public void onError(int i, String s) {
                        requestCallBack.onError(i, s);
                    }
                });
    }

    @Override
    public void sendMessage(long targetId, String msgKey, String uploaded, byte videoType) {
        ChatMsg chatMsg;
        // A non-zero videoType produces a video message. For example, videoType 2 gives
        // createVideoMsg("2" as its third argument) with msgKey as the model, uploaded as the info
        // and status 1. A videoType of 0 produces a file message instead.
        if (videoType != 0) {
            ChatMsgBuilder builder = new ChatMsgBuilder(targetId);
            chatMsg = builder.createVideoMsg("", "", String.valueOf(videoType), "", "", "");
            ((MsgVideo) chatMsg).setMsgModel(msgKey);
            ((MsgVideo) chatMsg).setMsgInfo(uploaded);
            ((MsgVideo) chatMsg).setMsgStatus(1);

        } else {
            ChatMsgBuilder builder = new ChatMsgBuilder(targetId);
            // In the file branch, uploaded is used as the file path and msgKey becomes the
            // encryption key. The URL is a file URL built from that path, and the local path is
            // set to empty.
            chatMsg = builder.createFileMsg(uploaded);
            ((MsgFile) chatMsg).setEncryptKey(msgKey);
            File file = new File(uploaded);
            try {
                URL url = file.toURL();
                ((MsgFile) chatMsg).setUrl(url.toString());

            } catch (MalformedURLException e) {
                // If the URL cannot be formed, the error is only logged and the message is still
                // inserted without a URL.
                VideoLog.i("fileMsg.setUrl" + e);
            }
            ((MsgFile) chatMsg).setLocalPath("");
        }


        VideoLog.i("sendMsg " + chatMsg.toString());
        // The start time is captured before the insert so that TrackLog can record start, end and
        // elapsed milliseconds. For example, a start of 1000 and an end of 1250 log an elapsed
        // value of 250.
        final long time_insertMsg_start = System.currentTimeMillis();
        RequestHelper.insertMsg(chatMsg, new com.evvonex.im.action.RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {

                TrackLog.save(VideoRequestHandler.class.getSimpleName() + "_RequestHelper" +
                                ".insertMsg()_handleSuccess:" + time_insertMsg_start + "," +
                                System.currentTimeMillis() + "," +
                                (System.currentTimeMillis() - time_insertMsg_start)
                );

                VideoLog.i("sendMsg  insertMsg  handleSuccess");
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(VideoRequestHandler.class.getSimpleName() + "_RequestHelper" +
                        ".insertMsg()_handleFailure:" + time_insertMsg_start + "," + System
                        .currentTimeMillis() + "," + (System.currentTimeMillis() -
                        time_insertMsg_start) + "," +



                        code
                );
                // The default failure handling runs after the timing line is saved and before the
                // failure code is logged.
                super.handleFailure(code, msg);


                VideoLog.i("sendMsg  insertMsg  handleFailure" + code);
            }
        });

    }

    /**
     * Does nothing in this implementation.
     */
    @Override
    public void killProcessForVideo() {
    }

    @Override
    public boolean encryptFile(String encryptKey, String srcPath, String destPath) {
        // Both file-crypto methods return the file service's boolean result unchanged.
        return IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().encryptFile
                (encryptKey, srcPath, destPath);

    }

    @Override
    public boolean decryptFile(String encryptKey, String srcPath, String destPath) {
       return IMAPPClientManager.getInstance().getIMAPPSDKClient().getFileService().decryptFile
               (encryptKey, srcPath, destPath);
    }

    @Override
    public String make16EncryptKey() {
        // Delegates key generation to SDKUtils.
        return SDKUtils.make16EncryptKey ();

    }

    /**
     * 发起单聊音视频通话
     */

    public static void startSingleVideo(Context context, ArrayList<Long> mContectsList,
                                        boolean isVideo) {
        // Passes no member-picker Intent, and its third boolean flag is false where
        // startConferenceVideo passes true. The contacts list goes through unchanged.
        ChatVideoActivity.start(context, new VideoRequestHandler(),
                null, true, isVideo, false, mContectsList);
    }

    /**
     * 发起多人会议视频通话
     * intent            拉取会议成员的Intent
     */
    public static void startConferenceVideo(Context context, ArrayList<Long> mMemberList, boolean
            isVideoModel, long groupId) {
        // This Intent is not started here. It is handed to ChatVideoActivity, which receives the
        // type code 23, the result key names, Long.class as the result list type, and the group ID
        // for selecting conference members.
        Intent intent = new Intent(context, SelectGroupMemberActivity.class);
        intent.putExtra("type", 23);
        intent.putExtra("select_result_key", "data");
        intent.putExtra("resultListType", Long.class);
        intent.putExtra("groupID", groupId);
        intent.putExtra("selectList", "selected_id_list_key");
        ChatVideoActivity.start(context, new VideoRequestHandler(),
                intent, true, isVideoModel, true, mMemberList);
    }

}
