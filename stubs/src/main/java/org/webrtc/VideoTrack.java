// Stand-in for WebRTC (org.webrtc, about M66): a video track and the renderers attached to it.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    final VideoSource source;
    final List<VideoRenderer> renderers = new ArrayList<>();

    VideoTrack(String id, VideoSource source) {
        super(id);
        this.source = source;
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    @Override
    public void dispose() {
        renderers.clear();
        super.dispose();
    }
}
