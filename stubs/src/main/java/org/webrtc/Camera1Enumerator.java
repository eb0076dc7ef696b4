// Stand-in for WebRTC (org.webrtc, about M66): lists the cameras android.hardware.Camera reports; its capturers open no camera.
package org.webrtc;

import android.hardware.Camera;

public class Camera1Enumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int index = 0; index < names.length; index++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            names[index] = "Camera " + index + ", Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    /**
     * The events handler is ignored; unlike WebRTC's capturer, this one never opens a camera, and
     * startCapture only sets a flag, so no frames ever arrive.
     */
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera1Capturer(deviceName);
    }

    private class Camera1Capturer implements CameraVideoCapturer {
        private String deviceName;
        private boolean capturing;

        Camera1Capturer(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public void startCapture(int width, int height, int framerate) {
            capturing = true;
        }

        @Override
        public void stopCapture() {
            capturing = false;
        }

        @Override
        public void dispose() {
            capturing = false;
        }

        /** Moves to the camera after the current one in getDeviceNames(), as the real capturer does. */
        @Override
        public void switchCamera(CameraSwitchHandler switchEventsHandler) {
            String[] names = getDeviceNames();
            if (names.length < 2) {
                if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("No camera to switch to.");
                return;
            }
            int index = java.util.Arrays.asList(names).indexOf(deviceName);
            deviceName = names[(index + 1) % names.length];
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(isFrontFacing(deviceName));
        }
    }
}
