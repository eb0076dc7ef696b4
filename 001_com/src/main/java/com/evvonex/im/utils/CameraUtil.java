package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    /**
     * Lets the user cut the picture to width x height; the cut picture comes back in the result's
     * "data" extra to the activity's onActivityResult with the request code.
     */
    public static void cropImage(Activity activity, Uri uri, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
