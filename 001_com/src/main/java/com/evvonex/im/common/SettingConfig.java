/*
 * Holds app-wide settings as static fields and stores typed values in the app's private
 * SharedPreferences file named "config". setConfig and getConfig pick the preference type from the
 * runtime type of the value or default. Font size and the per-account offline records are built on
 * them, with the offline records saved as Gson JSON under composite keys. The in-memory caches are
 * a key set, a download-in-progress map, hidden-mode state, a share intent and a temporary SDK
 * client, and they live until clear() resets them. A temporary client is made with
 * createTempleClient, marked with setChildLoginSuccess if its login succeeds, and released with
 * clearTempleClient.
 */
package com.evvonex.im.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.bean.OfflineBean;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.SDKClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 单例或static变量注意在finish时释放内存
 */
public class SettingConfig {
    public static final float APPLICATION_TEXTSIZE = 0.9f; // 默认应用字体大小
    public static final float FONT_SIZE_DEFAULT = 1.0f; // 字体大小默认值
    public static final String SPLIT_CHAR = ","; // 分隔符
    public static final String SHOW_HOME_OR_NOT = "show_home"; // 是否显示在主屏
    public static final String SP_KEY_LOGIN_PWD = "login_pwd"; // 登录密码
    public static final String SP_KEY_SHOW_PWD_PATH = "show_pwd_path"; // 头像，当设置了背景图和不显示头像的
    public static final String SP_KEY_PWD_HIDE_LOGIN = "show_pwd_hide_login"; // 密码，当设置了背景图和不显示头像的
    public static final String SP_KEY_SOUND = "notify_sound"; // 声音
    public static final String SP_KEY_VIBRATE = "notify_vibrate"; // 震动
    public static final String SP_KEY_UPDATE_WIFI = "updateOnlyWifi"; // 升级是否只在wifi提醒
    public static final String SP_KEY_APP_LANGUAGE = "app_language"; // 语言
    public static final String SP_KEY_SPEAKER_ON = "speakerOn"; // 免提提醒
    public static final String SP_KEY_HIDDEN_SYSTEM = "hidden_system"; // 是否将snackbar提醒隐藏
    public static final String SP_KET_GROUP_BULLETIN = "group_bulletin"; // 群公告
    public static final String SP_KET_GROUP_BULLETIN_REDDIAN_STATUS = "group_bulletin_red_dian_status"; // 群公告红点
    public static final String SP_KEY_SHOW_CHAT_NAME = "show_name";

    private static final String SP_KEY_FONT_SIZE = "FONT_SIZE"; // 字体大小

    public static final char BACKGROUND_SWITCH_CLOSE = '0'; // 背景关闭
    public static final char BACKGROUND_SWITCH_OPEN = '1'; // 背景开启

    public static final String BACKGROUND_RECEIVE_TYPE_V_ABOUT = "011";// 聊天背景：接收Video开关
    public static final int SWITCH_HIDE = 0;    // 隐藏数据
    public static final int SWITCH_LOGIN = 1;   // 可见数据
    public static final int SWITCH_CLOSE = 0;   // 未勾选
    public static final int SWITCH_OPEN = 1;    // 勾选

    /**
     * Only presence matters here: addKey always stores a null value. The map is created lazily,
     * and null means no keys.
     */
    private static Map<String, Object> keyMap;                          // 用于内存缓存（退出登录或清理缓存时清空），避免从文件取
    private static Intent shareIntent;                                  // 转发

    private static String hiddenPassword;    // 去除隐身模式密码
    private static boolean hiddenMode;      // 隐身模式开关
    /**
     * Holds ids added while hidden mode is on. setHiddenPassword and clear() empty it, and
     * setHiddenListByPassword replaces it wholesale.
     */
    private static List<Long> hiddenListByPassword = new ArrayList<>();      // 通过密码添加隐藏的人

    private static boolean onLineStateChange = false;
    private static long targetID = 0;
    /**
     * -1 is the "not loaded yet" sentinel; getFontSize replaces it with the stored or default
     * value on first use.
     */
    private static float fontSize = -1;
    public static boolean isOffLineState = false; //在线临时离线状态
    /**
     * Needs at least one digit and one ASCII letter, with 8 to 20 characters in total, for example
     * "abc12345" matches while "abcdefgh" does not.
     */
    public static String regexPWD = "^(?=.*[0-9].*)(?=.*[A-Za-z].*).{8,20}$";

    private static SDKClient templeClient; // 临时添加的MainAccount

    /**
     * Decides whether clearTempleClient deletes the temporary client or keeps it.
     */
    private static boolean childLoginSuccess = false;

    /**
     * Resets only session state: stored preferences, fontSize and childLoginSuccess are left
     * alone, and download keys are marked false rather than removed.
     */
    public static void clear() {
        targetID = 0;
        hiddenPassword = null;
        hiddenMode = false;

        onLineStateChange = false;
        isOffLineState = false;
        keyMap = null;
        shareIntent = null;
        templeClient = null;
        getHiddenListByPassword().clear();
        resetDownLoadingKey();
    }

    public static List<Long> getHiddenListByPassword() {
        // Recreated lazily because setHiddenListByPassword may have stored null.
        if (hiddenListByPassword == null) {
            hiddenListByPassword = new ArrayList<>();
        }
        return hiddenListByPassword;
    }

    public static void setHiddenListByPassword(List<Long> hiddenList) {
        hiddenListByPassword = hiddenList;
    }

    public static boolean isHiddenMode() {
        return hiddenMode;
    }

    public static String getHiddenPassword() {
        return hiddenPassword;
    }

    public static void setHiddenPassword(String hiddenPassword) {
        SettingConfig.hiddenPassword = hiddenPassword;
        // Hidden mode follows the password: any non-empty value turns it on, and null or "" turns
        // it off. The id list is emptied either way.
        hiddenMode = !TextUtils.isEmpty(hiddenPassword);
        getHiddenListByPassword().clear();
    }

    public static void setOnLineStateChange(boolean onLineStateChange) {
        SettingConfig.onLineStateChange = onLineStateChange;
    }

    public static boolean isOnLineStateChange() {
        return onLineStateChange;
    }

    public static void setTargetID(long targetID) {
        SettingConfig.targetID = targetID;
    }

    public static long getTargetID() {
        return targetID;
    }

    public static float getFontSize() {
        if (fontSize < 0) {
            try {
                // If the key holds a non-float value, SharedPreferences throws ClassCastException,
                // and the catch below rewrites the default.
                fontSize = getConfig(IMApp.getAppContext(), SP_KEY_FONT_SIZE, FONT_SIZE_DEFAULT);
            } catch (Exception e) {
                // 在极小的读取出错概率下，重新重置一遍值
                setFonSize(FONT_SIZE_DEFAULT);
                fontSize = FONT_SIZE_DEFAULT;
                e.printStackTrace();
            }
        }
        return fontSize;
    }

    public static void setFonSize(float size) {
        // Skips redundant writes. Before the first load fontSize is -1, so any real size gets
        // persisted.
        if (size != fontSize) {
            fontSize = size;
            SettingConfig.setConfig(IMApp.getAppContext(), SP_KEY_FONT_SIZE, fontSize);
        }
    }

    public static <E> void setConfig(Context context, String key, E value) {
        // The context argument is not used; the application context is read so the same "config"
        // file is always the target.
        SharedPreferences sp = IMApp.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Values of other types, or null, write nothing, although apply() still runs on the empty
        // edit.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getConfig sees the new value.
        editor.apply();
    }

    public static String getConfig(Context context, String keyName) {
        // Returns "" when the key is missing.
        return getConfig(context, keyName, "");
    }

    public static <E> E getConfig(Context context, String key, E defaultValue) {
        // An empty or null key returns the default untouched.
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = IMApp.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);

            // The branch is chosen by the default's runtime type, for example default 1.0f with
            // 1.2f stored returns 1.2f. A null default, or a type not listed here, is returned
            // unchanged without reading.
            if (defaultValue instanceof String) {
                defaultValue = (E) sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                defaultValue = (E) (Integer) sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                defaultValue = (E) (Long) sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                defaultValue = (E) (Float) sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                defaultValue = (E) (Boolean) sp.getBoolean(key, (Boolean) defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * 添加到MAP
     */
    public static void addKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (keyMap == null) {
                keyMap = new HashMap<>();
            }
            keyMap.put(key, null);
        }
    }

    /**
     * 判断MAP是否保存
     */
    public static boolean hasKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (keyMap != null) {
                return keyMap.containsKey(key);
            }
        }
        return false;
    }

    /**
     * 从MAP中移除
     */
    public static void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (keyMap != null) {
                keyMap.remove(key);
            }
        }
    }

    /**
     * 用于避免重复加载
     */
    private static Map<String, Boolean> downLoadingMap; // 新建的线程是否正在读取下载

    public static void addDownLoadingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (downLoadingMap == null) {
                downLoadingMap = new HashMap<>();
            }
            // True marks the key as in progress; resetDownLoadingKey later flips entries to false
            // instead of dropping them.
            downLoadingMap.put(key, true);
        }
    }

    public static boolean hasDownLoadingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (downLoadingMap != null) {
                return downLoadingMap.containsKey(key);
            }
        }
        return false;
    }

    /**
     * Returns the stored flag, and true for keys it has never seen. For example, after
     * addDownLoadingKey("a") it gives true, after resetDownLoadingKey it gives false, and an
     * unknown "b" gives true.
     */
    public static boolean seekDownLoadingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (downLoadingMap != null) {
                if (downLoadingMap.containsKey(key)) {
                    return downLoadingMap.get(key);
                }
            }
        }
        return true; // 不包含就返回true
    }

    public static void removeDownLoadingKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (downLoadingMap != null && downLoadingMap.containsKey(key)) {
                downLoadingMap.remove(key);
            }
        }
    }

    public static void resetDownLoadingKey() {
        // Putting to keys that already exist is not a structural change to a HashMap, so the entry
        // iterator stays valid while every flag is set to false.
        if (downLoadingMap != null && downLoadingMap.size() > 0) {
            Iterator<Map.Entry<String, Boolean>> iterator = downLoadingMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> next = iterator.next();
                downLoadingMap.put(next.getKey(), false);
            }
        } else {
            // 为空时摧毁引用
            downLoadingMap = null;
        }
    }

    public static void setShareIntent(Intent intent) {
        shareIntent = intent;
    }

    public static Intent getShareIntent() {
        return shareIntent;
    }

    public static SDKClient getTempleClient() {
        return templeClient;
    }

    public static SDKClient createTempleClient() {
        // Reset before each attempt so an earlier successful login does not stop clearTempleClient
        // from deleting this new client.
        childLoginSuccess = false;
        templeClient = ClientManager.createClient();
        // A null client means creation failed; the user gets a toast and the caller receives null.
        if (templeClient == null) {
            ToastUtil.showShort(R.string.add_account_error_tips);
        }
        return templeClient;
    }

    public static void setChildLoginSuccess() {
        childLoginSuccess = true;
    }

    /**
     * add account fail，should call this method
     */
    public static void clearTempleClient() {
        // The client is deleted only if no successful login was reported. After a success the flag
        // is reset for the next attempt, and the reference is dropped in both cases.
        if (!childLoginSuccess) {
            ClientManager.deleteClient(templeClient);
        } else {
            childLoginSuccess = false;
        }
        templeClient = null;
    }

    public static String getServerHistoryPath() {
        return IMApp.getAppContext().getFilesDir().getAbsolutePath() + "serverInfo.data_2";
    }


    /**
     * 获取离线信息并解析
     */
    public static OfflineBean getOfflineInfo(long guiid, String server) {
        // A zero id or an empty server returns null without reading preferences.
        if (guiid != 0 && !TextUtils.isEmpty(server)) {
            // The key joins id and server, for example 42 and "s1" give "42_s1_offline". A missing
            // key reads as "".
            String offlineInfo = getConfig(IMApp.getAppContext(), guiid + "_" + server + "_offline");
            // Non-JSON text is skipped, and Gson errors are caught, so both cases end in null.
            if (!TextUtils.isEmpty(offlineInfo) && JsonUtils.isJson(offlineInfo)) {
                try {
                    GsonUtil gsonUtil = GsonUtil.getInstance();
                    OfflineBean bean = gsonUtil.getGson().fromJson(offlineInfo, OfflineBean.class);
                    if (bean != null) {
                        return bean;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 设置离线信息到json
     */
    public static boolean setOfflineInfo(long guiid, String server, String ext, Byte authType, boolean isOffLineState) {
        // Empty server or ext writes nothing and returns false. Otherwise the record is stored
        // under the same key shape that getOfflineInfo reads.
        if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(ext)) {
            OfflineBean offlineBean = new OfflineBean(guiid, server, ext, authType.byteValue(), isOffLineState);
            GsonUtil gsonUtil = GsonUtil.getInstance();
            String offlineInfo = gsonUtil.getGson().toJson(offlineBean);
            setConfig(IMApp.getAppContext(), guiid + "_" + server + "_offline", offlineInfo);
            return true;
        }
        return false;
    }

    /**
     * 设置离线信息到json
     */
    public static boolean setOfflineState(String server, String account, Byte authType, boolean isOffLineState) {
        if (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(account)) {
            OfflineBean offlineBean = new OfflineBean(server, account, authType.byteValue(), isOffLineState);
            GsonUtil gsonUtil = GsonUtil.getInstance();
            String offlineInfo = gsonUtil.getGson().toJson(offlineBean);
            // authType is joined as decimal text, for example "acc", 1 and "s1" give
            // "acc_1_s1_offline". getOfflineState must build the identical key.
            setConfig(IMApp.getAppContext(), account + "_" + authType + "_" + server + "_offline", offlineInfo);
            return true;
        }
        return false;
    }

    /**
     * 从json获取离线状态
     */
    public static boolean getOfflineState(String server, String account, Byte authType) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(server)) {
            String offlineInfo = getConfig(IMApp.getAppContext(), account + "_" + authType + "_" + server + "_offline");
            if (!TextUtils.isEmpty(offlineInfo) && JsonUtils.isJson(offlineInfo)) {
                try {
                    GsonUtil gsonUtil = GsonUtil.getInstance();
                    OfflineBean bean = gsonUtil.getGson().fromJson(offlineInfo, OfflineBean.class);
                    if (bean != null) {
                        return bean.isOffline();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing record, non-JSON text or a parse failure all count as offline.
        return true;
    }
}
