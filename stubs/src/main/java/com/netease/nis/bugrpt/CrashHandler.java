// Stand-in for NetEase bugrpt: init watches for crashes and ANRs and writes them to the log instead of reporting them to NetEase.
package com.netease.nis.bugrpt;

import android.content.Context;
import android.util.Log;

import com.netease.nis.bugrpt.crash.anr.AnrListener;
import com.netease.nis.bugrpt.crash.anr.AnrWatchThread;

public final class CrashHandler {

    private static final String TAG = "CrashHandler";

    public static void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "crash in " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        new AnrWatchThread(new AnrListener() {
            @Override
            public void onAnr(String traceFile) {
                Log.e(TAG, "ANR, traces in " + traceFile);
            }
        }).start();
    }
}
