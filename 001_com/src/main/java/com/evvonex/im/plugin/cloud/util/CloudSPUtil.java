/*
 * Stores the cloud file list's sort mode per user in the private SharedPreferences file
 * "cloud_setting", through one instance created when the class loads, whose constructor fills the
 * static preferences and editor. Reads fall back to time order when nothing is stored.
 */
package com.evvonex.im.plugin.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvonex.im.IMApp;

/**
 * SharePrefrence
 */
public class CloudSPUtil {

    private static final String SP_FILE_NAME = "cloud_setting";

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static final int SORT_BY_TIME = 1;
    public static final int SORT_BY_NAME = 2;
    private static final String SORT_MODE = "sortMode";

    private static final CloudSPUtil instance = new CloudSPUtil();

    private CloudSPUtil() {
        preferences = IMApp.getAppContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static CloudSPUtil getInstance() {
        return instance;
    }


    public int getSortMode(long uID) {
        // The key is the ID followed by "sortMode", e.g. user 42 reads "42sortMode", so each
        // account keeps its own choice.
        return preferences.getInt(uID + SORT_MODE, SORT_BY_TIME);
    }

    public void setSortMode(long uID, int type) {
        editor.putInt(uID + SORT_MODE, type);
        editor.commit();
    }
}
