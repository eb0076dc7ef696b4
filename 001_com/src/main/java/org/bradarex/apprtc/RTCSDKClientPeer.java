/*
 * Wraps one WebRTC peer connection for a call and reports results to a UserCallBack as numbered
 * messages tagged with the peer id. createPeer copies settings from RTCParam. It then either
 * creates an offer, or applies a remote offer and creates an answer. The local description is
 * caught in onCreateSuccess and kept as text, and each local ICE candidate is spliced into that
 * text. Two seconds after the last candidate, the full SDP is delivered once on the main thread.
 * Remote answers and candidates come in through setRemoteDescription and addRemoteIceCandidate,
 * and destroyPeer tears everything down.
 */
package org.bradarex.apprtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.avsdk.UserCallBack;
import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.avsdk.util.VideoLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

public class RTCSDKClientPeer implements PeerConnection.Observer, SdpObserver {

    private static final String TAG = "PeerConnectionClient";

    private static final String VIDEO_CODEC_VP8 = "VP8";

    private static final String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";

    private static final String VIDEO_CODEC_PARAM_MAX_BITRATE = "x-google-max-bitrate";

    private static final String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";

    /**
     * Receives the remote video track once a stream with one video track arrives; released and
     * cleared in destroyPeer.
     */
    private SurfaceViewRenderer remoteRender;

    /**
     * Local SDP text from onCreateSuccess, which gains one a=candidate line per accepted local ICE
     * candidate before it is reported.
     */
    private String localSDP;

    private VideoTrack remoteVideoTrack;

    private PeerConnection peerConnection;

    private MediaStream mediaStream;

    private Timer statsTimer;

    private boolean videoCallEnabled;

    /**
     * Start bitrate written into the codec fmtp line; the default is replaced by createPeer, and
     * the audio branch multiplies it by 1000.
     */
    private int VIDEO_START_BITRATE = 128;

    private int VIDEO_MAX_BITRATE = 256;

    private UserCallBack userListener = null;

    private String peerID;

    /**
     * Type of the locally created description; it picks message code 101 for an answer or 102 for
     * an offer.
     */
    private SessionDescription.Type type;

    /**
     * True once the SDP has been delivered; createPeer resets it so each negotiation reports at
     * most once.
     */
    private boolean callBackListener;

    /**
     * Created lazily on the main looper, so the SDP callback runs on the main thread.
     */
    private Handler callBackHandler ;

    private Runnable callBackRunnable;

    /**
     * A null param does nothing. Settings must be copied before createPeerConnectInternal, because
     * setStartBitrate and the constraints read these fields.
     */
    public void createPeer(RTCParam param, RTCSDKClientMedia rtcMedia) {

        if(null != param){

            peerID = param.getPeerId();

            callBackListener = false;

            userListener = param.getUserListener();

            remoteRender = param.getRemoteRender();

            VIDEO_MAX_BITRATE = param.getVideoMaxBitrate();

            VIDEO_START_BITRATE = param.getVideoStartBitrate();

            mediaStream = rtcMedia.getMediaStream();

            videoCallEnabled = rtcMedia.isVideoCallEnabled();

            createPeerConnectInternal(rtcMedia , param);
        }
    }

    private void createPeerConnectInternal(RTCSDKClientMedia rtcMedia , RTCParam param) {

        // KMS calls take both receive flags from param. Other call types always ask for audio and
        // ask for video only when video is enabled.
        boolean isKMS = false;
        if( param.getCallType() == RTCParam.TYPE_KMS){
            isKMS = true;
        }

        // An existing connection is reused, so a later createPeer (for example with IceRestart)
        // renegotiates without adding the stream again.
        if (peerConnection == null) {

            peerConnection = rtcMedia.createPeerConnect(this);

            // Reads as (KMS and not offer-to-receive) or not KMS, so the local stream is sent
            // except on a KMS call that only receives; for example, KMS with isOfferToReceive true
            // adds no stream.
            if (isKMS && !param.isOfferToReceive() || !isKMS)
                peerConnection.addStream(mediaStream);
        }

        MediaConstraints sdpMediaConstraints = new MediaConstraints();

        if(isKMS){
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveAudio", String.valueOf(param.isOfferToReceive())));
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", String.valueOf(param.isOfferToReceive())));
        }else{
            sdpMediaConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));

            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                    String.valueOf(videoCallEnabled)));
        }
        // IceRestart is passed for every call type.
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("IceRestart", String.valueOf(param.isIceRestart())));

        // An empty or null SDP in param makes this side the offerer; otherwise param holds the
        // remote offer.
        if (TextUtils.isEmpty(param.getSdp())) {
            // Create offer.
            VideoLog.i(TAG, "createPeerConnection createOffer");
            peerConnection.createOffer(this, sdpMediaConstraints);

        } else {
            // Apply the remote offer, then create answer.

            String sdpDescription = param.getSdp();

            // Bitrate limits go into the remote offer's VP8 fmtp line before the offer is applied.
            sdpDescription = setStartBitrate(VIDEO_CODEC_VP8,
                    videoCallEnabled, sdpDescription);

            SessionDescription sdpRemote = new SessionDescription(
                    SessionDescription.Type.OFFER, sdpDescription);

            // The answer is requested right after; of the SdpObserver results, only
            // onCreateSuccess acts.
            peerConnection.setRemoteDescription(this, sdpRemote);

            VideoLog.i(TAG, "createPeerConnection createAnswer");

            peerConnection.createAnswer(this, sdpMediaConstraints);

        }

    }

    /**
     * Offerer side: applies the remote answer with the same VP8 bitrate rewrite; it needs a live
     * peerConnection from createPeer.
     */
    public void setRemoteDescription(String sdp) {
        String  sdpDescription = sdp;

        sdpDescription = setStartBitrate(VIDEO_CODEC_VP8,
                videoCallEnabled, sdpDescription);

        SessionDescription sdpRemote = new SessionDescription(
                SessionDescription.Type.ANSWER, sdpDescription);

        peerConnection.setRemoteDescription(this, sdpRemote);
    }

    /**
     * Returns the SDP unchanged if no rtpmap line names the codec. Otherwise it appends bitrate
     * params to the first fmtp line for that payload type, or inserts a new fmtp line right after
     * the rtpmap line, and rejoins every line with CRLF. Example with the defaults: a=rtpmap:96
     * VP8/90000 gives payload 96, and with no a=fmtp:96 line, a=fmtp:96
     * x-google-max-bitrate=256;x-google-start-bitrate=128 is added below it.
     */
    private String setStartBitrate(String codec, boolean isVideoCodec,
                                   String sdpDescription) {
        String[] lines = sdpDescription.split("\r\n");
        int rtpmapLineIndex = -1;
        boolean sdpFormatUpdated = false;
        String codecRtpMap = null;
        // Search for codec rtpmap in format
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        // Requires at least one /number after the codec name; only the first matching line counts.
        Pattern codecPattern = Pattern.compile(regex);
        for (int i = 0; i < lines.length; i++) {
            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {
                codecRtpMap = codecMatcher.group(1);
                rtpmapLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at "
                + lines[rtpmapLineIndex]);
        codecPattern = Pattern
                .compile("^a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$");
        for (int i = 0; i < lines.length; i++) {

            Matcher codecMatcher = codecPattern.matcher(lines[i]);
            if (codecMatcher.matches()) {

                Log.d(TAG, "Found " + codec + " " + lines[i]);
                if (isVideoCodec) {
                    lines[i] += "; " + VIDEO_CODEC_PARAM_MAX_BITRATE + "="
                            + VIDEO_MAX_BITRATE + ";"
                            + VIDEO_CODEC_PARAM_START_BITRATE + "="
                            + VIDEO_START_BITRATE;
                } else {
                    // Audio rate is the start bitrate times 1000; for example, 128 becomes
                    // maxaveragebitrate=128000.
                    lines[i] += "; " + AUDIO_CODEC_PARAM_BITRATE + "="
                            + VIDEO_START_BITRATE * 1000;
                }

                Log.d(TAG, "Update remote SDP line: " + lines[i]);
                sdpFormatUpdated = true;
                break;
            }
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Append new a=fmtp line if no such line exist for a codec.
            if (!sdpFormatUpdated && i == rtpmapLineIndex) {
                String bitrateSet;
                if (isVideoCodec) {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " "
                            + VIDEO_CODEC_PARAM_MAX_BITRATE + "="
                            + VIDEO_MAX_BITRATE + ";"
                            + VIDEO_CODEC_PARAM_START_BITRATE + "="
                            + VIDEO_START_BITRATE;
                } else {
                    bitrateSet = "a=fmtp:" + codecRtpMap + " "
                            + AUDIO_CODEC_PARAM_BITRATE + "="
                            + VIDEO_START_BITRATE * 1000;
                }
                Log.d(TAG, "Add remote SDP line: " + bitrateSet);
                newSdpDescription.append(bitrateSet).append("\r\n");
            }

        }
        return newSdpDescription.toString();
    }

    /**
     * isRemoveStream detaches the local stream from rtcMedia before dispose. Stats polling is
     * stopped before the connection is disposed. Clearing userListener also keeps a pending SDP
     * callback from reporting.
     */
    public void destroyPeer(boolean isRemoveStream) {
        VideoLog.i(TAG, "Closing peer connection... peerID:" + peerID);

        enableStatsEvents(false, null);

        if (peerConnection != null) {
            if(isRemoveStream)
                peerConnection.removeStream(mediaStream);
            peerConnection.dispose();
            peerConnection = null;
        }

        if (remoteRender != null) {
            remoteRender.release();
            remoteRender = null;
        }
        userListener = null ;
    }

    @Override
    public void onSignalingChange(SignalingState newState) {
    }

    @Override
    public void onIceConnectionChange(IceConnectionState newState) {

        // Maps ICE states to codes: 103 connected, 104 disconnected, 105 failed. Other states are
        // not reported, and nothing is sent after destroyPeer clears the listener.
        if ((newState == IceConnectionState.CONNECTED)
                && (userListener != null)) {
            Log.i(TAG, "AVSDK onIceConnected ...");
            userListener.onRTCSDKMessage(peerID, 103,
                    "AVSDK onIceConnected ...");
        }

        if ((newState == IceConnectionState.DISCONNECTED)
                && (userListener != null)) {

            Log.i(TAG, "AVSDK onIceDisconnected ...");
            userListener.onRTCSDKMessage(peerID, 104,
                    "AVSDK onIceDisconnected...");
        }

        if ((newState == IceConnectionState.FAILED)
                && (userListener != null)) {
            Log.i(TAG, "AVSDK onIceFailed...");
            userListener.onRTCSDKMessage(peerID, 105,
                    "AVSDK onIceFailed...");
        }

    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {

    }

    @Override
    public void onIceGatheringChange(IceGatheringState newState) {
        VideoLog.i(TAG, "---------onIceGatheringChange ...");

    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        // Relies on onCreateSuccess having stored localSDP already.
        VideoLog.i(TAG, "onIceCandidate,len:" + localSDP.length()
                + ", candi sdpMid:" + candidate.sdpMid + "/sdp:" + candidate.sdp);

        int msgPos=-1;

        String sdpMid ="";
        // Candidates whose sdpMid is neither audio nor video are dropped and do not restart the
        // delivery delay.
        if (candidate.sdpMid.equals("audio"))
            sdpMid= "m=audio";
        else if (candidate.sdpMid.equals("video"))
            sdpMid= "m=video";
        else{
            return;
        }
        // Since "." does not cross line breaks, this matches only an m= line directly followed by
        // a candidate line, and inserts after that candidate; otherwise the insert goes right
        // after the m= line. Candidates A, B, C for one media end up as A, C, B.
        Pattern p = Pattern.compile(sdpMid+".*\r\n.*a=candidate.*\r\n");
        Matcher m = p.matcher(localSDP);
        if(m.find()){
            msgPos =m.end();
        }

        if(msgPos<=0) {
            p = Pattern.compile(sdpMid+".*\r\n");
            m = p.matcher(localSDP);
            if (m.find()) {
                msgPos = m.end();
            }
        }

        if(msgPos>0){
            // candidate.sdp carries the "candidate:" text, so prefixing "a=" makes it an SDP
            // attribute line.
            localSDP = localSDP.substring(0, msgPos)+"a="+candidate.sdp+"\r\n"+localSDP.substring(msgPos, localSDP.length());
        }

        // Each accepted candidate restarts the two-second wait.
        userListenerHandlerSdp();
        Log.i(TAG, "AVSDK onIceCandidate end ...");
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {

    }

    @Override
    public void onAddStream(MediaStream stream) {

        // Ignores streams that arrive after destroyPeer, and skips streams with more than one
        // audio or video track.
        if (peerConnection == null) {
            return;
        }
        if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
            Log.i(TAG, "Weird-looking stream: " + stream);
            return;
        }

        if (stream.videoTracks.size() == 1) {
            remoteVideoTrack = stream.videoTracks.get(0);
            remoteVideoTrack.setEnabled(true);
            // Remote video is drawn into the renderer supplied by RTCParam.
            remoteVideoTrack.addRenderer(new VideoRenderer(remoteRender));
        }
    }

    @Override
    public void onRemoveStream(MediaStream stream) {

    }

    @Override
    public void onDataChannel(DataChannel dc) {

    }

    @Override
    public void onRenegotiationNeeded() {

    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

    }

    // SdpObserver
    @Override
    public void onCreateSuccess(SessionDescription origSdp) {
        Log.i(TAG, "onCreateSuccess");
        // The local description is applied as created; only the kept text gains candidate lines
        // later.
        peerConnection.setLocalDescription(this, origSdp);

        localSDP = origSdp.description;

        type = origSdp.type;

    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onSetFailure(String error) {
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        if (peerConnection != null) {
            peerConnection.addIceCandidate(candidate);
        }
    }

    /**
     * Enabling polls getStats at once and then every 1000 ms on a Timer thread, so ready runs off
     * the main thread. Each enabling call schedules another task on the same timer. Disabling
     * cancels the timer with all its tasks.
     */
    public void enableStatsEvents(boolean enable, final PeerConnectionStatsReady ready) {
        if (enable) {
            try {
                if (statsTimer == null) {
                    statsTimer = new Timer();
                }
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Copies the field once, so the null check and the getStats call see the
                        // same reference.
                        PeerConnection pc = peerConnection;
                        if (pc == null) {
                            return;
                        }
                        boolean success = pc.getStats(
                                new StatsObserver() {
                                    @Override
                                    public void onComplete(StatsReport[] reports) {
                                        ready.onPeerConnectionStatsReady(reports);
                                    }
                                }, null);
                        if (!success) {
                            Log.e(TAG, "getStats() returns false!");
                        }
                    }
                }, 0, 1000);
            } catch (Exception e) {
                Log.e(TAG, "Can not schedule statistics timer", e);
            }
        } else {
            if (statsTimer != null) {
                statsTimer.cancel();
                statsTimer = null;
            }
        }
    }

    public interface PeerConnectionStatsReady {
        void onPeerConnectionStatsReady(StatsReport[] reports);
    }

    /***
     * Delays delivery of the local SDP until no new candidate has arrived for 2 seconds,
     * then reports it to the listener once.
     */
    private void userListenerHandlerSdp() {
       if(!callBackListener){
            // The runnable and handler are made once and reused, so removeCallbacks can cancel the
            // earlier post.
            if(callBackRunnable == null){
                callBackRunnable = new Runnable() {
                    @Override
                    public void run() {
                        userListenerCallBackSdp();
                    }
                };
            }
            if(callBackHandler == null){
                callBackHandler = new Handler(Looper.getMainLooper());
            }else{
                // Cancels any pending delivery, so only the delay started by the latest candidate
                // runs.
                callBackHandler.removeCallbacks(callBackRunnable);
            }
           callBackHandler.postDelayed(callBackRunnable , 2000);
        }
    }

    private void userListenerCallBackSdp() {
        if (!callBackListener && userListener != null) {
            // The flag is set before the call, so the SDP is reported at most once per createPeer.
            // With no listener the flag stays false and the next candidate tries again.
            callBackListener = true;
            VideoLog.i(TAG, "userListener callBack :" + type);
            if(type == SessionDescription.Type.ANSWER){
                userListener.onRTCSDKMessage(peerID, 101,
                        localSDP);

            }else if(type == SessionDescription.Type.OFFER){
                userListener.onRTCSDKMessage(peerID, 102,
                        localSDP);

            }

        }
    }

}
