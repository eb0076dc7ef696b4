/*
 * Sets up app-wide services at startup and tears them down at logout or exit. It also keeps static
 * caches of the country list, phone-book contacts and the recommended-friend count. init runs
 * strict mode, the upgrade listener, a background country-list build, the crash handler with the
 * Fresco image pipeline, and the first contacts query, in that order. The contacts query runs
 * through GetPhoneContactsTask. PhoneContentObserver starts it again on each contacts change, and
 * the task tells registered IQueryListeners on both the background and main threads.
 * requestPhoneList needs init to have run first, because only initPhoneContact sets
 * contentResolver.
 */
package com.evvonex.im.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.ImageCacheStatsTracker;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.netease.nis.bugrpt.CrashHandler;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.CountryCode;
import com.evvonex.im.notify.NotificationHelper;
import com.evvonex.im.service.NotifyService;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.ui.activity.LoginServerActivity;
import com.evvonex.im.ui.activity.setting.ProfileActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.utils.AppUtils;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.NewFriendUtils;
import com.evvonex.im.utils.PhoneUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.searchtool.CharacterParserUtil;
import com.evvonex.im.utils.searchtool.GetSearchNameSort;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.bean.UpgradeInfo;
import com.evvonex.imsdk.listener.BackLoginListener;
import com.evvonex.imsdk.listener.UpgradeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.SDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 系统配置信息以及用户信息管理类工具。
 */
public class ProfileManager {

    private static final String TAG = ProfileManager.class.getSimpleName();

    /**
     * Log directory under the external storage root, with a trailing separator so file names can
     * be appended directly.
     */
    public static final String LOG_DIR = Environment.getExternalStorageDirectory() + File.separator + "ZensaFen" + File.separator + "Log" + File.separator;

    /**
     * CountryCode beans built by doGetCountryList, kept apart from the raw string arrays in
     * countryList. It is replaced as a whole with an already sorted list.
     */
    private static List<CountryCode> countryList2 = new ArrayList<>();
    private static List<String[]> countryList;

    private static ContentResolver contentResolver;

    /**
     * True only while GetPhoneContactsTask is inside its background query. It is read and written
     * only through the lock below.
     */
    private static boolean beingQuery = false;

    private static ReadWriteLock lock = new ReentrantReadWriteLock();

    private static PhoneContentObserver observer;

    /**
     * Cached phone-book contacts. GetPhoneContactsTask clears it and refills it on its background
     * thread; hasNumber and getPhoneBookContactByName search it.
     */
    public static final List<PhoneBookContact> phoneList = new ArrayList<>();

    public static int recommendsCount = 0;

    /**
     * Copy-on-write, so the background and main thread loops iterate over a snapshot, and
     * listeners can register or unregister while a callback is running.
     */
    private static List<IQueryListener> queryListeners = new CopyOnWriteArrayList<>();

    public interface IQueryListener { // 电话本查询状态监听

        public void querySuccess(List<PhoneBookContact> list);

        public void saveToFile(List<PhoneBookContact> lsit);

        public void saveSuccess(String result);

        public void postContactResult(List<RecommendContact> recommendContacts);

    }

    /**
     * A plain list: duplicates are allowed, and listeners are notified from whichever thread calls
     * setRecomContactList.
     */
    private static List<IRecomContactChangeListener> changeListeners = new ArrayList<>();

    public interface IRecomContactChangeListener { //推荐的好友的人数改变监听

        public void changed(int recommendCount);
    }

    /**
     * The later steps depend on this order. Strict mode is set first so the calling thread is
     * policed. Fresco is initialised inside pluginConfig before any image loads. The contacts
     * observer is registered before the first query so changes during that query also trigger a
     * re-query.
     */
    static public void init(Context context) {
        setAndroidStrict();
        setUpdateListener();
        initCountryList(context);
        pluginConfig(context);
        initPhoneContact();

        // Each client that logs in again in the background gets its notification listener attached
        // again.
        ClientManager.observeBackLoginListener(new BackLoginListener() {
            @Override
            public void onLogin(SDKClient client) {
                NotificationHelper.getInstance().setNotifyListener(client);
            }
        });
    }

    private static void setAndroidStrict() {
        if (IMApp.isDebug) {
            // Applies only to the thread calling init and only in debug builds. Network access on
            // that thread is logged, not fatal.
            StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder()
                            .detectNetwork()   // or .detectAll() for all detectable problems
                            .penaltyLog()
                            .build()
            );
        }
    }

    private static void setUpdateListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().observeUpgradeListener(new UpgradeListener() {
            @Override
            public void upgrade(UpgradeInfo upgrade) {
                if (upgrade != null) {
                    VrvLog.i(TAG, "new version=" + upgrade.getVersion() + ",curr version=" + SDKUtils.getAppVersionName(IMApp.getAppContext()));
                    if (!upgrade.getVersion().equals(SDKUtils.getAppVersionName(IMApp.getAppContext()))) {
                        upgrade.getType();
                    }
                }
            }
        });
    }

    private static void pluginConfig(Context context) {
        ///网易错误日志统计
        if (!AppUtils.isApkDebugable(context)) {
            CrashHandler.init(context);
        }
        initFresco();
    }

    private static void initFresco() {
        // Every callback is empty, so cache statistics are taken and then dropped.
        ImageCacheStatsTracker imageCacheStatsTracker = new ImageCacheStatsTracker() {
            @Override
            public void onBitmapCachePut() {

            }

            @Override
            public void onBitmapCacheHit(CacheKey cacheKey) {

            }

            @Override
            public void onBitmapCacheMiss() {

            }

            @Override
            public void onMemoryCachePut() {

            }

            @Override
            public void onMemoryCacheHit(CacheKey cacheKey) {

            }

            @Override
            public void onMemoryCacheMiss() {

            }

            @Override
            public void onStagingAreaHit(CacheKey cacheKey) {

            }

            @Override
            public void onStagingAreaMiss() {

            }

            @Override
            public void onDiskCacheHit() {

            }

            @Override
            public void onDiskCacheMiss() {

            }

            @Override
            public void onDiskCacheGetFail() {

            }

            @Override
            public void registerBitmapMemoryCache(CountingMemoryCache<?, ?> bitmapMemoryCache) {

            }

            @Override
            public void registerEncodedMemoryCache(CountingMemoryCache<?, ?> encodedMemoryCache) {

            }
        };

        // One supplier serves both the bitmap cache and the encoded cache. Each gets 10 MB and up
        // to 100 entries, an eviction queue of 10 MB and 50 entries, and a 20 MB cap per entry.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return new MemoryCacheParams(10 * ByteConstants.MB, // 内存图片缓存的最大值
                        100, // 内存缓存中允许的最多图片数量
                        10 * ByteConstants.MB,//内存缓存中准备清除但尚未被删除的图片所占用的最大空间
                        50, // 内存缓存中准备清除的总图片的最大数量
                        20 * ByteConstants.MB);//内存缓存中单个图片的最大大小
            }
        };

        // The disk cache lives in FRESCO_CACHE under ConfigApi's root path and is capped at 160
        // MB.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(IMApp.getAppContext())
                .setBaseDirectoryPath(new File(ConfigApi.getRootPath()))
                .setBaseDirectoryName("FRESCO_CACHE")
                .setMaxCacheSize(160 * ByteConstants.MB).build();

        // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000×1000 bitmap takes
        // about 2,000,000 bytes instead of 4,000,000. Downsampling further reduces large images.
        // The executor supplier is given 20 as its thread count.
        ImagePipelineConfig.Builder imagepipelineBuild = ImagePipelineConfig.newBuilder(IMApp.getAppContext())
                .setMainDiskCacheConfig(diskCacheConfig)
                .setCacheKeyFactory(DefaultCacheKeyFactory.getInstance())
                .setDownsampleEnabled(true)
                .setImageCacheStatsTracker(imageCacheStatsTracker)
                .setBitmapsConfig(Bitmap.Config.ARGB_4444)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setEncodedMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setExecutorSupplier(new DefaultExecutorSupplier(20));

        // RequestLoggingListener writes through FLog, which is set to ERROR just below. Only
        // error-level request logs show up.
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        imagepipelineBuild.setRequestListeners(requestListeners);

        FLog.setMinimumLoggingLevel(FLog.ERROR);

        // Must run after FLog and the builder are fully configured, because the pipeline is
        // created from the built config.
        Fresco.initialize(IMApp.getAppContext(), imagepipelineBuild.build());
    }

    //初始化国家列表
    public static void initCountryList(final Context context) {
        // Runs on a raw thread, so getCountryList and getCountryList2 can return empty lists until
        // this finishes. Both lists are built here: the sorted string arrays first, then the
        // CountryCode beans.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String[]> countryList = CountryCodeUtils.getCountryCodeList(context);
                Collections.sort(countryList, new CountryCodeActivity.PinyinComparator());
                setCountryList(countryList);
                doGetCountryList();
            }
        }).start();
    }

    /**
     * 登录成功
     */
    public static void loginSuccess() {
        // Starting the notification service is the only work done on login.
        NotifyService.start(IMApp.getAppContext());
    }

    /**
     * 退出登录
     *
     * @param context
     */
    public static void logoutSuccess(Context context) {
        VrvLog.i(TAG, "----->退出登录成功<-----");
        // Child accounts are logged out before local data is cleared. Activities are closed and
        // the service is stopped before the login screen opens, so it starts on an emptied task.
        logoutChild();
        clearData();
        ActivityCollector.finishAll();
        NotifyService.stop(context);
        LoginServerActivity.start(context, false, null);
    }

    /**
     * 退出应用
     */
    public static void exitProcess() {
        VrvLog.i(TAG, "----->退出应用<-----");
        logoutChild();
        // The SDK is destroyed and the service stopped before killProcess, because nothing after
        // that call runs.
        VIMClient.destroy();
        NotifyService.stop(IMApp.getAppContext());
        ActivityCollector.finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Logs out or removes every child client except the one IMAPPClientManager uses as the main
     * client. Online children are removed only when the asynchronous logout succeeds. Offline
     * children are removed at once.
     */
    public static void logoutChild() {
        if (RequestHelper.hasChild()) {
            VrvLog.i(TAG, "AccountService hasChild--->exit child，currentAccount:" + RequestHelper.getMainAccount());
            List<Account> childAccounts = RequestHelper.getChildAccount();
            for (Account account : childAccounts) {
                if (account == null) {
                    // A null entry ends the whole walk, so accounts listed after it are left
                    // untouched.
                    return;
                }
                final long userID = account.getID();
                final SDKClient client = ClientManager.indexByID(userID);
                if (client == null) {
                    continue;
                }
                // Reference comparison: the main client can also show up in the child list, and it
                // is skipped so it stays registered.
                if (IMAPPClientManager.getInstance().getIMAPPSDKClient() == client) {
                    continue;
                }
                VrvLog.e("logout child account:" + account.toString());
                if (account.isOnline()) {
                    final long time_logoutChild_start = System.currentTimeMillis();
                    RequestHelper.logoutChild(client.getAuthService(), new RequestCallBack<Void, Void, Void>() {
                        @Override
                        public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                            // Records start, end and elapsed milliseconds. For example, a start of
                            // 1000 and end of 1250 gives "...handleSuccess:1000,1250,250".
                            TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.logoutChild()_handleSuccess:" + time_logoutChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logoutChild_start));
                            client.cancelNotificationListener();
                            ClientManager.removeClientByID(userID);
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            // On failure the client stays registered in ClientManager. Only timing
                            // and the error code are recorded before the default handling runs.
                            TrackLog.save(ProfileActivity.class.getSimpleName() + "_RequestHelper.logoutChild()_handleFailure:" + time_logoutChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logoutChild_start) + "," + errorCode);
                            super.handleFailure(errorCode, errorMsg);
                        }
                    });
                } else {
                    client.cancelNotificationListener();
                    ClientManager.removeClientByID(userID);
                }
            }
        }
    }


    public static void clearData() {
        // One try block covers all four clears. An exception in an earlier clear skips the later
        // ones, but it does not reach logoutSuccess.
        try {
            ConversationHelper.clear();
            ChatActivity.clearCache();
            NotificationHelper.getInstance().clearAll();
            SettingConfig.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String[]> getCountryList() {
        // Before the country thread finishes, a fresh empty list is created and returned.
        // setCountryList later replaces it rather than filling it.
        if (countryList == null) {
            countryList = new ArrayList<>();
        }
        return countryList;
    }

    public static void setCountryList(List<String[]> list) {
        countryList = list;
    }

    /**
     * 为了实现自定义的侧边栏排序。
     */
    public static void doGetCountryList() {
        CharacterParserUtil characterParser = new CharacterParserUtil();
        GetSearchNameSort goSort = new GetSearchNameSort();
        List<CountryCode> cCodeList = new ArrayList<>();
        // Each entry must have the form name*code, split on a literal asterisk. An entry like
        // "X*12" gives name "X" and code "12". An entry without an asterisk makes strs[1] throw.
        String[] strList = IMApp.getAppContext().getResources().getStringArray(R.array.country_code_list);
        for (String str : strList) {
            String[] strs = str.split("\\*");
            CountryCode cCode = new CountryCode();
            cCode.setCountryName(strs[0]);
            cCode.setCountryCode(strs[1]);

            String pinyin = characterParser.getSelling(strs[0]);
            String sortString = goSort.getSortLetterBySortKey(pinyin);
            // When the pinyin form gives no sort letter, the raw name is tried instead.
            if (sortString == null) {
                sortString = goSort.getSortLetterBySortKey(strs[0]);
            }
            cCode.setSortLetters(sortString);
            cCodeList.add(cCode);
        }
        Collections.sort(cCodeList, new CountryCodeActivity.PinyinComparator2());

        // The list is fully built and sorted before it is assigned, so readers see either the old
        // list or the finished one.
        countryList2 = cCodeList;
    }


    public static List<CountryCode> getCountryList2() {
        if (countryList2 == null) {
            countryList2 = new ArrayList<>();
        }
        return countryList2;

    }

    /**
     * Logs in each offline child account in the background. An existing client for the account is
     * reused, and a new one is created only when none is registered.
     */
    public static void autoLoginChild() {
        List<Account> childAccounts = RequestHelper.getChildAccount();
        if (childAccounts == null || childAccounts.size() <= 0) {
            return;
        }
        for (Account account : childAccounts) {
            // An account that is already online is skipped, and the accounts after it are still
            // logged in.
            if (account.isOnline()) {
                continue;
            }
            SDKClient client = ClientManager.indexByID(account.getID());
            if (client == null) {
                client = ClientManager.createClient();
            }
            // If a client cannot be created, the method stops there, and the remaining offline
            // accounts are not tried.
            if (client == null) {
                VrvLog.e("new Client init failure");
                return;
            }
            // A null callback means this method gets no result back. Success or failure is left to
            // RequestHelper and the client.
            RequestHelper.autoLoginChild(client.getAuthService(), account.getID(), account.getServerInfo(), null);
        }
    }

    /*************************电话本数据操作***********************************************/
    public static PhoneBookContact getPhoneBookContactByName(String name) {
        // Linear scan that returns the first contact whose name matches exactly, or null when none
        // matches or the list is still empty.
        PhoneBookContact phoneBookContact;
        for (int i = 0; i < phoneList.size(); i++) {
            phoneBookContact = phoneList.get(i);
            if (phoneBookContact.getName().equals(name)) {
                return phoneBookContact;
            }
        }
        return null;
    }

    /**
     * 添加电话本初始化信息
     */
    private static void initPhoneContact() {
        contentResolver = IMApp.getAppContext().getContentResolver();
        // With a null handler, onChange is called on a binder thread. This works because onChange
        // only queues a task.
        observer = new PhoneContentObserver(null);
        // The descendants flag is true, so changes to any single phone row also fire the observer.
        contentResolver.registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, observer);
        requestPhoneList();
    }

    /**
     * 发送请求去取电话本数据
     */
    public static void requestPhoneList() {
        // This depends on contentResolver being set by initPhoneContact. The serial executor
        // queues queries from quick successive changes so they run one at a time.
        new GetPhoneContactsTask(contentResolver).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Reads contacts in the background, replaces phoneList with the result, and then reports to
     * listeners on the main thread.
     */
    private static class GetPhoneContactsTask extends AsyncTask<Void, Void, List<PhoneBookContact>> {

        private ContentResolver cr;

        public GetPhoneContactsTask(ContentResolver cr) {
            this.cr = cr;
        }

        @Override
        protected List<PhoneBookContact> doInBackground(Void... params) {
            // The flag stays true while listeners run querySuccess, because they are called before
            // phoneList is replaced.
            ProfileManager.setBeingQuery(true);
            List<PhoneBookContact> contactInfos = PhoneUtils.getContactInfo(cr);
            if (null != queryListeners) {
                for (IQueryListener listener : queryListeners) {
                    // Called on the background thread. Listeners get the fresh list while
                    // phoneList still holds the previous contents.
                    listener.querySuccess(contactInfos);
                }
            }
            // Cleared and refilled in place instead of reassigned, so code holding the public
            // final reference sees the new contents.
            ProfileManager.phoneList.clear();
            ProfileManager.phoneList.addAll(contactInfos);
            ProfileManager.setBeingQuery(false);
            return contactInfos;
        }

        @Override
        protected void onPostExecute(List<PhoneBookContact> list) {
            // Two separate loops, so every listener gets saveToFile before any listener gets
            // saveSuccess with an empty result string.
            if (null != queryListeners) {
                for (IQueryListener listener : queryListeners) {
                    listener.saveToFile(list);
                }
            }
            if (null != queryListeners) {
                for (IQueryListener listener : queryListeners) {
                    listener.saveSuccess("");
                }
            }
        }

    }

    public static final class PhoneContentObserver extends ContentObserver {

        public PhoneContentObserver(Handler handler) {
            super(handler);
        }

        /**
         * selfChange is ignored. Every contacts change starts a full re-query, and the serial
         * executor queues these queries.
         */
        @Override
        public void onChange(boolean selfChange) {
            ProfileManager.requestPhoneList();
        }
    }

    public static void registerPhoneListener(IQueryListener listener) {
        if (listener != null) {
            // Duplicates are rejected by equals, so registering the same listener twice still
            // gives one callback per event.
            if (!queryListeners.contains(listener)) {
                queryListeners.add(listener);
            }
        }
    }

    /**
     * 取消注册
     *
     * @param listener
     */
    public static void unRegisterListener(IQueryListener listener) {
        if (listener != null) {
            queryListeners.remove(listener);
        }
    }

    /**
     * 设置是否正在取电话本的标志
     *
     * @param beingQuery
     */
    public static void setBeingQuery(boolean beingQuery) {
        // The write lock makes the flag change exclusive of readers in getBeingQuery.
        Lock writeLock = lock.writeLock();
        writeLock.lock();
        ProfileManager.beingQuery = beingQuery;
        writeLock.unlock();
    }

    public static boolean getBeingQuery() {
        // The local variable named lock shadows the static field. rwlock holds the field, and the
        // shared read lock is taken from it.
        ReadWriteLock rwlock = lock;
        Lock lock = rwlock.readLock();
        lock.lock();
        boolean beingQuery = ProfileManager.beingQuery;
        lock.unlock();
        return beingQuery;
    }

    /**
     * 设置推荐好友集合
     *
     * @param list
     */
    public static void setRecomContactList(final List<RecommendContact> list) {
        // A non-empty list is merged on a new thread, and listeners get the merged count from that
        // thread. A null or empty list instead gives 0 synchronously on the caller's thread and
        // leaves recommendsCount unchanged.
        if (null != list && list.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    recommendsCount = NewFriendUtils.addOrUpDateLocalNewFriend(list);
                    for (IRecomContactChangeListener listener : changeListeners) {
                        listener.changed(recommendsCount);
                    }
                }
            }).start();
        } else {
            for (IRecomContactChangeListener listener : changeListeners) {
                listener.changed(0);
            }
        }

    }

    /**
     * 设置新的朋友数量
     */
    public static void setRecommendsCount() {
        // Each registered listener is passed to NewFriendUtils.getLocalPhoneNum. No count is
        // calculated here.
        for (IRecomContactChangeListener listener : changeListeners) {
            NewFriendUtils.getLocalPhoneNum(listener);
        }
    }

    /**
     * 注册推荐好友人数改变的监听
     *
     * @param listener
     */
    public static void registerRecomContactChangedListener(IRecomContactChangeListener listener) {
        // No duplicate check, unlike registerPhoneListener. Registering a listener twice makes it
        // get each change twice.
        if (listener != null) {
            changeListeners.add(listener);
        }
    }

    /**
     * 判断是否有对应的号码
     *
     * @param phoneNum
     * @return true  有
     */
    public static boolean hasNumber(String phoneNum) {
        // Null or empty input gives false. Otherwise each stored phone is compared with the number
        // as formatted by UserInfoConfig.showPhone, not with the raw input.
        if (!TextUtils.isEmpty(phoneNum)) {
            for (PhoneBookContact phoneBook : phoneList) {
                if (phoneBook.getPhone().equals(UserInfoConfig.showPhone(phoneNum))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No method here removes a single change listener, so this call removes all of them.
     */
    public static void clearChangeListeners() {
        changeListeners.clear();
    }

}
