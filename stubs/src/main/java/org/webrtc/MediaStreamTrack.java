// Stand-in for WebRTC (org.webrtc, about M66): a track's id and enabled state; it carries no media.
package org.webrtc;

public class MediaStreamTrack {
    final String id;
    boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        enabled = false;
    }
}
