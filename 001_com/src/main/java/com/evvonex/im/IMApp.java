package com.evvonex.im;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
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
import android.view.View;
import android.view.ViewGroup;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import com.evlavik.manager.account.db.Session;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.AccountDatabaseHelper;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.ContactDatabaseHelper;
import com.evvonex.im.database.DatabaseHelper;
import com.evvonex.im.export.LastDb.MultiDbHelper;
import com.evvonex.im.export.LastDb.MultiDbManager;
import com.evvonex.im.export.LastDb.model.User;
import com.evvonex.im.net.handler.ExcptionHandler;
import com.evvonex.im.service.CoreService;
import com.evvonex.im.ui.videotalk.StatusHandler;
import com.evvonex.im.utils.DevicePropertyUtil;
import com.evvonex.im.utils.SharedPreferenceUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.VIMClient;
import com.norrodor.MediaClient;

import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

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
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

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
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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

    // The old generation (Thrift client, ormlite database, com.evvonex.im.biz ...): what its code asks of the app.
    private UserProfile userProfile;
    private ExcptionHandler excpHandler;
    private IMAppHandler appHandler;
    private IMNotifier notifier;
    private AccountDatabaseHelper accountDatabaseHelper;
    private ContactDatabaseHelper contactDatabaseHelper;
    private final Map<Long, DatabaseHelper> databaseHelpers = new HashMap<Long, DatabaseHelper>();
    private final Stack<ChatMessage> intentStack = new Stack<ChatMessage>();
    private MediaClient mediaClient;
    private StatusHandler statusHandler;
    /** The main and chat screens' views, inflated ahead by ChatActivitySetTempView. */
    private View tempMainACTView;
    private ViewGroup chatrootView;
    private final View[] tomsgViews = new View[15];
    private final View[] frommsgViews = new View[15];

    /** The signed-in user of the stored session. */
    public long getUserID() {
        return getUserProfile().getUserID();
    }

    public synchronized UserProfile getUserProfile() {
        if (userProfile == null) {
            userProfile = new UserProfile(this);
        }
        return userProfile;
    }

    /** The profile of another signed-in account. */
    public UserProfile getUserProfileSession(Session session) {
        return new UserProfile(this, session);
    }

    public synchronized ExcptionHandler getExcpHandler() {
        if (excpHandler == null) {
            excpHandler = new ExcptionHandler(getMainLooper());
        }
        return excpHandler;
    }

    public synchronized IMAppHandler getHandler() {
        if (appHandler == null) {
            appHandler = new IMAppHandler();
        }
        return appHandler;
    }

    public synchronized IMNotifier getNotifier() {
        if (notifier == null) {
            notifier = new IMNotifier(this);
        }
        return notifier;
    }

    /** The database of the signed-in user (vrvtalk<uid>.db). */
    public DatabaseHelper getDatabaseHelper() {
        return getDatabaseHelper(getUserID());
    }

    public DatabaseHelper getDatabaseHelper(Account account) {
        return getDatabaseHelper(account.getUserID());
    }

    /** One helper per user; the databases are keyed with the code of the device. */
    private synchronized DatabaseHelper getDatabaseHelper(long uid) {
        DatabaseHelper helper = databaseHelpers.get(uid);
        if (helper == null) {
            helper = new DatabaseHelper(this, uid, DevicePropertyUtil.getPhoneUniqueCode());
            databaseHelpers.put(uid, helper);
        }
        return helper;
    }

    /** The accounts, sessions and servers of this device (vrvacc.db). */
    public synchronized AccountDatabaseHelper getAccountDatabaseHelper() {
        if (accountDatabaseHelper == null) {
            accountDatabaseHelper = new AccountDatabaseHelper(this, DevicePropertyUtil.getPhoneUniqueCode());
        }
        return accountDatabaseHelper;
    }

    public synchronized ContactDatabaseHelper getContactDatabaseHelper() {
        if (contactDatabaseHelper == null) {
            contactDatabaseHelper = new ContactDatabaseHelper(this, DevicePropertyUtil.getPhoneUniqueCode());
        }
        return contactDatabaseHelper;
    }

    /** New messages held back while the main screen comes up. */
    public Stack<ChatMessage> getIntentStack() {
        return intentStack;
    }

    /** Finishes every screen and stops the core service. */
    public void exitApp() {
        for (Activity activity : new ArrayList<Activity>(getActivitys())) {
            activity.finish();
        }
        stopService(CoreService.getIntent());
    }

    /** Names this installation to the server. */
    public String getUniqueCode() {
        return getUserProfile().getUnicode();
    }

    /** The old generation's call engine, signed in as the user with the login server for relay. */
    public synchronized MediaClient getMediaClient() {
        if (mediaClient == null) {
            mediaClient = new MediaClient(String.valueOf(getUserID()), this, getUserProfile().getLoginHost());
        }
        return mediaClient;
    }

    /** Hands the call engine's state to the call screen that registers with it. */
    public synchronized StatusHandler getStatusHandler() {
        if (statusHandler == null) {
            statusHandler = new StatusHandler();
            getMediaClient().RegisterObserver(statusHandler);
        }
        return statusHandler;
    }

    public static void initCountryList(Context context) {
        ProfileManager.initCountryList(context);
    }

    public Activity getCurActivity() {
        return currentActivity;
    }

    public void setCurActivity(Activity activity) {
        currentActivity = activity;
    }

    /** The lifecycle callbacks list each screen already; the old screens add themselves too. */
    public void addActivity(Activity activity) {
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /** Whether a screen of the app is in front. */
    public boolean isTopActivity() {
        return startedActivities > 0;
    }

    public int getVersionCode() {
        return getVersion();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** No list item of the old screens marks a click in progress. */
    public boolean isClickItem() {
        return false;
    }

    /** Where the task lists keep the time they were last read: sent, received, finished tasks. */
    public static SharedPreferences getSendSharePrenference() {
        return instance.getSharedPreferences("task_send", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getReceiveSharePrenference() {
        return instance.getSharedPreferences("task_receive", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getFinishSharePrenference() {
        return instance.getSharedPreferences("task_finish", Context.MODE_PRIVATE);
    }

    public View getTempMainACTView() {
        return tempMainACTView;
    }

    public void setTempMainACTView(View view) {
        tempMainACTView = view;
    }

    public void setChatrootView(ViewGroup view) {
        chatrootView = view;
    }

    public void settomsgView(View view, int index) {
        tomsgViews[index] = view;
    }

    public void setfrommsgView(View view, int index) {
        frommsgViews[index] = view;
    }
}
