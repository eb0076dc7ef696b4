// Stand-in for WebRTC (org.webrtc, about M66): an audio source with its constraints; records nothing.
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;
    boolean disposed;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
        disposed = true;
    }
}
