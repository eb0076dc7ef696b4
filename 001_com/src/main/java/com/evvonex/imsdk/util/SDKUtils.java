package com.evvonex.imsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device, process and path helpers of the SDK.
 */
public class SDKUtils {
    private static final String TAG = SDKUtils.class.getSimpleName();
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * SD card root with a trailing separator, or the app's files dir when no card is mounted.
     */
    public static String getSDPath() {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : VIMClient.getContext().getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Last part of a path or URL ("a/b/c.jpg" gives "c.jpg"), or "" when there is none.
     */
    public static String getFileNameByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * A random key of 16 letters and digits, used to encrypt uploaded files.
     */
    public static String make16EncryptKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLocalLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    /**
     * Local time zone in quarter hours (UTC+8 gives 32), the unit of the messages' time zone.
     */
    public static int getTimeZone() {
        return TimeZone.getDefault().getRawOffset() / (15 * 60 * 1000);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * "wifi" or "mobile" for the active network, or "" when offline.
     */
    public static String getNetTypeName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getPhoneUniqueCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager != null && manager.isInteractive();
    }

    /**
     * True in the process named after the package (not in a ":remote" one).
     */
    public static boolean isMainProcess() {
        Context context = VIMClient.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Sends a packet to the server of the last login, off the calling thread, so that a network
     * asleep with the screen wakes up before the SDK reconnects.
     */
    public static void pingNet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = ConfigApi.getLoginInfo() == null ? null : ConfigApi.getLoginInfo().getServer();
                    if (!TextUtils.isEmpty(server)) {
                        InetAddress.getByName(server).isReachable(3000);
                    }
                } catch (Exception e) {
                    VIMLog.e(TAG, "pingNet Exception:" + e.toString());
                }
            }
        }).start();
    }
}
