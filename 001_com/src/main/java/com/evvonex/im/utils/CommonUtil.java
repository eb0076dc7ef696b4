package com.evvonex.im.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.receiver.GroupShieldReceiver;
import com.evvonex.im.receiver.RemindMsgReceiver;
import com.evvonex.im.service.ImCoreService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * The old generation's shared helpers: the SD card, bitmaps on it, file sizes, and the alarms of
 * the heartbeat, the reminder messages and the group shield times.
 */
public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();
    private static final int THUMBNAIL_SIZE = 200;

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** A byte count for people: "512B", "1.5KB", "2.25MB", "1.02GB". */
    public static String changeBite(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The bitmap scaled by the two factors. */
    public static Bitmap bigOrSmall(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture of the file, sampled down so that its longer side is near 200 pixels. */
    public static Bitmap getThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = Math.max(1, longer / THUMBNAIL_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void savebitmap2SD(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, 100);
    }

    /** The bitmap scaled by the two factors, then saved. */
    public static void savebitmap2SD(Bitmap bitmap, float scaleWidth, float scaleHeight, String path) {
        saveBitmap(bigOrSmall(bitmap, scaleWidth, scaleHeight), path, 100);
    }

    /** Saved at JPEG quality 30, for pictures sent compressed. */
    public static void savebitmap2SD30(Bitmap bitmap, String path) {
        saveBitmap(bitmap, path, 30);
    }

    private static void saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (Exception e) {
            VrvLog.e(TAG, "savebitmap " + path, e);
        }
    }

    /** Copies what the uri points at (a camera picture) to the path. */
    public static void saveUri2SD(Context context, Uri uri, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            File file = new File(path);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "saveUri2SD " + path, e);
        } finally {
            IOUtils.close(in);
            IOUtils.close(out);
        }
    }

    /** Brings the app to the front, as its launcher icon does. */
    public static void launchApp() {
        Context context = IMApp.getApp();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static PendingIntent heartAlarmIntent() {
        return PendingIntent.getService(IMApp.getApp(), 0,
                ImCoreService.getIntent(ImCoreService.FLAG_START_FROM_ALARM), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The heartbeat: ImCoreService is started again after the interval. */
    public static void StartHeartAlarm(long interval) {
        AlarmManager am = (AlarmManager) IMApp.getApp().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, heartAlarmIntent());
    }

    public static void CancleHeartAlarm() {
        AlarmManager am = (AlarmManager) IMApp.getApp().getSystemService(Context.ALARM_SERVICE);
        am.cancel(heartAlarmIntent());
    }

    /** Asks ImCoreService (in the main process) to set the heartbeat to the interval. */
    public static void sendBroadcastStartHeartAlarm(long interval) {
        Intent intent = ImCoreService.getIntent(ImCoreService.FLAG_RESET_FROM_ALARM);
        intent.putExtra(ImCoreService.SET_ALARM_TIME, interval);
        IMApp.getApp().startService(intent);
    }

    /** RemindMsgReceiver shows the reminder of the message at the time. */
    public static void startRemindMsgAlarm(long time, long msgID, String content) {
        Intent intent = new Intent(IMApp.getApp(), RemindMsgReceiver.class);
        intent.putExtra("RemindID", msgID);
        intent.putExtra("RemindContent", content);
        AlarmManager am = (AlarmManager) IMApp.getApp().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(IMApp.getApp(), (int) msgID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** GroupShieldReceiver changes the shield state of the groups at the time. */
    public static void startGroupShieldAlarm(long time, String gids) {
        Intent intent = new Intent(IMApp.getApp(), GroupShieldReceiver.class);
        intent.putExtra("ShieldGroupIDs", gids);
        AlarmManager am = (AlarmManager) IMApp.getApp().getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, time, PendingIntent.getBroadcast(IMApp.getApp(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The login parameters live in the profile and, for the heartbeat process, in ImCoreService:
     * code 1 copies the profile's to ImCoreService, code 0 takes ImCoreService's key back (the
     * profile's getters fall back to its host and ports by themselves).
     */
    public static void syncLoginParam(IMApp app, int code) {
        UserProfile profile = app.getUserProfile();
        if (code == 1) {
            ImCoreService.mPrivateKey = profile.getPrivateKey();
            ImCoreService.mLoginHost = profile.getLoginHost();
            ImCoreService.mLoginPort = profile.getLoginPort();
            ImCoreService.mPushPort = profile.getPushPort();
        } else if (ImCoreService.mPrivateKey != null) {
            profile.setPrivateKey(ImCoreService.mPrivateKey);
        }
    }
}
