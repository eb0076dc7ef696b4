/*
 * Scans the cameras, opens the first front-facing one, rotates its preview 90 degrees and draws it
 * into the given SurfaceView. release stops the preview and frees the camera. When there is no
 * front camera, or setup throws, camera stays null.
 */
package com.evvonex.linkdood.video;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.evvonex.avsdk.util.VideoLog;

/**
 * Shows the front camera's preview on the answer screen of an incoming video call until release.
 */
public class FrontCamera {
    private Camera camera;

    public FrontCamera(SurfaceView surfaceView) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop returns at the first front camera whether or not opening it worked, so no other
        // camera is tried.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                    camera.setDisplayOrientation(90);
                    camera.setPreviewDisplay(surfaceView.getHolder());
                    camera.startPreview();
                } catch (Exception e) {
                    VideoLog.i("FrontCamera", "preview failed: " + e);
                    // Frees a camera that opened but failed later in setup.
                    release();
                }
                return;
            }
        }
    }

    /**
     * A second call does nothing, because camera is set to null.
     */
    public void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
