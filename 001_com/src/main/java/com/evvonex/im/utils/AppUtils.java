package com.evvonex.im.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.evvonex.im.IMApp;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;

import java.util.List;

/**
 * The app and the device: foreground, home screen, installed apps, restart, and which contacts
 * are hidden now.
 */
public class AppUtils {

    private static AppUtils apputils;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AppUtils getApputils() {
        if (apputils == null) {
            apputils = new AppUtils();
        }
        return apputils;
    }

    /** The version name of the installed package, "" when it is not installed. */
    public String getAppVersion(String packageName) {
        try {
            return IMApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isApkDebugable(Context context) {
        return IMApp.isApkDebugable(context);
    }

    /** Runs the task on the main thread: at once when called there, else posted to it. */
    public static void forceRunOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenDisplay(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** Whether the app's process is the one in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Matches only the process named after the package, at foreground importance.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen on top is the home screen (a launcher). */
    public static boolean isHome(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String top = tasks.get(0).topActivity.getPackageName();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.equals(top)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            IMApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The apps the device's launcher shows. */
    public static List<ResolveInfo> loadApps(Context context) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(main, 0);
    }

    /** Opens the installed app at its start screen. */
    public static void openApk(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Starts the app anew from its entry screen and ends this process (a new language or font size). */
    public static void restartApp() {
        restartAppByActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Opens the entry screen anew over a cleared task, in this process. */
    public static void restartAppByActivity() {
        Context context = IMApp.getAppContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** A hidden contact that no password has shown in this session. */
    public static boolean isHiddlenUser(Contact contact) {
        return contact.isHidden() && !SettingConfig.getHiddenListByPassword().contains(contact.getID());
    }

    /** Whether the contact or group of the id is hidden now. */
    public static boolean isCurrentHidden(long id) {
        if (ChatMsgApi.isGroup(id)) {
            Group group = RequestHelper.getGroupInfo(id);
            return group != null && group.getInfo().isHidden() && !SettingConfig.getHiddenListByPassword().contains(id);
        }
        Contact contact = RequestHelper.getContactInfo(id);
        return contact != null && isHiddlenUser(contact);
    }

    /** Whether every conversation of a room is hidden now, so the room is too. */
    public static boolean isAllHiddenRoom(List<Conversation> conversations) {
        for (Conversation conversation : conversations) {
            if (!isCurrentHidden(conversation.getID())) {
                return false;
            }
        }
        return true;
    }
}
