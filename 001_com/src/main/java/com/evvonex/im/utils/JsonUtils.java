/*
 * Checks and reads JSON texts with org.json, where each reader turns bad or null input into false,
 * "" or null instead of throwing. Gson maps a text onto a class, and the two builders make an
 * object from one key and value or from a map.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reading and making small JSON texts.
 */
public class JsonUtils {

    /**
     * True only for a JSON object: an array text such as "[1]" gives false, and so does null.
     */
    public static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isJsonArray(String text) {
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    /** The value of the key as text ("" when the text is no JSON or lacks the key). */
    public static String parseJson(String json, String key) {
        try {
            // A missing key gives "", and a value that is not a string comes back as its text, so
            // {"n":5} with key "n" gives "5".
            return new JSONObject(json).optString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    /** The array of the key as texts, null when there is none. */
    public static String[] parseJson2Arr(String json, String key) {
        try {
            // Null when the key is missing or holds no array, so {"a":"x"} with key "a" returns
            // null.
            JSONArray array = new JSONObject(json).optJSONArray(key);
            if (array == null) {
                return null;
            }
            String[] values = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // Each element becomes text, so [1,true] gives {"1","true"}.
                values[i] = array.optString(i);
            }
            return values;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        // Unlike the readers above, this does not catch errors, so Gson's exception for a
        // malformed text reaches the caller.
        return new Gson().fromJson(json, type);
    }

    public static JSONObject createJson(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // When org.json rejects the pair, for example a NaN number, the error is logged and
            // the empty object is still returned.
            VrvLog.e("JsonUtils", "createJson " + key, e);
        }
        return json;
    }

    public static JSONObject createJson(Map<String, ?> map) {
        return new JSONObject(map);
    }
}
