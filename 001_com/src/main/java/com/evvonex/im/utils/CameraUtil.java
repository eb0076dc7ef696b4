package com.evvonex.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera photo helpers.
 */
public class CameraUtil {

    /**
     * Turns a photo file upright as its EXIF orientation says (in place) and returns its file URI.
     */
    public static Uri handleImageRotate(Context context, Uri uri) {
        String path = uri.getPath();
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            Bitmap bitmap = degree == 0 ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                FileOutputStream out = new FileOutputStream(path);
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }
        } catch (IOException e) {
            VrvLog.e("CameraUtil", e.toString());
        }
        return Uri.fromFile(new File(path));
    }
}
