package com.evvonex.imsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and image helpers of the SDK. The copies it makes (thumbnails, scaled and converted
 * images) go to getSaveFilePath().
 */
public class SDKFileUtils {
    private static final String TAG = SDKFileUtils.class.getSimpleName();
    /** Longest side of a thumbnail, in pixels. */
    private static final int THUMB_SIZE = 200;
    /** Longest side of a scaled image, in pixels. */
    private static final int SCALE_SIZE = 1280;

    public static String getSaveFilePath() {
        return ConfigApi.getImgPath();
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * A path is valid when it names an existing file (not a folder).
     */
    public static boolean isFilePathValid(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && SDKUtils.deleteFile(new File(path));
    }

    public static boolean mkDirs(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean createFile(String path) {
        return !TextUtils.isEmpty(path) && createFile(new File(path));
    }

    public static boolean createFile(File file) {
        return createFile(false, file);
    }

    /**
     * Creates the file and its parent folders; with replace, an existing file is emptied first.
     */
    public static boolean createFile(boolean replace, File file) {
        try {
            if (replace && file.exists()) {
                file.delete();
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            VIMLog.e(TAG, "createFile Exception:" + e.toString());
            return false;
        }
    }

    /**
     * Opens the file at path, creating it (and its folders) when missing; with replace, an
     * existing file is created anew.
     */
    public static File openOrCreateFile(String path, boolean replace) throws IOException {
        File file = new File(path);
        if (replace && file.exists()) {
            file.delete();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!file.exists() && !file.createNewFile()) {
            return null;
        }
        return file;
    }

    /**
     * Copies the stream into the file at path and closes the stream.
     */
    public static boolean save(InputStream in, String path) throws IOException {
        OutputStream out = null;
        try {
            File file = openOrCreateFile(path, true);
            if (file == null) {
                return false;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
        }
        return true;
    }

    /**
     * Writes the bitmap as JPEG (PNG when the path ends with .png) at the given quality.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = openOrCreateFile(path, true);
            if (file == null) {
                return false;
            }
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            VIMLog.e(TAG, "saveBitmapToFile Exception:" + e.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Width and height of the image at path ({0, 0} when it can't be read).
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * A JPEG copy of a PNG image in the save folder; "" on failure.
     */
    public static String changePngToJpg(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        String target = getSaveFilePath() + SDKUtils.getFileNameByPath(path).replaceAll("(?i)\\.png$", ".jpg");
        return saveBitmapToFile(bitmap, target, 100) ? target : "";
    }

    /**
     * A thumbnail of the image at path ("thumb_" + its name, in the save folder); "" on failure.
     */
    public static String createThumb(String path) {
        return createScaled(path, "thumb_", THUMB_SIZE, 80);
    }

    /**
     * A copy of a large image scaled down for sending; "" when the image is already small enough
     * or can't be read.
     */
    public static String createScale(String path) {
        int[] size = getImageSize(path);
        if (Math.max(size[0], size[1]) <= SCALE_SIZE) {
            return "";
        }
        return createScaled(path, "scale_", SCALE_SIZE, 90);
    }

    private static String createScaled(String path, String prefix, int maxSide, int quality) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        float ratio = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        String name = SDKUtils.getFileNameByPath(path).replaceAll("(?i)\\.png$", ".jpg");
        String target = getSaveFilePath() + prefix + name;
        return saveBitmapToFile(scaled, target, quality) ? target : "";
    }
}
