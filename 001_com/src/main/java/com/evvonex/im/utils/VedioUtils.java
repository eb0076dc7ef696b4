package com.evvonex.im.utils;

import android.hardware.Camera;

import java.util.Comparator;
import java.util.List;

/**
 * The preview sizes a camera offers for a short video.
 */
public class VedioUtils {

    public static List<Camera.Size> getResolutionList(Camera camera) {
        return camera.getParameters().getSupportedPreviewSizes();
    }

    /**
     * Smaller sizes (fewer pixels) first.
     */
    public static class ResolutionComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size left, Camera.Size right) {
            return Integer.compare(left.width * left.height, right.width * right.height);
        }
    }
}
