package com.cydavio.vrv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads a picture from a file and writes one as JPEG.
 */
public class ImageUtil {

    /** The file fileName in the folder dir, the folder made if missing. */
    public static File createFile(String dir, String fileName) {
        File folder = new File(dir);
        folder.mkdirs();
        return new File(folder, fileName);
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * @return false when the picture could not be written
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** The picture file as Base64 JPEG, for a web page. */
    public static String bitmaptoString(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitmapFactory.decodeFile(path).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
