/*
 * Launches, checks and downloads enterprise apps described by EntAppInfo. Each run3app overload
 * logs the app and calls the matching launchApp, which starts an implicit activity intent for the
 * app's main action and passes its server URL. The overload taking a key also pins the package and
 * adds a client key. openApk starts an explicit component instead, isInstall checks installed
 * package names, and downLoadApk wraps a URL, name and sign into an EntAppInfo and passes it to
 * DownLoadManager.
 */
package com.evvonex.im.ent3app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

public class StartApp {
    private static final String TAG = StartApp.class.getSimpleName();

    public final static int REQUEST_CODE = 1;


    public static void launchApp(EntAppInfo appInfo, String key, Context context) {
        String ACTION = appInfo.getAppMainAction();

        Intent intent = new Intent();
        intent.setAction(ACTION);
        // Restricting the intent to the app's package stops any other app that declares the same
        // action from receiving the client key.
        intent.setPackage(appInfo.getAppPackage());
        intent.putExtra("CLIENT_KEY", key);
        // setFlags replaces all existing flags with NEW_TASK so the launch works from a context
        // that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SERVER_URL_KEY", appInfo.getAppServer());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // startActivity throws ActivityNotFoundException when nothing handles the action, and it
        // is not caught here.
        context.startActivity(intent);
    }

    /**
     * 启动第三方应用
     */
    public static void launchApp(EntAppInfo appInfo, Context context) {
        VrvLog.i(TAG, "--->运行第三方应用");
        String ACTION = appInfo.getAppMainAction();
        Intent intent = new Intent();
        // With no package set, any app declaring this action can be resolved, and the system may
        // show a chooser if several do.
        intent.setAction(ACTION);
        intent.putExtra("SERVER_URL_KEY", appInfo.getAppServer());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 验证包名是否存在
     *
     * @param context：上下文对象
     * @param packageName：包名
     * @return
     */
    public static boolean isInstall(String packageName, Context context) {
        VrvLog.i(TAG, "-->isInstall");
        PackageManager pm = context.getPackageManager();
        // Builds the full list of installed package names, then tests membership by exact,
        // case-sensitive match.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pNames = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pNames.add(pn);
            }
        }
        return pNames.contains(packageName);
    }

    public static void run3app(EntAppInfo app, Context context, String key) {
        // A null app does nothing here, while the other overload logs it.
        if (app != null) {
            String packageName = app.getAppPackage();
            String action = app.getAppMainAction();
            VrvLog.i(TAG, "--->>>企业应用信息<<<---");
            VrvLog.i(TAG, "packageName:" + packageName);
            VrvLog.i(TAG, "action:" + action);
            launchApp(app, key, context);
        }

    }

    public static void run3app(EntAppInfo app, Context context) {
        VrvLog.i(TAG, "--->启动第三方应用");
        if (app == null) {
            VrvLog.d(TAG, "第三方应用信息 null");
        } else {
            String packageName = app.getAppPackage();
            String action = app.getAppMainAction();
            VrvLog.i(TAG, "--->>>第三方应用信息<<<---");
            VrvLog.i(TAG, "packageName:" + packageName);
            VrvLog.i(TAG, "action:" + action);
            launchApp(app, context);
        }

    }

    /**
     * 打开指定包名的应用
     *
     * @param action
     * @param packageName：包名
     * @param className：入口类
     */
    public static void openApk(Context context, String action, String packageName,
                               String className) {
        {
            Intent intent = new Intent(action);
            // The explicit component picks the target activity directly, so the action does not
            // decide which app opens.
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 下载APK
     *
     * @param downUrl：下载路径
     */
    public static void downLoadApk(Context context, String downUrl, String appName, String appSign, View view) {
        // Only URL, name and sign are set: DownLoadManager takes the download address and file
        // name from the URL and uses the name and sign in the confirm popup text.
        EntAppInfo einfo = new EntAppInfo();
        einfo.setAppUrl(downUrl);
        einfo.setAppName(appName);
        einfo.setAppSign(appSign);
        DownLoadManager.getInstance().downMain(einfo, context, view);
    }
}
