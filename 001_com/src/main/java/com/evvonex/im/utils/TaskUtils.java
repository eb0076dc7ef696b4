package com.evvonex.im.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    public static void openFile(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "text/plain");
        context.startActivity(intent);
    }
}
