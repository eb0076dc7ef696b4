// Stand-in for WebRTC (org.webrtc, about M66): a source of video frames that can start and stop.
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
