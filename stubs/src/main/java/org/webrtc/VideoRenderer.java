// Stand-in for WebRTC (org.webrtc, about M66): binds a track to a view that would draw its frames.
package org.webrtc;

public class VideoRenderer {
    public interface Callbacks {
    }

    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
