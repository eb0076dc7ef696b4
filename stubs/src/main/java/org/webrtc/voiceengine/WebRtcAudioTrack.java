// Stand-in for WebRTC voice engine (org.webrtc.voiceengine, about M66): holds the playout error callback; no sound is played, so it is never called.
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {
    public interface WebRtcAudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    static WebRtcAudioTrackErrorCallback errorCallback;

    public static void setErrorCallback(WebRtcAudioTrackErrorCallback callback) {
        errorCallback = callback;
    }
}
