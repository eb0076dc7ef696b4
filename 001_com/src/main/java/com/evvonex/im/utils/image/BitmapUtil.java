/*
 * Reads a photo's EXIF orientation as an angle, and rotates a bitmap by an angle, so a caller can
 * pass redPictureDegree's result to rotateBitmap.
 */
package com.evvonex.im.utils.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Turns a photo the way the camera held it.
 */
public class BitmapUtil {

    /**
     * The degrees (0, 90, 180, 270) the photo at path is turned, from its EXIF orientation.
     */
    public static int redPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Normal, undefined and the mirrored orientations all give 0.
                default:
                    return 0;
            }
        } catch (Exception e) {
            // A path that can't be opened or read also gives 0, so the photo is left unturned.
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Builds a new bitmap from the whole source, turned by the matrix with filtering; at 90 or
        // 270 degrees, a 4000 by 3000 image comes out 3000 by 4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
