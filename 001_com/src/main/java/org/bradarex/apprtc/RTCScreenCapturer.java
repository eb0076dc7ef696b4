/*
 * Turns a screen-capture permission Intent into a WebRTC video track, which callers get from
 * getScreenTrack. The constructor builds a ScreenCapturerAndroid from the Intent, then a video
 * source and a track from the factory. Frames flow only after startScreenSource, and
 * destoryScreenCapture stops capture and disposes the capturer and source. The track is not
 * disposed here.
 */
package org.bradarex.apprtc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import com.evvonex.avsdk.util.VideoLog;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class RTCScreenCapturer {
    private final static String TAG = "RTCScreenCapturer";
    private static final int SCREEN_CAPTURER_WIDTH = 1280;
    private static final int SCREEN_CAPTURER_HEIGHT = 720;
    private static final int SCREEN_CAPTURER_FPS = 5;

    private VideoSource screenSource;
    private VideoTrack screenTrack;
    private Context context;
    private VideoCapturer screenCapturer;
    private PeerConnectionFactory factory;

    public VideoTrack getScreenTrack() {
        return screenTrack;
    }

    public RTCScreenCapturer(Context context, PeerConnectionFactory factory,Intent data) {
        this.context = context;
        this.factory = factory;

        screenCapturer = createScreenCapturer(data);

        createScreenTrack();
    }

    /**
     * MediaProjection needs API 21; the Intent is the result data granted by the screen-capture
     * permission prompt.
     */
    @TargetApi(21)
    private VideoCapturer createScreenCapturer(Intent data) {

        return new ScreenCapturerAndroid(
                data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                VideoLog.i(TAG, " screen Capturer  Stop");
            }
        });
    }

    private void createScreenTrack(){
        // The guard keeps the source and track from being made twice.
        if (screenSource == null) {
            screenSource = factory.createVideoSource(screenCapturer, null);
            // The track gets a renderer over a new SurfaceViewRenderer built from context.
            VideoRenderer localScrenRender= new VideoRenderer(new SurfaceViewRenderer(context));
            screenTrack = factory.createVideoTrack("ARDAMSv0", screenSource);
            screenTrack.setEnabled(true);
            screenTrack.addRenderer(localScrenRender);
        }
    }

    /**
     * Capture is stopped before the capturer is disposed, and the source is disposed after its
     * capturer. An interrupted stop is rethrown unchecked, which skips the disposals.
     */
    public void destoryScreenCapture(){
        if (screenCapturer != null) {
            try {
                VideoLog.i(TAG, "Stopping screen capture");
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            screenCapturer.dispose();
            screenCapturer = null;
        }
        if (screenSource != null) {
            VideoLog.i(TAG, "Closing video source.");
            screenSource.dispose();
            screenSource = null;
        }
    }

    /**
     * Capture starts only here, not in the constructor. After destoryScreenCapture the capturer is
     * null, so this does nothing. Returns whether capture started.
     */
    public boolean startScreenSource(int videoWidth,int videoHeight,int videoFps){
        // Any exception from startCapture is logged and reported as false.
        if(screenCapturer != null){
            try {
                screenCapturer.startCapture(videoWidth,videoHeight,videoFps);
                return true;
            }catch (Exception e){
                VideoLog.i(TAG, "Failed to start screen capture: " + e);
            }

        }
        return false;
    }
}
