// Stand-in for the old WebRTC video engine (org.webrtc.videoengine): keeps the holder of the local camera preview; the camera is a device and is not opened.
package org.webrtc.videoengine;

import android.view.SurfaceHolder;

public class VideoCaptureAndroid {
    static SurfaceHolder localPreview;

    public static void setLocalPreview(SurfaceHolder localPreview) {
        VideoCaptureAndroid.localPreview = localPreview;
    }
}
