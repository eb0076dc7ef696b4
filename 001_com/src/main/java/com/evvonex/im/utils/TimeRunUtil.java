/*
 * Keeps a five-minute countdown per account whose start time is stored in SharedPreferences under
 * "lasttime" plus the account, so the remaining time survives a restart. run starts one background
 * thread that posts the remaining seconds through a Handler to the most recently registered
 * TimeInterface once per second. When the countdown ends, the thread clears itself and stores 0 as
 * the start time. A call to run while a thread exists only swaps the listener.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.os.Handler;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.model.Account;

public class TimeRunUtil {
    private static TimeRunUtil timeRunUtil;
    private volatile TimeInterface mytimeInterface;

    public static TimeRunUtil getInstance(Context context) {
        if (timeRunUtil == null) {
            timeRunUtil = new TimeRunUtil();
        }
        return timeRunUtil;
    }

    public long getMaxTime() {
        Account myInfo = RequestHelper.getAccountInfo();
        long pretime = SharedPreferenceUtil.getSharePreferenceInstance().getLong("lasttime" + myInfo.getAccount());
        // Remaining milliseconds of the five-minute window: a start 60000 ms ago gives 240000, and
        // a stored 0 gives a large negative value.
        return (1000 * 60 * 5) - (System.currentTimeMillis() - pretime);
    }

    private volatile long maxtime = 0;

    private volatile Thread thread = null;
    /**
     * Handler() binds to the looper of the thread that builds the singleton, so the callbacks run
     * on that thread.
     */
    private Handler myhandler = new Handler();

    public void run(TimeInterface timeInterface) {
        final Account myInfo = RequestHelper.getAccountInfo();
        mytimeInterface = timeInterface;
        if (thread == null) {
            maxtime = getMaxTime();
            // The window has expired or was reset, so a fresh one starts and now is recorded as
            // its start.
            if (maxtime <= 0) {
                maxtime = 1000 * 60 * 5;
                SharedPreferenceUtil.getSharePreferenceInstance().putLong("lasttime" + myInfo.getAccount(), System.currentTimeMillis());
            }
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 300000 ms gives callbacks of 300 down to 0, one per second, 301 in all.
                    while (maxtime >= 0) {
                        final long seconds = maxtime / 1000;
                        myhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mytimeInterface.callback(seconds);
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        maxtime -= 1000;
                    }
                    thread = null;
                    SharedPreferenceUtil.getSharePreferenceInstance().putLong("lasttime" + myInfo.getAccount(), 0);
                }
            });
            thread.start();
        }
    }

    public interface TimeInterface {
        void callback(long seconds);
    }
}
