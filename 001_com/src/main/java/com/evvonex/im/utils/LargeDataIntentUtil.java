package com.evvonex.im.utils;

import android.util.SparseArray;

/**
 * Hands data too large for an Intent from one screen to the next: the sender keeps it under a key
 * and puts only the key in the Intent; the receiver reads it back by the key (again when it is
 * recreated) and removes it when it closes.
 */
public class LargeDataIntentUtil {
    private static final LargeDataIntentUtil instance = new LargeDataIntentUtil();
    private final SparseArray<Object> datas = new SparseArray<>();

    public static LargeDataIntentUtil get() {
        return instance;
    }

    public synchronized int setLargeData(Object data) {
        int key = System.identityHashCode(data);
        datas.put(key, data);
        return key;
    }

    public synchronized Object getLargeData(int key) {
        return datas.get(key);
    }

    public synchronized void removeLargeData(int key) {
        datas.remove(key);
    }
}
