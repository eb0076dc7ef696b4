package com.evvonex.im.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.jni.FileHandler;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Files of the old generation: creating, copying, saving and opening them, the encrypted and
 * decrypted cache copy of a file, and the files whose deletion waits.
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    /** Cache files that were still in use; BaseActivity and CoreService delete them later. */
    public static final List<String> DelayDeleteCacheFile = new ArrayList<String>();

    /** The file, created with its folders if it is not there. */
    public static File openOrCreateFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        return file;
    }

    /** The copy, or null when it could not be made. */
    public static File copy(String from, String to) {
        try {
            write(new FileInputStream(from), to);
            return new File(to);
        } catch (IOException e) {
            VrvLog.e(TAG, "copy " + from + " to " + to, e);
            return null;
        }
    }

    /** Writes the stream to the path and closes it. */
    public static void save(InputStream in, String path) {
        try {
            write(in, path);
        } catch (IOException e) {
            VrvLog.e(TAG, "save " + path, e);
        }
    }

    private static void write(InputStream in, String path) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(openOrCreateFile(path))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void delFile(String path, FileHandler fileHandler) {
        new File(path).delete();
    }

    public static String getMimeTypeFromExtension(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /** The properties file of the assets; empty when there is none. */
    public static Properties loadProperties(Context context, String name) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(name);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            VrvLog.i(TAG, "no " + name);
        }
        return properties;
    }

    /** Shows the file in an app of the device that handles its type. */
    public static Intent openFile(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), getMimeTypeFromExtension(extension));
        return intent;
    }

    /** Shows the icon of the file's type. */
    public static void openFileFromt(ImageView view, String fileName) {
        String end = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        int res = R.drawable.fileformat_icon;
        if (end.matches("jpg|jpeg|png|gif|bmp")) {
            res = R.drawable.fileformat_pic;
        } else if (end.equals("apk")) {
            res = R.drawable.fileformat_apk;
        } else if (end.equals("exe")) {
            res = R.drawable.fileformat_exe;
        } else if (end.matches("xls|xlsx")) {
            res = R.drawable.fileformat_excel;
        } else if (end.matches("doc|docx|rtf")) {
            res = R.drawable.fileformat_doc;
        } else if (end.matches("rar|zip|gz|tar")) {
            res = R.drawable.fileformat_rar;
        } else if (end.matches("txt|log")) {
            res = R.drawable.fileformat_txt;
        } else if (end.matches("mpg|mp4|mpeg|3gp|3gpp|rm|wmv|avi|mov")) {
            res = R.drawable.fileformat_asf;
        } else if (end.matches("mp3|wav|ra|ram|amr")) {
            res = R.drawable.fileformat_aiff;
        } else if (end.matches("ppt|pptx")) {
            res = R.drawable.fileformat_ppt;
        } else if (end.equals("pdf")) {
            res = R.drawable.fileformat_pdf;
        } else if (end.equals("html")) {
            res = R.drawable.fileformat_html;
        }
        view.setImageResource(res);
    }

    /** Where the encrypted copy of the file (named by its last path part) is kept. */
    public static String transEncryptPath(String path) {
        return ImageUtil.getCachePath(109) + path.substring(path.lastIndexOf('/'));
    }

    /** Where the decrypted copy of the file is kept. */
    public static String transDecryptPath(String path) {
        return ImageUtil.getCachePath(110) + path.substring(path.lastIndexOf('/'));
    }
}
