package com.evvonex.im.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Tasks written to a text file and shown by an app of the device.
 */
public class TaskUtils {

    /** Writes the text to folder/fileName; 0 when written, -1 when the storage failed. */
    public static int writeTxtToFile(String content, String folder, String fileName) {
        try {
            new File(folder).mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder + fileName))) {
                out.write(content.getBytes("UTF-8"));
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Shows the file through the app's FileProvider: Android 7 and later refuse a file: address in an intent. */
    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "text/plain");
        context.startActivity(intent);
    }
}
