/*
 * Keeps the signed-in user's login, connection and feature-flag state for the IM client, backed by
 * one Session database row plus a class-named SharedPreferences file. The constructors first load
 * device codes, update-ignore and crash values from preferences, then pick a Session and copy its
 * values into mirror fields. Most getters re-read the live Session on every call and refresh their
 * mirror field; setters write both, but nothing reaches the database until save() runs. Host,
 * port, push-port and private-key getters fall back to static values on ImCoreService when the
 * Session lacks them, and the matching setters write those statics too. Preference-backed values
 * are committed at once.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.service.ImCoreService;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;

/**
 * 用户属性封装
 */

public class UserProfile {
    public static final String PRIVATE_KEY = "privateKey";
    public static final String TICKET_KEY = "ticket";
    public static final String LOGINPORT_KEY = "loginPort";
    public static final String LOGINTYPE_KEY = "loginType";
    public static final String PUSHPORT_KEY = "pushPort";
    public static final String USERID_KEY = "userID";
    public static final String SESSIONID_KEY = "sessionID";
    public static final String LOGINHOST_KEY = "loginHost";
    public static final String ALARM_TTIME = "alarm_time";
    public static final String MPRIVATEKEY = "MPRIVATEKEY";
    private static final String TAG = UserProfile.class.getSimpleName();
    private static final String MACCODE_KEY = "maccode";
    private static final String UNICODE_KEY = "unicode";
    private static final String IGNORE_UPDATE_KEY = "ignoreUpdateKey";    //忽略版本更新
    private static final String IGNORE_UPDATE_VERS_KEY = "ignoreUpdateVersKey";    //忽略更新的版本
    private static final String NOTIFYID_KEY = "notifyID";
    private static final String POSTCONTACTS_KEY = "ispostcontacts";

    private static final String ISHAVECRASH = "isHaveCrash";
    private static final String HAVECRASHTIME = "haveCrashTime";

    private static final String LOADENTUSER = "isLoadEntUser";
    /**
     * Flags passed to CommonUtil.syncLoginParam: GETCODE after a new private key is stored,
     * SETCODE when getPrivateKey finds no key in the Session or in ImCoreService.
     */
    private static int GETCODE = 1;
    private static int SETCODE = 0;
    public static final String LASTREQUESTTIME = "lastrequesttime";
    private static final String RECENTPATH = "resentPath";
    private static final String IMAGEHOST_KEY = "imageHost";
    private static final String EXPRESSION_LIST_STR = "expressionList";
    private static final String VERIFYTYPE_KEY = "verifytype";
    public static final String RECONNECT = "reconnet";
    private static final String IMNAME = "Imname";
    private static final String BGIMAGE = "Bgimage";
    private static final String ENAME = "Ename";
    private long mHaveCrashTime = 0;
    private String mark;
    private long mUserID = 0;
    /**
     * Holds whichever form of the key was computed last: the stored "key@userID" string, the part
     * before "@", or the 16-character slice from getShortPrivateKey, depending on which method ran
     * most recently.
     */
    private volatile String mPrivateKey = "";    //密码

    private String mTicket = null;    //凭证
    private String mImageHost = null;
    private String mLoginHost = null;
    private int mLoginPort = 0;
    /**
     * Field defaults such as this one only show until initSessionValue or a getter copies the
     * Session's value over them.
     */
    private byte mLoginType = 1;
    private int mPushPort = 0;
    private long mSessionID = 0;
    private long mLastSessionID = 0;
    private String mMaccode = null;
    private String mUnicode = null;
    /**
     * Replaced by the device value each time getTimeZone runs; it is never read from the Session.
     */
    private byte mTimeZone = 32;
    /**
     * getSessionTimeout treats the Session's value as milliseconds and substitutes 600000 when it
     * is zero or negative; this default only appears in toString before any getter runs.
     */
    private int mSessionTimeout = 300;
    private long mNotifyID = 0;
    private String mResentPath = null;
    private String mAppName = null;
    private int mDatabaseID = 0;
    private long mLastRequestTime = 0;
    private long mServerTimeOffset = 0;
    private int mVerifyType = 2;
    private boolean mFirstLogin = false;
    private boolean mRegisterEnter = false;
    private boolean mAgreePostCts = false;
    private boolean mRegisterAgree = true;
    private String mExpressionList2Str;
    private boolean mHaveCrash = false;
    private boolean mLoadEntUser = false;
    private String mServerUrl = "";
    private String mAccount = "";
    private String imname = null;
    private String bgimage = null;
    private String ename = null;
    private int redBag = 0;
    private int offLine = 0;
    private int attention = 1;
    private int tools = 1;
    private int service = 1;
    private int createGroup = 1;
    private int privateSwitch = 1;
    private int plan = 1;
    private int activity = 1;
    private int serverMessageContentMode = 1;
    private String elogo;
    /**
     * Used for the app-name string resource and to open the preferences file.
     */
    private Context context;
    private String mUpURL;
    private String mDownURL;
    /**
     * Every Session-backed getter and setter dereferences this. The first constructor always ends
     * with a non-null Session; the second uses the caller's Session when no stored match is found.
     */
    private Session mSession = null;
    private String allowRegist;

    /**
     * Returns the live Session object, so edits made through it bypass the mirror fields until the
     * matching getter runs again.
     */
    public Session getmSession() {
        return mSession;
    }

    /**
     * Loaded from preferences in initPreferences and written back by their setters with commit,
     * independent of the Session row.
     */
    private long mIgnoreUpdateTime = 0;
    private int mIgnoreUpdateVersion = 0;

    private SharedPreferences mPreferences;
    private long self_id = 0;

    /**
     * Preferences must be opened before initSession, because the getters for device codes read the
     * fields loaded there, and initSessionValue then overwrites the Session-backed defaults.
     */
    public UserProfile(Context context) {
        this.context = context;
        mAppName = context.getResources().getString(R.string.app_name);
        initPreferences();
        initSession();
    }

    /**
     * Same as the first constructor, except the Session comes from a lookup keyed on the given
     * Session's server URL and account rather than from the single stored row.
     */
    public UserProfile(Context context, Session session) {
        this.context = context;
        mAppName = context.getResources().getString(R.string.app_name);
        initPreferences();
        initSession(session);
    }

    private void initPreferences() {
        // The default preferences are replaced straight away by a file named after TAG, so every
        // read and write in this class goes to that named file.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // MODE_MULTI_PROCESS makes other processes re-read the file on access; before API 11 the
        // file is opened with MODE_PRIVATE.
        if (Build.VERSION.SDK_INT >= 11) {//11 : Build.VERSION_CODES.HONEYCOMB
            mPreferences = context.getSharedPreferences(TAG, Context.MODE_MULTI_PROCESS);
        } else {
            mPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }
        // 基本信息
        mMaccode = mPreferences.getString(MACCODE_KEY, "");
        mUnicode = mPreferences.getString(UNICODE_KEY, "");
        // 产品升级
        mIgnoreUpdateTime = mPreferences.getLong(IGNORE_UPDATE_KEY, 0);
        mIgnoreUpdateVersion = mPreferences.getInt(IGNORE_UPDATE_VERS_KEY, 0);
        //是否有crash
        mHaveCrash = mPreferences.getBoolean(ISHAVECRASH, false);
        mHaveCrashTime = mPreferences.getLong(HAVECRASHTIME, 0L);

    }

    /**
     * context 初始化
     */
    private void initSession() {
        // getSession never returns null, so after this the Session-backed getters can dereference
        // mSession.
        mSession = getSession();
        initSessionValue();
    }

    /**
     * A stored row with the same Ext0 and Ext1 (the server URL and account, per getServerUrl and
     * getAccount) wins over the passed object. Any exception, including one from a null argument,
     * is printed and the passed Session is used instead.
     */
    private void initSession(Session session) {
        Session chosen = null;
        try {
            chosen = SessionDao.queryByExt(session.getExt0(), session.getExt1());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chosen == null) {
            chosen = session;
        }
        mSession = chosen;
        initSessionValue();
    }

    /**
     * Copies each Session column into its mirror field; with a null Session all field defaults
     * stay. allowRegist is taken from Ext8 here and only appears in toString, while getAllowRegist
     * reads preferences.
     */
    private void initSessionValue() {
        if (mSession != null) { // 字段太多，不采用mSession赋值
            mUserID = mSession.getUserID();
            mPrivateKey = mSession.getPrivateKey();
            mTicket = mSession.getTicket();
            mImageHost = mSession.getImageHost();
            mLoginHost = mSession.getLoginHost();
            mLoginPort = mSession.getLoginPort();
            mLoginType = mSession.getLoginType();
            mPushPort = mSession.getPushPort();
            mSessionID = mSession.getSessionID();
            mLastSessionID = mSession.getLastSessionID();
            mSessionTimeout = mSession.getSessionTimeout();
            mNotifyID = mSession.getNotifyID();
            mResentPath = mSession.getResentPath();
            mDatabaseID = mSession.getDatabaseID();
            mLastRequestTime = mSession.getLastRequestTime();
            mServerTimeOffset = mSession.getServerTimeOffset();
            mVerifyType = mSession.getVerifyType();
            mFirstLogin = mSession.isFirstLogin();
            mRegisterEnter = mSession.isRegisterEnter();
            mAgreePostCts = mSession.isAgreePostCts();
            mRegisterAgree = mSession.isRgisterAgree();
            mExpressionList2Str = mSession.getExpressionList2Str();
            mLoadEntUser = mSession.isLoadEntUser();
            mServerUrl = mSession.getExt0();
            mAccount = mSession.getExt1();
            allowRegist = mSession.getExt8();
            imname = mSession.getImname();
            bgimage = mSession.getBgimage();
            ename = mSession.getEname();
        }
    }

    public void clearLoginInfo() {
    }

    /**
     * True only when the stored key ends with "@" plus the current user ID and getSessionTicket
     * finds both a ticket and a non-zero session ID.
     */
    public boolean isLogin() {
        return isRightPrivateKey() && getSessionTicket() != null;
    }

    /**
     * The only place the in-memory Session is written to the database; every setter before it
     * changes memory alone. A SQLException is printed and swallowed, so callers get no failure
     * signal.
     */
    public void save() {
        try {
            SessionDao.insertOrUpdate(mSession);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得单一的，如果没有，就新建一个
     *
     * @return
     */
    private Session getSession() {
        // Reads the single stored Session; when none exists or the query throws, a new unsaved
        // Session is returned and only reaches the database on save().
        Session mSession = null;
        try {
            mSession = SessionDao.queryForSimple();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (mSession == null) {
            mSession = new Session();
        }
        return mSession;
    }

    public void clearSession() {
    }

    /**
     * Reads the current value from the Session, adds one and writes it back, e.g. 4 becomes 5; it
     * is persisted only by a later save().
     */
    public void nextDatabaseID() {
        mDatabaseID = getDatabaseID() + 1;
        mSession.setDatabaseID(mDatabaseID);
    }

    /**
     * Returns null unless the Session holds a non-null ticket and a non-zero session ID; the logs
     * print "***" in place of the ticket.
     */
    public SessionTicket getSessionTicket() {
        Log.v(TAG + "ChatActivity1", "getSessionTicket");
        long sessionID = getSessionID();
        String ticket = getTicket();
        SessionTicket sessionTicket = null;
        ImLog.d("autoLogin", "getSessionTicket**************ticket:" + (ticket == null ? "null" : "***"));
        ImLog.d("autoLogin", "getSessionTicket**************sessionID:" + sessionID);
        if (ticket != null && sessionID != 0L) {
            sessionTicket = new SessionTicket();

            Log.i(TAG, "getSessionTicket mSessionID == " + sessionID);
            sessionTicket.setSessionID(sessionID);
            sessionTicket.setTicket(ticket);
        }
        Log.v(TAG + "ChatActivity2", "getSessionTicket");

        return sessionTicket;
    }

    public boolean isRightPrivateKey() {
        boolean ret = false;
        mPrivateKey = mSession.getPrivateKey();
        ImLog.d("autoLogin", "isRightPrivateKey***************mPrivateKey:" + (mPrivateKey == null ? "null" : "***"));
        if (mPrivateKey == null && ImCoreService.mPrivateKey != null) {
            mPrivateKey = ImCoreService.mPrivateKey;
            mSession.setPrivateKey(mPrivateKey);

        }
        if (mPrivateKey != null && !mPrivateKey.startsWith("@")) {
            int index = mPrivateKey.indexOf("@");
            if (index >= 0) {
                String keySuffix = mPrivateKey.substring(index + 1, mPrivateKey.length());
                ImLog.d("autoLogin", "isRightPrivateKey***************keySuffix:" + keySuffix);
                ret = keySuffix.equals(String.valueOf(getUserID()));

            }
        }
        ImLog.d("autoLogin", "isRightPrivateKey***************ret:" + ret);
        return ret;
    }

    public long getUserID() {
        mUserID = mSession.getUserID();
        return mUserID;
    }

    /**
     * Strips everything from the first "@", so "abc@1001" returns "abc". When neither the Session
     * nor ImCoreService has a key, it triggers CommonUtil.syncLoginParam with SETCODE and returns
     * null.
     */
    public String getPrivateKey() {
        mPrivateKey = mSession.getPrivateKey();
        if (mPrivateKey == null && ImCoreService.mPrivateKey != null) {
            mPrivateKey = ImCoreService.mPrivateKey;
            mSession.setPrivateKey(mPrivateKey);
        }

        if (mPrivateKey != null) {
            int index = mPrivateKey.indexOf("@");
            if (index >= 0) {
                mPrivateKey = mPrivateKey.substring(0, index);
            }
        } else {
            CommonUtil.syncLoginParam(IMApp.getApp(), SETCODE);
        }
        return mPrivateKey;
    }

    /***
     * 取的是privateKey的中间字段
     *
     * @return
     */
    public String getShortPrivateKey() {
        mPrivateKey = mSession.getPrivateKey();
        if (mPrivateKey == null && ImCoreService.mPrivateKey != null) {
            mPrivateKey = ImCoreService.mPrivateKey;
            mSession.setPrivateKey(mPrivateKey);
        }
        if (mPrivateKey != null && mPrivateKey.length() > 30) {
            mPrivateKey = mPrivateKey.substring(4, 20);
        }
        return mPrivateKey;
    }


    public String getTicket() {
        mTicket = mSession.getTicket();
        return mTicket;
    }

    public String getImageHost() {
        mImageHost = mSession.getImageHost();
        return mImageHost;
    }

    /**
     * Falls back to the ImCoreService host and writes it into the Session, so a later save()
     * persists it.
     */
    public String getLoginHost() {
        mLoginHost = mSession.getLoginHost();
        if (mLoginHost == null && ImCoreService.mLoginHost != null) {
            mLoginHost = ImCoreService.mLoginHost;
            mSession.setLoginHost(mLoginHost);
        }
        return mLoginHost;
    }

    /**
     * When the Session port is 0 and ImCoreService has one, both the login and push ports are
     * copied from the statics into the Session together.
     */
    public int getLoginPort() {
        mLoginPort = mSession.getLoginPort();
        if (mLoginPort == 0 && ImCoreService.mLoginPort != 0) {
            mLoginPort = ImCoreService.mLoginPort;
            mPushPort = ImCoreService.mPushPort;
            mSession.setLoginPort(mLoginPort);
            mSession.setPushPort(mPushPort);
        }
        return mLoginPort;
    }

    public byte getLoginType() {
        mLoginType = mSession.getLoginType();
        return mLoginType;
    }

    /**
     * Same fallback as getLoginPort but for the push port alone.
     */
    public int getPushPort() {
        mPushPort = mSession.getPushPort();
        if (mPushPort == 0 && ImCoreService.mPushPort != 0) {
            mPushPort = ImCoreService.mPushPort;
            mSession.setPushPort(mPushPort);
        }
        return mPushPort;
    }

    public long getSessionID() {
        mSessionID = mSession.getSessionID();
        return mSessionID;
    }

    public long getLastSessionID() {
        mLastSessionID = mSession.getLastSessionID();
        return mLastSessionID;
    }

    /**
     * Computed once from the device and committed to preferences; if the device returns an empty
     * value, the lookup runs again on the next call.
     */
    public String getMac() {
        if (TextUtils.isEmpty(mMaccode)) {
            mMaccode = DevicePropertyUtil.getMacAddress();
            mPreferences.edit().putString(MACCODE_KEY, mMaccode).commit();
        }
        return mMaccode;
    }

    public String getUnicode() {
        if (TextUtils.isEmpty(mUnicode)) {
            mUnicode = DevicePropertyUtil.getPhoneUniqueCode();
            mPreferences.edit().putString(UNICODE_KEY, mUnicode).commit();
        }
        Log.i(TAG, "mUnicode = " + mUnicode);
        return mUnicode;
    }

    /**
     * True only when the stored ignore time falls on today's date; the default 0, or a reset from
     * setIgnoreUpdateVersion, gives false.
     */
    public boolean isIgnoreUpdate() {
        boolean ret = DateUtils.isToday(mIgnoreUpdateTime);
        Log.i(TAG, "isIgnoreUpdate =" + ret);
        return ret;
    }

    public byte getTimeZone() {
        mTimeZone = DevicePropertyUtil.getTimeZone();
        return mTimeZone;
    }

    /**
     * A zero or negative stored timeout becomes 600000 ms and is written back. The value returned
     * is 120000 ms less than the stored one, e.g. 600000 gives 480000; only the mirror field holds
     * the reduced number, the Session keeps the full one.
     */
    public int getSessionTimeout() {
        mSessionTimeout = mSession.getSessionTimeout();
        if(mSessionTimeout <= 0){
            mSessionTimeout = 600 *1000;
            mSession.setSessionTimeout(mSessionTimeout);
        }
        mSessionTimeout -= 120 * 1000; // 判断时减少两分钟
        Log.i(TAG, "getSessionTimeout == " + mSessionTimeout);
        return mSessionTimeout;
    }

    public long getNotifyID() {
        mNotifyID = mSession.getNotifyID();
        return mNotifyID;
    }

    public String getResentPath() {
        mResentPath = mSession.getResentPath();
        return mResentPath;
    }

    public String getAppName() {
        return mAppName;
    }

    public int getDatabaseID() {
        mDatabaseID = mSession.getDatabaseID();
        return mDatabaseID;
    }

    public long getLastRequestTime() {
        mLastRequestTime = mSession.getLastRequestTime();
        return mLastRequestTime;
    }

    /**
     * 返回客户端时间，自动转为与服务器时间同步
     *
     * @return
     */
    public long getServerTime() {
        mServerTimeOffset = mSession.getServerTimeOffset();
        return System.currentTimeMillis() + mServerTimeOffset;
    }

    public int getVerifyType() {
        mVerifyType = mSession.getVerifyType();
        return mVerifyType;
    }

    /**
     * Reflects the Session only as copied at construction; setFirstLogin changes memory alone, so
     * the value is not saved with the Session.
     */
    public boolean isFirstLogin() {
        return mFirstLogin;
    }

    public boolean isRegisterEnter() {
        return mRegisterEnter;
    }

    public boolean isAgreePostCts() {
        mAgreePostCts = mSession.isAgreePostCts();
        return mAgreePostCts;
    }

    /**
     * Like isFirstLogin, setRegisterAgree does not write this to the Session.
     */
    public boolean isRegisterAgree() {
        return mRegisterAgree;
    }

    public String getExpressionList2Str() {
        mExpressionList2Str = mSession.getExpressionList2Str();
        return mExpressionList2Str;
    }

    public long getIgnoreUpdateTime() {
        return mIgnoreUpdateTime;
    }

    public int getIgnoreUpdateVersion() {
        return mIgnoreUpdateVersion;
    }

    public boolean isHaveCrash() {
        return mHaveCrash;
    }

    public long getHaveCrashTime() {
        return mHaveCrashTime;
    }

    /**
     * Boolean.valueOf gives true only for the string "true" in any case; a null or other Ext4
     * value gives false.
     */
    public boolean isLoadEntUser() {
        mLoadEntUser = Boolean.valueOf(mSession.getExt4());
        return mLoadEntUser;
    }

    public void setUserID(long userID) {
        Log.i(TAG, "setUserID " + userID);

        mUserID = userID;
        mSession.setUserID(userID);
    }

    /**
     * The key is stored with the current Session user ID appended, e.g. "abc" with user 1001
     * becomes "abc@1001", so setUserID must run first for isRightPrivateKey to pass. Null clears
     * the Session key and the ImCoreService copy.
     */
    public void setPrivateKey(String privateKey) {
        if (privateKey != null) {
            mPrivateKey = privateKey;

            mSession.setPrivateKey(privateKey + "@" + mSession.getUserID());
            CommonUtil.syncLoginParam(IMApp.getApp(), GETCODE);
        } else {
            mPrivateKey = null;
            mSession.setPrivateKey(null);
            ImCoreService.mPrivateKey = null;
        }
    }

    /**
     * Together with a non-zero session ID, this ticket is what getSessionTicket and isLogin
     * require.
     */
    public void setTicket(String ticket) {
        mTicket = ticket;
        mSession.setTicket(ticket);
    }

    public void setImageHost(String imageHost) {
        mImageHost = imageHost;
        mSession.setImageHost(imageHost);
    }

    public void setLoginHost(String loginHost) {
        mLoginHost = loginHost;
        mSession.setLoginHost(loginHost);
        // Also updates the static copy that getLoginHost falls back to.
        ImCoreService.mLoginHost = loginHost;
    }

    public void setLoginPort(int loginPort) {
        mLoginPort = loginPort;
        ImCoreService.mLoginPort = loginPort;
        mSession.setLoginPort(loginPort);
    }

    public void setLoginType(byte loginType) {
        mLoginType = loginType;
        mSession.setLoginType(loginType);
    }

    public void setPushPort(int pushPort) {
        mPushPort = pushPort;
        ImCoreService.mPushPort = pushPort;
        mSession.setPushPort(pushPort);
    }

    public void setSessionID(long sessionID) {
        // The last session ID changes only when a non-zero session ID is already stored, and it
        // takes the previously stored ID.
        if (getSessionID() != 0) {
            // getSessionID just refreshed mSessionID from the Session, so this copies the stored
            // ID: with 7 stored, setting 9 leaves last = 7 and current = 9.
            mLastSessionID = mSessionID;
            mSession.setLastSessionID(mSessionID);
        }
        mSessionID = sessionID;
        mSession.setSessionID(sessionID);
    }

    public void setLastSessionID(long mLastSessionID) {
        this.mLastSessionID = mLastSessionID;
        mSession.setLastSessionID(mLastSessionID);
    }

    public void setSessionTimeout(int sessionTimeout) {
        mSessionTimeout = sessionTimeout;
        mSession.setSessionTimeout(sessionTimeout);
    }

    public void setNotifyID(long notifyID) {
        mNotifyID = notifyID;
        mSession.setNotifyID(notifyID);
    }

    public void setResentPath(String resentPath) {
        mResentPath = resentPath;
        mSession.setResentPath(resentPath);
    }

    public void setDatabaseID(int mDatabaseID) {
        this.mDatabaseID = mDatabaseID;
        mSession.setDatabaseID(mDatabaseID);
    }

    public void setLastRequestTime(long lastRequestTime) {
        mLastRequestTime = lastRequestTime;
        mSession.setLastRequestTime(lastRequestTime);
    }

    /**
     * 设置服务器时间与客户端时间偏移值
     *
     * @param serverTime
     */
    public void setServerTime(long serverTime) {
        if (serverTime > 0) {
            mServerTimeOffset = (serverTime - System.currentTimeMillis());
            mSession.setServerTimeOffset((serverTime - System.currentTimeMillis()));
        }
    }

    public void setVerifyType(int verifyType) {
        mVerifyType = verifyType;
        mSession.setVerifyType(verifyType);
    }

    public void setFirstLogin(boolean firstLogin) {
        mFirstLogin = firstLogin;
    }

    public void setRegisterEnter(boolean registerEnter) {
        mRegisterEnter = registerEnter;
    }

    public void setAgreePostCts(boolean agreePost) {
        mAgreePostCts = agreePost;
        mSession.setAgreePostCts(agreePost);
    }

    public boolean getPostContactsTag() {
        return isAgreePostCts();
    }

    /**
     * Alias for setAgreePostCts; both write the Session flag that isAgreePostCts reads.
     */
    public void setPostContactsTag(boolean isAgreePostcts) {
        setAgreePostCts(isAgreePostcts);
    }

    public void setRegisterAgree(boolean registerAgree) {
        mRegisterAgree = registerAgree;
    }

    /**
     * A null argument is ignored, so the stored list can't be cleared through this method.
     */
    public void setExpressionList2Str(String expressionList2Str) {
        if (expressionList2Str != null) {
            mExpressionList2Str = expressionList2Str;
            mSession.setExpressionList2Str(expressionList2Str);
        }
    }

    /**
     * Committed straight to preferences; isIgnoreUpdate compares this time with today's date.
     */
    public void setIgnoreUpdateTime(long ignoreTime) {
        mIgnoreUpdateTime = ignoreTime;
        mPreferences.edit().putLong(IGNORE_UPDATE_KEY, ignoreTime).commit();
    }

    /**
     * A new version resets the ignore time to 0, so isIgnoreUpdate turns false until
     * setIgnoreUpdateTime is called again.
     */
    public void setIgnoreUpdateVersion(int version) {
        if (version != mIgnoreUpdateVersion) {
            setIgnoreUpdateTime(0);
        }
        mIgnoreUpdateVersion = version;
        mPreferences.edit().putInt(IGNORE_UPDATE_VERS_KEY, version).commit();
    }

    public void setHaveCrash(boolean haveCrash) {
        mHaveCrash = haveCrash;
        mPreferences.edit().putBoolean(ISHAVECRASH, haveCrash).commit();
    }

    public void setHaveCrashTime(long haveCrashTime) {
        mHaveCrashTime = haveCrashTime;
        mPreferences.edit().putLong(HAVECRASHTIME, haveCrashTime).commit();
    }

    /**
     * Stored as "true" or "false" in Ext4, the form isLoadEntUser parses back.
     */
    public void setLoadEntUser(boolean isLoadEntUser) {
        mLoadEntUser = isLoadEntUser;
        mSession.setExt4(String.valueOf(isLoadEntUser));
    }

    /**
     * Ext0 and Ext1 also serve as the lookup keys in initSession(Session), so changing them
     * changes which stored row a later profile picks.
     */
    public String getServerUrl() {
        mServerUrl = mSession.getExt0();
        return mServerUrl;
    }

    public String getAccount() {
        mAccount = mSession.getExt1();
        return mAccount;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
        mSession.setExt0(serverUrl);
    }

    public void setAccount(String account) {
        mAccount = account;
        mSession.setExt1(account);
    }

    /**
     * Prints the mirror fields as last set by the constructor, a getter or a setter, not a fresh
     * read of the Session, so values can lag behind it.
     */
    @Override
    public String toString() {
        return "UserProfile{" +
                "mUserID=" + mUserID +
                "allowRegist=" + allowRegist +
                ", mPrivateKey='" + mPrivateKey + '\'' +
                ", mTicket='" + mTicket + '\'' +
                ", mImageHost='" + mImageHost + '\'' +
                ", mLoginHost='" + mLoginHost + '\'' +
                ", mLoginPort=" + mLoginPort +
                ", mLoginType=" + mLoginType +
                ", mPushPort=" + mPushPort +
                ", mSessionID=" + mSessionID +
                ", mLastSessionID=" + mLastSessionID +
                ", mMaccode='" + mMaccode + '\'' +
                ", mUnicode='" + mUnicode + '\'' +
                ", mTimeZone=" + mTimeZone +
                ", mSessionTimeout=" + mSessionTimeout +
                ", mNotifyID=" + mNotifyID +
                ", mResentPath='" + mResentPath + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mDatabaseID=" + mDatabaseID +
                ", mLastRequestTime=" + mLastRequestTime +
                ", mServerTimeOffset=" + mServerTimeOffset +
                ", mVerifyType=" + mVerifyType +
                ", mFirstLogin=" + mFirstLogin +
                ", mRegisterEnter=" + mRegisterEnter +
                ", mAgreePostCts=" + mAgreePostCts +
                ", mRegisterAgree=" + mRegisterAgree +
                ", mExpressionList2Str='" + mExpressionList2Str + '\'' +
                ", mIgnoreUpdateTime=" + mIgnoreUpdateTime +
                ", mIgnoreUpdateVersion=" + mIgnoreUpdateVersion +
                ", mHaveCrash=" + mHaveCrash +
                ", mHaveCrashTime=" + mHaveCrashTime +
                ", mLoadEntUser=" + mLoadEntUser +
                ", mAccount='" + mAccount + '\'' +
                ", mServerUrl='" + mServerUrl + '\'' +
                ", attention=" + attention +
                ", tools=" + tools +
                ", redBag=" + redBag +
                ", elogo=" + elogo +
                ", service=" + service +
                ", createGroup=" + createGroup +
                ", privateSwitch=" + privateSwitch +
                ", plan=" + plan +
                ", activity=" + activity +
                ", serverMessageContentMode=" + serverMessageContentMode +
                '}';
    }

    /**
     * Writes Ext2 into the Session only; it is persisted on the next save().
     */
    public void setBizing(String biz) {
        mSession.setExt2(biz);
    }

    /**
     * 获得下载的URL
     *
     * @return
     */
    public String getDownURL() {
        mDownURL = mSession.getExt5();
        return mDownURL;
    }

    public void setDownURL(String downURL) {
        mDownURL = downURL;
        mSession.setExt5(downURL);
    }

    public String getUpURL() {
        mUpURL = mSession.getExt6();
        return mUpURL;
    }

    public void setUpURL(String upURL) {
        mUpURL = upURL;
        mSession.setExt6(upURL);
    }

    /**
     * Stored in Ext7 of the Session and re-read on each call.
     */
    public String getMark() {
        mark = mSession.getExt7();
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
        mSession.setExt7(mark);
    }

    // 是否可以注册
    public String getAllowRegist() {
        // Read from preferences, not the Session, with "1" when nothing has been stored.
        return mPreferences.getString("allowregist", "1");
    }

    public void setAllowRegist(String allowregist) {
        mPreferences.edit().putString("allowregist", allowregist).commit();
    }

    /**
     * Ext8 is read back only into allowRegist during initSessionValue.
     */
    public void setExt8(String Ext8) {
        mSession.setExt8(Ext8);
    }


    /**
     * Ext9 holds the ID as a decimal string; toLong turns a missing or bad value into 0.
     */
    public long getSelf_id() {
        self_id = toLong(mSession.getExt9());
        return self_id;
    }

    /**
     * Any parse failure, including a null or non-numeric string, yields 0, e.g. "42" gives 42 and
     * "abc" gives 0.
     */
    private long toLong(String str) {
        long iLong = 0;
        try {
            iLong = Long.parseLong(str);
        } catch (Exception e) {
        }
        return iLong;
    }

    /**
     * Stored with String.valueOf so getSelf_id can parse it back unchanged.
     */
    public void setSelf_id(long self_id) {
        this.self_id = self_id;
        mSession.setExt9(String.valueOf(self_id));
    }


    /**
     * The name, background image and enterprise-name values use dedicated Session columns rather
     * than Ext slots, and each getter re-reads them.
     */
    public String getImname() {
        imname = mSession.getImname();
        return imname;
    }

    public void setImname(String imname) {
        this.imname = imname;
        mSession.setImname(imname);
    }

    public String getBgimage() {
        bgimage = mSession.getBgimage();
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
        mSession.setBgimage(bgimage);
    }

    public String getEname() {
        ename = mSession.getEname();
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
        mSession.setEname(ename);
    }

    /**
     * From here on each feature value follows one pattern: the getter refreshes the field from its
     * own Session column and the setter writes both, leaving persistence to save().
     */
    public int getRedBag() {
        this.redBag = mSession.getRedBag();
        return this.redBag;
    }

    public void setRedBag(int redbag) {
        this.redBag = redbag;
        mSession.setRedBag(this.redBag);
    }

    public int getOffLine() {
        this.offLine = mSession.getOffLine();
        return this.offLine;
    }

    public void setOffLine(int offline) {
        this.offLine = offline;
        mSession.setOffLine(this.offLine);
    }

    /**
     * The field default of 1 only shows in toString until this getter or the setter runs.
     */
    public int getAttention() {
        this.attention = mSession.getAttention();
        return this.attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
        mSession.setAttention(this.attention);
    }

    public int getTools() {
        this.tools = mSession.getTools();
        return this.tools;
    }

    public void setTools(int tools) {
        this.tools = tools;
        mSession.setTools(this.tools);
    }

    public String getElogo() {
        this.elogo = mSession.getElogo();
        return this.elogo;
    }

    public void setElogo(String elogo) {
        this.elogo = elogo;
        mSession.setElogo(this.elogo);
    }

    public int getService() {
        this.service = mSession.getService();
        return this.service;
    }

    public void setService(int service) {
        this.service = service;
        mSession.setService(this.service);
    }

    public int getCreateGroup() {
        this.createGroup = mSession.getCreateGroup();
        return this.createGroup;
    }

    public void setCreateGroup(int cg) {
        this.createGroup = cg;
        mSession.setCreateGroup(this.createGroup);
    }

    public int getPrivateSwitch() {
        this.privateSwitch = mSession.getPrivateSwitch();
        return privateSwitch;
    }

    public void setPrivateSwitch(int ps) {
        this.privateSwitch = ps;
        mSession.setPrivateSwitch(this.privateSwitch);
    }

    public int getPlan() {
        this.plan = mSession.getPlan();
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
        mSession.setPlan(this.plan);
    }

    public int getActivity() {
        this.activity = mSession.getActivity();
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
        mSession.setActivity(this.activity);
    }

    /**
     * Like the other feature values, this mode is kept in its own Session column and saved only by
     * save().
     */
    public int getServerMessageContentMode() {
        this.serverMessageContentMode = mSession.getServerMessageContentMode();
        return serverMessageContentMode;
    }

    public void setServerMessageContentMode(int mode) {
        this.serverMessageContentMode = mode;
        mSession.setServerMessageContentMode(this.serverMessageContentMode);
    }
}
