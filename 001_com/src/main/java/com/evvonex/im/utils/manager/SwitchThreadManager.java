/*
 * A lazily created single instance holds a Handler on the main looper, so runnables posted from
 * any thread run later on the main thread.
 */
package com.evvonex.im.utils.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from background threads to the main thread.
 */
public class SwitchThreadManager {

    private static SwitchThreadManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SwitchThreadManager getInstance() {
        if (instance == null) {
            instance = new SwitchThreadManager();
        }
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
