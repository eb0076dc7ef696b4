// Stand-in for the old WebRTC video engine (org.webrtc.videoengine): the remote video view, a plain SurfaceView that stays empty.
package org.webrtc.videoengine;

import android.content.Context;
import android.view.SurfaceView;

public class ViERenderer {
    public static SurfaceView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new SurfaceView(context);
    }
}
