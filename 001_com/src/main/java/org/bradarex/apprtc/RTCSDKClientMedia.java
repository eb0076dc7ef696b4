/*
 * Builds and holds the local WebRTC media for a call: a PeerConnectionFactory and one local
 * MediaStream. The stream gets an audio track and, when video is on and a camera exists, a camera
 * track that also renders the local preview. initRTCSDKClientMedia must run first. Later calls
 * toggle the microphone or camera capture, switch cameras, swap the camera track for a screen
 * track and back, and build PeerConnections from the same factory. startVideoSource and
 * stopVideoSource check videoSourceStopped before acting. onDestroyMedia releases the capturers,
 * sources and factory.
 */
package org.bradarex.apprtc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;

import com.evvonex.avsdk.ProcessingImageInterface;
import com.evvonex.avsdk.bean.RTCParam;
import com.evvonex.avsdk.util.VideoLog;

import java.util.LinkedList;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioRecord;
import org.webrtc.voiceengine.WebRtcAudioTrack;

public class RTCSDKClientMedia {

    private static final String TAG = "RTCSDKClientMedia";
    private PeerConnectionFactory factory = null;
    private MediaStream mediaStream = null;
    private MediaConstraints audioConstraints;
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    private boolean videoCallEnabled;
    /**
     * Starts true because nothing captures before the first startVideoSource. startVideoSource
     * acts only while it is true and stopVideoSource only while it is false, so repeated calls do
     * nothing.
     */
    private boolean videoSourceStopped = true;
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    /**
     * Default capture size of 320x240, kept unless RTCParam supplies a nonzero width or height
     * (see setVideoParam).
     */
    private static final int HD_VIDEO_WIDTH = 320;
    private static final int HD_VIDEO_HEIGHT = 240;
    private static final String FIELD_TRIAL_AUTOMATIC_RESIZE =
            "WebRTC-MediaCodecVideoEncoder-AutomaticResize/Enabled/";
    private static final int VIDEO_FPS = 30;
    private int videoWidth = HD_VIDEO_WIDTH;
    private int videoHeight = HD_VIDEO_HEIGHT;
    private int videoFps = VIDEO_FPS;
    /**
     * True only from a successful swap in startScreenSharing until stopScreenSharing swaps back or
     * onDestroyMedia releases the screen capturer. enableScreenCapture returns it.
     */
    private boolean startScreenCapture= false; //是否开启屏幕共享
    private RTCScreenCapturer rtcScreenCapturer;
    public static final String VIDEO_TRACK_ID = "ARDAMSv0";
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private Context context;
    private SurfaceViewRenderer localRender;
    private RTCParam param;
    private CameraVideoCapturer.CameraSwitchHandler switchHandler;
    /**
     * Set by createCameraCapturer. setVideoParam mirrors the preview only when it is 1. Later
     * camera switches change mirroring without updating this field.
     */
    private int cameraFace = 0;//当前摄像头，1为前置，0为其它
    private ProcessingImageInterface processingImage;
    private AudioSource audioSource;//音频源

    /**
     * 图像处理回调
     *
     * @param processingImage
     */
    public void setProcessingImage(ProcessingImageInterface processingImage) {
        this.processingImage = processingImage;
    }


    /**
     * 初始化视频流
     * @param context
     * @param localRender
     * @param param
     */
    public void initRTCSDKClientMedia(Context context, SurfaceViewRenderer localRender, RTCParam param) {
        // Order matters. createMediaConstraints picks the camera and may clear videoCallEnabled,
        // and the factory must exist before createMediaStream calls createLocalMediaStream. The
        // video track reads processingImage, so setProcessingImage only takes effect if it is
        // called before this. Each creator checks its field for null, so a repeat call keeps the
        // existing capturer, factory and stream.
        this.context = context;
        this.localRender = localRender;
        this.param = param;
        videoCallEnabled = param.isOpenVideo(); //是否开启视频
        createMediaConstraints(); //创建音频约束
        createPeerConnectionFactory(); //创建PeerConnectionFactory
        createMediaStream(); //创建本地媒体流
    }


    public boolean isVideoCallEnabled() {
        return videoCallEnabled;
    }

    public PeerConnectionFactory getFactory() {
        return factory;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    private void createMediaConstraints() {
        if (audioConstraints == null) { //保证音频约束只创建一次
            audioConstraints = new MediaConstraints();
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT,
                    "true")); //回音消除
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT,
                    "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT,
                    "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
            // The camera is looked up even when param turns video off. A null capturer, from a
            // non-camera call type or no usable camera, forces an audio-only call before any track
            // is built.
            videoCapturer = createVideoCapturer();//创建视频采集器
            if (videoCapturer == null) {
                VideoLog.i(TAG,"No camera on device. Switch to audio only call.");
                videoCallEnabled = false;
            }
            if (videoCallEnabled) {
                setVideoParam();
            }
        }
    }

    /**
     * A zero in RTCParam keeps the default; for example, width 640, height 0 and fps 0 give
     * 640x240@30. This runs before createVideoTrack, so the first startCapture uses these values.
     */
    private void setVideoParam(){
        if (param.getVideoWidth() != 0) {
            videoWidth = param.getVideoWidth();
        }
        if (param.getVideoHeight() != 0) {
            videoHeight = param.getVideoHeight();
        }
        if (param.getVideoFps() != 0) {
            videoFps = param.getVideoFps();
        }
        if (localRender != null) {
            localRender.setMirror(cameraFace == 1);
        }
        VideoLog.i(TAG,"Capturing format: " + videoWidth + "x" + videoHeight + "@" + videoFps);
    }

    //创建视频源
    private VideoCapturer createVideoCapturer() {

        // Only the TYPE_KMS and TYPE_CALL call types use a camera. Any other type returns null,
        // which createMediaConstraints turns into an audio-only call.
        if (param.getCallType() == RTCParam.TYPE_KMS || param.getCallType() == RTCParam.TYPE_CALL) {
            return createCameraCapturer();
        }else {
            return null;
        }

    }

    /**
     * Screen capture needs API 21. true starts sharing and false switches back to the camera. A
     * null data starts nothing. Returns whether the screen is shared afterwards.
     */
    @TargetApi(21)
    public boolean enableScreenCapture(boolean enableScreenCapture, Intent data) {
        if (enableScreenCapture) {
            startScreenCapture(data);
        } else {
            stopScreenSharing();
        }
        return startScreenCapture;

    }
    /**
     * A null projection Intent or a share already running returns at once, so a second request
     * builds no extra capturer. The capturer is built on the shared factory, so init must have
     * run.
     */
    private void startScreenCapture(Intent mediaProjectionData) {
        if (mediaProjectionData == null) {
            VideoLog.i(TAG," screen  capture  data  is  null ");
            return;
        }
        if (startScreenCapture) {
            return;
        }
        rtcScreenCapturer = new RTCScreenCapturer(context,factory,mediaProjectionData);
        startScreenSharing();
    }

    private void startScreenSharing() {

        VideoTrack screenVideoTrack = rtcScreenCapturer.getScreenTrack();
        // Swaps only when a camera track exists. The camera stops before its track leaves the
        // stream. The screen track reuses the camera's size and frame rate. If screen capture fails
        // to start, the camera goes on again; without a swap the screen capturer is released.
        if (videoTrack != null && screenVideoTrack != null) {
            stopVideoSource();
            if (rtcScreenCapturer.startScreenSource(videoWidth,videoHeight,videoFps)) {
                mediaStream.removeTrack(videoTrack);
                mediaStream.addTrack(screenVideoTrack);
                startScreenCapture =  true;
                return;
            }
            startVideoSource();
        }
        rtcScreenCapturer.destoryScreenCapture();
        rtcScreenCapturer = null;

    }

    /**
     * Does nothing unless sharing is on and both tracks exist. Camera capture restarts before its
     * track rejoins the stream, and the screen capturer is released only after that swap back.
     */
    private void stopScreenSharing() {

        if (rtcScreenCapturer == null) {
            return;
        }
        VideoTrack screenVideoTrack = rtcScreenCapturer.getScreenTrack();
        if (startScreenCapture && videoTrack != null && screenVideoTrack != null) {
            mediaStream.removeTrack(screenVideoTrack);
            startVideoSource();
            mediaStream.addTrack(videoTrack);
            if (rtcScreenCapturer != null) {
                rtcScreenCapturer.destoryScreenCapture();
                rtcScreenCapturer = null;
            }
            startScreenCapture = false;
        }

    }

    /**
     * Makes two passes over the Camera1 devices. The first takes any front camera and sets
     * cameraFace to 1; the second takes any other camera and sets cameraFace to 0. A device whose
     * capturer comes back null is skipped, and with no devices, or none that open, the result is
     * null. The false argument asks for non-texture capture.
     */
    private VideoCapturer createCameraCapturer() {

        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();
        CameraVideoCapturer videoCapturer = null;
        VideoLog.i(TAG,"Looking for front facing cameras.");
        for (final String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) { //优先使用前置摄像头
                VideoLog.i(TAG,"Creating front facing camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    cameraFace = 1;
                    return videoCapturer;
                }
            }
        }

        VideoLog.i(TAG,"Looking for other cameras.");
        for (final String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                VideoLog.i(TAG,"Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    cameraFace = 0;
                    return videoCapturer;
                }
            }
        }
        return videoCapturer;
    }

    /**
     * Global WebRTC setup runs once, guarded by the null check. Tracing starts and the MediaCodec
     * encoder automatic-resize field trial is switched on before the factory is built.
     * onDestroyMedia disposes the factory and shuts the tracer down.
     */
    private void createPeerConnectionFactory() {

        if (factory == null) {
            PeerConnectionFactory.initializeInternalTracer();
            PeerConnectionFactory.initializeFieldTrials(FIELD_TRIAL_AUTOMATIC_RESIZE);
            //禁用OpenSL ES，使用Java AudioTrack APIs
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            PeerConnectionFactory.initializeAndroidGlobals(context, false);
            factory = new PeerConnectionFactory(null);
        }



    }

    /**
     * The stream always gets an audio track, and gets a video track only when video is still
     * enabled after the camera lookup. setWebrtcAudioErr registers static callbacks, so the most
     * recent instance to build a stream receives audio errors.
     */
    private void createMediaStream() {

        if (mediaStream == null) {
            mediaStream = factory.createLocalMediaStream("ARDAMS");
            if (videoCallEnabled) {
                videoTrack = createVideoTrack(videoCapturer);
                mediaStream.addTrack(videoTrack);
            }
            audioTrack = createAudioTrack();
            mediaStream.addTrack(audioTrack);
            setWebrtcAudioErr();
        }
    }

    /**
     * Every recording or playback failure, whether at init, at start or during use, is logged and
     * reported through onRTCErr with one shared code.
     */
    private void setWebrtcAudioErr() {
        WebRtcAudioRecord.setErrorCallback(new WebRtcAudioRecord.WebRtcAudioRecordErrorCallback() {
            @Override
            public void onWebRtcAudioRecordInitError(String s) {
                VideoLog.i(TAG, "onWebRtcAudioRecordInitError " + s);
                onRTCErr();
            }

            @Override
            public void onWebRtcAudioRecordStartError(WebRtcAudioRecord.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {
                VideoLog.i(TAG, "onWebRtcAudioRecordStartError  errorCode ：" + audioRecordStartErrorCode + "errorMessage : " + s);
                onRTCErr();
            }

            @Override
            public void onWebRtcAudioRecordError(String s) {
                VideoLog.i(TAG, "onWebRtcAudioRecordError " + s);
                onRTCErr();
            }
        });

        WebRtcAudioTrack.setErrorCallback(new WebRtcAudioTrack.WebRtcAudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String s) {
                VideoLog.i(TAG, "onWebRtcAudioTrackInitError " + s);
                onRTCErr();
            }

            @Override
            public void onWebRtcAudioTrackStartError(String s) {
                VideoLog.i(TAG, "onWebRtcAudioTrackStartError " + s);
                onRTCErr();
            }

            @Override
            public void onWebRtcAudioTrackError(String s) {
                VideoLog.i(TAG, "onWebRtcAudioTrackError " + s);
                onRTCErr();

            }
        });

    }

    /**
     * Reports code 107 together with the peer id. Without a user listener in RTCParam, the failure
     * is only logged.
     */
    private void onRTCErr() {
        if (param.getUserListener() != null) {
            param.getUserListener().onRTCSDKMessage(param.getPeerId(),107,"");
        }
    }

    /**
     * The source is kept in audioSource so onDestroyMedia can dispose it. audioConstraints was
     * built earlier in createMediaConstraints.
     */
    private AudioTrack createAudioTrack() { //创建一个音频轨道
        //创建音频源
        audioSource = factory.createAudioSource(audioConstraints);
        //创建音频轨道对象
        AudioTrack audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        audioTrack.setEnabled(true);
        return audioTrack;

    }

    /**
     * Capture starts at the chosen size and frame rate before the track exists, and the track
     * feeds localRender for the local preview. videoSource is kept so that turnVideoOff and
     * onDestroyMedia can dispose it.
     */
    private VideoTrack createVideoTrack(VideoCapturer capturer) { //创建一个视频轨道对象
        videoSource = factory.createVideoSource(capturer,processingImage);
        startVideoSource();
        VideoTrack videoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        videoTrack.setEnabled(true);
        videoTrack.addRenderer(new VideoRenderer(localRender));
        return videoTrack;
    }

    /**
     * 关闭摄像头
     */
    public void turnVideoOff() {
        // Stops capture and disposes the capturer, then removes the track from the stream before
        // disposing it. Afterwards videoCapturer is null, so enableVideoSource and switchCamera do
        // nothing. An interrupt while stopping is rethrown as a RuntimeException, whereas
        // stopVideoSource ignores it.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoSourceStopped = true;
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            mediaStream.removeTrack(videoTrack);
            videoTrack.dispose();
            videoTrack = null;
            videoSource = null;
        }

    }

    /**
     * true resumes and false pauses camera capture. The track stays in the stream either way, and
     * the videoSourceStopped checks make repeated calls do nothing.
     */
    public void enableVideoSource(boolean enableVideoSource) {
        if (enableVideoSource) {
            startVideoSource();
        } else {
            stopVideoSource();
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        if (switchHandler == null) {
            // Created once. isFrontCamera reports whether the new camera faces front, so only front previews
            // are mirrored. Switch errors are ignored.
            switchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontCamera) {
                    if (localRender != null) {
                        localRender.setMirror(isFrontCamera);
                    }
                }

                @Override
                public void onCameraSwitchError(String s) {

                }
            };
        }
        // Switching needs a camera capturer and video enabled. The handler updates mirroring once
        // the switch completes.
        if (videoCapturer != null && videoCapturer instanceof CameraVideoCapturer) {
            if (!videoCallEnabled) {
               VideoLog.i(TAG,"Failed to switch camera. Video false");
               return;
            }
            VideoLog.i(TAG,"Switch camera");
            CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
            cameraVideoCapturer.switchCamera(switchHandler);
        } else {
            VideoLog.i(TAG,"Will not switch camera, video caputurer is not a camera");
        }

    }

    /**
     * 开关麦克风
     */
    public void enableMicPhone(boolean isAudioEnableMicPhone) {
        // Only the track's enabled flag changes. The track stays in the stream and the audio
        // source is untouched.
        if(audioTrack != null){
            audioTrack.setEnabled(isAudioEnableMicPhone);
        }
    }

    /**
     * Releases the audio source, camera capturer, video source and screen capturer before the
     * factory. The factory goes last, together with the tracer started in
     * createPeerConnectionFactory.
     */
    public void onDestroyMedia() {

        if (audioSource != null) {
            VideoLog.i(TAG,"Closing audio source.");
            audioSource.dispose();
            audioSource = null;
        }
        if (videoCapturer != null) {
            try {
                VideoLog.i(TAG,"Stopping capture");
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoSourceStopped = true;
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            VideoLog.i(TAG,"Closing video source.");
            videoSource.dispose();
            videoSource = null;
        }
        if (rtcScreenCapturer != null) {
            startScreenCapture = false;
            rtcScreenCapturer.destoryScreenCapture();
            rtcScreenCapturer = null;
        }
        if (factory != null) {
            VideoLog.i(TAG,"Closing peer connection factory.");
            factory.dispose();
            factory = null;
            PeerConnectionFactory.stopInternalTracingCapture(); //停止记录相关信息
            PeerConnectionFactory.shutdownInternalTracer();
        }

        if (switchHandler != null) {
            switchHandler = null;
        }


    }

    /**
     * An interrupted stopCapture leaves videoSourceStopped false, so a later stop tries again.
     */
    private void stopVideoSource() {
        if (videoCapturer != null && !videoSourceStopped) {
            VideoLog.i(TAG,"Stop video source.");
            try {
                videoCapturer.stopCapture();
                videoSourceStopped = true;
            } catch (InterruptedException e) {

            }
        }
    }


    /**
     * Any exception from startCapture is swallowed and leaves videoSourceStopped true, so a later
     * start tries again.
     */
    private void startVideoSource() {
        if (videoCapturer != null && videoSourceStopped) {
            VideoLog.i(TAG,"start video source.");
            try {
                videoCapturer.startCapture(videoWidth,videoHeight,videoFps); //开启摄像头,打开采集
                videoSourceStopped = false;
            } catch (Exception e) {
            }

        }
    }

    // 使用通话的参数创建一个peerconnection
    public PeerConnection createPeerConnect(PeerConnection.Observer pcObserver) {
        // Uses three ICE servers: STUN and TURN on the host from RTCParam, the TURN entry with its
        // user and password, plus a public Google STUN server. The factory must be non-null, that
        // is, after init and before onDestroyMedia.
        final LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        iceServers.add(new PeerConnection.IceServer("stun:" + param.getIceServer()));
        iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
        iceServers.add(new PeerConnection.IceServer("turn:" + param.getIceServer(), param.getIceUser(), param.getIcePwd()));
        VideoLog.i(TAG,"createPeerConnect(), iceServes:" + iceServers);
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        //不使用TCP候选地址
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        // All media share one transport (max bundle).
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        //RTP与RTCP复用同一个端口
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        // The DTLS certificate uses an ECDSA key.
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        MediaConstraints pcConstraints = new MediaConstraints();
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true")); //使用DTLS进行密钥协商
        return factory.createPeerConnection(rtcConfig, pcConstraints, pcObserver);
    }


}
