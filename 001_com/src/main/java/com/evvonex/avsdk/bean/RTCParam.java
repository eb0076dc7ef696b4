/*
 * Mutable holder for what one peer connection needs: peer id, SDP, ICE server settings and
 * credentials, context, views, callback, bitrates, resolution, frame rate, call type and, for
 * screen sharing, the projection intent. RTCSDKClient reads the peer id, context, call type, views
 * and isOfferToReceive from it, then hands the whole object to the peer's createPeer. None of the
 * setters check their input.
 */
package com.evvonex.avsdk.bean;

import android.content.Context;
import android.content.Intent;

import com.evvonex.avsdk.UserCallBack;

import org.webrtc.SurfaceViewRenderer;

/**
 * 创建 PeerConnection 所需参数的实体类
 */
public class RTCParam {

    //通话模式
    public static byte TYPE_CALL = 1;
    //kms 模式
    public static byte TYPE_KMS = 2;
    //屏幕分享
    public static byte TYPE_SCREEN_SHARING = 3;

    //会话对象标识，也是 PeerID
    private String peerId;
    //sdp 信息
    private String sdp = "";

    //ice 信息
    private String iceServer;
    /**
     * The relay host and port are both kept as strings; nothing here checks that the port is
     * numeric.
     */
    private String iceRelayServer;
    private String iceRelayPort;
    private String iceUser;
    private String icePwd;

    /**
     * RTCSDKClient rejects a param whose context is null and keeps only the first context it
     * receives.
     */
    private Context context;
    //切换音视频时：是否开可视频
    private boolean isOpenVideo;

    /**
     * RTCSDKClient never reads this itself; it reaches the peer inside the param passed to the
     * peer's createPeer.
     */
    private UserCallBack userListener;     //sdk 回调

    /**
     * Bound to the shared EGL context only when video is on and, in KMS mode, isOfferToReceive is
     * also true.
     */
    private SurfaceViewRenderer remoteRender;
    /**
     * Used only from the first param that supplies one; later values are ignored until all peers
     * are destroyed.
     */
    private SurfaceViewRenderer localRender;

    //会话是否 支持信令 重启功能
    private boolean isIceRestart;
    //最大码流值
    private int videoMaxBitrate;
    private int videoStartBitrate;
    //是否主动创建 offer 请求相关配置
    private boolean isOfferToReceive;

    //呼叫类型，默认通话模式
    private byte callType = 1;


    /**
     * Width, height and frame rate stay zero when never set.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoFps;

    //屏幕分享时需要；其他都不需要
    private Intent mediaProjectData;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public void setMediaProjectData(Intent mediaProjectData) {
        this.mediaProjectData = mediaProjectData;
    }

    public Intent getMediaProjectData() {
        return mediaProjectData;
    }

    /**
     * RTCSDKClient compares this only with TYPE_KMS; any other value, including
     * TYPE_SCREEN_SHARING, is handled there as non-KMS.
     */
    public void setCallType(byte callType) {
        this.callType = callType;
    }

    public byte getCallType() {
        return callType;
    }

    public String getPeerId() {
        return peerId;
    }

    /**
     * Must be non-empty for createPeer to go ahead. It is also the peer-map key, so reusing an id
     * reuses the existing peer.
     */
    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getSdp() {
        return sdp;
    }

    /**
     * Keep this non-null, because toString calls sdp.length(); the field's initial value is
     * non-null.
     */
    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isOpenVideo() {
        return isOpenVideo;
    }

    public void setOpenVideo(boolean openVideo) {
        isOpenVideo = openVideo;
    }

    public String getIcePwd() {
        return icePwd;
    }

    public void setIcePwd(String icePwd) {
        this.icePwd = icePwd;
    }

    public String getIceUser() {
        return iceUser;
    }

    public void setIceUser(String iceUser) {
        this.iceUser = iceUser;
    }

    public String getIceRelayPort() {
        return iceRelayPort;
    }

    public void setIceRelayPort(String iceRelayPort) {
        this.iceRelayPort = iceRelayPort;
    }

    public String getIceRelayServer() {
        return iceRelayServer;
    }

    public void setIceRelayServer(String iceRelayServer) {
        this.iceRelayServer = iceRelayServer;
    }

    public String getIceServer() {
        return iceServer;
    }

    public void setIceServer(String iceServer) {
        this.iceServer = iceServer;
    }


    public SurfaceViewRenderer getRemoteRender() {
        return remoteRender;
    }

    public void setRemoteRender(SurfaceViewRenderer remoteRender) {
        this.remoteRender = remoteRender;
    }

    public SurfaceViewRenderer getLocalRender() {
        return localRender;
    }

    public void setLocalRender(SurfaceViewRenderer localRender) {
        this.localRender = localRender;
    }

    public void setUserListener(UserCallBack userListener) {
        this.userListener = userListener;
    }

    public UserCallBack getUserListener() {
        return userListener;
    }

    public void setVideoMaxBitrate(int videoMaxBitrate) {
        this.videoMaxBitrate = videoMaxBitrate;
    }

    public void setVideoStartBitrate(int videoStartBitrate) {
        this.videoStartBitrate = videoStartBitrate;
    }

    public int getVideoMaxBitrate() {
        return videoMaxBitrate;
    }

    public int getVideoStartBitrate() {
        return videoStartBitrate;
    }


    /**
     * In KMS mode RTCSDKClient binds the remote view only when this is true; in call mode it does
     * not consult it.
     */
    public void setOfferToReceive(boolean offerToReceive) {
        isOfferToReceive = offerToReceive;
    }

    public boolean isOfferToReceive() {
        return isOfferToReceive;
    }

    public void setIceRestart(boolean iceRestart) {
        isIceRestart = iceRestart;
    }

    public boolean isIceRestart() {
        return isIceRestart;
    }

    @Override
    public String toString() {
        // Logs the SDP only by its length. Resolution, frame rate, call type, ICE restart, views,
        // listener and projection intent are left out.
        return "AVParam{" +
                "peerId='" + peerId + '\'' +
                ", sdp='" + sdp.length() + '\'' +
                ", iceServer='" + iceServer + '\'' +
                ", iceRelayServer='" + iceRelayServer + '\'' +
                ", iceRelayPort='" + iceRelayPort + '\'' +
                ", iceUser='" + iceUser + '\'' +
                ", icePwd='" + icePwd + '\'' +
                ", isOpenVideo=" + isOpenVideo +
                ", videoMaxBitrate=" + videoMaxBitrate +
                ", videoStartBitrate=" + videoStartBitrate +
                '}';
    }
}
