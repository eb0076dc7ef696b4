/*
 * A static logging helper: each i, d and e call prints to logcat only while DEBUG is on, then
 * always hands the message to the custom listener and to write. write builds a timestamped line
 * carrying the process and thread ids. When WRITE2SDK is set and the client is initialised, write
 * forwards that line to ClientManager; otherwise it queues an append to a per-day file on one
 * background thread. init prepares that thread and the day's file path, and prunes the folder down
 * to the seven newest files. createDate, logPath and singleThreadPool are shared between write,
 * init and the queued tasks.
 */
package com.evvonex.imsdk.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志输出工具类
 * 
 */
public class VIMLog {

    /**
     * 调试标记
     */
    private static final String TAG = "VIM_SDK";

    /**
     * Read once when the class loads; setDebug can change it later.
     */
    private static boolean DEBUG = VIMClient.isDebugMode();

    private static boolean WRITE2SDK = false;

    /**
     * 日志自定义输出监听器
     */
    private static OnLogListener listener = new OnLogListener() {
        // The default listener does nothing, and setLogListener ignores null, so listener never
        // becomes null.
        @Override
        public void log(String tag, String log) {
        }
    };

    // ======================================================================//
    // log相关
    // ======================================================================//

    /**
     * 设置是否输出日志
     */
    public static void setDebug(boolean debug) {
        VIMLog.DEBUG = debug;
    }

    /**
     * Send an {@link android.util.Log#INFO} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
        // The listener and the file write run even when DEBUG is off.
        onListener(0, TAG, msg);
    }

    /**
     * Send an {@link android.util.Log#INFO} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
        onListener(0, tag, msg);
    }

    /**
     * Send an {@link android.util.Log#DEBUG} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
        onListener(0, TAG, msg);
    }

    /**
     * Send an {@link android.util.Log#DEBUG} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
        onListener(0, tag, msg);
    }

    /**
     * Send an {@link android.util.Log#ERROR} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
        // Error calls pass priority 4 instead of 0; the priority only reaches ClientManager.log.
        onListener(4, TAG, msg);
    }

    /**
     * Send an {@link android.util.Log#ERROR} log message.
     * 
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
        onListener(4, tag, msg);
    }

    /**
     * 通知日志自定义监听器
     * 
     * @param pri 优先级
     * @param appName 应用名称
     * @param msg 日志消息
     */
    private static void onListener(int pri, String appName, String msg) {
        if (listener != null) {
            listener.log(appName, msg);
        }

        // The file path is reached only after the listener has seen the message.
        write(pri, appName, msg);
    }

    /**
     * 日志自定义监听器接口
     */
    public interface OnLogListener {

        /**
         * 在此方法实现自定义日志输出
         * 
         * @param appName 应用名称
         * @param msg 日志消息
         */
        public void log(String appName, String msg);
    }

    /**
     * 设置自定义日志监听器
     * 
     * @param logListener
     */
    public static void setLogListener(OnLogListener logListener) {
        if (logListener != null) {
            listener = logListener;
        }
    }

    private static ExecutorService singleThreadPool;
    /**
     * The day string that logPath was built for; write compares it with the current day to detect
     * a new day.
     */
    private static String createDate;
    private static String logPath;

    public static synchronized void init() {
        // When lines are forwarded to ClientManager, no executor or file is needed.
        if (WRITE2SDK && VIMClient.init) {
            return;
        }
        if (singleThreadPool == null) {
            singleThreadPool = Executors.newSingleThreadExecutor();
        }
        createDate = longParseDate("yyyy-MM-dd", new Date().getTime());
        logPath = VIMClient.getFileDir() + "SDKLog" + File.separator + String.format("%s.log", createDate);
        try {
            SDKFileUtils.openOrCreateFile(logPath, false);
            // Pruning runs only if opening today's file did not throw; an IOException is swallowed
            // and logPath stays set.
            deleteOldLogFile(VIMClient.getFileDir() + "SDKLog");
        } catch (IOException e) {
        }
    }

    private static void write(final int pri, final String appName, final String msg) {

        // Empty tag or message is dropped here, though the listener has already received it.
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(msg)) {
            return;
        }

        final long now = new Date().getTime();

        // Produces, for example, "[09:05:01:123] -1234/1240 -VIM_SDK : hello".
        final String content = longParseDate("[HH:mm:ss:SSS] -", now) + android.os.Process.myPid() + "/" + android.os.Process.myTid() + " -" + appName + " : " + msg;

        if (WRITE2SDK && VIMClient.init) {
            // The tag is prepended again, ahead of the timestamp.
            ClientManager.getDefault().log(pri, appName + content);
            return;
        }

        // createDate is null before the first init, so the first write also triggers init.
        if (!isToDayCreateLog(now)) {
            init();
        }
        if (singleThreadPool != null) {
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // logPath is read when the task runs, not when it was queued.
                    realWrite(content, logPath);
                }
            });
        }
    }

    private static boolean isToDayCreateLog(long now) {
        // Uses the same pattern as init, so string equality means the same calendar day in the
        // default time zone.
        return longParseDate("yyyy-MM-dd", now).equals(createDate);
    }

    private static String longParseDate(String source, long date) {
        // A new formatter per call, so no instance is shared between the calling thread and the
        // executor thread.
        SimpleDateFormat sdf = new SimpleDateFormat(source);
        return sdf.format(date);
    }

    private static class ComparatorByLastModified implements Comparator<File> {
        @Override
        public boolean equals(Object obj) {

            return true;
        }

        @Override
        public int compare(File lhs, File rhs) {
            // Sorts newest first: lhs modified at 100 and rhs at 200 gives diff 100, returning 1,
            // so lhs goes after rhs.
            long diff = rhs.lastModified() - lhs.lastModified();
            return diff > 0 ? 1 : (diff == 0 ? 0 : -1);
        }
    }

    private static void deleteOldLogFile(String folderPath) {
        File f = new File(folderPath);
        if (!f.exists()) {
            return;
        }
        if (!f.isDirectory()) {
            return;
        }

        File[] files = f.listFiles();
        // listFiles returns null on an I/O error; seven or fewer files means nothing to prune.
        if (files == null || files.length <= 7) {
            return;
        }
        Arrays.sort(files, new ComparatorByLastModified());
        // Indices 0 to 6 hold the seven newest files; with ten files, the three oldest are
        // deleted.
        for (int i = 7; i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * 保存文件
     */
    private static void realWrite(String data, String filePath) {
        // Nothing is written unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Writer writer = null;
        try {
            File file = SDKFileUtils.openOrCreateFile(filePath, false);
            if (file == null) {
                return;
            }

            // Append mode, so each entry is added to the end of the day's file.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            writer.write(new String(data.getBytes(), "UTF-8"));
            // Each entry ends with CRLF.
            writer.write("\r\n");
            writer.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
