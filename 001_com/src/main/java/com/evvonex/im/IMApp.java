package com.evvonex.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.export.LastDb.MultiDbHelper;
import com.evvonex.im.export.LastDb.MultiDbManager;
import com.evvonex.im.export.LastDb.model.User;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.VIMClient;

import java.sql.SQLException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The application: starts the SDK and the app-wide services, and holds what the screens share.
 */
public class IMApp extends Application {

    /** The folder of the app on the SD card, also the private folder of the SDK. */
    public static final String DIR = "ZensaFen";

    private static IMApp instance;
    public static Context context;
    public static Context mcontext;
    public static Handler hander;
    public static SharedPreferenceUtil sharedPreferenceUtil;
    public static String sysCacheFile;

    public static int currentSDK = Build.VERSION.SDK_INT;
    public static boolean isDebug = false;
    public static int screenWidth;
    public static int screenHeight;

    /** The root of the organization tree. */
    public static long orgId = 0;
    public static String orgName = "";

    /** Set by Utils.setFlawExceeding / setServerFlawLimit after login. */
    public static boolean isFlawExceeding = false;
    public static boolean isServerFlawLimit = false;
    /** Keeps only one eraser prompt open at a time. */
    public static boolean isEraserDeal = false;

    /** False until the lock screen was passed; a process restarted in the background starts locked. */
    public static boolean isActive = false;
    /** Set when the app comes back from the background, each read once by BaseBindingActivity.onResume. */
    public static boolean isBack2Front = false;
    public static boolean isBack2Front2 = false;

    private static OrmLiteSqliteOpenHelper accountDbHelper;

    private Activity currentActivity;
    private String versionMark = "";
    private int startedActivities = 0;
    private boolean inBackground = false;
    /** The screens alive, oldest first. */
    private final List<Activity> activitys = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        mcontext = this;
        hander = new Handler();
        sharedPreferenceUtil = new SharedPreferenceUtil(this);
        sysCacheFile = getCacheDir().getAbsolutePath();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        VIMClient.init(this, DIR);
        ProfileManager.init(this);
    }

    public static IMApp getInstance() {
        return instance;
    }

    public static void setInstance(IMApp app) {
        instance = app;
    }

    public static IMApp getApp() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static SharedPreferences getSharedPreferences() {
        return instance.getSharedPreferences(SharedPreferenceUtil.NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getSharedPreferenceUtil() {
        return sharedPreferenceUtil;
    }

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the previous install left the database of this name. */
    public static boolean dbExist(String dbName) {
        return instance.getDatabasePath(dbName).exists();
    }

    /** The accounts that the previous install of the app left ("linkdood.db"), for taking them over. */
    /** The database of one account, as the previous version kept it (export.LastDb). */
    public static MultiDbHelper getMultiDbHelper(long userId) {
        return MultiDbManager.getInstance().getHelper(userId);
    }

    public static synchronized OrmLiteSqliteOpenHelper getAccountDbHelper() {
        if (accountDbHelper == null) {
            accountDbHelper = new OrmLiteSqliteOpenHelper(instance, "linkdood.db", "", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                    try {
                        TableUtils.createTableIfNotExists(connectionSource, User.class);
                    } catch (SQLException e) {
                        VrvLog.e("IMApp", "account database", e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                }
            };
        }
        return accountDbHelper;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /** "inte" marks the international build. */
    public String getVersionMark() {
        return versionMark;
    }

    /** The display metrics of a screen's window. */
    public static DisplayMetrics getDm(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public List<Activity> getActivitys() {
        return activitys;
    }

    /** The current screen if it is still usable, else the newest screen that is. */
    public Activity getUsableActivity() {
        if (currentActivity != null && !currentActivity.isFinishing()) {
            return currentActivity;
        }
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (!activitys.get(i).isFinishing()) {
                return activitys.get(i);
            }
        }
        return null;
    }

    /** Whether a screen of the app is started. */
    public boolean getMainrunning() {
        return startedActivities > 0;
    }

    /** What the old generation tells the server of the device. */
    public String getDeviceType() {
        return Build.MODEL;
    }

    public String getLocation() {
        return Locale.getDefault().toString();
    }

    public int getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Counts the started screens; when the count comes back from 0, the app came back to the front. */
    private class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0 && inBackground) {
                inBackground = false;
                isBack2Front = true;
                isBack2Front2 = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                inBackground = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activitys.add(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the screen in front, for the screens that ask which one it is
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activitys.remove(activity);
        }
    }
}
