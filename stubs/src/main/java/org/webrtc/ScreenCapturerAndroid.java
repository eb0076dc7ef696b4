// Stand-in for WebRTC (org.webrtc, about M66): a screen capturer from a MediaProjection grant; it captures nothing.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    /** Ending the projection tells its callback, as MediaProjection.stop() does. */
    @Override
    public void stopCapture() {
        if (capturing) mediaProjectionCallback.onStop();
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
