package com.evvonex.im.utils.common;

import com.google.gson.Gson;

/**
 * A deep copy of an object of the same class, field by field (through JSON).
 */
public class ObjectCopy {

    public static Object copy(Object source) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), source.getClass());
    }
}
