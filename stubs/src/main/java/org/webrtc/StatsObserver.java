// Stand-in for WebRTC (org.webrtc, about M66): receives the reports of PeerConnection.getStats.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
