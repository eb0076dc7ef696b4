// Stand-in for WebRTC (org.webrtc, about M66): results of creating and setting an SDP.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
