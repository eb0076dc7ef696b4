/*
 * Singleton manager that owns the shared local media object, audio routing, one shared EGL context
 * and a map from peer id to peer connection objects. createPeer validates the param, keeps the
 * context and local view from the first valid call, starts audio, initialises the media object,
 * binds a remote view when needed, then creates or reuses the peer for that id. ICE candidates,
 * remote SDP and stats switches are forwarded to the mapped peer by id. destroyPeer removes one
 * peer or, with a null id, all of them. Once the map is empty it releases media, local view, EGL
 * context and audio, and clears the singleton so the next getInstance builds a fresh client.
 */
package com.evvonex.avsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.avsdk.util.VideoLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bradarex.apprtc.AppRTCAudioManager;
import org.bradarex.apprtc.RTCSDKClientMedia;
import org.bradarex.apprtc.RTCSDKClientPeer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

//Peer 连接，管理器
public class RTCSDKClient {
    private static final String TAG = "RTCSDKClient";
    /**
     * Set back to null by destroyPeer when the last peer goes, so getInstance then creates a new
     * client with a new EGL context.
     */
    private static RTCSDKClient sdk;

    /**
     * Taken from the first valid RTCParam and kept after that; contexts in later params are
     * ignored. Used to create the audio manager.
     */
    private Context context;

    //本地音视频数据管理
    private RTCSDKClientMedia sdkMedia;
    //peerId 到 peer 连接的映射
    private Map<String, Object> peerMap;

    /**
     * Local preview view, captured once from the first param that carries one and bound to
     * rootEglBase; released and nulled when the last peer is destroyed.
     */
    private SurfaceViewRenderer localRender;
    /**
     * Shared EGL context created in the constructor; every view initialised by this class is bound
     * to it.
     */
    private EglBase rootEglBase;

    /**
     * Non-null only while audio is on: turnOnAudio creates it, turnOffAudio stops and nulls it.
     */
    private AppRTCAudioManager audioManager;

    //是否是 KMS 模式
    private boolean isKms;

    /**
     * Returns the live map itself, not a copy, so changes made by the caller affect lookups here.
     */
    public Map<String, Object> getPeerMap() {
        return peerMap;
    }

    /**
     * Lazily creates the single instance; after destroyPeer has released everything, the next call
     * builds a new one.
     */
    public static RTCSDKClient getInstance() {
        if (sdk == null) {
            VideoLog.i(TAG, "RTCSDKClient instance");
            sdk = new RTCSDKClient();
        }
        return sdk;
    }

    /**
     * Private so instances come only from getInstance; the media object and EGL context made here
     * live until the last peer is destroyed.
     */
    private RTCSDKClient() {
        VideoLog.i(TAG, "RtcSDKClient constructor");
        peerMap = new HashMap<>();
        sdkMedia = new RTCSDKClientMedia();
        rootEglBase = EglBase.create();
    }

    /**
     * 设置本地数据流预处理，可以调整画面
     *
     * @param processingImage
     */
    public void setProcessingImage(ProcessingImageInterface processingImage) {
        sdkMedia.setProcessingImage(processingImage);
    }

    //关闭视频
    public void turnVideoOff() {
        if (sdkMedia != null) {
            VideoLog.i(TAG, "turnOffVideo, RTCSDKClientMedia.turnVideoOff");
            sdkMedia.turnVideoOff();
        }
    }

    /**
     * 恢复视频源初始状态
     * 例如：后台禁用视频源，此处恢复视频源
     *
     * @param restore
     */
    public void enableVideoSource(boolean restore) {
        if (sdkMedia != null) {
            VideoLog.i(TAG, "enableVideoSource(): " + restore);
            sdkMedia.enableVideoSource(restore);
        }
    }

    /**
     * Creates and starts the audio manager only when none exists, so createPeer for several peers
     * starts audio once.
     */
    private void turnOnAudio() {
        if (audioManager == null) {
            VideoLog.i(TAG, "turnOnAudio, AudioManager.create ");
            audioManager = AppRTCAudioManager.create(context);
            audioManager.start(null);
        }
    }

    /**
     * Does nothing if audio is already off; nulling the field lets a later turnOnAudio create a
     * fresh manager.
     */
    private void turnOffAudio() {
        if (audioManager != null) {
            VideoLog.i(TAG, " turnOffAudio, AudioManager.stop ");
            audioManager.stop();
            audioManager = null;
        }
    }

    //前后置摄像头切换
    public void switchCamera() {
        if (sdkMedia != null) {
            VideoLog.i(TAG, "switchCamera, RtcSDKClientMedia.switchCamera ");
            sdkMedia.switchCamera();
        }
    }

    //扬声器
    public void enableSpeaker(boolean isAudioEnableSpeaker) {
        // Has no effect before the first successful createPeer or after everything is destroyed,
        // because the audio manager exists only in between.
        if (audioManager != null) {
            VideoLog.i(TAG, " enableSpeaker()：" + isAudioEnableSpeaker);

            if (isAudioEnableSpeaker) {
                audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
            } else {
                audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);
            }
        }
    }

    //麦克风
    public void enableMicPhone(boolean isAudioEnableMicPhone) {
        if (sdkMedia != null) {
            VideoLog.i(TAG, " enableMicPhone()：" + isAudioEnableMicPhone);
            sdkMedia.enableMicPhone(isAudioEnableMicPhone);
        }

    }

    //屏幕分享
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean enableScreenCapture(boolean isEnable, Intent data) {
        if (sdkMedia != null) {
            VideoLog.i(TAG, " enableScreenCapture:" + isEnable);
            // Returns the media object's result, or false when there is no media object.
            return sdkMedia.enableScreenCapture(isEnable, data);
        }
        return false;

    }

    //创建 peerconnection
    public void createPeer(RTCParam param) {
        // An invalid param (null, no context, empty peer id) is only logged; no peer is created
        // and nothing is thrown.
        VideoLog.i(TAG, " createPeer()");

        //设置，并且 判断 前置参数，是否设置成功
        boolean bRet = setAVParam(param);
        if (!bRet) {
            VideoLog.e(TAG, "createPeer setAvParam() false");
        } else {
            //当有 peer 连接时，创建音频采集
            turnOnAudio();

            //初始化 本地数据管理
            //对于 KMS 模式，此 createPeer 方法，会被调用多次，但是需要 创建一次 mediaEngine
            sdkMedia.initRTCSDKClientMedia(context, localRender, param);

            //判断 是否需要 远程渲染
            boolean isVideoEnable = sdkMedia.isVideoCallEnabled();

            // Call mode binds the remote view whenever video is on; KMS mode also needs
            // isOfferToReceive. For example, KMS with video on but isOfferToReceive false skips
            // binding, while call mode with the same values binds it.
            if ((isKms && isVideoEnable && param.isOfferToReceive()) || (!isKms && isVideoEnable)) {
                //KMS 模式时，需要为 有视频接收，且媒体通道开辟了，才绑定视频传输通道
                //WebRTC 需要为所有 peer 连接都绑定 渲染
                SurfaceViewRenderer remoteRender = param.getRemoteRender();
                // The view is not null-checked here, so a param that reaches this branch must
                // carry a remote view.
                initSurfaceViewRender(remoteRender, false);
            }

            //复用已有的 peer，不存在时新建
            RTCSDKClientPeer peerClient = (RTCSDKClientPeer) peerMap.get(param.getPeerId());
            // A second createPeer with the same peer id calls createPeer again on the existing
            // peer object instead of making a new one.
            if (peerClient == null) {
                peerClient = new RTCSDKClientPeer();
            }

            //创建 peer 连接
            peerClient.createPeer(param, sdkMedia);

            // Stored under the peer id so later ICE, SDP, stats and destroy calls can find it.
            peerMap.put(param.getPeerId(), peerClient);
        }
    }

    /**
     * 1、判断参数是否合法
     * 2、存储必要的对象
     */
    private boolean setAVParam(RTCParam param) {
        // Returns true only when the param, its context and a non-empty peer id are all present.
        boolean iRet = false;
        if (param == null) {
            VideoLog.e(TAG, "RTCParam 参数不能为空");
        } else {
            if (param.getContext() == null) {
                VideoLog.e(TAG, "context 参数不能为空");
            } else if (TextUtils.isEmpty(param.getPeerId())) {
                VideoLog.e(TAG, "peerID 不能为空");
            } else {
                //保存数据
                isKms = param.getCallType() == RTCParam.TYPE_KMS;

                // isKms above is overwritten on every valid call, but the context is kept only
                // from the first one.
                if (context == null) {
                    context = param.getContext();
                }
                // The local view is likewise captured and initialised only once, so later params
                // cannot replace it until destroyPeer clears it.
                if (localRender == null) {
                    localRender = param.getLocalRender();
                    if (localRender != null) {
                        initSurfaceViewRender(localRender, false);
                    }
                }

                iRet = true;
            }

        }
        return iRet;
    }

    /**
     * 给 svr 绑定 渲染视图
     */
    private void initSurfaceViewRender(SurfaceViewRenderer svr, boolean flip) {
        // Binds the view to the shared root EGL context, with no renderer-events listener.
        svr.init(rootEglBase.getEglBaseContext(), null);

        // 只有分辨率交不一致时，才需要进行缩放
        svr.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Both callers pass false, so neither the local nor the remote view is mirrored.
        svr.setMirror(flip);

        svr.requestLayout();
    }

    //增加Peer ICE
    public void addRemoteIceCandidate(String peerId, IceCandidate iceCandidate) {
        // Candidates for an unknown peer id are dropped silently.
        if (peerMap != null && peerMap.containsKey(peerId)) {
            RTCSDKClientPeer peerClient = (RTCSDKClientPeer) peerMap.get(peerId);
            //回调 ICE到 peer 中
            peerClient.addRemoteIceCandidate(iceCandidate);
        }
    }

    public void setRemoteDescription(String peerID, String sdp) {
        // SDP for an unknown peer id is dropped without error; the peer must already exist through
        // createPeer.
        if (peerMap.containsKey(peerID)) {
            VideoLog.i(TAG, " ---setRemoteDescription ----  peerId ：" + peerID);
            RTCSDKClientPeer peerClient = (RTCSDKClientPeer) peerMap.get(peerID);
            peerClient.setRemoteDescription(sdp);
        }
    }


    /**
     * 是否显示具体传输详情
     * 如果是 多人通话，需要显示那个 peer 的画面，则会频繁跳转至此
     *
     * @param isReceive  是否接收
     * @param peerID     显示哪个 peer 的数据流
     * @param statsEvent 显示回调
     */
    public void enableStatsEvents(boolean isReceive, String peerID, RTCSDKClientPeer.PeerConnectionStatsReady statsEvent) {

        //多人时，包括一对一，只有显示的画面才可以获取统计数据
        for (String key : peerMap.keySet()) {
            // Stats are first switched off on every peer, so at most one peer reports at a time.
            RTCSDKClientPeer peer = (RTCSDKClientPeer) peerMap.get(key);
            peer.enableStatsEvents(false, statsEvent);
        }

        //找出需要显示的
        if (isReceive && peerMap.containsKey(peerID)) {
            RTCSDKClientPeer peer = (RTCSDKClientPeer) peerMap.get(peerID);
            peer.enableStatsEvents(true, statsEvent);
        }
    }

    //释放peer
    public void destroyPeer(String peerID) {
        VideoLog.i(TAG, " destroyPeer() peerId ：" + peerID);

        //指定 peer 释放
        if (peerID != null && peerMap.containsKey(peerID)) {
            VideoLog.i(TAG, " ---释放peerConnect ----peerID ： " + peerID);
            RTCSDKClientPeer peer = (RTCSDKClientPeer) peerMap.get(peerID);
            // Passes true while other peers are still mapped besides this one.
            peer.destroyPeer(peerMap.size() > 1);
            peerMap.remove(peerID);

        } else if (peerID == null) {
            // Only a null id releases every peer; a non-null id that is not mapped changes nothing
            // in this block.
            VideoLog.i(TAG, " ---释放所有 peerConnect ---- ");
            //释放所有，主要用于 退出
            Set<String> set = peerMap.keySet();
            Iterator<String> iterator = set.iterator();
            int num = peerMap.size();
            while (iterator.hasNext()) {
                String peerId = iterator.next();
                RTCSDKClientPeer peer = (RTCSDKClientPeer) peerMap.get(peerId);

                // KMS mode gives false to every peer. Otherwise the countdown gives true to all
                // but the last peer visited; with three peers that is true, true, false.
                if (isKms) {
                    peer.destroyPeer(false);
                } else {
                    num--;
                    peer.destroyPeer(num > 0);
                }
            }
            // The map is cleared after the loop rather than per entry, since removing during
            // key-set iteration would break the iterator.
            peerMap.clear();
        }

        //如果 peerMap 全部释放完了，需要 设置状态 都为 空闲
        if (peerMap.size() == 0 && sdk != null) {
            peerMap.clear();
            if (sdkMedia != null) {
                VideoLog.i(TAG, " ---释放sdkMedia ---- ");
                sdkMedia.onDestroyMedia();
            }
            if (localRender != null) {
                VideoLog.i(TAG, " ---释放localRender ---- ");
                localRender.release();
                localRender = null;
            }
            if (rootEglBase != null) {
                VideoLog.i(TAG, " ---释放 rootEglBase ---- ");
                rootEglBase.release();
                rootEglBase = null;
            }

            turnOffAudio();

            // The EGL context is now released, so callers must get a new instance through
            // getInstance before creating peers again.
            sdk = null;
        }

    }


}
