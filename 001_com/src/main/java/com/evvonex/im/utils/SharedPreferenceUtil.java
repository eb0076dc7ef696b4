/*
 * Wraps the private preferences file named by NAME with typed getters and putters. The shared
 * instance from getSharePreferenceInstance is built from the application context and used by other
 * utilities. Each put writes through the one editor created in the constructor and commits at
 * once, except putHashMapData, which applies asynchronously. Maps are stored as Gson JSON strings
 * and read back as string-to-string maps by getHashMapData.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evvonex.im.IMApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SharedPreferenceUtil {
    private Context context;
    private SharedPreferences.Editor edit;
    private SharedPreferences share;
    public final static String NAME = "linkdood";

    public SharedPreferenceUtil(Context cx) {
        context = cx;
        // With a null context, share and edit stay null, so every later get or put on that object
        // needs a non-null context to work.
        if (context != null) {
            share = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
            edit = share.edit();
        }
    }

    private static SharedPreferenceUtil sharePreferenceInstance;

    /**
     * Double-checked lock: the first caller creates the instance and later callers get the same
     * one.
     */
    public static SharedPreferenceUtil getSharePreferenceInstance() {
        if (null == sharePreferenceInstance) {
            synchronized (SharedPreferenceUtil.class) {
                if (null == sharePreferenceInstance) {
                    sharePreferenceInstance = new SharedPreferenceUtil(IMApp.getAppContext());
                    return sharePreferenceInstance;
                }
            }
        }
        return sharePreferenceInstance;
    }

    public void putString(String key, String content) {
        // Null is stored as an empty string, which getString cannot tell apart from a missing key.
        if (null == content) {
            content = "";
        }
        edit.putString(key, content);
        edit.commit();
    }

    public boolean putInt(String key, int content) {
        edit.putInt(key, content);
        // commit writes synchronously and returns whether the write succeeded; this is the only
        // put that reports it.
        return edit.commit();
    }

    public void putFloat(String key, float content) {
        edit.putFloat(key, content);
        edit.commit();
    }

    public void putBoolean(String key, boolean content) {
        edit.putBoolean(key, content);
        edit.commit();
    }

    public void putLong(String key, long content) {
        edit.putLong(key, content);
        edit.commit();
    }

    /**
     * @param key 对应的key
     */
    public <K, V> boolean putHashMapData(String key, Map<K, V> map) {
        // flag turns false only if Gson throws while serializing; apply still runs afterwards with
        // whatever the editor holds.
        boolean flag = false;
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(map);
            edit.putString(key, strJson);
            flag = true;
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        edit.apply();
        return flag;
    }

    public HashMap<String, String> getHashMapData(String key) {
        HashMap<String, String> map = null;
        // getString returns an empty string for a missing key, so a missing key and an empty
        // stored value both give an empty map.
        String data = getString(key);
        if (!"".equals(data) && data != null) {
            map = new HashMap<String, String>();

            //第一步：将String的字符串转换成JsonObject对象
            JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();//调用JsonObject的方法，获得Set<Map.Entry<String,JsonElement>>
            for (Map.Entry<String, JsonElement> entry : entrySet) {//遍历，得到每一个entry
                String keys = entry.getKey();
                // getAsString needs each value to be a JSON primitive; a stored number such as 3
                // comes back as the string "3".
                String values = entry.getValue().getAsString();
                map.put(keys, values.toString());

            }
            Log.e("SharedPreferencesUtil", jsonObject.toString());

        } else {
            map = new HashMap<String, String>();
        }
        return map;
    }

    public String getString(String key) {
        String result = share.getString(key, "");
        return result;
    }

    /**
     * Missing keys read as 0; getIntDefault lets the caller pick another default.
     */
    public int getInt(String key) {
        int result = share.getInt(key, 0);
        return result;
    }

    public int getIntDefault(String key, int defaultint) {
        int result = share.getInt(key, defaultint);
        return result;
    }

    public float getFloat(String key) {
        float result = share.getFloat(key, 0);
        return result;
    }

    public long getLong(String key) {
        long result = share.getLong(key, 0l);
        return result;
    }

    /**
     * Defaults to true when the key is missing, unlike getBooleandefaultfalse and
     * getBooleanDfalse, which both default to false.
     */
    public boolean getBoolean(String key) {
        boolean result = share.getBoolean(key, true);
        return result;
    }
    public boolean getBooleandefaultfalse(String key) {
        boolean result = share.getBoolean(key, false);
        return result;
    }

    public void removeKey(String key) {
        edit.remove(key);
        edit.commit();
    }

    public boolean getBooleanDfalse(String key) {
        boolean result = share.getBoolean(key, false);
        return result;
    }
}
