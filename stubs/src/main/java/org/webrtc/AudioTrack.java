// Stand-in for WebRTC (org.webrtc, about M66): an audio track; the microphone is a device, so no sound flows.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }
}
