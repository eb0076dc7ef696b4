// Stand-in for WebRTC (org.webrtc, about M66): the video source of a capturer; no frames flow.
package org.webrtc;

import com.evvonex.avsdk.ProcessingImageInterface;

public class VideoSource {
    final VideoCapturer capturer;
    final ProcessingImageInterface processingImage;
    boolean disposed;

    VideoSource(VideoCapturer capturer, ProcessingImageInterface processingImage) {
        this.capturer = capturer;
        this.processingImage = processingImage;
    }

    public void dispose() {
        disposed = true;
    }
}
