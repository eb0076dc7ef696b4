package com.evvonex.im.common;

import com.evvonex.im.listener.OnMainActivityListener;

/**
 * Holds what lives as long as the process: the listener of the main screen, which the main screen
 * sets while it is open.
 */
public class CacheManager {

    private static CacheManager instance;

    private OnMainActivityListener mainActivityListener;

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public OnMainActivityListener getMainActivityListener() {
        return mainActivityListener;
    }

    public void setMainActivityListener(OnMainActivityListener mainActivityListener) {
        this.mainActivityListener = mainActivityListener;
    }
}
