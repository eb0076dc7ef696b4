// Stand-in for WebRTC (org.webrtc, about M66): makes the streams, sources, tracks and peer connections; no media engine.
package org.webrtc;

import android.content.Context;

import com.evvonex.avsdk.ProcessingImageInterface;

public class PeerConnectionFactory {
    public static class Options {
    }

    static Context applicationContext;
    static String fieldTrials = "";
    static boolean internalTracer;

    private final Options options;
    private boolean disposed;

    public PeerConnectionFactory(Options options) {
        this.options = options;
    }

    /**
     * Only keeps the application context and always returns true; WebRTC also sets up its native
     * Android globals here, and videoHwAcceleration is ignored.
     */
    public static boolean initializeAndroidGlobals(Context context, boolean videoHwAcceleration) {
        applicationContext = context.getApplicationContext();
        return true;
    }

    public static void initializeFieldTrials(String fieldTrialsInitString) {
        fieldTrials = fieldTrialsInitString;
    }

    public static void initializeInternalTracer() {
        internalTracer = true;
    }

    /**
     * Empty here; WebRTC stops its trace capture.
     */
    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
        internalTracer = false;
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id, source);
    }

    public VideoSource createVideoSource(VideoCapturer capturer, ProcessingImageInterface processingImage) {
        return new VideoSource(capturer, processingImage);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return disposed ? null : new PeerConnection(rtcConfig, constraints, observer);
    }

    public void dispose() {
        disposed = true;
    }
}
