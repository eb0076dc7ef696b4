/*
 * Keeps one process-wide registry of per-user database helpers. The key for a user comes from
 * ExportMultiAccountData's related-account mapping. The first request for that key builds a
 * MultiDbHelper, and later requests reuse it. A user with no key gets null. The nested Mg is a
 * Parcelable holder for a helper.
 */
package com.evvonex.im.export.LastDb;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.export.ExportUtil.ExportMultiAccountData;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于多用户多数据库管理
 */
public class MultiDbManager {
    /**
     * Created lazily by getInstance.
     */
    private static MultiDbManager instance = null;
    /**
     * Keyed by the account key string, not the user id, so two user ids with the same key share
     * the helper opened under the first user's file name.
     */
    private Map<String, MultiDbHelper> map = new HashMap<>();

    /**
     * writeToParcel writes nothing and the Parcel constructor reads nothing, so the helper is not
     * carried through a Parcel and an unparcelled Mg has a null helper.
     */
    public static class Mg implements Parcelable {

        private MultiDbHelper helper;

        public static final Parcelable.Creator<Mg> CREATOR = new Parcelable.Creator<Mg>() {
            @Override
            public Mg createFromParcel(Parcel source) {
                return new Mg(source);
            }

            @Override
            public Mg[] newArray(int size) {
                return new Mg[size];
            }
        };

        protected Mg(Parcel in) {

        }

        public Mg() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) { }


        public MultiDbHelper getHelper() {
            return helper;
        }

        public void setHelper(MultiDbHelper helper) {
            this.helper = helper;
        }
    }


    private MultiDbManager() {

    }

    /**
     * 获取多登管理工具类
     */
    public static synchronized MultiDbManager getInstance() {
        // Synchronized on the class, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new MultiDbManager();
        }
        return instance;
    }

    /**
     * 按用户获取Helper,如无则创建；找不到该用户的密钥时返回空
     */
    public synchronized MultiDbHelper getHelper(long userId) {
        MultiDbHelper helper;
        String key = ExportMultiAccountData.getInstance().getRelatedAccountId().get(userId);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        helper = map.get(key);
        if (helper == null) {
            // When ENC_SQLITE is false the helper is opened with an empty key string; either way
            // the cache entry stays under the account key.
            if (DbEncUtils.ENC_SQLITE) {
                helper = new MultiDbHelper(IMApp.getAppContext(), userId, key);
            } else {
                helper = new MultiDbHelper(IMApp.getAppContext(), userId, "");
            }

            map.put(key, helper);
        }
        return helper;
    }


}
