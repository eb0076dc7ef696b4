/*
 * start configures a MediaRecorder to take microphone AAC audio and H.264 video from a surface, at
 * 720x1280, 15 fps and 800 kbit/s. It points a virtual display of the projection at that surface
 * and starts recording. quit stops the recording. Both paths end in release, which frees the
 * recorder and display, stops the projection and reports onStop with any error. The callback must
 * be set before start, since onStart and onStop are only delivered when the field is set.
 */
package com.evvonex.linkdood.video.record;

import android.annotation.TargetApi;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

/**
 * Records the screen shown through a MediaProjection, with the microphone, into an mp4 file.
 */
@TargetApi(21)
public class ScreenRecorder {
    /**
     * BITRATE is 800 * 1000 = 800,000 bits per second.
     */
    private static final int WIDTH = 720, HEIGHT = 1280, FRAME_RATE = 15, BITRATE = 800 * 1000;

    public interface Callback {
        void onStop(Throwable error);

        void onStart();

        void onRecording(long presentationTimeUs);
    }

    private final MediaProjection projection;
    private final String path;
    private Callback callback;
    private MediaRecorder recorder;
    private VirtualDisplay display;

    public ScreenRecorder(MediaProjection projection, String path) {
        this.projection = projection;
        this.path = path;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        try {
            // MediaRecorder requires this order: sources, then output format, then encoders, size,
            // rate and file, then prepare. getSurface only works after prepare, so the virtual
            // display is created after it.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(WIDTH, HEIGHT);
            recorder.setVideoFrameRate(FRAME_RATE);
            recorder.setVideoEncodingBitRate(BITRATE);
            recorder.setOutputFile(path);
            recorder.prepare();
            display = projection.createVirtualDisplay("ScreenRecorder", WIDTH, HEIGHT, 1,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, recorder.getSurface(), null, null);
            recorder.start();
            if (callback != null) {
                callback.onStart();
            }
        } catch (Exception e) {
            // A setup failure frees whatever was created and reports it through onStop. Because
            // recorder becomes null, a later quit returns at once.
            release(e);
        }
    }

    /**
     * Ends the recording; after a failed start there is nothing left to stop.
     */
    public void quit() {
        if (recorder == null) {
            return;
        }
        RuntimeException error = null;
        try {
            // stop can throw a RuntimeException, for instance when no data was recorded. It is
            // handed to onStop instead of being thrown.
            recorder.stop();
        } catch (RuntimeException e) {
            error = e;
        }
        release(error);
    }

    private void release(Throwable error) {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (display != null) {
            display.release();
            display = null;
        }
        // The projection is stopped every time, so another recording needs a new MediaProjection.
        projection.stop();
        if (callback != null) {
            callback.onStop(error);
        }
    }
}
