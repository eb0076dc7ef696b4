// Stand-in for WebRTC voice engine (org.webrtc.voiceengine, about M66): audio device settings; no audio device is opened.
package org.webrtc.voiceengine;

public class WebRtcAudioManager {
    static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
