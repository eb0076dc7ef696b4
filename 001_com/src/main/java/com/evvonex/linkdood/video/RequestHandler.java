/*
 * Contract the video module calls to reach its host for messaging, channel creation, switching and
 * leaving, online state, conference settings, accepting or rejecting, presenter changes, file
 * paths, key creation, file encryption, process shutdown and the user id. The channel and
 * conference requests report back through a RequestCallBack, and getInfo through a ResultCallBack.
 * getStunServerSyn returns its P2PServerInfo directly, without a callback.
 */
package com.evvonex.linkdood.video;

import com.evvonex.linkdood.video.dood.RejectOrAccept;
import com.evvonex.linkdood.video.dood.RequestCallBack;

import java.util.List;

public interface RequestHandler {
    void getInfo(long data, ResultCallBack<String, String> resultCallBack);

    void sendMessage(long toId, String to, String msg, byte type);

    void createChannel(ChannelRequest channelRequest, RequestCallBack roomCallBack);

    void getOnlineState(List<Long> ids, RequestCallBack roomCallBack);

    void setConferenceInfo(SetConference setConferenceBean, RequestCallBack roomCallBack);

    void acceptOrReject(RejectOrAccept rejectOrAcceptBean, RequestCallBack roomCallBack);

    void switchChannel(byte type, RequestCallBack roomCallBack);

    void leaveChannel();

    void makePresenter(long id, RequestCallBack roomCallBack);

    String getFilePath();

    String getLogRootPath();

    String make16EncryptKey();

    boolean encryptFile(String originFilePath, String targPath, String secretKey);

    boolean decryptFile(String originFilePath, String oldPath, String pwd);

    void killProcessForVideo();

    long getUserID();

    void extraEventCall(byte type, String videoCallEventExtra, String toId, RequestCallBack roomCallBack);

    P2PServerInfo getStunServerSyn();
}
