/*
 * Holds one shared Gson that reads Double and double values through DoubleDefault0Adapter, and
 * uses it to parse notice lists, Long lists and Long-to-Long maps and to serialize objects. The
 * static toJson and toObject instead use a fresh default Gson and fastjson, so the adapter does
 * not apply to them.
 */
package com.evvonex.im.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.utils.gson.DoubleDefault0Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {


    private static GsonUtil instance = new GsonUtil();
    /**
     * Registered for both the boxed and the primitive type because Gson looks up adapters for each
     * separately.
     */
    private Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
            .registerTypeAdapter(double.class, new DoubleDefault0Adapter()).create();

    private Gson gsonBuilder;

    private GsonUtil() {

    }

    public static GsonUtil getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public Gson getGsonBuilder() {
        return gsonBuilder;
    }

    public List<NoticeShowAndDeal.Notice> parseArrayString(String str) {
        // The anonymous TypeToken subclass keeps the generic element type, so elements come back
        // as Notice objects.
        Type founderListType = new TypeToken<ArrayList<NoticeShowAndDeal.Notice>>() {
        }.getType();
        List<NoticeShowAndDeal.Notice> list = getInstance().getGson().fromJson(str, founderListType);
        return list;
    }

    public List<Long> parseArrayLong(String str) {
        Type founderListType = new TypeToken<ArrayList<Long>>() {
        }.getType();
        List<Long> list = getInstance().getGson().fromJson(str, founderListType);
        return list;
    }

    public Map<Long, Long> parseMap(String str) {
        Type type = new TypeToken<Map<Long, Long>>() {
        }.getType();
        Map<Long, Long> map = getInstance().getGson().fromJson(str, type);
        return map;
    }

    public String toString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 将object对象转换成json字符串
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        // A new default Gson without the Double adapter, so output may differ from toString.
        return new Gson().toJson(object);
    }

    /**
     * 将json字符串转换成对象
     *
     * @param jsonString json字符串
     * @param <T>
     * @return
     */
    public static <T> T toObject(String jsonString, Class<T> clazz) {
        return JSON.parseObject(jsonString, clazz);
    }
}
