/*
 * Writes tracking entries to track.log in a directory on external storage. Each save call queues
 * one task on a single-thread executor, so entries are written one at a time in call order. Each
 * entry carries the stored version name and code, the print time and the content, and is passed to
 * VrvLog after the write. The file starts over from empty when the calendar day differs from the
 * previous write. When storage is not mounted, nothing is written or logged.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.os.Environment;

import com.evvonex.im.IMApp;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackLog {
    public final static String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZensaFen/Log/track";

    /**
     * A single worker keeps writes ordered, and lastPrintTime is only read and changed on that
     * thread.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    private static long lastPrintTime = 0;

    public static void save(final String content) {
        synchronized (TrackLog.class) {
            if (singleThreadExecutor == null) {
                singleThreadExecutor = Executors.newSingleThreadExecutor();
            }
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String fileName = "track.log";
                    // 检查SD卡是否存在
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // 日志目录不存在则创建
                        String path = DIR;
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The first write after the process starts has no earlier time, so it
                        // counts as the same day and appends.
                        if (0 == lastPrintTime) {
                            lastPrintTime = System.currentTimeMillis();
                        }
                        boolean isAppend = true;
                        // 对比时间，如果不是同一天，则需要新创建日志文件
                        if (!format(System.currentTimeMillis()).equals(format(lastPrintTime))) {
                            isAppend = false;
                        }
                        lastPrintTime = System.currentTimeMillis();
                        // With isAppend false the stream empties the file before writing, so it
                        // keeps only the current day's entries.
                        FileOutputStream fos = new FileOutputStream(path + File.separator + fileName, isAppend);
                        try {
                            DateFormat format_log_print = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            // 应用版本
                            fos.write(("versionName: " + IMApp.getSharedPreferenceUtil().getString("SP_VERSION_NAME")).getBytes());
                            // Each field ends with "\n\r", and the content line ends the entry.
                            fos.write("\n\r".getBytes());
                            fos.write(("versionCode: " + IMApp.getSharedPreferenceUtil().getString("SP_VERSION_CODE")).getBytes());
                            fos.write("\n\r".getBytes());
                            fos.write(("print_time: " + format_log_print.format(new Date())).getBytes());
                            fos.write("\n\r".getBytes());
                            fos.write(content.getBytes());
                            fos.write("\n\r".getBytes());
                        } finally {
                            fos.close();
                        }
                        VrvLog.i(content);
                    }
                } catch (Exception e) {
                    // Any failure, such as an unwritable directory, is only printed and the entry
                    // is lost.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Day key in the device's default time zone, used only to compare two times by calendar day.
     */
    private static String format(long time) {
        Date date = new Date(time);
        DateFormat formatDate = new SimpleDateFormat("yyyy/MM/dd");
        return formatDate.format(date);
    }
}
